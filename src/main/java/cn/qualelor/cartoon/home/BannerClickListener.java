/*
 * Opens the destination for a tapped item in a scrolling image banner, choosing the screen from
 * the AdItem's kind. Default-type items open a book detail screen, and any other item opens its
 * link in a web view.
 */
package cn.qualelor.cartoon.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.widget.ScrollImage;

class BannerClickListener implements ScrollImage.OnScrollImageClick {
    final ImageBannerHolder holder;

    BannerClickListener(ImageBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id, Object item) {
        AdItem ad = (AdItem) item;

        // View type 0 goes through the shared book-detail helper; every other view type opens the
        // Tiaoman detail screen with the numeric id under "bookid".
        if (ad.isDefaultType()) {
            if (ad.getViewType() == 0) {
                CartoonApiUtils.openBookDetail(holder.context, ad.getManIdNumber(), null);
            } else {
                Intent intent = new Intent(holder.context, TiaomanNewDetailActivity.class);
                intent.putExtra("bookid", ad.getManIdNumber());
                AppUtils.startActivity(holder.context, TiaomanNewDetailActivity.class, intent);
            }
        } else {
            Intent intent = new Intent(holder.context, AdvertiseWebActivity.class);
            // For non-default items the manId string itself is used as the page URL.
            intent.putExtra("url", ad.getManId());
            AppUtils.startActivity(holder.context, AdvertiseWebActivity.class, intent);
        }
    }

}
