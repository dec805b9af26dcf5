/*
 * Reports the outcome of an upload as a success flag together with an integer code.
 */
package cn.qualelor.cartoon.ui.helper;

public abstract interface UploadResultListener
{
  public abstract void onResult(boolean success, int code);
}
