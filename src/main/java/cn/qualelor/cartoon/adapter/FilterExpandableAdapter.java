/*
 * Builds an expandable filter panel in which each ChoiceGroup is a colored header row. Each header
 * has exactly one child, a grid of the group's options backed by a FilterChildAdapter. Building a
 * child grid resets the group's selection to option 0. Taps in the grid go to a
 * GroupChildClickListener, which updates the group and repaints that grid.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ChoiceGroup;
import cn.qualelor.cartoon.widget.FollowListView;

import java.util.List;

public class FilterExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ChoiceGroup> groups;

    public FilterExpandableAdapter(List<ChoiceGroup> groups,Context context) {
        this.groups=groups;
        this.context=AppUtils.getAppContext(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Each group has one child, so childPosition is 0 here and this returns the group's first
        // option name.
        return getGroupItem(groupPosition).getName(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        // The grid, its adapter and the click listener are set up only when a view is freshly
        // inflated. A recycled view keeps its grid only if it was built for the same group.
        final ChoiceGroup group=getGroupItem(groupPosition);
        // The tag is compared by reference to the group object. Rebuilding resets the selection to
        // the first option, so a grid rebuilt for a group discards the choice made before.
        if(view==null || view.getTag()!=group){
            view=AppUtils.getLayoutInflater(context).inflate(R.layout.big_grid_view, null);//进行自定义GridView显示布局
            view.setTag(group);
            FollowListView gridView = (FollowListView) view.findViewById(R.id.GridView_toolbar);
            FilterChildAdapter adapter=new FilterChildAdapter(group, context);
            gridView.setAdapter(adapter);
            // The grid's checked item and the model's selection are both set to index 0 so that
            // they start out matching.
            gridView.setItemChecked(0, true);
            group.setSelected(0);
            gridView.setOnItemClickListener(new GroupChildClickListener(this,group,adapter));
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, because the whole option grid is that single child.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public ChoiceGroup getGroupItem(int groupPosition) {
        return (ChoiceGroup) getGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        ChoiceGroup group=getGroupItem(groupPosition);
        // Title text and colors are set on every bind, including recycled views.
        if(view==null) {
            view = AppUtils.getLayoutInflater(context).inflate(R.layout.pop_filter_title_text, null);
        }
        TextView titleText= (TextView)view.findViewById(R.id.title_text);
        ImageView clipImg= (ImageView)view.findViewById(R.id.title_clip_img);
        titleText.setText(group.getTitle());
        // The header's color index is the group's kind, so the title text and the clip bar share
        // the kind's color.
        String color=group.getColor(group.getKind());
        clipImg.setBackgroundColor(Color.parseColor(color));
        titleText.setTextColor(Color.parseColor(color));
        return view;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are only positions, so they do not stay with a group if the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
