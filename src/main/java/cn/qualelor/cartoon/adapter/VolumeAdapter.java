/*
 * Expandable list adapter with volumes as groups and each volume's chapter list as their children.
 * setVolumes replaces the data without notifying. In download mode each volume shows a selection
 * check and each chapter a selected, unselected or done icon; otherwise the volume check is hidden
 * and only done chapters show an icon. Row views are reused from convertView when one is given.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.VolumeInfo;

import java.util.ArrayList;

public class VolumeAdapter extends BaseExpandableListAdapter {

	private Context context;
	private boolean downloadMode;

	ArrayList<VolumeInfo> volumes;

	public VolumeAdapter(Context context, boolean downloadMode) {
		this.context = context;
		this.downloadMode = downloadMode;
	}

	@Override
	public int getGroupCount() {
		// Only the group count tolerates null volumes; every other lookup assumes setVolumes has
		// supplied a list.
		return (volumes != null ? volumes.size() : 0);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return volumes.get(groupPosition).getChapterlist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return volumes.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return volumes.get(groupPosition).getChapterlist().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are their positions within the current lists.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public void setVolumes(ArrayList<VolumeInfo> volumes) {
		this.volumes = volumes;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			// Inflated with a null parent, so the root's layout params are not generated against
			// the list.
			v = LayoutInflater.from(context).inflate(R.layout.item_volume, null);
		}
		TextView tvName = (TextView) v.findViewById(R.id.tv_volume);
		ImageView ivCheck = (ImageView) v.findViewById(R.id.iv_volumeselect);
		tvName.setText(volumes.get(groupPosition).getSname());
		// The check mirrors the volume's isSelect flag and shows only in download mode.
		if (this.downloadMode) {
			ivCheck.setVisibility(View.VISIBLE);
			if (volumes.get(groupPosition).isSelect()) {
				ivCheck.setImageResource(R.mipmap.novel_down_select);
			} else {
				ivCheck.setImageResource(R.mipmap.novel_down_none_select);
			}
		} else {
			ivCheck.setVisibility(View.GONE);
		}

		return v;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.item_chapter, null);
		}
		TextView tvName = (TextView) v.findViewById(R.id.tv_chapter);
		ImageView ivDownload = (ImageView) v.findViewById(R.id.iv_downloaded);
		tvName.setText(volumes.get(groupPosition).getChapterlist().get(childPosition).getName());

		if (downloadMode) {
			// States 1 and 2 both show the selected icon, state 3 then replaces any icon with the
			// done mark, and other states show the unselected icon: state 2 gives selected, 3
			// done, 0 unselected.
			if (volumes.get(groupPosition).getChapterlist().get(childPosition).getState() == 1) {
				ivDownload.setImageResource(R.mipmap.novel_down_select);
			} else if (volumes.get(groupPosition).getChapterlist().get(childPosition).getState() == 2) {
				ivDownload.setImageResource(R.mipmap.novel_down_select);
			} else {
				ivDownload.setImageResource(R.mipmap.novel_down_none_select);
			}
			if (volumes.get(groupPosition).getChapterlist().get(childPosition).getState() == 3) {
				ivDownload.setImageResource(R.drawable.iv_ok_mulu);
			}

		} else {
			// Outside download mode the icon shows only for state 3 and is hidden with GONE
			// otherwise.
			if (volumes.get(groupPosition).getChapterlist().get(childPosition).getState() == 3) {
				ivDownload.setImageResource(R.drawable.iv_ok_mulu);
				ivDownload.setVisibility(View.VISIBLE);
			} else {
				ivDownload.setVisibility(View.GONE);
			}
		}

		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every chapter row is selectable, so child clicks are delivered for all of them.
		return true;
	}

}
