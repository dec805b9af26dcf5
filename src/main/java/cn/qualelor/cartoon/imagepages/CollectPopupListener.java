/*
 * Answers the remind-to-collect dialog in the reader. Cancelling finishes the activity. Collecting
 * adds the book to the user's collection, reads the book's read-chapter record, sends analytics
 * events based on its popup flags, and then finishes.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.bean.ReadedChapterRecordBean;
import cn.qualelor.cartoon.dialog.CollectRemindDialog;
import cn.qualelor.cartoon.helper.EventSender;

import com.umeng.analytics.MobclickAgent;

class CollectPopupListener implements CollectRemindDialog.CollectRemindListener {
	 @Override
	 public void onCancel() {
        activity.finish();
    }

	 @Override
	 public void onCollectNow() {
        activity.addToCollection(activity.appContext.getUserId());
        ReadedChapterRecordBean bean = activity.appContext.getApiClient().getReadedChapter(activity.bookId);
        // When no record is returned, the activity is not finished and the reader stays open after
        // collecting.
        if(bean!=null){
        	int shown3 = bean.getIsshown3();
    		int shown10 = bean.getIsshown10();
    		// The 3 event fires only while the 10 flag is 0, so at most one of the two events is
    		// sent per tap.
    		if(shown3==1 && shown10 ==0){
    			MobclickAgent.onEvent(activity,"event_collect_popup_3_button");
    			EventSender.trackUmsEvent(activity,"event_collect_popup_3_button",0,null);
    		}
    		if(shown10 == 1){
    			MobclickAgent.onEvent(activity, "event_collect_popup_10_button");
    			EventSender.trackUmsEvent(activity,"event_collect_popup_10_button",0,null);
    		}
    		activity.finish();
        }
      
    }

    final ImagePagerActivity activity;
    
	CollectPopupListener(ImagePagerActivity activity) {
		this.activity = activity;
	}
}
