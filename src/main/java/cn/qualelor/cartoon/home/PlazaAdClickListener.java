/*
 * Handles a tap on a plaza hot-page banner: it records an analytics event for the tapped ad, then
 * opens a screen chosen by the ad's type. The man_id field carries the target for each type, used
 * as a work id, a URL, a numeric book id or a string book id.
 */
package cn.qualelor.cartoon.home;

import android.content.Intent;

import cn.qualelor.cartoon.bean.PlazaAdBean;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;
import cn.qualelor.cartoon.widget.FlyBanner;

import java.util.HashMap;
import java.util.List;

class PlazaAdClickListener implements FlyBanner.OnItemClickListener {
    final FlyBannerHolder holder;
    final List items;

    PlazaAdClickListener(FlyBannerHolder holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        if (items != null) {
            // The event value appends the ad's id, title and banner position with underscores; for
            // example, id 12, title "Spring" and position 3 end the value with "_12_Spring_3".
            HashMap<String, String> map = new HashMap<String, String>();
            String key = "广场_热门页_轮播图";
            String value = "广场_热门页_轮播图_" + ((PlazaAdBean) items.get(position)).getId()
                    + "_" + ((PlazaAdBean) items.get(position)).getTitle()
                    + "_" + position;
            map.put(key, value);
            EventSender.trackEvent(holder.context, map, "event_plaza_circle_hot_banner_pv",
                    "event_plaza_circle_hot_banner_uv",
                    267);
        }
        // Type 0 opens the card detail screen with man_id as "work_id" and the circle shown.
        if (((PlazaAdBean) items.get(position)).getType() == 0) {
            String man_id = ((PlazaAdBean) items.get(position)).getMan_id();
            Intent circleDetail = new Intent(holder.context, CardDetailActivity.class);
            circleDetail.putExtra("work_id", StringUtils.valueOf((Object) man_id));
            circleDetail.putExtra("show_circle", true);
            holder.context.startActivity(circleDetail);
        } else if (((PlazaAdBean) items.get(position)).getType() == 1) {
            String url = ((PlazaAdBean) items.get(position)).getMan_id();
            // Types 1 to 3 skip navigation when man_id is null; type 1 opens it as a page URL in
            // the web view.
            if (url != null) {
                Intent intent = new Intent(holder.context,
                        AdvertiseWebActivity.class);
                intent.putExtra("url", url);
                holder.context.startActivity(intent);
            }

        } else if (((PlazaAdBean) items.get(position)).getType() == 2) {
            String url = ((PlazaAdBean) items.get(position)).getMan_id();
            if (url != null) {
                // man_id must hold a decimal integer here, or Integer.parseInt throws
                // NumberFormatException; CartoonDetailsActivity receives it as an int under
                // "BookId".
                int book_id = Integer.parseInt(url);
                Intent intent = new Intent(holder.context,
                        CartoonDetailsActivity.class);
                intent.putExtra("BookId", book_id);
                holder.context.startActivity(intent);
            }

        } else if (((PlazaAdBean) items.get(position)).getType() == 3) {
            String url = ((PlazaAdBean) items.get(position)).getMan_id();
            if (url != null) {
                // Same int parsing as type 2, but the Tiaoman screen reads the id under the
                // lowercase key "bookid".
                int book_id = Integer.parseInt(url);
                Intent intent = new Intent(holder.context, TiaomanNewDetailActivity.class);
                intent.putExtra("bookid", book_id);
                holder.context.startActivity(intent);
            }

        } else if (((PlazaAdBean) items.get(position)).getType() == 4) {
            // Type 4 passes man_id unparsed as a string "bookid" with no null check; types above 4
            // open nothing after the event is tracked.
            String bookId = ((PlazaAdBean) items.get(position)).getMan_id();
            Intent intent = new Intent(holder.context, NovelNewDetailActivity.class);
            intent.putExtra("bookid", bookId);
            holder.context.startActivity(intent);
        }
    }

}
