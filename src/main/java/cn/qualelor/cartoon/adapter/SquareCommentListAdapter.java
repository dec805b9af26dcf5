/*
 * Feeds a ListView of square comments. Each row shows the avatar, formatted user name, level
 * badge, content with GIF support, formatted time, an author badge and a floor label that depends
 * on mode. Rows are inflated once and cached in a ListViewHolder tag. A read_state of 1 gives the
 * row the notice background color; any other value gives white. The comments list is kept as
 * given, so changes to it need notifyDataSetChanged.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcbean.SquareCommentInfo;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SquareCommentListAdapter extends BaseAdapter
{
	/**评论类型楼层评论*/
	int flag=0;
	/**回复类型*/
    int type=1;  
    /**一面 或者 二楼*/
    private int mode;
    private Context context;
	private List<SquareCommentInfo> comments;
	
	/**
	 * mode is compared with flag (0) and type (1) in getView; it is fixed for the adapter's
	 * lifetime, so every row takes the same branch.
	 */
	public SquareCommentListAdapter(Context context,int mode,List<SquareCommentInfo> comments)
	{
		super();
		this.mode=mode;
		this.context = context;    
		this.comments = comments;
	}

	@Override
	public int getCount()
	{

		return comments.size();
	}

	@Override
	public Object getItem(int position)
	{
		return comments.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{
		if (view == null)
		{
			view = AppUtils.getLayoutInflater(context).inflate(R.layout.square_comment_list_item,null);
			ListViewHolder h = new ListViewHolder();
			h.avatar = (SimpleDraweeView) view.findViewById(R.id.head_img);
			h.content = (GifTextView) view.findViewById(R.id.reply_content);
			h.name = (TextView) view.findViewById(R.id.name_txt);
			h.time = (TextView) view.findViewById(R.id.time_txt);
			h.deleteButton = view.findViewById(R.id.delete_comment);
			h.reportButton = view.findViewById(R.id.report_comment);
			h.authorBadge = (ImageView) view.findViewById(R.id.author_img);
			h.levelBadge= (ImageView) view.findViewById(R.id.level_img);
			h.floor= (TextView) view.findViewById(R.id.floor_num);
			h.row= (RelativeLayout) view.findViewById(R.id.item_rellayout);
			view.setTag(h);
		}
		ListViewHolder h = (ListViewHolder) view.getTag();
		SquareCommentInfo comment = comments.get(position);
 		Uri uri = Uri.parse(comment.getHead());
		h.avatar.setImageURI(uri);
 		h.name.setText(StringUtils.formatText(comment.getUsername()));
 		
 		// Mode 0 shows the floor number, so floor 12 reads "第 12 楼"; mode 1 hides the label, and
 		// any other mode leaves it as the layout defines it.
 		if(mode==flag){
 			h.floor.setText("第 "+comment.getM_floor_id()+" 楼");
 		}else if(mode==type){
 			h.floor.setVisibility(View.GONE);
 		}
 		// getVIP on the user's level title supplies the drawable resource id for the badge.
 		h.levelBadge.setImageResource(comment.getUser_lv_title().getVIP());
		h.content.insertGif(StringUtils.formatText(comment.getContent()));
 		// creat_at arrives as a string and is converted to a long before formatting; the true flag
 		// differs from the false passed by the detail adapter.
 		String time = CartoonApiUtils.formatDate(StringUtils.toLong(comment.getCreat_at()), true);
		h.time.setText(time);

		// The badge is visible only for user_type 2 and is set both ways because rows are
		// recycled.
		if (comment.getUser_type() == 2) {
			h.authorBadge.setVisibility(View.VISIBLE);
		} else {
			h.authorBadge.setVisibility(View.GONE);
		}
		
		
		
		// The background is set in both branches so a recycled row does not keep a highlight from
		// an earlier comment.
		if(comment.getRead_state()==1){
			h.row.setBackgroundColor(context.getResources().getColor(R.color.system_notice_bg_color));
		}else{
			h.row.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		return view;
	}

 	 
	 
	private class ListViewHolder
	{
		public SimpleDraweeView avatar;
		public GifTextView content;
		public TextView name; 
		public TextView time;
		public TextView floor;
		public View deleteButton;
		public View reportButton;
		public ImageView authorBadge;
		public RelativeLayout row;
		public ImageView levelBadge;
	}
	

	

	 

 

}
