/*
 * Shared bundle keys and three distinct message codes for download progress, completion and
 * failure.
 */
package cn.qualelor.cartoon.update;

class DownloadConstants {
    final static String URL_KEY = "url";
    final static String PROGRESS_KEY = "progress";

    final static int MSG_DOWNLOAD_PROGRESS = 10086;
    final static int MSG_DOWNLOAD_DONE = 10087;
    final static int MSG_DOWNLOAD_FAILED = 10088;
}
