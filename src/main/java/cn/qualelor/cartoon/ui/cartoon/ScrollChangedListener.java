/*
 * Passes every scroll change of the home fragment's custom scroll view straight to the fragment's
 * exposure reporting, with no filtering here.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.CustomScrollView;

class ScrollChangedListener implements CustomScrollView.ScrollChangeListener {
    final ZpNewHomeFragment fragment;

    ScrollChangedListener(ZpNewHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        fragment.reportExposure();
    }
}
