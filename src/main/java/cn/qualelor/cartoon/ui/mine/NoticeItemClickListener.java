/*
 * Opens the target of a tapped notice and marks the notice as opened. The notice's getCount value
 * selects the destination, and getTitle carries its argument. That argument is either a numeric
 * id, parsed with Integer.parseInt, or a page address.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ComicSummary;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeActivity activity;
    final ListView listView;

    NoticeItemClickListener(NoticeActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ComicSummary notice = activity.notices.get(position);
        // A count of 0 does nothing at all. Counts other than 1, 2, 4 and 5 open nothing but still
        // mark the row.
        if (notice.getCount() != 0) {
            if (notice.getCount() == 1) {
                CartoonApiUtils.openBookDetail(activity, Integer.parseInt(notice.getTitle()), null);
            } else if (notice.getCount() == 2) {
                Intent intent = new Intent(activity, AdvertiseWebActivity.class);
                intent.putExtra("url", notice.getTitle());
                AppUtils.startActivity(activity, AdvertiseWebActivity.class, intent);
            } else if (notice.getCount() == 4) {
                CartoonApiUtils.openTiaomanDetail(activity, Integer.parseInt(notice.getTitle()), null);
            } else if (notice.getCount() == 5) {
                // Only count 5 checks the title for null. For example, a title of "42" opens
                // CardDetailActivity with work_id 42 and show_circle true.
                if (notice.getTitle() != null) {
                    Intent intent = new Intent(activity, CardDetailActivity.class);
                    intent.putExtra("work_id", Integer.parseInt(notice.getTitle()));
                    intent.putExtra("show_circle", true);
                    AppUtils.startActivity(activity, CardDetailActivity.class, intent);
                }
            }
            // setSize(1) flags the notice. Calling getView on the tapped row's own view then
            // rebinds only that row, rather than notifying the whole adapter.
            activity.notices.get(position).setSize(1);
            activity.noticeAdapter.getView(position, view, listView);
        }
    }
}
