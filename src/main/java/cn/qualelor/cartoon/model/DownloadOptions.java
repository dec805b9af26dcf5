/*
 * Bundles one download's context, data, path, size, queue observer, count, state and mode as
 * public mutable fields.
 */
package cn.qualelor.cartoon.model;

import android.content.Context;

import cn.qualelor.cartoon.ui.download.DownloadQueue;

public class DownloadOptions {
    public Context context;
    public boolean enabled;
    public CartoonDownloadData downloadData;
    public String path;
    public long totalSize;
    public DownloadQueue observer;
    public int count = 0;
    public int state;
    public int mode;
}
