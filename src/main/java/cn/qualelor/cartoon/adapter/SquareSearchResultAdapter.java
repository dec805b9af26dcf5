/*
 * Shows square circle search results in a RecyclerView with a single row type. onCreateViewHolder
 * inflates square_result_item into a SearchResultViewHolder, and onBindViewHolder casts back to
 * that type before bindItem fills the image, name, introduction and counts and attaches a
 * SearchResultClickListener. Each image URL is the prefix from setHeadUrlPrefix joined to the
 * item's head path.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareSearchResultBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class SquareSearchResultAdapter extends RecyclerView.Adapter{

	Context context;
	private ArrayList<SquareSearchResultBean.SquareSearchResultItemBean> items;
	private String headUrlPrefix;
	
	public SquareSearchResultAdapter(Context context,ArrayList<SquareSearchResultBean.SquareSearchResultItemBean> items){
		this.context = context;
		this.items = items;
	}
	
	public void setHeadUrlPrefix(String url){
		headUrlPrefix = url;
	}
	
	
	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemViewHolder is the only source of holders.
		bindItem((SearchResultViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent,viewType);
	}
	
	public SearchResultViewHolder createItemViewHolder(ViewGroup parent, int viewType){
		// Inflating with the parent but attachToRoot false gives the row the parent's layout
		// params while leaving attachment to RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.square_result_item, parent, false);
		return new SearchResultViewHolder(view);
	}
	
	public void bindItem(SearchResultViewHolder holder, final int position){
		final SquareSearchResultBean.SquareSearchResultItemBean item = items.get(position);
		// Prefix and head are joined with no separator: prefix "p/" and head "a.png" give
		// "p/a.png".
		String headUrl = headUrlPrefix + item.getHead();
		holder.headerImage.setImageURI(Uri.parse(headUrl));
		holder.nameText.setText(item.getName());
		holder.introText.setText(item.getIntroduction());
		// For example, 12 members and 3 posts show as "成员 12  帖子 3".
		holder.memberText.setText("成员 "+item.getMember_num()+"  帖子 "+item.getArticle_num());
		holder.itemLayout.setOnClickListener(new SearchResultClickListener(this, item));
	}

	/**
	 * Looks up the row's views once, when the holder is created, so binding only sets values.
	 */
	class SearchResultViewHolder extends RecyclerView.ViewHolder{
		private SimpleDraweeView headerImage;
		private TextView nameText;
		private TextView memberText;
		private TextView introText;
		
		private RelativeLayout itemLayout;
		
		public SearchResultViewHolder(View itemView) {
			super(itemView);
			headerImage = (SimpleDraweeView)itemView.findViewById(R.id.img_header);
			nameText = (TextView)itemView.findViewById(R.id.tv_circle_name);
			introText = (TextView)itemView.findViewById(R.id.tv_circle_des);
			memberText = (TextView)itemView.findViewById(R.id.tv_circle_chengyuan);
			itemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_search_result);
		}
		
	}
	
}
