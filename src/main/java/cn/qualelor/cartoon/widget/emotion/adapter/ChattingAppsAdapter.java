/*
 * Grid or list adapter that turns a list of AppBean entries into rows. Each row shows an icon, a
 * name and an optional count badge. Rows are recycled through a ViewHolder kept in the row's tag.
 */
package cn.qualelor.cartoon.widget.emotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.emotion.data.AppBean;

import java.util.ArrayList;

public class ChattingAppsAdapter extends BaseAdapter {

	/**
	 * Defaults to an empty list so that getCount returns 0 when no list is passed.
	 */
	private ArrayList<AppBean> mDdata = new ArrayList<AppBean>();
	private LayoutInflater inflater;
	private Context mContext;

	public ChattingAppsAdapter(Context mContext,  ArrayList<AppBean> mList) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		// A null list keeps the empty default. Otherwise the caller's list is kept by reference,
		// not copied.
		if (mList != null) {
			this.mDdata = mList;
		}
	}

	@Override
	public int getCount() {
		return mDdata.size();
	}

	@Override
	public Object getItem(int position) {
		return mDdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its child views are looked up once. A recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_app_userdef, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.img_size = (TextView)convertView.findViewById(R.id.img_size);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppBean mAppBean = mDdata.get(position);
		// A null entry skips binding, so a recycled row keeps whatever content it showed before.
		if (mAppBean != null) {
			holder.iv_icon.setBackgroundResource(mAppBean.getIcon());
			holder.tv_name.setText(mAppBean.getFuncName());
			// The badge appears only for positive sizes. For example, 3 shows "3", while 0 or -1
			// hides it.
			if(mAppBean.getImgSize() > 0){
				holder.img_size.setVisibility(View.VISIBLE);
				// Appending "" turns the int into a String, so the CharSequence overload of
				// setText is called rather than the resource-id overload.
				holder.img_size.setText(mAppBean.getImgSize()+"");
			}else{
				holder.img_size.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	class ViewHolder {
		public TextView img_size;
		public ImageView iv_icon;
		public TextView tv_name;
	}
}
