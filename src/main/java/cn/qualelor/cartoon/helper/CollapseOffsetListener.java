/*
 * Swaps two toolbar views as an AppBarLayout scrolls, recording the bar's state in the shared
 * AppBarStateTracker so visibility only changes on state transitions. Offset 0 means fully
 * expanded and shows the expanded view. An offset whose magnitude reaches the total scroll range
 * means fully collapsed and shows the collapsed view, and anything in between is the intermediate
 * state.
 */
package cn.qualelor.cartoon.helper;

import android.support.design.widget.AppBarLayout;
import android.view.View;

/**
 * 折叠监听器，用来改变工具栏的显示
 */
class CollapseOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
    final AppBarStateTracker holder;
    final View expandedView;
    final View collapsedView;
    
    CollapseOffsetListener(AppBarStateTracker holder, View expandedToolBar,
            View collapsedToolBar)
    {
        this.holder = holder;
        this.expandedView = expandedToolBar;
        this.collapsedView = collapsedToolBar;
    }
    
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        if(verticalOffset == 0)
        {// 展开
            if(holder.state != AppBarStateTracker.AppBarState.EXPANDED)
            {
                holder.state = AppBarStateTracker.AppBarState.EXPANDED;
                expandedView.setVisibility(View.VISIBLE);
                collapsedView.setVisibility(View.INVISIBLE);
            }
        }
        else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
        {// 收起的位置
            if(holder.state != AppBarStateTracker.AppBarState.COLLAPSED)
            {// 从暂时收起到完全收起
                holder.state = AppBarStateTracker.AppBarState.COLLAPSED;
                expandedView.setVisibility(View.INVISIBLE);
                collapsedView.setVisibility(View.VISIBLE);
            }
        }
        else
        {// 收起过程
         // 保证这个动画执行一次
            if(holder.state != AppBarStateTracker.AppBarState.INTERNEDIATE)
            {
                // Visibility changes on entering the intermediate state only when coming from
                // COLLAPSED. Coming from EXPANDED leaves the expanded view showing until the bar
                // fully collapses. INVISIBLE keeps each view's layout space.
                if(holder.state == AppBarStateTracker.AppBarState.COLLAPSED)
                {// 从收起状态重新展开
                    expandedView.setVisibility(View.VISIBLE);
                    collapsedView.setVisibility(View.INVISIBLE);
                    
                }
                holder.state = AppBarStateTracker.AppBarState.INTERNEDIATE;
            }
            
        }
    }
}
