/*
 * Binds the square's post feed (SquareNewstInfo) to list rows: author, time, content, images,
 * counts and action icons. Each bind attaches new per-row listeners (delete or report, praise,
 * share) that capture the position and reach back into the adapter's package-visible fields.
 * Praise taps are tracked in localPraisedPositions and animatedPositions so redraws keep the
 * on-screen state until those maps are cleared. notifyDataSetChanged also refreshes currentUserId,
 * which decides whether a row offers delete or report.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.ScrollGridView;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareNewstAdapter2 extends BaseAdapter {

	List<SquareNewstInfo> infos;
	Activity activity;
	/**
	 * Id of the logged-in user, or 0 when there is none; it is set only in notifyDataSetChanged,
	 * so it stays 0 until that has run once.
	 */
	int currentUserId = 0;
	/**
	 * Positions whose praise animation has already run; having a key marks the row as praised in
	 * getView, and the stored values are always true and never read.
	 */
	Map<Integer,Boolean> animatedPositions = new HashMap<Integer, Boolean>();
	/**
	 * Positions praised in this session, whose count is shown one higher than the model until the
	 * maps are cleared.
	 */
	Map<Integer, Boolean> localPraisedPositions = new HashMap<Integer, Boolean>();
	/**
	 * Created lazily by share and set back to null by ShareResultListener2 when a share ends.
	 */
	ShareDialog shareDialog;
	private String sourceTag;
	/**
	 * Report reason labels loaded once in the constructor and shown by ReportClickListener6.
	 */
	String[] reportReasons;
	PromptDialog deleteDialog;//删除帖子的对话框

	public SquareNewstAdapter2(Activity activity,
			List<SquareNewstInfo> infos, String sourceTag) {
		this.activity = activity;
		this.infos = infos;
		this.sourceTag = sourceTag;
		reportReasons = activity.getResources().getStringArray(R.array.report_comment);
		// The delete dialog is built once with its texts; DeleteClickListener6 swaps only its
		// listener on each tap.
		deleteDialog = new PromptDialog(activity, true);
		deleteDialog.setCancelText(R.string.no);
		deleteDialog.setConfirmText(R.string.yes);
		deleteDialog.setPromptText(R.string.del_square_confirm);
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds a row's views so findViewById runs only at inflation; contentImgParams keeps the
	 * layout params from the XML so a recycled row can restore them after a local post replaced
	 * them.
	 */
	class ViewHolder {
		SimpleDraweeView headerImg;
		ImageView praiseImg, deleteImg;
		LinearLayout contentLayout;
		TextView authorText, timeText, contentText;
		SimpleDraweeView contentImg;
		ViewGroup.LayoutParams contentImgParams;
		TextView praiseNumText;
		RelativeLayout  praiseLayout, shareLayout;
		GridView imageGrid;
		TextView danmuNumText;
		RelativeLayout relayLayout;
		RelativeLayout commentLayout;
		CheckedTextView commentCheck;
		CheckedTextView shareCheck;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.personal_work_list_item, null);
			viewHolder.headerImg = (SimpleDraweeView) convertView
					.findViewById(R.id.square_newst_item_headerimg);
			viewHolder.praiseImg = (ImageView) convertView
					.findViewById(R.id.square_newst_item_praise_img);
			viewHolder.deleteImg = (ImageView) convertView
					.findViewById(R.id.square_newst_item_deleteimg);
			viewHolder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.square_newst_item_ll);
			viewHolder.authorText = (TextView) convertView
					.findViewById(R.id.square_newst_item_author);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.square_newst_item_time);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.square_newst_item_content);
			viewHolder.contentImg = (SimpleDraweeView) convertView
					.findViewById(R.id.square_newst_item_contentimg);
			viewHolder.contentImgParams = viewHolder.contentImg.getLayoutParams();
			viewHolder.praiseNumText = (TextView) convertView
					.findViewById(R.id.square_newst_item_praise_num);

			viewHolder.praiseLayout = (RelativeLayout) convertView
					.findViewById(R.id.square_newst_item_praise);
			viewHolder.shareLayout = (RelativeLayout) convertView
					.findViewById(R.id.square_newst_item_share);
			viewHolder.imageGrid = (ScrollGridView)convertView
					.findViewById(R.id.square_newst_item_grid);
			viewHolder.danmuNumText = (TextView)convertView
					.findViewById(R.id.danmu_num);
			viewHolder.relayLayout = (RelativeLayout)convertView.findViewById(R.id.all_relay);
			viewHolder.commentLayout = (RelativeLayout)convertView.findViewById(R.id.comment_layout);
			viewHolder.commentCheck = (CheckedTextView)convertView.findViewById(R.id.comment_checktxt);
			viewHolder.shareCheck = (CheckedTextView)convertView.findViewById(R.id.square_newst_item_share_check);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Uri imageUri = Uri.parse(infos.get(position).getHead());
		viewHolder.headerImg.setImageURI(imageUri);
		// Local (not yet uploaded) posts load their thumbnail from disk at a fixed 150x180 px
		// size. This branch shows the single image and hides the grid.
		if(infos.get(position).isLocal()){
			viewHolder.contentImg.setVisibility(View.VISIBLE);
			viewHolder.imageGrid.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150,180);
			params.setMargins(0, (int)DensityUtils.dpToPx(activity,16f),0,0);
			viewHolder.contentImg.setLayoutParams(params);
			ImageLoader.getInstance().displayImage("file://"+infos.get(position).getThumb(), viewHolder.contentImg);
		}else{
			// For posts already on the server, a single page shows one thumbnail from the server
			// picked by src_server_id; otherwise a SquareGridAdapter over work_pic fills the grid.
			if(infos.get(position).getPage_count()==1){
				viewHolder.contentImg.setVisibility(View.VISIBLE);
				viewHolder.imageGrid.setVisibility(View.GONE);
				// Stops any pending ImageLoader display on this view, such as one started for a
				// local post before the row was recycled, so it cannot overwrite this image.
				ImageLoader.getInstance().cancelDisplayTask(viewHolder.contentImg);
				viewHolder.contentImg.setLayoutParams(viewHolder.contentImgParams);
				// With an empty picture list the single image is cleared.
				if (infos.get(position).getWork_pic().size() != 0) {
					Uri uri = Uri.parse(UrlConfig.getServerUrl(infos.get(position).getSrc_server_id()) + infos.get(position).getThumb());
					viewHolder.contentImg.setImageURI(uri);
				} else {
					viewHolder.contentImg.setImageURI((Uri) null);
				}
			}else{
				viewHolder.imageGrid.setVisibility(View.VISIBLE);
				viewHolder.contentImg.setVisibility(View.GONE);
				ArrayList<WorkPic> mData = infos.get(position).getWork_pic();
				SquareGridAdapter adapter = null;
				// A new grid adapter is built on each bind, so a grid never keeps pictures from
				// the row the view was recycled from.
				adapter = new SquareGridAdapter(activity, mData,true);
				viewHolder.imageGrid.setAdapter(adapter);
			}
		}

		viewHolder.danmuNumText.setText(infos.get(position).getDanmu_count()+"");
		viewHolder.commentCheck.setText(infos.get(position).getComment_num()+"");
		viewHolder.shareCheck.setText(infos.get(position).getShare_count()+"");
		viewHolder.authorText.setText(infos.get(position).getAuthor());

		// The long literal makes the product a long, so large second values are scaled to
		// milliseconds without int overflow.
		long time = infos.get(position).getTime()*1000l;
		viewHolder.timeText.setText(StringUtils.formatTime(time));
		viewHolder.contentText.setText(infos.get(position).getContent());
		// Null or empty content hides the text view entirely instead of leaving a blank line.
		if(infos.get(position).getContent()!=null && !infos.get(position).getContent().isEmpty()){
			viewHolder.contentText.setVisibility(View.VISIBLE);
			viewHolder.contentText.setText(infos.get(position).getContent());
		}else{
			viewHolder.contentText.setVisibility(View.GONE);
		}

		// Count and icon consult the local maps first: a praise count of 7 with the position in
		// localPraisedPositions shows 8, matching what PraiseClickListener5 put on screen.
		if(localPraisedPositions.containsKey(position)){
			//刚自己点赞过的作品，点赞数加一
			viewHolder.praiseNumText.setText(String.valueOf(infos.get(position)
					.getPraise()+1));
		}else{
			//显示从接口返回的点赞数
			viewHolder.praiseNumText.setText(String.valueOf(infos.get(position)
					.getPraise()));
		}
		if(infos.get(position).getPraised()==1 || animatedPositions.containsKey(position)){
			viewHolder.praiseImg.setBackgroundResource(R.drawable.icon_square_normal_praise);
		}else{
			viewHolder.praiseImg.setBackgroundResource(R.mipmap.icon_square_favor);
		}
		// Rows whose userid equals currentUserId get the delete icon and DeleteClickListener6; all
		// others get the report icon and ReportClickListener6.
		AppContext mAppContext = AppUtils.getAppContext((Context) activity);
		if(infos.get(position).getUserid()==currentUserId){
			viewHolder.deleteImg.setImageResource(R.drawable.iv_delete);
			viewHolder.deleteImg.setOnClickListener(new DeleteClickListener6(this, mAppContext, position));
		}else{
			viewHolder.deleteImg.setImageResource(R.drawable.icon_comment_jubao);
			viewHolder.deleteImg.setOnClickListener(new ReportClickListener6(this, mAppContext, position));
		}

		// New listeners are attached on each bind so they capture this row's position, replacing
		// those left on a recycled view.
		viewHolder.praiseLayout.setOnClickListener(new PraiseClickListener5(this, position));
		viewHolder.shareLayout.setOnClickListener(new ShareClickListener2(this, position));
		return convertView;
	}

	/**
	 * Besides notifying observers, it clears both praise maps when the list holds 10 or fewer
	 * posts (with 11 or more they are kept), then re-reads currentUserId, using 0 when no
	 * AppContext is returned.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if(infos.size()<=10){
			localPraisedPositions.clear();
			animatedPositions.clear();
		}
		AppContext mAppContext = AppUtils.getAppContext((Context) activity);
		if(mAppContext ==null){
			currentUserId = 0;
		}else{
			currentUserId = mAppContext.getUserId();
		}
	}

	/**
	 *
	 *@function  点击分享触发调用的方法
	 *@param info 被分享的作品
	 *void
	 */
	final void share(SquareNewstInfo info){
		ShareContent shareContent = ShareHelper.buildSquareNewsShare(info, activity, UrlConfig.getServerUrl(info.getSrc_server_id()));
		// The dialog and its result listener are built only when none exists, so the listener
		// stays bound to the post it was created with until ShareResultListener2 sets shareDialog
		// to null; the content is replaced on every call.
		if(shareDialog==null){
			shareDialog = new ShareDialog(activity, new ShareAction(activity));
			shareDialog.setOnShareListener(new ShareResultListener2(this, info));
		}
		shareDialog.setUmengContent(shareContent);
		shareDialog.show();
	}
	/**
	 *
	 *@function  上传分享成功
	 *@param platform
	 *void
	 */
	final void recordShare(String platform, SquareNewstInfo info){
		// Sends the user id, post id and platform name to plazaShareSuccessUrl;
		// ShareRecordCallback2 ignores the reply.
		ApiRequest request = new ApiRequest(activity, null, new ShareRecordCallback2(this));
		request.setUrl(UrlConfig.plazaShareSuccessUrl);
		request.setCacheable(true);
		request.addParam("userid", AppUtils.getAppContext((Context) activity).getUserId());
		request.addParam("works_id", info.getId());
		request.addParam("platform", platform);
		request.execute();
	}
}
