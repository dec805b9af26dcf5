package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

class AllPraiseRefreshListener implements com.lee.pullrefresh.ui.g.b_2<ListView> {
    final AllPraiseActivity activity;

    AllPraiseRefreshListener(AllPraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.lee.pullrefresh.ui.g<ListView> arg0) {
        // Pull-down restarts from offset 0; pull-up continues from the current start.
        this.activity.start = 0;
        this.activity.loadPraises();
    }

    @Override
    public void b(com.lee.pullrefresh.ui.g<ListView> arg0) {
        this.activity.loadPraises();
    }
}
