/*
 * Turns a tap on a fan row into that view's adapter position, stores it in the activity's pageSize
 * field and opens that fan's home page; long presses are ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

class FansItemClickListener implements ViewClickListener {

        final FansListActivity outer;

        FansItemClickListener(FansListActivity activity) {
            outer = activity;
        }

        @Override
        public void onViewClick(View v) {
            outer.pageSize = outer.listView.getChildAdapterPosition(v);
            outer.openFansHome(outer.pageSize);
        }

        @Override
        public void onViewLongClick(View v) { }
    }
