/*
 * Supplies square image thumbnails to a list or grid: setData stores the picture list and base
 * URL, and each view loads baseUrl plus the thumbnail name with "_s" inserted before the
 * extension.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.WorkPic;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class SquareImageAdapter extends BaseAdapter {
	ArrayList<WorkPic> images;
	Context context;
	String baseUrl;
	public SquareImageAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<WorkPic> images, String baseUrl) {
		this.images = images;
		this.baseUrl=baseUrl;
	}

	@Override
	public int getCount() {
		// Zero rows until setData supplies a non-null list.
		return images != null ? images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		// A new view is inflated on every call; convertView is not reused.
		View view = mInflater.inflate(R.layout.item_square_image, null);
		SimpleDraweeView imageView= (SimpleDraweeView)view.findViewById(R.id.iv);
		imageView.setImageURI(Uri.parse(baseUrl+toThumbUrl(images.get(position).getThumb())));
		return view;
	}
	
	private String toThumbUrl(String url)
	{
		// Example: "pics/a.jpg" splits on dots into "pics/a" and "jpg", giving "pics/a_s.jpg"; the
		// name needs at least one dot, and only the first two pieces are kept.
		String [] arr = url.split("\\.");
		return arr[0] + "_s."+ arr[1];
	}
}
