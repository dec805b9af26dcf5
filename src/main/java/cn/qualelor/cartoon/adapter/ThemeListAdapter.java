/*
 * Lists themes from ProfileInfo items in a ListView adapter, reusing row views through a holder
 * kept in the view tag. Each row shows an avatar loaded from baseUrl plus the item's avatar path,
 * the nickname as the title, the age field as the post count and the birthday field as the
 * introduction. setBaseUrl has to be called before rows with avatars are drawn.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.ProfileInfo;

import java.util.ArrayList;

public class ThemeListAdapter extends BaseAdapter{

	
	
	ArrayList<ProfileInfo> items;
	Context context;
	int columns;
	/**
	 * Prefix joined in front of each item's avatar path to form the image URI.
	 */
	String baseUrl;
	
	public ThemeListAdapter(Context context, ArrayList<ProfileInfo> items,int columns) {
		super();
		this.items = items;
		this.context = context;
		this.columns = columns;
	}

	public void setBaseUrl(String url) {
		this.baseUrl = url;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View view, ViewGroup parent) {
		
        ThemeViewHolder holder = null;
        // New rows are inflated and their views cached in the holder; recycled rows take the
        // holder back from the tag.
        if (view == null) {
   		 holder = new ThemeViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.all_theme_list_item, null);
        
        holder.title = (TextView) view.findViewById(R.id.theme_work_title);
        holder.label1 = (TextView) view.findViewById(R.id.all_theme_label1);
        holder.label2 = (TextView) view.findViewById(R.id.all_theme_label2);
        holder.label3 = (TextView) view.findViewById(R.id.all_theme_label3);
        holder.workNum = (TextView) view.findViewById(R.id.theme_work_num);
        holder.image = (ImageView) view.findViewById(R.id.all_theme_img);
        holder.introduction = (TextView) view.findViewById(R.id.theme_work_introduction);
        
        view.setTag(holder);

   	 	}else {
   	 		holder = (ThemeViewHolder) view.getTag();
   	 	}
   	
        // Without an avatar the image is cleared, so a recycled row does not keep the picture of
        // its last item.
        if (items.get(index).getAvatar() != null) {
        	holder.image.setImageURI(Uri.parse(baseUrl + items.get(index).getAvatar()));
   	 	} else {
   	 		holder.image.setImageDrawable(null);
   	 	}
   	 holder.title.setText(items.get(index).getNickname());
   	 holder.workNum.setText("当前总帖数:" + items.get(index).getAge() + "贴");
   	 holder.introduction.setText("主题简介:"+items.get(index).getBirthday());
   	 	
   	// A new listener holding this adapter and the row index is set on every bind, replacing the
   	// recycled row's old one.
   	view.setOnClickListener(new ThemeItemClickListener2(this, index));
        return view;
	}
	/**
	 * Caches the row views so the lookups happen only when a row is inflated.
	 */
	class ThemeViewHolder{
        TextView title;
        TextView introduction;
        TextView label1;
        TextView label2;
        TextView label3;
        TextView workNum;
        ImageView image;
    }
}
