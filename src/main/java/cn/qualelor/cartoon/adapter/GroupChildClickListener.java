/*
 * Handles a tap in one group's option grid. It stores the tapped index as the group's selection,
 * then asks the grid adapter to redraw so the highlight moves to the new cell.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.model.ChoiceGroup;

class GroupChildClickListener implements AdapterView.OnItemClickListener
{
    final FilterExpandableAdapter owner;
    final ChoiceGroup group;
    final FilterChildAdapter childAdapter;

    GroupChildClickListener(FilterExpandableAdapter owner, ChoiceGroup group, FilterChildAdapter childAdapter)
    {
        this.owner = owner;
        this.group = group;
        this.childAdapter = childAdapter;

    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The grid position is also the option index, because FilterChildAdapter maps positions
        // straight onto group names.
        group.setSelected(i);
        childAdapter.notifyDataSetChanged();
    }
}
