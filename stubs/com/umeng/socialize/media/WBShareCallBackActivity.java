package com.umeng.socialize.media;

import android.app.Activity;

/** Stand-in for the Umeng Weibo share callback screen that the app extends: no Weibo app answers here. */
public class WBShareCallBackActivity extends Activity {
}
