package com.umeng.update;

/** Stand-in for the Umeng update download listener, as the app implements it. */
public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int status, String path);
}
