/*
 * Click handler for a strip card's title area: it logs slot index 2 and, when the adapter's click
 * guard allows, opens the strip's detail page with the book id and thid as extras.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.StripManInfo;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;

class BookNameClickListener implements View.OnClickListener {
    final StripAdapter adapter;
    final StripManInfo info;

    BookNameClickListener(StripAdapter adapter, StripManInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.trackEvent(2, "条漫首页_模块_条漫名称");
        // tryPost must return true for the page to open; this guard is the one instance shared by
        // every card handler of the adapter.
        if (adapter.clickGuard.tryPost(adapter.context)) {
            Intent intent = new Intent(adapter.context, TiaomanNewDetailActivity.class);
            intent.putExtra("bookid", info.getBookid());
            intent.putExtra("thid", info.getThid());
            AppUtils.startActivity(adapter.context, TiaomanNewDetailActivity.class, intent);
        }
    }
}
