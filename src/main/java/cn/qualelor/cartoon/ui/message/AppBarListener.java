/*
 * Shows the fragment's topTitle only while the app bar is fully collapsed, and hides it when
 * expanded or anywhere in between. The fragment's topTitle field is read directly, so the
 * fragment's views must exist before the first state change arrives.
 */
package cn.qualelor.cartoon.ui.message;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import cn.qualelor.cartoon.widget.AppBarStateChangeListener;

class AppBarListener extends AppBarStateChangeListener {
    private final NewSquareMessageFragment fragment;

    AppBarListener(NewSquareMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if(state == State.EXPANDED)
        {
            //展开状态
            fragment.topTitle.setVisibility(View.GONE);
        }
        else if(state == State.COLLAPSED)
        {
            //折叠状态
            fragment.topTitle.setVisibility(View.VISIBLE);
        }
        else
        {
            //中间状态
            fragment.topTitle.setVisibility(View.GONE);
        }
    }
}
