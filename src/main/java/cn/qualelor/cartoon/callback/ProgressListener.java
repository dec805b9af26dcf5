package cn.qualelor.cartoon.callback;

/**
 * Reports the progress of a running task.
 */
public interface ProgressListener {
	/**
	 * 进度回调
	 * @param progress
	 */
	public void onProgress(int progress);
	
}
