/*
 * Opens PersonalNewHomeActivity for the author of the detail fragment's current book when the
 * bound view is clicked, passing the author's user id as the "targetid" extra.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AuthorClickListener2 implements View.OnClickListener {
    final TiaomanDetailFragment detailFragment;

    AuthorClickListener2(TiaomanDetailFragment df) {
        detailFragment = df;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(detailFragment.getActivity(), PersonalNewHomeActivity.class);
        intent.putExtra("targetid", detailFragment.bookDetail.getAuthor_userid());
        detailFragment.startActivity(intent);
    }
}
