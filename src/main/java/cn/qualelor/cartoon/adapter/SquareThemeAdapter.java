/*
 * RecyclerView adapter for SquareThemeWork cards. The constructor derives a single item width from
 * the screen, and onBindViewHolder sizes each picture to that width while keeping the work's own
 * w:h ratio. Each card shows author, content, counters and page count, plus a "来自:" label built
 * from the value given to setFrom. If setFrom is never called, the label reads "来自:null".
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.SquareThemeWork;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ScreenUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SquareThemeAdapter extends
		RecyclerView.Adapter<SquareThemeAdapter.SquareThemeViewHolder> {

	
	private ArrayList<SquareThemeWork> works = new ArrayList<SquareThemeWork>();
	private Context context;
	private float screenWidth = 0;
	/**
	 * Fixed at construction, so it does not follow later width changes.
	 */
	private int itemWidth = 0;
	private String from;
	private String title;

	
	public SquareThemeAdapter(Context context,
			ArrayList<SquareThemeWork> works) {
		this.context = context;
		this.works = works;
		screenWidth = ScreenUtils.getScreenWidth(this.context);
		// Half of what remains after subtracting 30dp from the screen width. For example, if
		// dpToPx gives 90px on a 1080px screen, the width is (1080-90)/2 = 495px.
		itemWidth = (int) ((screenWidth - DensityUtils.dpToPx(context, 30)) / 2);
	
	}

	
	public void setFrom(String from) {
		this.from = from;
	}


	@Override
	public int getItemCount() {
		return this.works.size();
	}

	@Override
	public SquareThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.infos_list, null);
		return new SquareThemeViewHolder(view);
	}

	// 返回对应的ID
	@Override
	public long getItemId(int position) {
		// Ids are positions, not stable per work.
		return position;
	}

	@Override
	public void onBindViewHolder(final SquareThemeViewHolder holder,
			final int position) {

		holder.headerImage.setImageURI(Uri.parse(this.works.get(position)
				.getHead()));
		holder.authorText.setText(this.works.get(position).getAuthor());
		holder.fromText.setText("来自:"+this.from);
		if (this.works.get(position).getContent() == null
				|| this.works.get(position).getContent().isEmpty()) {
			holder.contentText.setVisibility(View.GONE);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(this.works.get(position).getContent());
		}

		
		// Values below 999 print as numbers. Exactly 999 and anything above show "999+".
		if(this.works.get(position).getShare_count()<999){
			holder.danmuCheck.setText(String.valueOf(this.works.get(position).getShare_count()));	
		}else{
			holder.danmuCheck.setText("999+");
		}
		
		// Comments are shown with formatCount instead of the 999+ cap.
		holder.commentCheck.setText(formatCount(this.works.get(position)
				.getComment_num()));
		
		if(this.works.get(position).getPraise()<999){
			holder.praiseCheck.setText(String.valueOf(this.works.get(position).getPraise()));
		}else{
			holder.praiseCheck.setText("999+");
		}
		
		holder.pagesText.setText(String.valueOf(works.get(position)
				.getPage_count()));
		

		// Height is h times itemWidth/w. For example, w=1000 and h=1500 with itemWidth 495 give
		// 742px. w must be non-zero for a finite height.
		float w = this.works.get(position).getW();
		float h = this.works.get(position).getH();
		float ratio = this.itemWidth / w;
		float height = h * ratio;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				this.itemWidth, (int) height);
		holder.picView.setLayoutParams(params);

		// The URL is the server base chosen by getSrc_server_id plus the thumb path, with "_s"
		// then inserted by CartoonApiUtils.insertSuffix.
		String url = UrlConfig.getServerUrl(this.works.get(position)
				.getSrc_server_id()) + this.works.get(position).getThumb();
		url = CartoonApiUtils.insertSuffix(url, "_s");
		holder.picView.setImageURI(Uri.parse(url));

	}
	
	/**
	 * Same rule as SquareNewestAdapter.formatCount; for example, 25000 gives "2.5万".
	 */
	private String formatCount(int count){
		String value = "";
		if(count>9999) {  
            float f = count/ 10000.0f;  
              
            String f_str = String.valueOf(f);  
            BigDecimal bd = new BigDecimal(f_str);  
            f = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();  
              
            value = String.valueOf(f) + "万";  
        }else {  
            value = String.valueOf(count);  
        }  
		return value;
	}

	/**
	 * Looks up a card's child views once, when the holder is created.
	 */
	class SquareThemeViewHolder extends RecyclerView.ViewHolder {

		public SquareThemeViewHolder(View view) {
			super(view);
			newsList = (LinearLayout) view.findViewById(R.id.news_list);
			picView = (ImageView) view.findViewById(R.id.news_pic);
			headerImage = (ImageView) view
					.findViewById(R.id.square_hot_item_headerimg);
			authorText = (TextView) view
					.findViewById(R.id.square_hot_item_author);
			contentText = (TextView) view
					.findViewById(R.id.square_hot_item_content);
			danmuCheck = (CheckedTextView) view
					.findViewById(R.id.square_hot_item_danmu);
			praiseCheck = (CheckedTextView) view
					.findViewById(R.id.square_hot_item_praise);
			commentCheck = (CheckedTextView) view
					.findViewById(R.id.square_hot_item_comment);
			fromText = (TextView) view.findViewById(R.id.square_hot_item_from);
			pagesText=(TextView)view.findViewById(R.id.tv_square_works_pages);
		}

		LinearLayout newsList;
		ImageView picView;
		ImageView headerImage;
		TextView authorText;
		TextView contentText;
		CheckedTextView danmuCheck;
		CheckedTextView praiseCheck;
		CheckedTextView commentCheck;
		RelativeLayout moreLayout;
		TextView fromText;
		TextView pagesText;
		TextView titleText;
	}

	

}
