/*
 * Runnable that calls onFailed on the owning uploader's callback, skipped when it is null or the
 * holder's count is 75.
 */
package cn.qualelor.cartoon.ui.helper;

class NotifyFailureRunnable
  implements Runnable
{
  final UploadCallback2 holder;
  
  NotifyFailureRunnable(UploadCallback2 holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void run()
  {
    if ((this.holder.owner.uploadCallback != null) && (this.holder.count != 75)) {
      this.holder.owner.uploadCallback.onFailed();
    }
  }
}
