/*
 * Opens the detail screen for the fragment's pageInfo book. pageInfo is read at tap time, so
 * whatever value the fragment holds then is the one used.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;

class OpenDetailClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    OpenDetailClickListener(RecommendFragment recommendFragment){
        fragment=recommendFragment;
    }

    @Override
    public void onClick(View v) {
        // A view_type of 0 opens the book detail screen. Any other value opens openTiaomanDetail.
        if (fragment.pageInfo.getView_type()==0) {
            CartoonApiUtils.openBookDetail(
                    fragment.getActivity(), fragment.pageInfo.getId(), fragment.pageInfo);
        }else{
            CartoonApiUtils.openTiaomanDetail(
                    fragment.getActivity(), fragment.pageInfo.getId(), fragment.pageInfo);
        }
    }
}
