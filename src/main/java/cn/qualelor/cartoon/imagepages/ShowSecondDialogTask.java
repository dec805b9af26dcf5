/*
 * A posted task that shows the landscape recharge dialog unless the activity is finishing,
 * clearing the loading flag first; an exception while showing finishes the activity.
 */
package cn.qualelor.cartoon.imagepages;

class ShowSecondDialogTask implements Runnable {
	final ImagePagerActivity activity;
	ShowSecondDialogTask(ImagePagerActivity imagepageractivity) {
		this.activity = imagepageractivity;
	}
	public void run() {
	        
        try{
        	if(!activity.isFinishing()){
    			activity.isLoadingShowing = false;
    			activity.rechargeDialogLandscape.show();
    		}
        }catch(Exception e){
        	activity.finish();
        }
	}
}
