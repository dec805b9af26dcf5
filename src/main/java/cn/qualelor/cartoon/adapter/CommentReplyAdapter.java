/*
 * Binds reply comments to rows and shows each reply as a "对 <target> 说:" prefix followed by its
 * text, with part of the prefix colored. Taps on the avatar, the text and the delete or report
 * button go to listener classes that receive this adapter and the row's comment. The constructor
 * prepares a delete prompt and the report options, which are stored in fields. The caller's
 * ItemActionListener is kept in a protected field.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommentReplyAdapter extends BaseAdapter {
	Context context;
	List<Comment> comments;
	protected ItemActionListener listener;
	/**
	 * Its texts are set once in the constructor; getView never shows it.
	 */
	PromptDialog promptDialog;
	String[] reportOptions;
	int commentType = 0;
	
	public CommentReplyAdapter(Context context, List<Comment> comments, int commentType, ItemActionListener listener) {
		this.context = context;
		this.comments = comments;
		this.listener = listener;
		this.commentType = commentType;
		promptDialog = new PromptDialog(context, true);
		promptDialog.setCancelText(R.string.no);
		promptDialog.setConfirmText(R.string.yes);
		promptDialog.setPromptText(R.string.del_comment_confirm);
		this.reportOptions = context.getResources().getStringArray(
				R.array.report_comment);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row reuses the holder stored in its tag, so the view lookups run once per
		// inflated row.
		ReplyHolder holder = null;
		if (convertView == null) {
			convertView = AppUtils.getLayoutInflater(context).inflate(R.layout.book_comment_details_grid,
					null);
			holder = new ReplyHolder();
			holder.headImage = (SimpleDraweeView) convertView.findViewById(R.id.head_img);
			holder.contentText = (GifTextView) convertView.findViewById(R.id.reply_content);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_txt);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_txt);
			holder.deleteButton = convertView.findViewById(R.id.delete_comment);
			holder.reportButton = convertView.findViewById(R.id.report_comment);
			holder.floorText = (TextView) convertView.findViewById(R.id.floor_txt);
			holder.authorImage = (ImageView) convertView.findViewById(R.id.author_img);
			/**用户等级显示*/
			holder.userLevelImage = (ImageView) convertView.findViewById(R.id.user_level);
			holder.chiefText = (TextView) convertView.findViewById(R.id.chief_txt);
			convertView.setTag(holder);
		} else {
			holder = (ReplyHolder) convertView.getTag();
		}

		final Comment comment = comments.get(position);
		final PublishTimeLimiter permission = comment.getExtraInfo();
		
		//头像uri
		Uri headUri = Uri.parse(comment.getHead());

		//加载头像
		holder.headImage.setImageURI(headUri);
		// The avatar click gets the row's comment, not its position.
		holder.headImage.setOnClickListener(new PersonalHomeClickListener(this, comment));
		
		/**用户等级*/
		holder.userLevelImage.setImageResource(comment.getLevel());

		if (!StringUtils.isEmpty(comment.getUserTitle())) {

		}
		String conent = comment.getContent();
		// For target "Tom" the prefix "对 Tom 说:" is 8 characters long, so insertGif receives 1 and
		// 6 along with the target color.
		String targetText = "对 " + comment.getTargetUsername() + " 说:";
		String content = targetText + conent;
		int targetColor = context.getResources().getColor(R.color.comment_target_color);
		holder.contentText.insertGif(content, targetColor, 1, targetText.length() - 2);

		// Listeners are rebuilt on each bind, so a recycled row acts on its current comment.
		holder.contentText.setOnClickListener(new ItemClickListener(this, comment));
		holder.nameText.setText(comment.getUsername());
		holder.floorText.setText(comment.getFloorId() + "#");
		String time = CartoonApiUtils.formatDate(comment.getCreatedAt(), false);
		holder.timeText.setText(time);
		// User type 2 shows the author icon; any other value hides it.
		if (comment.getUserType() == 2) {
			holder.authorImage.setVisibility(View.VISIBLE);
		} else {
			holder.authorImage.setVisibility(View.GONE);
		}
		AppContext contxt = AppUtils.getAppContext(context);
		// When the current user id equals the reply's user id the row offers delete, and otherwise
		// it offers report.
		if (contxt.getUserId() == comment.getUserId()) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.reportButton.setVisibility(View.GONE);
			holder.deleteButton.setOnClickListener(new DeleteClickListener2(
					this, permission, contxt, comment));

		} else {
			holder.deleteButton.setVisibility(View.GONE);
			holder.reportButton.setVisibility(View.VISIBLE);
			holder.reportButton.setOnClickListener(new ReportClickListener2(
					this, contxt, comment));
		}
		
		return convertView;
	}
	
	public interface ItemActionListener{
		void onReport(View view, Comment reply);
		void onDelete(int type,int targetId);
	}
	
	private class ReplyHolder {
		public SimpleDraweeView headImage;
		public GifTextView contentText;
		public TextView nameText;
		public TextView floorText;
		public TextView timeText;
		public View deleteButton;
		public View reportButton;
		public ImageView authorImage;
		public ImageView userLevelImage;
		public TextView chiefText;
	}
	
}
