/*
 * Builds the TextView for one reply in a comment card: the reply author's name, optional bracketed
 * tag strings, an optional segment naming the replied-to user, and the formatted content. Only the
 * name is made clickable, opening the personal home page with the author's userid passed as
 * "targetid". Emoticons are then swapped in, and a long press shows a copy popup that copies the
 * raw reply content. The popup is created once per loader and shared by every TextView it builds.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.IntentClickableSpan;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;
import cn.qualelor.cartoon.widget.emotion.utils.SimpleCommonUtils;

import java.util.HashMap;

public class UserApproveSignLoader {
	Context mContext;
	CopyPopupWindow copyPopwindow;
	private HashMap<String, Integer> approveIconMap;
	
	public UserApproveSignLoader(Context context){
		this.mContext = context;
	}
	
	public TextView getApproveContent(final SquareComment.SquareCommentReply reply){
		TextView contentTV = (TextView)AppUtils.getLayoutInflater(mContext).inflate(R.layout.item_card_detail_reply_text, null);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 15dp bottom margin converted to pixels, for example 45px on a density-3 screen.
		params.bottomMargin = (int)DensityUtils.dpToPx(mContext, 15.0f);
		contentTV.setLayoutParams(params);
		contentTV.getTextSize();
		String comment = StringUtils.formatText(reply.content);
		String mIsApprove = "";
		String approveActive = "";
		String isAuthor = "";
		// An auth id of 2 or 5 picks a tag, and any other value adds none; the active and author
		// tags are added independently of it.
		if (reply.user_auth_id == 2) {
			mIsApprove = "  [作者认证]";
		} else if (reply.user_auth_id == 5) {
			mIsApprove = "  [官方认证]";
		}
		if(reply.isActivte()){
			approveActive = "  [活跃标志]";
		}
		if(reply.isAuthor()){
			isAuthor = "   [楼主标识]";
		}
		String result ;
		SpannableStringBuilder commentCSB ;
		// Equal ids mean a top-level reply, laid out as "name tags : content"; otherwise the
		// target username is inserted after the tags.
		if(reply.reply_id == reply.reply_main_id){
			 result = reply.username +mIsApprove+approveActive+isAuthor+" :   "+ comment;
			 commentCSB = new SpannableStringBuilder(result);
			 // The span runs from 0 to the username length, so for a username "Ann" only
			 // characters 0 to 2 are clickable and the tags stay plain.
			 commentCSB.setSpan(new IntentClickableSpan(mContext, new Intent(mContext,PersonalNewHomeActivity.class).putExtra("targetid", reply.userid)),
					 0, reply.username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}else{
			 result = reply.username +mIsApprove+approveActive+isAuthor+"  回复  "+ reply.target_username +" :   "+ comment;
			 commentCSB = new SpannableStringBuilder(result);
			 commentCSB.setSpan(new IntentClickableSpan(mContext, new Intent(mContext,PersonalNewHomeActivity.class).putExtra("targetid", reply.userid)),
					 0, reply.username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		// The filter gets both the span builder and its plain string, so the name span must be set
		// before this call.
		contentTV.setText(SimpleCommonUtils.spannableReplyEmoticonFilter(contentTV, mContext, commentCSB, result));
		// Without this movement method the clickable span would not receive taps.
		contentTV.setMovementMethod(LinkMovementMethod.getInstance());
		//长按复制评论
		contentTV.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Created lazily on the first long press and then reused by every TextView this
				// loader builds.
				if(copyPopwindow == null){
					copyPopwindow = new CopyPopupWindow(mContext);
				}
				if(copyPopwindow != null){
					copyPopwindow.showAtAnchor(v, mContext);
					copyPopwindow.setCopyListener(new CopyPopupWindow.CopyListener() {
						
						@Override
						public void copyClick() {
							// Copies the unformatted reply content, not the displayed text with
							// its name and tags.
							AppUtils.copyText(mContext, reply.content);
						}
					});
				}
				// Returning true consumes the long press.
				return true;
			}
		});
		return contentTV;
	}

}
