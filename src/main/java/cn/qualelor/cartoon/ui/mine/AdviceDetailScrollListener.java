package cn.qualelor.cartoon.ui.mine;

import android.widget.AbsListView;

class AdviceDetailScrollListener implements AbsListView.OnScrollListener {
    final AdviceDetailActivity activity;

    AdviceDetailScrollListener(AdviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        // Older messages load only when the list is idle at the top row, the history is not
        // exhausted (start differs from adviceId), and no load is already in progress.
        if (this.activity.start != this.activity.adviceId
                && this.activity.selectedIndex == 0
                && arg1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && !this.activity.progressBar.isShown()) {
            this.activity.listView.addHeaderView(this.activity.headerLayout);
            this.activity.loadAdvice();
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
        // Records the first visible row, which is used for the check at the top of the list.
        this.activity.selectedIndex = arg1;
    }
}
