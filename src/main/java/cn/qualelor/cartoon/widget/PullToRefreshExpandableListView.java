/*
 * Supplies an ExpandableListView as the refreshable view of the pull-to-refresh base, with the
 * group arrow turned off.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * The pull-to-refresh wrapper around an ExpandableListView.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView list = new ExpandableListView(context);
        // A null group indicator removes the expand and collapse arrow drawn on each group row.
        list.setGroupIndicator(null);
        return list;
    }
}
