/*
 * Lists drafts, each a list of file path strings whose first entry drives the row: its parent
 * directory looks up the draft's name through the app's api client, its modification time gives
 * the shown date, and it is loaded as the square cover. Edit mode and the map of checked positions
 * come from setters; the map is read for every row with a non-null first path, so
 * setCheckedPositions must run before such rows are bound.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ScreenUtils;
import cn.qualelor.cartoon.common.StringUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 草稿箱adapter
 */
public class DraftBoxAdapter extends BaseAdapter {
	private ArrayList<ArrayList<String>> drafts;
	private Context context;
	/**
	 * Screen width in pixels, read once in the constructor.
	 */
	private float itemSize;
	private boolean editMode;
	private HashMap<Integer, Integer> checkedPositions;
	private AppContext appContext;

	public DraftBoxAdapter(Context context, ArrayList<ArrayList<String>> drafts) {
		this.context = context;
		this.drafts = drafts;
		itemSize = ScreenUtils.getScreenWidth(context);
		appContext = AppUtils.getAppContext(context);
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
	
	public void setCheckedPositions(
			HashMap<Integer, Integer> checkpositons) {
		this.checkedPositions = checkpositons;
	}

	@Override
	public int getCount() {
		return drafts.size();
	}

	@Override
	public Object getItem(int position) {
		return drafts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DraftViewHolder holder = null;

		if (convertView == null) {
			holder = new DraftViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.draft_box_item, null);

			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.draft_box_img_item);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.draft_box_check_item);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.draft_num_item);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.draft_time_item);

			convertView.setTag(holder);
		} else {
			holder = (DraftViewHolder) convertView.getTag();
		}

		// The cover side is half of (screen width - 5dp), e.g. 1080px at density 3 gives (1080 -
		// 15) / 2 = 532.5, truncated to 532.
		float size = itemSize - DensityUtils.dpToPx(context, 5.0F);
		float pictureSize = size / 2;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) pictureSize, (int) pictureSize);
		holder.coverImage.setLayoutParams(params);

		// A row whose first path is null skips every text, image and checkbox update.
		if (drafts.get(position).get(0) != null) {
			// The directory is everything before the last slash, e.g. "/a/b/c.png" gives "/a/b".
			int first = drafts.get(position).get(0).lastIndexOf("/");
			String s = drafts.get(position).get(0).substring(0, first);
			holder.numberText.setText("草稿"
					+ appContext.getApiClient().getDraftName(s));
			String time = StringUtils.formatDate(new File(drafts
					.get(position).get(0)).lastModified());
			holder.timeText.setText(time);
			ImageLoader.getInstance().displayImage(
					"file://" + drafts.get(position).get(0),
					holder.coverImage);
			if (editMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.INVISIBLE);
			}

			// Any entry for the position in the checked map shows the row as checked.
			holder.checkBox
					.setChecked(this.checkedPositions.get(position) != null);
		}

		return convertView;
	}

	class DraftViewHolder {
		ImageView coverImage;
		CheckBox checkBox;
		TextView numberText;
		TextView timeText;
	}

}
