/*
 * Binds each Comment to a strip_man_comment_item row: avatar and badge, sticky marker, praise
 * count and icon, level image, length-limited name, date and source, GIF-capable content, fan
 * medal, reply count and action buttons. Which action button shows depends on the viewer: the
 * author of the commented work gets a more-options button, the commenter gets delete, everyone
 * else gets report. Taps go to small listener classes in this package, created fresh on every bind
 * and reading this adapter's package-private fields. Every bound GifTextView is kept in gifViews
 * so release() can destroy them all at once.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.AuthorManagerDialog;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ManCommentAdapter extends BaseAdapter
{
    /**
     * Caches the row's views on its tag so recycled rows skip the findViewById lookups.
     */
    private class ManCommentViewHolder
    {

        public LinearLayout layout;
        public SimpleDraweeView avatar;
        public View commentLayout;
        public TextView nameText;
        public TextView timeText;
        public GifTextView contentText;
        public TextView commentCount;
        public View editLayout;
        public View deleteButton;
        public View reportButton;
        public View authorReportButton;
        private TextView stickyText;
        private TextView chiefText;
        private ImageView userLevel;
        private RelativeLayout authorLine;
        private TextView underLine;
        private LinearLayout replyLayout;
        private TextView praiseNum;
        private ImageView praiseIcon;
        private RelativeLayout praiseLayout;
        private SimpleDraweeView authorAvatar;
        private GifTextView relayContent;
        private LinearLayout medalLayout;
        private TextView circleText;
        private TextView loveText;

    }

    public static interface CommentItemClickListener
    {

        public abstract void onItemClick(int i);
    }

    /**
     * Given to the constructor and kept as countListener.
     */
    public static interface CommentDeleteListener
    {

        public abstract void onDeleted(int i, int j);
    }


    /**
     * Stores the listener in a package-private field that helper listener classes in this package
     * can read.
     */
    public void setItemClickListener(CommentItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

	/**
	 * App-wide singleton from AppContext.getInstance(), read in getView for the viewer's user id.
	 */
	AppContext appContext;
	private String reportOptions[];
	/**
	 * Every GifTextView handed out by getView, kept so release() can destroy them; release() sets
	 * it to null.
	 */
	private List<GifTextView> gifViews;//包含图片的view
	Activity activity;
	CommentItemClickListener itemClickListener;
    int commentType;
	/**
	 * Dismissed if showing and dropped by release().
	 */
	CopyPopupWindow loadingDialog;
	AuthorManagerDialog authorManagerDialog;
    CommentDeleteListener countListener;
    /**
     * One confirm dialog for all rows; showDeleteDialog swaps its listener before each show.
     */
    private PromptDialog deleteDialog;
    List<Comment> comments;
    /**
     * Sets up the shared yes/no delete dialog and loads the report reasons once from the
     * report_comment array.
     */
    public ManCommentAdapter(Activity activity, List<Comment> comments, int commentType, 
    		CommentDeleteListener listener) {
        this.activity = activity;
        this.comments = comments;
        this.commentType = commentType;
        countListener = listener;
        deleteDialog = new PromptDialog(activity, true);
        deleteDialog.setCancelText(R.string.no);
        deleteDialog.setConfirmText(R.string.yes);
        deleteDialog.setPromptText(R.string.del_comment_confirm);
        gifViews = new ArrayList<GifTextView>();
    	reportOptions = activity.getResources().getStringArray(R.array.report_comment);
    	appContext = AppContext.getInstance();
    }

    @Override
    public int getCount() {
        return comments.size();
    }
    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Reuses the holder from convertView's tag when possible, then resets each per-row view,
     * because a recycled row still shows the last comment bound to it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManCommentViewHolder commentViewHolder;
        if (convertView == null)
        {
                    convertView = AppUtils.getLayoutInflater((Context) activity).inflate(R.layout.strip_man_comment_item, null);
            	commentViewHolder = new ManCommentViewHolder();
                commentViewHolder.medalLayout=(LinearLayout)convertView.findViewById(R.id.l_xunzhang);
                commentViewHolder.circleText=(TextView)convertView.findViewById(R.id.t_circle);
                commentViewHolder.loveText =(TextView)convertView.findViewById(R.id.t_love);
                
                commentViewHolder.layout = (LinearLayout)convertView.findViewById(R.id.layout);
                commentViewHolder.avatar = (SimpleDraweeView)convertView.findViewById(R.id.head_comment_img);
                commentViewHolder.commentLayout = convertView.findViewById(R.id.comment_layout);
                commentViewHolder.nameText = (TextView)convertView.findViewById(R.id.name_comment_txt);
                commentViewHolder.timeText = (TextView)convertView.findViewById(R.id.time_comment_txt);
                commentViewHolder.contentText = (GifTextView)convertView.findViewById(R.id.comment_txt);
                commentViewHolder.commentCount = (TextView)convertView.findViewById(R.id.comment_num_txt);
                commentViewHolder.editLayout = convertView.findViewById(R.id.edit_layout);
                commentViewHolder.deleteButton = convertView.findViewById(R.id.delete_comment);
                commentViewHolder.reportButton = convertView.findViewById(R.id.report_comment);
                commentViewHolder.authorReportButton = convertView.findViewById(R.id.ll_author_report);
                commentViewHolder.stickyText = (TextView)convertView.findViewById(R.id.sticky_txt);  
                commentViewHolder.chiefText = (TextView)convertView.findViewById(R.id.chief_txt);  
                commentViewHolder.userLevel = (ImageView)convertView.findViewById(R.id.user_level);
                commentViewHolder.authorLine=(RelativeLayout)convertView.findViewById(R.id.author_comment_line);   
                commentViewHolder.underLine=(TextView)convertView.findViewById(R.id.under_line);  
                commentViewHolder.replyLayout=(LinearLayout)convertView.findViewById(R.id.commentreply);
                commentViewHolder.praiseNum=(TextView)convertView.findViewById(R.id.praise_num_txt);
                commentViewHolder.praiseIcon=(ImageView)convertView.findViewById(R.id.praise_pic);
                commentViewHolder.praiseLayout=(RelativeLayout)convertView.findViewById(R.id.praise_layout);
                commentViewHolder.authorAvatar = (SimpleDraweeView)convertView.findViewById(R.id.author_img);  
                commentViewHolder.relayContent = (GifTextView)convertView.findViewById(R.id.relay_comment_txt);
            	convertView.setTag(commentViewHolder);
        }else{
			commentViewHolder = (ManCommentViewHolder)convertView.getTag();
		}
    	// Hidden on every bind, so a recycled row never keeps them.
    	commentViewHolder.replyLayout.setVisibility(View.GONE);
    	commentViewHolder.authorLine.setVisibility(View.GONE);
    	 Comment comment = comments.get(position);
         PublishTimeLimiter timeLimiter = comment.getExtraInfo();
    	// When the head is empty the avatar is cleared, so a recycled row does not keep the last
    	// image.
    	if(!StringUtils.isEmpty(comment.getHead())){
		    Uri uri = Uri.parse(comment.getHead());
		    commentViewHolder.avatar.setImageURI(uri);
    	} else {
    		commentViewHolder.avatar.setImageURI((Uri) null);
    	}
    	commentViewHolder.avatar.setOnClickListener(new PersonalHomeClickListener3(this, comment));
    	// Badge order: userType 2 gets the pen drawable, else a certification image URL if
    	// present, else the badge is cleared so a recycled row loses the old one.
    	if(comment.getUserType()==2)//如果是作者
    		commentViewHolder.authorAvatar.setImageResource(R.drawable.author_pen);
    	else if(comment.getUserAuthUrl() != null)
    		commentViewHolder.authorAvatar.setImageURI(Uri.parse(comment.getUserAuthUrl()));
    	else
    		commentViewHolder.authorAvatar.setImageDrawable(null);
    	// The sticky marker shows only for a positive topIndex.
    	if(comment.getTopIndex() > 0){//有序号
    		commentViewHolder.stickyText.setVisibility(View.VISIBLE);
    	}else{
    		commentViewHolder.stickyText.setVisibility(View.GONE);
    	}
    	if(!StringUtils.isEmpty(comment.getUserTitle())){
    		
    	}
    	// Joined with "" so setText always gets text, never an int that setText(int) would read as
    	// a resource id; the same holds for the medal title below. A praise value of 1 picks the
    	// praised icon, any other value the unpraised one.
    	commentViewHolder.praiseNum.setText(""+comment.getSupport());
    	if(comment.getPraise()==1)//赞
    	{
    		commentViewHolder.praiseIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praised));
    	}else{
    		commentViewHolder.praiseIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praise));
    	}
    	// getLevel() is passed straight in as a drawable resource id.
    	commentViewHolder.userLevel.setImageResource(comment.getLevel());
    	commentViewHolder.nameText.setText(StringUtils.formatText(comment.getUsername()));
    	// Date and source share one line: a formatted date d and source s become "d  来自s".
    	String dateStr = CartoonApiUtils.formatDate(comment.getCreatedAt());
    	commentViewHolder.timeText.setText(dateStr + "  来自"+comment.getFrom());
    	commentViewHolder.contentText.insertGif(StringUtils.formatText(comment.getContent()));
        // A non-empty certification URL colours the name with certification_color; otherwise it
        // gets update_txt_color.
        if(!TextUtils.isEmpty(comment.getUserAuthUrl())){
			commentViewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.certification_color));
		}else{
			commentViewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.update_txt_color));
		}
    	// Length is measured on the formatted, trimmed name set above; an empty name keeps 0 and
    	// is never cut.
    	int nameLength=0;
    	String fullName=commentViewHolder.nameText.getText().toString().trim();
    	  if(!TextUtils.isEmpty(fullName)){
    		  nameLength=fullName.length();
    	  }
       // With a fan medal the name is cut to 6 characters, without one to 8; e.g. "abcdefghij"
       // becomes "abcdef..." or "abcdefgh...". Shorter names keep the text set above.
       if(comment.getMedalBead()!=null&&!TextUtils.isEmpty(comment.getMedalBead().getFans_name()))
       {
            commentViewHolder.medalLayout.setVisibility(View.VISIBLE);
            commentViewHolder.circleText.setText(comment.getMedalBead().getFans_name());
            commentViewHolder.loveText.setText(""+comment.getMedalBead().getCur_title());
            if(nameLength>6)
            {
               String name= fullName.substring(0, 6);
               commentViewHolder.nameText.setText(name+"...");
            }    
          commentViewHolder.medalLayout.setOnClickListener(new AdvertiseClickListener(activity,comment.getMedalBead().getMedal_url()));   
        }else
        {//隐藏
        	commentViewHolder.medalLayout.setVisibility(View.GONE);
        	if(nameLength>8)
            {
               String name= fullName.substring(0, 8);
               commentViewHolder.nameText.setText(name+"...");
            }	
        }
        // release() nulls this list, so a bind after release starts a fresh one.
        if(gifViews == null)
        	gifViews = new ArrayList<GifTextView>();
        
        if(gifViews != null){
        	// Registers this row's two GIF views for release().
        	gifViews.add(commentViewHolder.contentText);
        	gifViews.add(commentViewHolder.relayContent);
        }
        
        // Listeners are made per bind so they capture this row's position and comment, not those a
        // recycled view was first built for.
        commentViewHolder.contentText.setOnClickListener(new PositionClickListener4(this, position));
                    commentViewHolder.layout.setOnClickListener(new PositionTapListener(this, position));
        commentViewHolder.contentText.setOnLongClickListener(new CommentLongClickListener6(this, comment));
        // Reply counts go through formatCount, so 12345 shows as "1.2万".
        commentViewHolder.commentCount.setText(""+ formatCount(comment.getReplyCount()));
        
        commentViewHolder.praiseLayout.setOnClickListener(new CommentPraiseClickListener2(this, comment));
        
        // A viewer id of zero or less never matches, so such a viewer always sees the report
        // button. The work's author is checked first and sees only the more-options button, even
        // on their own comment.
        int authorId = comment.getAuthorUserId();
        if(appContext.getUserId() > 0 && appContext.getUserId() == authorId){
        	commentViewHolder.deleteButton.setVisibility(View.GONE);
        	commentViewHolder.reportButton.setVisibility(View.GONE);
        	commentViewHolder.authorReportButton.setVisibility(View.VISIBLE);
        	
        	commentViewHolder.authorReportButton.setOnClickListener(new CommentMoreOptionsListener(this, comment));
        }else{
        	commentViewHolder.authorReportButton.setVisibility(View.GONE);
	        // Among the other viewers, the commenter sees delete and everyone else sees report.
	        if(appContext.getUserId() > 0 && appContext.getUserId() == comment.getUserId()) {
	    		commentViewHolder.deleteButton.setVisibility(View.VISIBLE);
	    		commentViewHolder.reportButton.setVisibility(View.GONE);
	    		commentViewHolder.deleteButton.setOnClickListener(new CommentDeleteClickListener2(this, timeLimiter, comment));
	    	}else{
	    		commentViewHolder.deleteButton.setVisibility(View.GONE);
	    		commentViewHolder.reportButton.setVisibility(View.VISIBLE);
	    		commentViewHolder.reportButton.setOnClickListener(new CommentShowClickListener(this, comment));
	    	}
        }
    
        return convertView;
    }

    /**
     * Points the shared dialog at this comment before showing it, so a later confirm acts on the
     * comment passed here last.
     */
    void showDeleteDialog(Comment comment)
    {
        deleteDialog.setOnPromptListener(new DeleteConfirmListener7(this, comment));
        deleteDialog.show();
    }

    /**
     * Builds a new selection dialog on each call over the reasons loaded in the constructor; the
     * choice goes to ReportReasonListener along with the comment.
     */
    final void showReportDialog(Comment comment)
    {
        PromptSelectTextDialog promptselecttextdialog = new PromptSelectTextDialog(activity, -1, reportOptions, new ReportReasonListener(this, comment));
        promptselecttextdialog.setTitleTxt(R.string.report_title);
        promptselecttextdialog.show();
    }
	
	/**
	 * Counts above 9999 are shown in units of 万 with one decimal, rounded half up: 12345 gives
	 * 1.2345, then "1.2万", and 10000 gives "1.0万". Smaller counts print as they are. The float
	 * enters BigDecimal through String.valueOf, so rounding works on its short decimal text rather
	 * than its exact binary value.
	 */
	private String formatCount(int count){
		String countStr;
		if(count > 9999){	//大于9999，单位万
			float countF = count / 10000f;
			BigDecimal b = new BigDecimal(String.valueOf(countF));
			countF = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();	//四舍五入，保留一位小数点
			
			countStr = String.valueOf(countF)+"万";
		}else if(count > 99999999){	//大于一亿，单位亿
			float countF = count / 100000000f;
			BigDecimal b = new BigDecimal(String.valueOf(countF));
			countF = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();	//四舍五入，保留一位小数点
			
			countStr = String.valueOf(countF)+"亿";
		}else{
			countStr = String.valueOf(count);
		}
		return countStr;
	}
	
	/**
	 * Destroys every registered GifTextView, then drops the list; the loading dialog is dismissed
	 * and dropped in the same step, but only while the list still exists.
	 */
	public void release(){
		if(gifViews != null){
			for(GifTextView view:gifViews){
				view.destroy();
			}
			gifViews.clear();
			gifViews = null;
			if(loadingDialog != null){
				if(loadingDialog.isShowing())
					loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	}
}
