/*
 * Feeds a ListView either with comment rows or, in tip mode, with a single empty-state row, chosen
 * by the mode the caller sets. getView inflates or reuses a row, fills it from the Comment at that
 * position, and wires new listener objects that call back into the adapter's shared fields: the
 * reply, delete and author-zone listeners, the delete dialog, the copy menu and the report
 * options. Callers must supply the list with setComments and set the mode before the list asks for
 * rows. Row GifTextViews are collected in gifViews so the hosting activity's release callback can
 * destroy them.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter3 extends BaseAdapter {
	/**
	 * Mode value that selects comment rows; it also serves as their view type, so it must stay
	 * below getViewTypeCount.
	 */
	private  int commentType = 2;

	/**
	 * Mode value for the single empty-state row, likewise used as its view type.
	 */
	private int tipType = 3;

	/**
	 * Mode seen by the previous getView call; starting at -1 forces the first comment row to
	 * inflate a fresh layout instead of trusting a recycled view.
	 */
	private int lastMode = -1;
	
	private String authorName = "";

	/**
	 * Holder of the row being bound in the current getView call, overwritten on every call rather
	 * than kept per row.
	 */
	private CommentViewHolder commentHolder = null;
	
	/**
	 * Tip-row counterpart of commentHolder, reassigned on each tip bind.
	 */
	private TipViewHolder tipHolder = null;

	Context context;
	
	/**
	 * GifTextViews bound so far, appended on every comment bind and destroyed in bulk by
	 * GifDestroyListener when the activity releases.
	 */
	List<GifTextView> gifViews = new ArrayList<>();

	/**
	 * One confirmation dialog shared by all rows; DeleteClickListener4 sets its prompt listener
	 * before each show so the confirm acts on the tapped comment.
	 */
	PromptDialog deleteDialog;
	
	AuthorZoneListener authorZoneListener;
	
	DeleteListener deleteListener;
	
	ReplyListener replyListener;
	
	/**
	 * Copy popup created lazily by the long-click listeners and shared by all rows; each long
	 * press replaces its copy listener.
	 */
	CopyPopupWindow menuDialog;
	
	/**
	 * Held by reference, so DeleteSuccessListener's removals change the caller's list too.
	 */
	List<Comment> comments;
	
	/**
	 * Either commentType or tipType in the code shown; any other value yields one tip row that
	 * getView leaves unfilled.
	 */
	private int mode;
	
	/**
	 * Report reasons loaded from resources and listed by ReportClickListener4; the picked index
	 * becomes the reason sent by ReportCommentTask.
	 */
	String[] reportOptions;

	/**
	 * Builds the shared delete dialog with yes and no buttons and the confirmation prompt, and
	 * loads the report reasons, once for the adapter's lifetime.
	 */
	public CommentAdapter3(Context context){
		this.context = context;
		deleteDialog = new PromptDialog(context,true);
		deleteDialog.setCancelText(R.string.no);
		deleteDialog.setConfirmText(R.string.yes);
		deleteDialog.setPromptText(R.string.del_comment_confirm);
		reportOptions = this.context.getResources().getStringArray(R.array.report_comment);
	}
	
	public void setReplyListener(ReplyListener replyListener) {
		this.replyListener = replyListener;
	}
	
	/**
	 * Returns no item; the row listeners capture the Comment or position themselves instead of
	 * asking the adapter.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	public void setAuthorName(String authorName){
		this.authorName = authorName;
	}
	
	public void setAuthorZoneListener(AuthorZoneListener authorZoneListener) {
		this.authorZoneListener = authorZoneListener;
	}
	
	public void setDeleteListener(DeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	
	public void setMode(int mode){
		this.mode = mode;
	}
	
	public int getMode(){
		return mode;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	/**
	 * One row per comment in comment mode, so comments must already be set; otherwise one row for
	 * the empty-state tip.
	 */
	@Override
	public int getCount() {
		if(mode == commentType){
			return comments.size();
		}else{
			return 1;
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Four types so that the type numbers 2 and 3 fall within the 0 to count-1 range the list view
	 * requires.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Every row in a mode shares one type, since the whole list is either comments or the tip.
	 */
	@Override
	public int getItemViewType(int position) {
		if(mode == commentType){
			return commentType;
		}else{
			return tipType;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//判断view的类型，是对应哪一个
		if(getItemViewType(position) == commentType){
			if(lastMode == mode){//当view的类型相同的时候，重复利用
				if(convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.strip_man_comment_item, null);
					commentHolder = new CommentViewHolder(convertView);
					convertView.setTag(commentHolder);
				}else{
					commentHolder = (CommentViewHolder) convertView.getTag();
				}
			}else {
				// After a mode switch a recycled view may carry the tip layout with a
				// TipViewHolder tag, so it is dropped and a comment layout inflated, avoiding a
				// failing cast.
				convertView = LayoutInflater.from(context).inflate(R.layout.strip_man_comment_item, null);
				commentHolder = new CommentViewHolder(convertView);
				convertView.setTag(commentHolder);
			}
			// Recorded after each bind so the next call can tell whether the mode changed in
			// between.
			lastMode = mode;
		}else if(getItemViewType(position) == tipType){
			// A recycled view is reused as is, and its tag is taken to be a TipViewHolder.
			if(convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.strip_man_comment_tip_layout, null);
				tipHolder = new TipViewHolder(convertView);
				convertView.setTag(tipHolder);
			}else{
				tipHolder = (TipViewHolder) convertView.getTag();
			}
			lastMode = mode;
		}

		if(mode == commentType){
			// Indexes the caller's list directly; in this mode position ranges over getCount,
			// which is the list size.
			final Comment comment=comments.get(position);
			// Limiter taken from the comment and handed to the delete listener, which checks it
			// before offering deletion.
			PublishTimeLimiter permission = comment.getExtraInfo();


			String count = "";
			// Reply counts from 100000 up are shown in 万 units with integer division, e.g. 123456
			// gives 12万; smaller counts are shown in full, e.g. 99999.
			if(comment.getReplyCount()>100000-1){
				count = comment.getReplyCount()/10000+"万";
			}else if(comment.getReplyCount()>100000000-1){
				count = comment.getReplyCount()/100000000+"亿";
			}else{
				count = comment.getReplyCount()+"";
			}


			// Listeners are new objects on every bind so each captures this row's position or
			// Comment, replacing those a recycled view still holds.
			commentHolder.layout.setOnClickListener(new ItemClickListener4(this, position));

			commentHolder.avatarImage.setOnClickListener(new UserHomeClickListener(this,comment));
			//评论来源
			commentHolder.fromCommentText.setText("来自" + comment.getFrom());

			if(comment.isAuthor()){//作者评论
				commentHolder.authorLineLayout.setVisibility(View.VISIBLE);
				commentHolder.underLineText.setVisibility(View.GONE);
				commentHolder.praiseLayout.setVisibility(View.GONE);

				// A non-zero reply id means the author's comment quotes a reply: show it with its
				// own reply count, formatted by formatCount; otherwise show the edit layout.
				if(comment.getReplyId() != 0){
					commentHolder.editLayout.setVisibility(View.GONE);
					commentHolder.replyLayout.setVisibility(View.VISIBLE);
					String relayText = comment.getReplyUsername()+":"+ comment.getReplyContent();
					commentHolder.relayContent.insertGif(StringUtils.formatText(relayText));

					commentHolder.redCountText.setText(formatCount(comment.getReplyReplyCount()));

					commentHolder.relayContent.setOnClickListener(new ReplyClickListener(this,position));
					commentHolder.relayContent.setOnLongClickListener(new CommentLongClickListener4(this,comment));


				}else{//发布按钮部分
					commentHolder.replyLayout.setVisibility(View.GONE);
					commentHolder.editLayout.setVisibility(View.VISIBLE);
				}
			}else{
				// Ordinary comments hide the author line and quoted reply and show the praise
				// block and the comment count.
				commentHolder.authorLineLayout.setVisibility(View.GONE);
				commentHolder.underLineText.setVisibility(View.VISIBLE);
				commentHolder.replyLayout.setVisibility(View.GONE);
				commentHolder.commentNumText.setVisibility(View.VISIBLE);

				commentHolder.praiseLayout.setVisibility(View.VISIBLE);
			}

			final Uri uri = Uri.parse(comment.getHead());
			commentHolder.avatarImage.setImageURI(uri);

			// 点赞数
			commentHolder.praiseCountText.setText(comment.getSupport()+"");
			// 判断是否点赞
			if(comment.getPraise() == 1){
				commentHolder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praised));//已经点赞为true
			}else{
				commentHolder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praise));//判断是否点赞为false
			}

			// Only a positive top index marks the comment as pinned.
			if(comment.getTopIndex()>0){
				commentHolder.stickyText.setVisibility(View.VISIBLE);
			} else {
				commentHolder.stickyText.setVisibility(View.GONE);
			}

			if(!StringUtils.isEmpty(comment.getUserTitle())){
			}

			//用户等级
			commentHolder.userLevelImage.setImageResource(comment.getLevel());

			commentHolder.nameText.setText(StringUtils.formatText(comment.getUsername()));
			String time= CartoonApiUtils.formatDate(comment.getCreatedAt());
			commentHolder.timeText.setText(time);
			commentHolder.contentText.insertGif(StringUtils.formatText(comment.getContent()));

			// Both GifTextViews are kept for the release callback registered just after, which
			// requires context to be a TiaomanNewDetailActivity.
			if(commentHolder!=null) {
				if(commentHolder.relayContent!=null) {
					gifViews.add(commentHolder.relayContent);
				}
				if(commentHolder.contentText!=null){
					gifViews.add(commentHolder.contentText);
				}
			}
			((TiaomanNewDetailActivity) context).setCallback(new GifDestroyListener(this));



			// Gives each GifTextView its row position, with 0 marking the quoted reply and 1 the
			// main content.
			commentHolder.relayContent.setItem(position,0);
			commentHolder.contentText.setItem(position,1);

			// Tapping the content asks replyListener to reply at this position; a long press opens
			// the copy menu for the content text.
			commentHolder.contentText.setOnClickListener(new ContentClickListener(this,position));
			commentHolder.contentText.setOnLongClickListener(new ContentLongClickListener(this,comment));
			//作者笔
			if (comment.getUserType() == 2){
				commentHolder.authorImage.setImageResource(R.drawable.author_pen);
			}else{
				// Non-authors show their certification image; a null URI clears an image left by a
				// recycled row.
				if (comment.getUserAuthUrl() != null){
					commentHolder.authorImage.setImageURI(Uri.parse(comment.getUserAuthUrl()));
				}else{
					commentHolder.authorImage.setImageURI((Uri) null);
				}
			}

			// A non-empty certification URL colors the name with the certification color,
			// otherwise the normal color.
			if (!TextUtils.isEmpty(comment.getUserAuthUrl())){
				commentHolder.nameText.setTextColor(context.getResources().getColor(R.color.certification_color));
			}else{
				commentHolder.nameText.setTextColor(context.getResources().getColor(R.color.update_txt_color));
			}

			//评论数
			commentHolder.commentNumText.setText(count+"");

			//计算评论人名字长度
			String nameString = commentHolder.nameText.getText().toString().trim();
			// Length of the displayed name after formatting and trimming, 0 when empty; it drives
			// the truncation below.
			int nameTextSize = 0;
			if(!TextUtils.isEmpty(nameString)){
				nameTextSize = nameString.length();
			}

			// With a medal shown, names longer than 6 characters are cut to 6 plus an ellipsis;
			// without one the limit is 8, so abcdefghij becomes abcdef... or abcdefgh....
			if(comment.getMedalBead()!=null && !TextUtils.isEmpty(comment.getMedalBead().getFans_name())){
				commentHolder.medalLayout.setVisibility(View.VISIBLE);
				commentHolder.circleText.setText(comment.getMedalBead().getFans_name());
				commentHolder.loveText.setText(comment.getMedalBead().getCur_title()+"");
				if(nameTextSize > 6){
					String name = nameString.substring(0, 6);
					commentHolder.nameText.setText(name + "...");
				}
				commentHolder.medalLayout.setOnClickListener(new AdvertiseClickListener(context,comment.getMedalBead().getMedal_url()));
			}else{
				commentHolder.medalLayout.setVisibility(View.GONE);
				//用户名过长显示部分
				if(nameTextSize > 8){
					String name = nameString.substring(0, 8);
					commentHolder.nameText.setText(name + "...");
				}
			}

			// Cleared when there is no source so a recycled row does not keep an old chapter
			// label.
			if(!StringUtils.isEmpty(comment.getFrom())){
				commentHolder.chapterText.setText("来自"+comment.getFrom());
			}else{
				commentHolder.chapterText.setText("");
			}

			//进入作者专区
			if(!StringUtils.isEmpty(authorName)){
				// Rewritten only when an author name is set; with an empty name the label keeps
				// the layout's or recycled row's text.
				commentHolder.enterAuthorZoneText.setText("进入作者专区(" + authorName + ") >>");
			}
			commentHolder.enterAuthorZoneText.setOnClickListener(new AuthorZoneClickListener(this));

			//点赞
			commentHolder.praiseLayout.setOnClickListener(new PraiseClickListener3(this,comment));

			// The signed-in user's id decides the action: their own comments get a delete button,
			// everyone else's a report button.
			AppContext appContext = AppUtils.getAppContext(context);
			if(appContext.getUserId() == comment.getUserId()){
				commentHolder.deleteButton.setVisibility(View.VISIBLE);
				commentHolder.reportButton.setVisibility(View.GONE);
				commentHolder.deleteButton.setOnClickListener(new DeleteClickListener4(this,permission,appContext,comment));
			}else{
				commentHolder.deleteButton.setVisibility(View.GONE);
				commentHolder.reportButton.setVisibility(View.VISIBLE);
				commentHolder.reportButton.setOnClickListener(new ReportClickListener4(this,appContext,comment));
			}
		}else if(mode == tipType){
			tipHolder.tipImage.setImageResource(R.drawable.no_comment_img);
			tipHolder.tipText.setText("这里空空的，快去组成评论吧");
		}
		return convertView;
	}
	
	
	/**
	 * Counts above 9999 are divided by 10000 as a float, passed through String.valueOf so
	 * BigDecimal rounds the printed digits, rounded half up to one decimal and suffixed with 万:
	 * 12345 gives 1.2345, then 1.2万, and 15550 gives 1.6万. Smaller counts come back unchanged as
	 * text, e.g. 9999.
	 */
	private String formatCount(int count){
		String value = "";
		String data = "";
		BigDecimal b_v=null;
		float v_f=0f;
		if(count>9999){//判断评论数量
			data = String.valueOf(count/10000.0f);
			b_v = new BigDecimal(data);
			v_f = b_v.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
			value = v_f+"万";
		}else if(count>99999999){
			data = String.valueOf(count/100000000.0f);
			b_v = new BigDecimal(data);
			v_f = b_v.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
			value = v_f+"亿";
		}else{
			value = count+"";
		}
		return value;
	}
			
	/**
	 * Looks up every child view of one comment row once, at inflation, so rebinding a recycled row
	 * skips the findViewById calls.
	 */
	public class CommentViewHolder{
		private LinearLayout layout;
		public SimpleDraweeView avatarImage;
		public View commentLayout;
		public TextView nameText;
		public TextView timeText;
		public GifTextView contentText;
		public TextView commentNumText;//评论数
		public View editLayout;//编辑按钮
		public View deleteButton;
		public View reportButton;
		private TextView stickyText;
		private TextView chiefText;
		private ImageView userLevelImage;
		private TextView underLineText;//下划线
		private TextView enterAuthorZoneText;
		private TextView chapterText;
		private GifTextView relayContent;
		private TextView redCountText;
		private RelativeLayout praiseLayout;
		private TextView praiseCountText;
		private ImageView praiseImage;
		private LinearLayout medalLayout;
		private TextView circleText;
		private TextView loveText;
		private TextView fromText;
		private RelativeLayout authorLineLayout;
		//作者笔
		private SimpleDraweeView authorImage;
		//评论来源
		private TextView fromCommentText;
		//评论回复布局
		private LinearLayout replyLayout;

		public CommentViewHolder(View v){
			layout=(LinearLayout)v.findViewById(R.id.layout);

			avatarImage=(SimpleDraweeView)v.findViewById(R.id.head_comment_img);
			commentLayout=v.findViewById(R.id.comment_layout);
			nameText=(TextView)v.findViewById(R.id.name_comment_txt);
			timeText=(TextView)v.findViewById(R.id.time_comment_txt);
			contentText=(GifTextView)v.findViewById(R.id.comment_txt);
			commentNumText=(TextView)v.findViewById(R.id.comment_num_txt);
			editLayout=v.findViewById(R.id.edit_layout);
			deleteButton=v.findViewById(R.id.delete_comment);//删除按钮
			reportButton = v.findViewById(R.id.report_comment);//举报按钮
			stickyText=(TextView)v.findViewById(R.id.sticky_txt);
			chiefText=(TextView)v.findViewById(R.id.chief_txt);
			userLevelImage = (ImageView) v.findViewById(R.id.user_level);
			authorLineLayout = (RelativeLayout) v.findViewById(R.id.author_comment_line);
			underLineText = (TextView) v.findViewById(R.id.under_line);
			enterAuthorZoneText = (TextView)v.findViewById(R.id.enter_author_comment);
			chapterText = (TextView) v.findViewById(R.id.chapter_txt); // 来自章节
			relayContent = (GifTextView) v.findViewById(R.id.relay_comment_txt);
			redCountText = (TextView) v.findViewById(R.id.red_comment_num_txt);
			fromText = (TextView) v.findViewById(R.id.from_txt);
			replyLayout = (LinearLayout) v.findViewById(R.id.commentreply);

			praiseLayout = (RelativeLayout) v.findViewById(R.id.praise_layout);
			praiseImage = (ImageView) v.findViewById(R.id.praise_pic);
			praiseCountText = (TextView) v.findViewById(R.id.praise_num_txt);

			medalLayout = (LinearLayout) v.findViewById(R.id.l_xunzhang);
			circleText = (TextView) v.findViewById(R.id.t_circle);
			loveText = (TextView) v.findViewById(R.id.t_love);

			//作者笔
			authorImage = (SimpleDraweeView) v.findViewById(R.id.author_img);
			//评论来源
			fromCommentText = (TextView) v.findViewById(R.id.from_comment_txt);
		}
	}
	
	/**
	 * Looks up the tip row's text and image once, at inflation.
	 */
	public class TipViewHolder{
		public TextView tipText;
		public ImageView tipImage;

		public TipViewHolder(View v){
			tipText = (TextView) v.findViewById(R.id.tip_txt);
			tipImage = (ImageView) v.findViewById(R.id.tip_img);
		}
	}
	
	
	public  interface VoidCallback{
		public void run();
	}
	
	/**
	 * Receives the row position when a row, its main content or its quoted reply is tapped.
	 */
	public interface ReplyListener{
		public void onReply(int position);
	}
	
	public interface AuthorZoneListener{
		public void onAuthorZoneClick();
	}
	
	/**
	 * Told the chapter id and comment id reported by CommentDeleteTask, after the comment has been
	 * removed from the list.
	 */
	public interface DeleteListener{
		public void onDeleted(int chapterId,int id);
	}

}
