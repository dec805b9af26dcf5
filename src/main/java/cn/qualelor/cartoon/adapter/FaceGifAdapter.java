/*
 * Fills a list with rows of seven animated face images. Every row gets the same set whatever its
 * position or item: one image from a numeric res URI and six GIFs from the face/chongzi assets.
 * Each image is wrapped in a new Fresco controller with autoplay turned on. items only decide the
 * row count and what getItem returns, and getView never reads them.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.qualelor.cartoon.R;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class FaceGifAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Only its size matters here, and it sets how many identical rows are shown.
	 */
	private ArrayList items;

	public FaceGifAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FaceViewHolder holder = null;

		// The holder is built once for each inflated row and kept in the view's tag, so reused
		// rows skip the seven findViewById lookups.
		if (convertView == null) {
			holder = new FaceViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.test_layout, null);

			holder.face1 = (SimpleDraweeView) convertView.findViewById(R.id.test1);
			holder.face2 = (SimpleDraweeView) convertView.findViewById(R.id.test2);
			holder.face3 = (SimpleDraweeView) convertView.findViewById(R.id.test3);
			holder.face4 = (SimpleDraweeView) convertView.findViewById(R.id.test4);
			holder.face5 = (SimpleDraweeView) convertView.findViewById(R.id.test5);
			holder.face6 = (SimpleDraweeView) convertView.findViewById(R.id.test6);
			holder.face7 = (SimpleDraweeView) convertView.findViewById(R.id.test7);

			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}

		Uri uri = Uri.parse("res://cn.qualelor.cartoon/2130837956");
		// Seven new controllers are built on every getView call, so a reused row gets fresh
		// controllers too.
		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri)
				.setAutoPlayAnimations(true).build();
		Uri uri2 = UriUtil.parseUriOrNull("asset:///face/chongzi/icon_chong_daku.gif");
		AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder().setUri(uri2)
				.setAutoPlayAnimations(true).build();
		Uri uri3 = UriUtil.parseUriOrNull("asset:///face/chongzi/icon_chong_jianxiao.gif");
		AbstractDraweeController controller3 = Fresco.newDraweeControllerBuilder().setUri(uri3)
				.setAutoPlayAnimations(true).build();
		Uri uri4 = UriUtil.parseUriOrNull("asset:///face/chongzi/icon_chong_heixian.gif");
		AbstractDraweeController controller4 = Fresco.newDraweeControllerBuilder().setUri(uri4)
				.setAutoPlayAnimations(true).build();
		Uri uri5 = UriUtil.parseUriOrNull("asset:///face/chongzi/icon_chong_shuijiao.gif");
		AbstractDraweeController controller5 = Fresco.newDraweeControllerBuilder().setUri(uri5)
				.setAutoPlayAnimations(true).build();
		Uri uri6 = UriUtil.parseUriOrNull("asset:///face/chongzi/icon_chong_tan.gif");
		AbstractDraweeController controller6 = Fresco.newDraweeControllerBuilder().setUri(uri6)
				.setAutoPlayAnimations(true).build();
		Uri uri7 = UriUtil.parseUriOrNull("asset:///face/chongzi/icon_chong_tuxue.gif");
		AbstractDraweeController controller7 = Fresco.newDraweeControllerBuilder().setUri(uri7)
				.setAutoPlayAnimations(true).build();

		// Slots pair up by number: face1 gets the res URI image, and face2 through face7 get the
		// six assets in the order listed above.
		holder.face1.setController(controller);
		holder.face2.setController(controller2);
		holder.face3.setController(controller3);
		holder.face4.setController(controller4);
		holder.face5.setController(controller5);
		holder.face6.setController(controller6);
		holder.face7.setController(controller7);

		return convertView;
	}

	/**
	 * Holds the seven image views of one row.
	 */
	class FaceViewHolder {
		SimpleDraweeView face1;
		SimpleDraweeView face2;
		SimpleDraweeView face3;
		SimpleDraweeView face4;
		SimpleDraweeView face5;
		SimpleDraweeView face6;
		SimpleDraweeView face7;
	}

}
