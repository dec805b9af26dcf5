/*
 * Receives share results for cartoon comments and launches the next checked platform, using the
 * fragment's shareQQ, shareWeixin and shareWeibo flags, so only one share screen is open at a
 * time. A success records a per-platform analytics event and, depending on the flags, an overall
 * success event. A failure or a cancel shows a toast and still moves the chain on.
 */
package cn.qualelor.cartoon.ui.comment;

import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.common.AppUtils;

class CartoonShareListener implements UMShareListener {
	final BookCommentFragment commentFragment;
	/**
	 * The comment text is kept so every later platform in the chain shares the same text.
	 */
	final String shareText;
	CartoonShareListener(BookCommentFragment blcf,String shareText) {
		this.commentFragment=blcf;
		this.shareText = shareText;
	}
	
	@Override
	public void onStart(SHARE_MEDIA platform) {

            
         }
    @Override  
    public void onResult(SHARE_MEDIA platform) {
    	Toast.makeText(commentFragment.getActivity(),"分享成功",Toast.LENGTH_SHORT).show();
    	// Platforms are matched by enum name, and after WEIXIN_CIRCLE only Weibo can follow. The
    	// overall event fires here only when neither QQ nor Weibo is set. For example, WeChat
    	// alone is counted here, while WeChat plus Weibo is counted later in the SINA branch.
    	if(platform.name().equals("WEIXIN_CIRCLE")){
    		if(commentFragment.shareWeibo){
				commentFragment.shareCartoonComment(shareText, 0);
			}
			MobclickAgent.onEvent(commentFragment.getContext(), "event_discuss_share_success_circleoffriends_num");
			EventSender.trackUmsEvent(commentFragment.getContext(), "event_discuss_share_success_circleoffriends_num", 0, null);
			
			if(!commentFragment.shareQQ&&!commentFragment.shareWeibo){
				MobclickAgent.onEvent(commentFragment.getContext(), "event_discuss_share_success_num");
				EventSender.trackUmsEvent(commentFragment.getContext(), "event_discuss_share_success_num", 0, null);
			}
		}
		else if(platform.name().equals("QZONE")){
			if(commentFragment.shareWeixin){
				commentFragment.shareCartoonComment(shareText, 2);
			}
			else if(commentFragment.shareWeibo){
				commentFragment.shareCartoonComment(shareText, 0);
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
    	Toast.makeText(commentFragment.getActivity(),"分享失败",Toast.LENGTH_SHORT).show();
    	if(platform.name().equals("WEIXIN_CIRCLE")){
    		if(commentFragment.shareWeibo){
				commentFragment.shareCartoonComment(shareText, 0);
			}
		}
		else if(platform.name().equals("QZONE")){
			if(commentFragment.shareWeixin){
				commentFragment.shareCartoonComment(shareText, 2);
			}
			else if(commentFragment.shareWeibo){
				commentFragment.shareCartoonComment(shareText, 0);
			}
		}
		else if(platform.name().equals("SINA")){
		}
    }    
    
    @Override    
    public void onCancel(SHARE_MEDIA platform) {
    	 AppUtils.showToast(commentFragment.getActivity(), "取消分享");
    	 if(platform.name().equals("WEIXIN_CIRCLE")){
    		if(commentFragment.shareWeibo){
				commentFragment.shareCartoonComment(shareText, 0);
			}
		}
		else if(platform.name().equals("QZONE")){
			if(commentFragment.shareWeixin){
				commentFragment.shareCartoonComment(shareText, 2);
			}
			else if(commentFragment.shareWeibo){
				commentFragment.shareCartoonComment(shareText, 0);
			}
		}
		else if(platform.name().equals("SINA")){
			
		}
         
    }    
}
