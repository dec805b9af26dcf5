/*
 * Receives share results for novel comments and starts the next checked platform from the
 * fragment's share flags, so each platform opens only after the previous one reports back. A
 * success shows a toast and records analytics events. A failure or a cancel shows a toast and may
 * start a further share but records nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.common.AppUtils;

class NovelShareListener implements UMShareListener {
	final BookCommentFragment commentFragment;
	final String shareText;
	/**
	 * shareText is kept so each follow-up share in the chain posts the same comment.
	 */
	NovelShareListener(BookCommentFragment blcf,String shareText) {
		this.commentFragment=blcf;
		this.shareText = shareText;
	}
	
	 @Override
	 public void onStart(SHARE_MEDIA platform) {

	            
	         }
	    @Override  
	    public void onResult(SHARE_MEDIA platform) {
	    	 AppUtils.showToast(commentFragment.getActivity(), "分享成功");
	    	 // The overall success event is sent on every success, before the platform branches
	    	 // run.
	    	 MobclickAgent.onEvent(commentFragment.getContext(), "event_discuss_share_success_num");
				EventSender.trackUmsEvent(commentFragment.getContext(), "event_discuss_share_success_num", 0, null);
			 // After WEIXIN_CIRCLE the chain goes to QQ (type 4) if checked, otherwise to Weibo.
			 // This branch also sends the overall event when neither is checked.
			 if(platform.name().equals("WEIXIN_CIRCLE")){
				 if(commentFragment.shareQQ){
						commentFragment.shareNovelComment(shareText, 4);
					}
				 else if(commentFragment.shareWeibo){
						commentFragment.shareNovelComment(shareText, 0);
					}
					
					MobclickAgent.onEvent(commentFragment.getContext(), "event_discuss_share_success_circleoffriends_num");
					EventSender.trackUmsEvent(commentFragment.getContext(), "event_discuss_share_success_circleoffriends_num", 0, null);
					
					if(!commentFragment.shareQQ&&!commentFragment.shareWeibo){
						MobclickAgent.onEvent(commentFragment.getContext(), "event_discuss_share_success_num");
						EventSender.trackUmsEvent(commentFragment.getContext(), "event_discuss_share_success_num", 0, null);
					}
				}
				else if(platform.name().equals("QZONE")){
					if(commentFragment.shareWeibo){
						commentFragment.shareNovelComment(shareText, 0);
					}
					MobclickAgent.onEvent(commentFragment.getContext(), "event_discuss_share_success_qzone_num");
					EventSender.trackUmsEvent(commentFragment.getContext(), "event_discuss_share_success_qzone_num", 0, null);
					
					if(!commentFragment.shareWeibo){
						MobclickAgent.onEvent(commentFragment.getContext(), "event_discuss_share_success_num");
						EventSender.trackUmsEvent(commentFragment.getContext(), "event_discuss_share_success_num", 0, null);
					}
				}
				else if(platform.name().equals("SINA")){
					MobclickAgent.onEvent(commentFragment.getContext(), "event_discuss_share_success_weibo_num");
					EventSender.trackUmsEvent(commentFragment.getContext(), "event_discuss_share_success_weibo_num", 0, null);
					MobclickAgent.onEvent(commentFragment.getContext(), "event_discuss_share_success_num");
					EventSender.trackUmsEvent(commentFragment.getContext(), "event_discuss_share_success_num", 0, null);
				}
	    }    
	    
	    @Override  
	    public void onError(SHARE_MEDIA platform, Throwable t) {
	    	 AppUtils.showToast(commentFragment.getActivity(), "分享失败");
			 if(platform.name().equals("WEIXIN_CIRCLE")){
				 if(commentFragment.shareQQ){
						commentFragment.shareNovelComment(shareText, 3);
					}
				 else if(commentFragment.shareWeibo){
						commentFragment.shareNovelComment(shareText, 0);
					}
				}
				else if(platform.name().equals("QZONE")){
					if(commentFragment.shareWeibo){
						commentFragment.shareNovelComment(shareText, 0);
					}
				}
				else if(platform.name().equals("SINA")){
				}
	    }    
	    
	    @Override    
	    public void onCancel(SHARE_MEDIA platform) {
	    	 AppUtils.showToast(commentFragment.getActivity(), "取消分享");
			 if(platform.name().equals("WEIXIN_CIRCLE")){
				 if(commentFragment.shareQQ){
						commentFragment.shareNovelComment(shareText, 3);
					}
				 else if(commentFragment.shareWeibo){
						commentFragment.shareNovelComment(shareText, 0);
					}
				}
				else if(platform.name().equals("QZONE")){
					if(commentFragment.shareWeibo){
						commentFragment.shareNovelComment(shareText, 0);
					}
				}
				else if(platform.name().equals("SINA")){
					
				}
	    }    
}
