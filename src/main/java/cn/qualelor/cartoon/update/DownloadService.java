/*
 * Downloads the file at the "url" extra into the download directory and reports progress,
 * completion or failure through the ResultReceiver given as "receiver". It then opens the package
 * installer on the file. A first connection checks the status code and the length.
 * isDownloadComplete skips the transfer when stored progress already matches the file. Otherwise
 * openOutputFile either restarts from zero or reconnects with a Range header and seeks to the
 * saved offset. DownloadProgressStore keeps per-URL downloaded and total lengths so that a later
 * run can resume.
 */
package cn.qualelor.cartoon.update;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;

import cn.qualelor.cartoon.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包并安装的服务, 服务器支持时断点续传
 */
public class DownloadService extends IntentService {

  private final static int NOTIFICATION_ID = 0;

  private NotificationManager     notificationManager;
  private NotificationCompat.Builder notificationBuilder;

  private ResultReceiver resultReceiver;

  /**
   * Shared by onHandleIntent, openOutputFile and configureConnection. openOutputFile may replace
   * it with a resuming connection, which the finally block then disconnects.
   */
  private HttpURLConnection connection;

  public DownloadService() {
    super("DownloadService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    notificationBuilder = new NotificationCompat.Builder(this);
    String label = getString(getApplicationInfo().labelRes);
    int icon = getApplicationInfo().icon;
    notificationBuilder.setContentTitle(label).setSmallIcon(icon);
    //做下载操作

    String url = intent.getStringExtra("url");
    resultReceiver = intent.getParcelableExtra("receiver");
    RandomAccessFile downloadFile = null;
    try {
      URL mUrl = new URL(url);
      connection = (HttpURLConnection) mUrl.openConnection();
      configureConnection();
      connection.connect();
      int response = connection.getResponseCode();
      // Any status outside 200–299 ends the download at this point.
      if (response < HttpURLConnection.HTTP_OK || response >= HttpURLConnection.HTTP_MULT_CHOICE) {
        connection.disconnect();
        throw new UpdateException(response, connection.getResponseMessage());
      }

      File downloadDir = DownloadDirs.getDownloadDir(this);
      // The file name is everything after the last slash, so a/b/app.apk gives app.apk.
      String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
      File downloadFile2 = new File(downloadDir, fileName);
      // getContentLength returns an int, and -1 when the length is unknown.
      long fileSize = connection.getContentLength();
      // When a previous run fully finished, the existing file is installed without a new transfer.
      if (isDownloadComplete(downloadFile2, url, fileSize)) {
        connection.disconnect();
        connection = null;
        sendFinished();
        installApk(downloadFile2);
        return;
      }

      // Must run before the body is read, because it may swap connection for a ranged request. The
      // stream below comes from whichever connection it leaves in place.
      downloadFile = openOutputFile(downloadFile2, mUrl, url);

      // 开始下载文件
      long downLoadedLen = 0;
      //判断已经下载的文件
      if (downloadFile2.exists()) {
        // The count starts at the file length. That is 0 after openOutputFile recreated the file,
        // or the saved offset when resuming.
        downLoadedLen = (int) downloadFile2.length();
      }

      final InputStream is = connection.getInputStream();
      byte buf[] = new byte[8192];
      int readLen;

      long startTime = System.currentTimeMillis();
      while ((readLen = is.read(buf)) != -1) {
        downloadFile.write(buf, 0, readLen);
        downLoadedLen += readLen;
        // Saved after every chunk, so an interrupted run knows how many bytes reached the file.
        DownloadProgressStore.saveDownloadedLength(DownloadService.this, url, downLoadedLen);
        //刷新下progerssbar
        if (System.currentTimeMillis() - startTime > 300L) {
          // Progress is published at most about every 300 ms. For example, 3,000,000 of 12,000,000
          // bytes gives 3,000,000*100/12,000,000 = 25. fileSize comes from the first, unranged
          // response, so it is the full length even when resuming.
          int progress = (int) ((downLoadedLen * 100) / fileSize);
          showProgressNotification(progress);
          sendProgress(progress);
          startTime = System.currentTimeMillis();
        }
      }
      //完成
      sendFinished();
      installApk(downloadFile2);
      //取消通知
      notificationManager.cancel(NOTIFICATION_ID);
    } catch (IOException e) {
      e.printStackTrace();
      sendFailed();
      notificationManager.cancel(NOTIFICATION_ID);
    } finally {
      // Runs on every path, including the early return for an already complete file.
      if (connection != null) {
        connection.disconnect();
        connection = null;
      }
      if (downloadFile != null) {
        try {
          downloadFile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  private void sendFinished() {
    resultReceiver.send(10087, null);
  }

  private void sendFailed() {
    resultReceiver.send(10088, null);
  }

  private void sendProgress(int progress) {
    Bundle bundle = new Bundle();
    bundle.putInt("progress", progress);
    resultReceiver.send(10086, bundle);
  }

  /**
   * True only when the stored downloaded length, the stored total, the file on disk and the
   * server's current length all agree and are non-zero.
   */
  private boolean isDownloadComplete(File downloadFile, String url, long fileSize) {
    long downloadedLength = DownloadProgressStore.getDownloadedLength(this, url);
    long length = downloadFile.length();
    long totalLength = DownloadProgressStore.getTotalLength(this, url);

    return downloadedLength == length && totalLength == downloadedLength && downloadedLength != 0
        && downloadedLength == fileSize;
  }

  private RandomAccessFile openOutputFile(File downloadFile, URL mUrl, String url)
      throws IOException {
    String ranges = connection.getHeaderField("Accept-Ranges");
    //文件是否支持断点续传
    String contentLength = connection.getHeaderField("Content-Length");
    // Resuming needs an Accept-Ranges value starting with "bytes" and a Content-Length header.
    // Otherwise the old file is deleted and writing starts at offset 0.
    boolean downloadRangeSupport = !TextUtils.isEmpty(ranges) && ranges.startsWith("bytes")
        && !TextUtils.isEmpty(contentLength);
    RandomAccessFile downloadFile2;
    if (!downloadRangeSupport) {
      downloadFile.delete();
      downloadFile2 = new RandomAccessFile(downloadFile, "rw");
    } else {
      //校验上次下载时空指和存的大小与文件大小是否一致
      long localDownloadedLength = DownloadProgressStore.getDownloadedLength(this, url);
      long localFileLength = downloadFile.length();

      long localTotalLength = DownloadProgressStore.getTotalLength(this, url);
      long connectTotalLength =
          Long.parseLong(contentLength);
      // The previous total was read first, so the check below compares against the last run while
      // the new length is kept for the next one.
      DownloadProgressStore.saveTotalLength(this, url, connectTotalLength);
      // Any mismatch restarts the download: the server length changed, the file differs from the
      // saved count, or the count exceeds the total. For example, saved 400, file 400 and an
      // unchanged total of 1000 resume from byte 400.
      if (localTotalLength != connectTotalLength || localDownloadedLength != localFileLength
          || localDownloadedLength > connectTotalLength) {
        //删除临时文件
        downloadFile.delete();
        downloadFile2 = new RandomAccessFile(downloadFile, "rw");
      } else {
        // A new connection is opened because request properties such as Range must be set before
        // connect.
        connection.disconnect();
        connection = (HttpURLConnection) mUrl.openConnection();
        //设置下载续传的头信息(断点续传)
        connection.setRequestProperty("RANGE",
            "bytes=" + localDownloadedLength + "-" + connectTotalLength);
        configureConnection();
        connection.connect();

        int response = connection.getResponseCode();
        if (response >= HttpURLConnection.HTTP_OK
            && response < HttpURLConnection.HTTP_MULT_CHOICE) {
          downloadFile2 = new RandomAccessFile(downloadFile, "rw");
          //移动指定长度
          downloadFile2.seek(localDownloadedLength);
        } else {
          throw new UpdateException(response, connection.getResponseMessage());
        }
      }
    }
    return downloadFile2;
  }

  private void configureConnection() throws IOException {
    connection.setRequestProperty("Content-Type", "text/html; charset=UTF-8");
    connection.setRequestMethod("GET");
    // Identity encoding keeps the body uncompressed, so the bytes read match Content-Length and
    // the saved offsets.
    connection.setRequestProperty("Accept-Encoding", "identity");//防止出现gzip格式
    connection.setConnectTimeout(10 * 1000);//10s
  }

  private void showProgressNotification(int progress) {
    notificationBuilder.setContentText(getString(R.string.update_download_progress, progress))
        .setProgress(100, progress, false);
    Intent notificationIntent = new Intent();
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    notificationBuilder.setContentIntent(pendingIntent);
    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
  }

  /**
   * Runs chmod 644 on the file without waiting for it to finish. A failure to start it is ignored,
   * and the install intent is still sent.
   */
  private void installApk(File apkFile) {
    Intent i = new Intent(Intent.ACTION_VIEW);
    //获取权限
    try {

        String[] command = {"chmod", "644", apkFile.toString()};
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.start();
    } catch (IOException ignored) {
    }
    i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
    // NEW_TASK is required because startActivity is called from a Service context.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(i);
  }
}
