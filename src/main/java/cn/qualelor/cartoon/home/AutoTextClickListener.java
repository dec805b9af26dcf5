/*
 * Handles taps on the rotating ad text by opening whatever item the controller currently shows,
 * either a novel detail screen or an in-app web page.
 */
package cn.qualelor.cartoon.home;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;

class AutoTextClickListener implements View.OnClickListener {
    final AutoTextController controller;

    AutoTextClickListener(AutoTextController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.items.size() == 0) return;
        AdItem item = (AdItem) controller.items.get(controller.index);
        // Default-type items carry a numeric novel id; other items carry a URL in the same field,
        // which is passed as the url extra.
        if (item.isDefaultType()) {
            CartoonApiUtils.openNovelDetail(controller.context, item.getManIdNumber() + "", false, null);
        } else {
            Intent i = new Intent(controller.context, AdvertiseWebActivity.class);
            i.putExtra("url", item.getManId());
            AppUtils.startActivity(controller.context, AdvertiseWebActivity.class, i);
        }
    }
}
