package com.umeng.qq.tencent;

/** Stand-in for the QQ user-info request: only the type that the app declares. */
public class Info {
}
