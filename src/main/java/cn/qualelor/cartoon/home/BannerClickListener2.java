/*
 * Handles a tap on a FlyBanner slide. It logs the tap to Umeng and the UMS tracker and records an
 * ad click when the item has ad ids. It then opens a screen chosen by the item's type. items must
 * hold the banner's entries in the same order as its images, because the tapped index is used
 * directly.
 */
package cn.qualelor.cartoon.home;

import android.content.Intent;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.widget.FlyBanner;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

class BannerClickListener2 implements FlyBanner.OnItemClickListener {

    final BannerHolder holder;
    /**
     * Raw list of AdItem, and each element is cast when it is used.
     */
    final List items;

    BannerClickListener2(BannerHolder holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onItemClick(int i) {
        MobclickAgent.onEvent(holder.context, "event_homepage_cartoon_banner");
        EventSender.trackUmsEvent(holder.context, "event_homepage_cartoon_banner", 0, null);
        AdItem item = (AdItem) items.get(i);
        // A click is recorded only when both the merchant id and the product id are non-zero.
        if (item != null && item.getMerchantId() != 0
                && item.getProductId() != 0) {
            holder.recordClick(item.getMerchantId(), item.getProductId(),
                    item.getPositionId());
        }// 统计广告id

        // For default-type items, view type 0 opens the book through
        // CartoonApiUtils.openBookDetail. Any other view type opens TiaomanNewDetailActivity with
        // the id under "bookid".
        if (item.isDefaultType()) {
            if (item.getViewType() == 0) {
                CartoonApiUtils.openBookDetail(holder.context, item.getManIdNumber(), null);
            } else {
                Intent intent = new Intent(holder.context, TiaomanNewDetailActivity.class);
                intent.putExtra("bookid", item.getManIdNumber());
                AppUtils.startActivity(holder.context, TiaomanNewDetailActivity.class,intent);
            }
        } else {
            // Type 1 passes getManId() to AdvertiseWebActivity as "url", and type 3 opens
            // CardDetailActivity with show_circle set. Other types open nothing after the tracking
            // above.
            if (item.getType() == 1) {// 广告跳转
                Intent intent = new Intent(holder.context,
                        AdvertiseWebActivity.class);
                intent.putExtra("url", item.getManId());
                AppUtils.startActivity(holder.context, AdvertiseWebActivity.class,
                        intent);
            } else if(item.getType()==3){//跳转到卡片详情
                Intent intent=new Intent(holder.context, CardDetailActivity.class);
                intent.putExtra("work_id",item.getManIdNumber());
                intent.putExtra("show_circle",true);
                AppUtils.startActivity(holder.context,CardDetailActivity.class,intent);

            }
        }
    }
}
