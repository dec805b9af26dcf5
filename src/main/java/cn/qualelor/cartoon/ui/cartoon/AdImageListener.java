/*
 * Receives each ad from the ad widget's refresh callback and pushes it into the detail fragment's
 * image view and state.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.net.Uri;

import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.widget.AdShowForever;

class AdImageListener implements AdShowForever.AdShowForeverListener {
    final CartoonDetailFragment fragment;

    AdImageListener(CartoonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refershAdImg(AdInfo adInfo) {
        Uri uri = Uri.parse(adInfo.thumb);
        fragment.adImage.setImageURI(uri);
        // Stored before recordAdShow is called, so the fragment already holds this ad when the
        // show is recorded.
        fragment.adInfo = adInfo;
        fragment.recordAdShow();
    }
}
