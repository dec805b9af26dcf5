/*
 * Opens the contribution ranking screen for the fragment's current book, with type 1, when its
 * view is clicked.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.cartoon.ContributionRankActivity;

class ContributionRankClickListener implements View.OnClickListener {

    final NovelDetailFragment fragment;

    ContributionRankClickListener(NovelDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ContributionRankActivity.class);
        // bookId is held as a string; Integer.parseInt throws NumberFormatException if it is not a
        // plain integer.
        intent.putExtra("id", Integer.parseInt(fragment.bookId));
        intent.putExtra("type", 1);
        fragment.startActivity(intent);
    }
}
