/*
 * Opens the contribution rank screen for the book shown in a TiaomanDetailFragment, using the
 * fragment both for the launching context and to start the activity.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.cartoon.ContributionRankActivity;

/**
 * A click on the contribution strip opens the book's fan contribution rank, which reads the book
 * under the key "id".
 */
class ContributionTopClickListener implements View.OnClickListener {
    final TiaomanDetailFragment fragment;

    ContributionTopClickListener(TiaomanDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ContributionRankActivity.class);
        // bookId is read when the click happens, so the rank screen gets the fragment's current
        // book, not the one from when the listener was made.
        intent.putExtra("id", fragment.bookId);
        fragment.startActivity(intent);
    }
}
