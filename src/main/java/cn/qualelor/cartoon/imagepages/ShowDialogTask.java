/*
 * A posted task that shows the portrait recharge dialog unless the activity is finishing, clearing
 * the loading flag first; any exception while showing finishes the activity.
 */
package cn.qualelor.cartoon.imagepages;

class ShowDialogTask implements Runnable {
	final ImagePagerActivity activity;
	ShowDialogTask(ImagePagerActivity imagepageractivity) {
		this.activity = imagepageractivity;
	}
	 public void run() {
	        try{
	        	if(!activity.isFinishing()){
	    			activity.isLoadingShowing = false;
	    			activity.rechargeDialog.show();
	    		}
	        }catch(Exception e){
	        	activity.finish();
	        }
	}
}
