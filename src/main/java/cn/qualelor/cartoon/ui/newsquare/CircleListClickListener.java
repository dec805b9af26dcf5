/*
 * Opens ChongQuanListActivity from the square's rank label with needRefresh set. It is started
 * from the fragment with request code 0, so the result comes back to the fragment.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

class CircleListClickListener implements View.OnClickListener {
    final CircleFeedFragment fragment;

    CircleListClickListener(CircleFeedFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Intent rankListIntent = new Intent(fragment.getActivity(), ChongQuanListActivity.class);
        rankListIntent.putExtra("needRefresh", true);
        fragment.startActivityForResult(rankListIntent, 0);
    }
}
