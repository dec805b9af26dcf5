/*
 * Click handler for the first radio button of the classify fragment: it moves the pager to page 0,
 * and the pager's scroll listener keeps that button checked.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class FirstTabClickListener implements android.view.View.OnClickListener {
    final SearchClassifyFragment fragment;

    FirstTabClickListener(SearchClassifyFragment classifyfragment) {
        super();
        fragment = classifyfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.viewPager.setCurrentItem(0);

    }
}
