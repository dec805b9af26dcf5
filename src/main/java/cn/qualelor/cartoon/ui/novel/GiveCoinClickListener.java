/*
 * Opens the coin-gifting screen for this book, passing the numeric book id and a booktype of 1 as
 * extras.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.pay.UserGiveActivity;

/** 赠送金币点击监听器（小说版） */
class GiveCoinClickListener implements View.OnClickListener {
    final NovelDetailFragment novelFragment;

    GiveCoinClickListener(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(novelFragment.getActivity(), UserGiveActivity.class);
        // bookId must parse as an int; a non-numeric id throws before the screen opens.
        intent.putExtra("bookid", Integer.parseInt(novelFragment.bookId));
        intent.putExtra("booktype", 1);
        AppUtils.startActivity(novelFragment.getActivity(), UserGiveActivity.class, intent);
    }
}
