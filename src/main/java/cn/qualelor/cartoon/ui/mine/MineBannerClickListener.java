/*
 * Each tap sends a tracking event and advances the fragment's shared backgroundIndex through 0 to
 * 6. It then loads a drawable from backgroundDrawables into the background image and shows a toast
 * from the mine_toast array.
 */
package cn.qualelor.cartoon.ui.mine;

import android.net.Uri;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;
import java.util.Random;

/**
 * Cycles the background image and shows a matching toast on each click.
 */
class MineBannerClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    MineBannerClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View p1) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("我的_点点点", "我的_点点点");
        EventSender.trackEvent(fragment.getContext(), map, "event_dian_dian_dian_pv", "event_dian_dian_dian_uv", 512);
        // The index wraps from 6 back to 0, so successive taps run 1, 2, … 6, 0, 1.
        fragment.backgroundIndex++;
        if (fragment.backgroundIndex > 6) {
            fragment.backgroundIndex = 0;
        }
        Random random = new Random();
        random.nextInt(5);
        // m falls between 3 and 6, since nextInt(4) yields 0 to 3.
        int m = 3 + random.nextInt(4);
        // Indexes 0 to 2 pick that exact drawable and toast, and from 3 up both use m. For
        // example, index 5 with m 4 shows drawable 4 and toast 4, so both arrays need at least 7
        // entries.
        Uri uri = Uri.parse("res://" + fragment.getActivity().getPackageName() + "/" + fragment.backgroundDrawables[fragment.backgroundIndex > 2 ? m : fragment.backgroundIndex]);
        fragment.backgroundImage.setImageURI(uri);
        String[] texts = fragment.getResources().getStringArray(R.array.mine_toast);
        AppUtils.showToast(fragment.getActivity(), texts[fragment.backgroundIndex <= 2 ? fragment.backgroundIndex : m]);
    }
}
