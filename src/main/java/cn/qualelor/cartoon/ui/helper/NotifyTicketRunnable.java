/*
 * Runnable that hands the info's ticket count, a message and a count to the uploader's onUploaded.
 * It is skipped when no callback is set or the code is 75; all values are fixed when it is
 * constructed.
 */
package cn.qualelor.cartoon.ui.helper;

import cn.qualelor.cartoon.bean.UpLoadContentInfo;

class NotifyTicketRunnable
  implements Runnable 
{
  final int code;
  final OssUploader listener;
  final String text;
  final UpLoadContentInfo info;
  final int count;
  
  NotifyTicketRunnable(OssUploader listener, int code, UpLoadContentInfo info, String message, int count)
  {
    this.listener = listener;
    this.code = code;
    this.info = info;
    this.text = message;
    this.count = count;
  }
  
  @Override
  public void run()
  {
    if ((this.listener.uploadCallback != null) && (this.code != 75)) {
      // The ticket number is read from info when run executes, not when the runnable is created.
      this.listener.uploadCallback.onUploaded(this.info.getTicket_nums(), this.text, this.count);
    }
  }
}
