/*
 * Click handler for the second radio button of the classify fragment: it moves the pager to page
 * 1, and the pager's scroll listener then checks that button.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class SecondTabClickListener implements android.view.View.OnClickListener {
    final SearchClassifyFragment fragment;

    SecondTabClickListener(SearchClassifyFragment classifyfragment) {
        super();
        fragment = classifyfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.viewPager.setCurrentItem(1);

    }
}
