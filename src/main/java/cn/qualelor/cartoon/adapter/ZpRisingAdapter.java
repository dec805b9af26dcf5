/*
 * Feeds a RecyclerView in which each item is a row of up to three ranked books, taken from a list
 * of lists. onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, which
 * fill the slots, number them across rows and attach one listener per slot. Those listeners call
 * back into reportPageView, reportRisingEvent, reporter and getBookIds. The id string they report
 * comes from buildBookIds, which setRows calls.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpHotWeeksBead;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.helper.EventSender;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class ZpRisingAdapter extends RecyclerView.Adapter {
	/**
	 * Each inner list is one RecyclerView item; bindHolder reads at most its first three entries.
	 */
	private List<List<ZpHotWeeksBead>> rows = null;
	Context context;
	/**
	 * Bracketed, comma-separated book ids read by the slot listeners; it stays empty until
	 * buildBookIds runs.
	 */
	private StringBuffer bookIds = new StringBuffer("");
	
	
	public ZpRisingAdapter(Context context, List<List<ZpHotWeeksBead>> rows) {
		this.rows = rows;
		this.context = context;
		reporter = new ReadingReporter(context);
	}

	public void setRows(List<List<ZpHotWeeksBead>> rows){
		buildBookIds(rows);
	}
	
	
	public RisingViewHolder createHolder(ViewGroup parent, int viewType) {
		// The view is inflated with a null parent, and the holder constructor then sets its own
		// layout params.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_zprisingadapter, null);
		return new RisingViewHolder(itemView);
	}

	public void bindHolder(RisingViewHolder holder, int position) {
		// When a later entry is missing, its slot is hidden so that a recycled holder does not show
		// the books it held before.
		List<ZpHotWeeksBead> books = rows.get(position);
		
		if (books != null) {
			if (books.size() > 0) {

				if(!TextUtils.isEmpty(books.get(0).getThumb_3())){
					holder.cover1.setImageURI(Uri.parse(books.get(0).getThumb_3()));
				}
				
				if(!TextUtils.isEmpty(books.get(0).getTitle())){
					holder.name1.setText(books.get(0).getTitle());
				}
				
				if(!TextUtils.isEmpty(books.get(0).getAuthor())){
					holder.author1.setText(books.get(0).getAuthor());
				}

				// Rankings continue across rows: position 2 shows 7, 8 and 9 in its three slots.
				holder.ranking1.setText((position * 3 + 1) + "");
				// Even rankings get white and odd ones clip_line1; both branches set a colour, so
				// a recycled row never keeps an old one.
				if((position * 3 + 1) % 2 == 0){
					holder.row1.setBackgroundColor(context.getResources().getColor(R.color.white));
				}else{
					holder.row1.setBackgroundColor(context.getResources().getColor(R.color.clip_line1));
				}
				

				// The tag holds the book id, but the click listeners read ids from the captured
				// books list instead.
				holder.row1.setTag(books.get(0).getBookid());
			}
			if (books.size() > 1) {
				holder.row2.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(books.get(1).getThumb_3())){
					holder.cover2.setImageURI(Uri.parse(books.get(1).getThumb_3()));
				}
				if(!TextUtils.isEmpty(books.get(1).getTitle())){
					holder.name2.setText(books.get(1).getTitle());
				}
				if(!TextUtils.isEmpty(books.get(1).getAuthor())){
					holder.author2.setText(books.get(1).getAuthor());
				}

				holder.ranking2.setText((position * 3 + 2) + "");
				if((position * 3 + 2) % 2 == 0){
					holder.row2.setBackgroundColor(context.getResources().getColor(R.color.white));
				}else{
					holder.row2.setBackgroundColor(context.getResources().getColor(R.color.clip_line1));
				}
				

				holder.row2.setTag(books.get(1).getBookid());
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's space in the layout.
				holder.row2.setVisibility(View.INVISIBLE);
			}
			if (books.size() > 2) {
				holder.row3.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(books.get(2).getThumb_3())){
					holder.cover3.setImageURI(Uri.parse(books.get(2).getThumb_3()));
				}
				if(!TextUtils.isEmpty(books.get(2).getTitle())){
					holder.name3.setText(books.get(2).getTitle());
				}
				if(!TextUtils.isEmpty(books.get(2).getAuthor())){
					holder.author3.setText(books.get(2).getAuthor());
				}
				holder.ranking3.setText((position * 3 + 3) + "");
				// In slot three, odd rankings use face_edit instead of clip_line1; for example,
				// ranking 3 gets face_edit and ranking 6 gets white.
				if((position * 3 + 3) % 2 == 0){
					holder.row3.setBackgroundColor(context.getResources().getColor(R.color.white));
				}else{
					holder.row3.setBackgroundColor(context.getResources().getColor(R.color.face_edit));
				}

				holder.row3.setTag(books.get(2).getBookid());
			} else {
				holder.row3.setVisibility(View.INVISIBLE);
			}
			
			// New listeners are attached on each bind, so they capture this row's books and
			// position and not those of the row the holder showed earlier.
			holder.row1.setOnClickListener(new RisingFirstClickListener(this, books, position));
			holder.row2.setOnClickListener(new RisingSecondClickListener(this, books, position));
			holder.row3.setOnClickListener(new RisingThirdClickListener(this, books, position));

		}

	}

	final void reportRisingEvent() {
		// A gender value of 1 sends the boy event; any other value sends the girl event.
		if (AppContext.getInstance().getApiClient().getSexGender() == 1) {
			MobclickAgent.onEvent(context, "event_tuijian_yzrq_boy");
		} else {
			MobclickAgent.onEvent(context, "event_tuijian_yzrq_girl");
		}
	}
	

	/**
	 * The class is inner, not static, so its constructor can read the adapter's context.
	 */
	class RisingViewHolder extends RecyclerView.ViewHolder {

		private LinearLayout row1;
		private LinearLayout row2;
		private LinearLayout row3;
		
		private SimpleDraweeView cover1;
		private TextView ranking1;
		private TextView author1;
		private TextView name1;

		private SimpleDraweeView cover2;
		private TextView ranking2;
		private TextView name2;
		private TextView author2;

		private SimpleDraweeView cover3;
		private TextView ranking3;
		private TextView name3;
		private TextView author3;


		public RisingViewHolder(View itemView) {
			super(itemView);
			// Casts context to Activity to read the screen width, so the adapter must be built
			// with an Activity or this throws ClassCastException.
			int width = ((Activity) context).getWindowManager()
					.getDefaultDisplay().getWidth();
			// Each item is three fifths of the screen wide, with the integer division done first:
			// widths 1080 and 1081 both give 216 * 3 = 648 pixels.
			itemView.setLayoutParams(new LinearLayout.LayoutParams(width
					/ 5 * 3, ViewGroup.LayoutParams.WRAP_CONTENT));
			row1 = (LinearLayout) itemView.findViewById(R.id.item_home_shangshen_1);
			row2 = (LinearLayout) itemView.findViewById(R.id.item_home_shangshen_2);
			row3 = (LinearLayout) itemView.findViewById(R.id.item_home_shangshen_3);
	
			cover1 = (SimpleDraweeView) itemView.findViewById(R.id.simpledraweeview1);
			ranking1 = (TextView) itemView.findViewById(R.id.t_ranking_1);
			name1 = (TextView) itemView.findViewById(R.id.t_name_1);
			author1 = (TextView) itemView.findViewById(R.id.t_author_1);
			
			cover2 = (SimpleDraweeView) itemView.findViewById(R.id.simpledraweeview2);
			ranking2 = (TextView) itemView.findViewById(R.id.t_ranking_2);
			name2 = (TextView) itemView.findViewById(R.id.t_name_2);
			author2 = (TextView) itemView.findViewById(R.id.t_author_2);
			
			cover3 = (SimpleDraweeView) itemView.findViewById(R.id.simpledraweeview3);
			ranking3 = (TextView) itemView.findViewById(R.id.t_ranking_3);
			name3 = (TextView) itemView.findViewById(R.id.t_name_3);
			author3 = (TextView) itemView.findViewById(R.id.t_author_3);
		}
	}

	/**
	 * Puts the key in a one-entry map under the 首页一周人气 label and hands the pv and uv event names
	 * and the type code to EventSender.
	 */
	public void reportPageView(String key,int type) {
		HashMap<String,String> cKey = new HashMap<>();
		cKey.put("首页一周人气",key);
		EventSender.trackEvent(context, cKey, "event_tuijian_yzrq_pv", "event_tuijian_yzrq_uv",type);
	}

	@Override
	public int getItemCount() {
		return rows == null ? 0 : rows.size();
	}

	ReadingReporter reporter;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((RisingViewHolder) holder,position);
		
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createHolder(parent, viewType);
	}
	
	// Builds "[id,id,...]" from the book ids of all rows
	public void buildBookIds(List<List<ZpHotWeeksBead>> list){
		// Example: rows [[a,b],[c]] give "[a,b,c," after the loops; the last comma is then deleted
		// and "]" appended, giving "[a,b,c]".
		StringBuffer sb = new StringBuffer("");
		try{
			// For an empty list nothing is appended, and bookIds becomes an empty buffer.
			if(list.size() > 0){
				sb.append("[");
				for(List<ZpHotWeeksBead> zpGrowthBeads : list){
					for(ZpHotWeeksBead book : zpGrowthBeads){
						sb.append(book.getBookid()).append(",");
					}
				}	
				int length = sb.length();
				// A length of 1 means only "[" was written because every row was empty, so the
				// method returns and bookIds keeps its earlier value.
				if(length <= 1){
					return;
				}
				sb.deleteCharAt(length - 1);	
				sb.append("]");
			}
		}catch(Exception e){
			
		}
		this.bookIds = sb;
		
	}
	
	/**
	 * Returns the live buffer, not a copy; listeners call toString at click time and so see the
	 * latest build.
	 */
	public StringBuffer getBookIds(){
		return this.bookIds;
	}
}
