package com.umeng.socialize.bean;

/** Stand-in for the Umeng share platforms: the ones that the app names. */
public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
