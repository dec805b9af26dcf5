/*
 * Receives five advertising results for the home fragment through GroupListener callbacks, each
 * writing into its own list field on the fragment and then updating one widget. Every callback
 * follows the same order: create the list if it is null, clear it, append the new items, then
 * update the view. The fifth and second results drive image views from the first item's thumbnail
 * URLs. The first and third feed banner controllers, and the fourth refreshes an adapter. The
 * string and int arguments are not used by any of them.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.bean.MainAdvertiseBead;

import java.util.ArrayList;
import java.util.List;

class AdvertiseDataCallback implements cn.qualelor.cartoon.callback.GroupListener {

    /**
     * Owning fragment; every list and view these callbacks change lives on it.
     */
    final ZpNewHomeFragment fragment;

    AdvertiseDataCallback(ZpNewHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFifth(List<?> list, String s, int i) {
        // The existing list object is kept and refilled rather than replaced, so anything already
        // bound to it sees the new items.
        if (fragment.advertisingList == null)
            fragment.advertisingList = new ArrayList();
        if (fragment.advertisingList.size() > 0)
            fragment.advertisingList.clear();
        // ArrayList.addAll throws NullPointerException on a null argument, so a result must arrive
        // as a list, even an empty one.
        fragment.advertisingList.addAll(list);
        if (fragment.advertisingList != null && fragment.advertisingList.size() > 0) {
            // Only the first item decides what is shown, and it must be a MainAdvertiseBead or the
            // cast fails. An empty thumb hides the image even when the list holds several items.
            if (!TextUtils.isEmpty(((MainAdvertiseBead) fragment.advertisingList.get(0)).getThumb())) {
                fragment.advertisingImage.setVisibility(View.VISIBLE);
                fragment.advertisingImage.setImageURI(Uri.parse(((MainAdvertiseBead) fragment.advertisingList.get(0)).getThumb()));
            } else {
                fragment.advertisingImage.setVisibility(View.GONE);
            }
        } else {
            // An empty result hides the image as well, so no stale advert stays visible.
            fragment.advertisingImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirst(List<?> list, String s, int i) {
        if (fragment.topAdList == null)
            fragment.topAdList = new ArrayList();
        if (fragment.topAdList.size() > 0)
            fragment.topAdList.clear();
        fragment.topAdList.addAll(list);
        // An empty result skips setData, so the banner keeps whatever it last showed; 1 is the
        // value passed as the banner's second argument.
        if (fragment.topAdList != null && fragment.topAdList.size() > 0)
            fragment.bannerController.setData(fragment.topAdList, 1);
    }

    @Override
    public void onFourth(List<?> list, String s, int i) {
        if (fragment.activityAdList == null)
            fragment.activityAdList = new ArrayList();
        if (fragment.activityAdList.size() > 0)
            fragment.activityAdList.clear();
        fragment.activityAdList.addAll(list);
        // The adapter is notified on every result, so an emptied list also clears the rows.
        if (fragment.activityAdList != null)
            fragment.activityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSecond(List<?> list, String s, int i) {
        if (fragment.fetterTopAdList == null)
            fragment.fetterTopAdList = new ArrayList();
        if (fragment.fetterTopAdList.size() > 0)
            fragment.fetterTopAdList.clear();
        fragment.fetterTopAdList.addAll(list);
        if (fragment.fetterTopAdList != null && fragment.fetterTopAdList.size() > 0) {
            // thumb feeds the top image and thumb_2 the button image, each only when non-empty. An
            // empty value leaves that image as it was, and an empty list changes neither image.
            if (!TextUtils.isEmpty(((MainAdvertiseBead) fragment.fetterTopAdList.get(0)).getThumb()))
                fragment.fetterTopImage.setImageURI(Uri.parse(((MainAdvertiseBead) fragment.fetterTopAdList.get(0)).getThumb()));
            if (!TextUtils.isEmpty(((MainAdvertiseBead) fragment.fetterTopAdList.get(0)).getThumb_2()))
                fragment.fetterButtonImage.setImageURI(Uri.parse(((MainAdvertiseBead) fragment.fetterTopAdList.get(0)).getThumb_2()));
        }
    }

    @Override
    public void onThird(List<?> list, String s, int i) {
        if (fragment.secondAdList == null)
            fragment.secondAdList = new ArrayList();
        if (fragment.secondAdList.size() > 0)
            fragment.secondAdList.clear();
        fragment.secondAdList.addAll(list);
        if (fragment.secondAdList != null && fragment.secondAdList.size() > 0) {
        }
        // Same pattern as onFirst, but for the project banner, with 2 passed as the second
        // argument.
        if (fragment.secondAdList != null && fragment.secondAdList.size() > 0)
            fragment.projectBanner.setData(fragment.secondAdList, 2);
    }
}
