/*
 * Backs the square's newest-works list. Row views are reused through ViewHolder tags, and each row
 * is bound from fields of its WorkDetail. Every bind attaches new delete, report, avatar, praise
 * and share listeners that hold the adapter and the row position, and they read works,
 * deleteDialog, reportReasons and activity back through package-visible fields. currentUserId
 * starts at 0 and changes only in notifyDataSetChanged, so getView compares against the id from
 * the last refresh.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.WorkDetail;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.ScrollGridView;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广场最新列表适配器
 * 
 */
public class SquareNewestAdapter extends BaseAdapter {


    Activity activity;
    List<WorkDetail> works;
    PromptDialog deleteDialog;
    String[] reportReasons;
    /**
     * Compared in getView with each work's getViewCount. It stays 0 until notifyDataSetChanged
     * runs.
     */
    int currentUserId = 0;
    /**
     * Created on the first showShareDialog call and then reused.
     */
    private ShareDialog shareDialog;
    
    /**
     * Keyed by row position. A present key makes getView show the praise count plus one. This
     * class only reads it and never adds entries.
     */
    Map<Integer, Boolean> praisedPositions = new HashMap<Integer, Boolean>();
    /**
     * Keyed by row position. A present key selects the icon_square_normal_praise background, as a
     * getLikeCount of 1 also does.
     */
    Map<Integer, Boolean> heartedPositions = new HashMap<Integer, Boolean>();
	private String source;

	public SquareNewestAdapter(Activity activity, List<WorkDetail> works,String source) {
		this.activity = activity;
		this.works = works;
		this.source=source;
		// Loaded once and reused by every report dialog this adapter opens.
		this.reportReasons = activity.getResources().getStringArray(R.array.report_comment);
		// One delete dialog serves all rows, and DeleteClickListener8 replaces its prompt listener
		// before each show.
		deleteDialog = new PromptDialog(activity, true);
        deleteDialog.setCancelText(R.string.no);
        deleteDialog.setConfirmText(R.string.yes);
        deleteDialog.setPromptText(R.string.del_square_confirm);
	}
	
	@Override
	public int getCount() {
		return works.size();
	}

	@Override
	public Object getItem(int position) {
		return works.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id shifts when an earlier work is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Only a new row is inflated and has its child views looked up. A recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.square_newst_list_item, null);
			holder.contentImage = (SimpleDraweeView) convertView
					.findViewById(R.id.square_newst_item_contentimg);
			holder.headerImage = (SimpleDraweeView) convertView
					.findViewById(R.id.square_newst_item_headerimg);
			holder.deleteImage = (ImageView) convertView
					.findViewById(R.id.square_newst_item_deleteimg);
			holder.praiseImage = (ImageView) convertView
					.findViewById(R.id.square_newst_item_praise_img);
			holder.authorText = (TextView) convertView
					.findViewById(R.id.square_newst_item_author);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.square_newst_item_time);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.square_newst_item_content);
			holder.praiseText = (TextView) convertView
					.findViewById(R.id.square_newst_item_praise_num);
			holder.praiseLayout = (RelativeLayout) convertView
					.findViewById(R.id.square_newst_item_praise);
			holder.shareLayout = (RelativeLayout) convertView
					.findViewById(R.id.square_newst_item_share);
			holder.gridView = (ScrollGridView) convertView
					.findViewById(R.id.square_newst_item_grid);
			holder.danmuText = (TextView) convertView
					.findViewById(R.id.danmu_num);
			holder.contentLayout=(RelativeLayout)convertView.findViewById(R.id.square_newst_content_inter);
			holder.shareCheck=(CheckedTextView)convertView.findViewById(R.id.square_newst_item_share_check);
			holder.commentText=(TextView)convertView.findViewById(R.id.square_newst_item_comment_num);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// The string from getUpdateTime is parsed as the avatar URI.
		Uri headerUri = Uri.parse(works.get(position).getUpdateTime());
		holder.headerImage.setImageURI(headerUri);
		holder.shareCheck.setText(String.valueOf(works.get(position).getSortOrder()));
		// For example, a getPrice of 12345 displays as "1.2万".
		holder.commentText.setText(formatCount
				(works.get(position).getPrice()));

		// Both branches set visibility because a recycled row may still have the other state. Null
		// or empty text hides the view.
		if (works.get(position).getCoverUrl() == null
				|| works.get(position).getCoverUrl().isEmpty()) {
			holder.contentText.setVisibility(View.GONE);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(works.get(position).getCoverUrl());
		}

		// Status 1 shows one image: the server base chosen by getScore plus getShareUrl. Any other
		// status hides that image and shows getPics in the grid.
		if (works.get(position).getStatus() == 1) {

			holder.contentImage.setVisibility(View.VISIBLE);
			holder.gridView.setVisibility(View.GONE);
			Uri uri = Uri.parse(UrlConfig.getServerUrl(works.get(position)
					.getScore()) + works.get(position).getShareUrl());
			holder.contentImage.setImageURI(uri);

		} else {

			holder.contentImage.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.VISIBLE);
			ArrayList<WorkPic> pics = works.get(position).getPics();
			// A new grid adapter is created on every bind, including binds of recycled rows.
			SquareGridAdapter adapter = new SquareGridAdapter(activity, pics,true);
			holder.gridView.setAdapter(adapter);

		}

		holder.authorText.setText(works.get(position).getTitle());
		// getBannerUrl must be decimal seconds. For example, "1500000000" becomes 1500000000000 ms
		// for formatTime. Null or non-numeric text makes parseLong throw NumberFormatException.
		Long timeStr = Long.parseLong(works.get(position).getBannerUrl());
		String time = StringUtils.formatTime(timeStr * 1000);
		holder.timeText.setText(time);

        // getAuthor carries the praise count as text. For a praised position, "12" displays as 13.
        // parseInt throws on non-numeric text.
        if(this.praisedPositions.containsKey(position)){
            holder.praiseText.setText(String.valueOf(Integer.parseInt(works
                    .get(position).getAuthor()) + 1));
        }else{
            holder.praiseText.setText(works.get(position).getAuthor());
        }

        if(works.get(position).getLikeCount() == 1 || this.heartedPositions.containsKey(position)){
            holder.praiseImage
            .setBackgroundResource(R.drawable.icon_square_normal_praise);   
        }else{
            holder.praiseImage
            .setBackgroundResource(R.drawable.icon_square_heart);
        }

		// Fetched on every bind and handed to the delete and report listeners.
		final AppContext appcontext = AppUtils.getAppContext((Context) activity);
		
		// A row whose getViewCount equals currentUserId gets the delete icon and listener. Every
		// other row gets the report icon and listener.
		if (works.get(position).getViewCount() == currentUserId) {
		    holder.deleteImage.setImageResource(R.drawable.iv_delete);
            holder.deleteImage.setVisibility(View.GONE);
            holder.deleteImage
            .setOnClickListener(new DeleteClickListener8(this, appcontext, position));
		} else {
		    holder.deleteImage.setImageResource(R.drawable.iv_square_jubao);
		    holder.deleteImage.setVisibility(View.GONE);
            holder.deleteImage
            .setOnClickListener(new ReportClickListener7(this, appcontext, position));
		}

        // Listeners are recreated on each bind so a recycled row captures its current position.
        holder.headerImage
                .setOnClickListener(new PersonalHomeClickListener2(this, position));
        holder.praiseLayout.setOnClickListener(new PraiseClickListener6(this, position));
        holder.shareLayout.setOnClickListener(new WorkClickListener(this, position));
		
		
		return convertView;
	}


	@Override
	public void notifyDataSetChanged() {
	    super.notifyDataSetChanged();
	    AppContext appContext = AppUtils.getAppContext((Context)this.activity);
	    // With no app context the id falls back to 0, the same as its starting value.
	    if(appContext == null){
	        this.currentUserId = 0;
	    }else{
	        this.currentUserId = appContext.getUserId();
	    }
	}

    /**
     * Holds one row's child views and is stored as that row view's tag.
     */
    class ViewHolder {
		SimpleDraweeView contentImage; // 内容图片
		SimpleDraweeView headerImage; // 作者头像
		ImageView deleteImage; // 删除图片
		ImageView praiseImage;
		TextView authorText; // 作者文字
		TextView timeText; // 时间文字
		TextView contentText; // 内容文字
		TextView praiseText;
		TextView commentText; //评论文字
		TextView danmuText;
		RelativeLayout praiseLayout;
		RelativeLayout shareLayout; // 分享layout
		RelativeLayout contentLayout; //内容区域
		ScrollGridView gridView;
		CheckedTextView shareCheck;
	}

 
    void showShareDialog(final WorkDetail work,String from) {
        
        ShareContent shareContent = ShareHelper.buildSquareShare(work, this.activity,from);
        // The dialog is built once and then reused. Its share listener is set on each call, so it
        // keeps the work being shared.
        if(shareDialog == null){
            ShareAction shareAction = new ShareAction(this.activity);
            shareDialog = new ShareDialog(this.activity, shareAction);
        }
        shareDialog.setOnShareListener(new ShareResultListener3(this, work));
        
        shareDialog.setUmengContent(shareContent);
        shareDialog.show();
    }
    
    
    /**
     * Sends plazaShareSuccessUrl with the work's getViewCount as userid, its work id and the
     * platform. The reply goes to a SuccessCallback.
     */
    void reportShareSuccess(final SHARE_MEDIA platform, WorkDetail work){
        ApiRequest req = new ApiRequest(this.activity, null, new SuccessCallback(this));
        req.setUrl(UrlConfig.plazaShareSuccessUrl);
        req.setCacheable(true);
        req.addParam("userid", work.getViewCount());
        req.addParam("works_id", work.getWorkId());
        req.addParam("platform", platform);
        req.execute();
    }
    
    /**
     * Counts above 9999 are shown in units of 10000, rounded half up to one decimal, with 万 added.
     * For example, 12345 gives "1.2万", 15550 gives "1.6万" and 10000 gives "1.0万". A count of 9999
     * prints unchanged.
     */
    private String formatCount(int count){
		String value = "";
		if(count>9999) {  
            float f = count/ 10000.0f;  
              
            // Passing through String.valueOf gives BigDecimal the float's short decimal form
            // instead of its exact binary value, so 1.555 rounds to 1.6.
            String f_str = String.valueOf(f);  
            BigDecimal bd = new BigDecimal(f_str);  
            f = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();  
              
            value = String.valueOf(f) + "万";  
        }else {  
            value = String.valueOf(count);  
        }  
		return value;
	}
}
