/*
 * Runnable that calls onFailed on the uploader's callback, unless no callback is set or the stored
 * code equals 75.
 */
package cn.qualelor.cartoon.ui.helper;

class NotifyCodeRunnable
  implements Runnable
{
  final int code;
  final OssUploader listener;

  NotifyCodeRunnable(final OssUploader listener, final int code) {
    this.listener = listener;
    this.code = code;
  }

  @Override 
  public void run() {
    if ((this.listener.uploadCallback != null) && (this.code != 75)) {
      this.listener.uploadCallback.onFailed();
    }
  }
}
