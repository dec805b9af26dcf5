/*
 * Click handler for the third radio button of the classify fragment: it moves the pager to page 2,
 * and the pager's scroll listener then checks that button.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class ThirdTabClickListener implements android.view.View.OnClickListener {
    final SearchClassifyFragment fragment;

    ThirdTabClickListener(SearchClassifyFragment classifyfragment) {
        super();
        fragment = classifyfragment;
    }
    @Override
    public void onClick(View view) {
        fragment.viewPager.setCurrentItem(2);

    }
}
