/*
 * Supplies a fragment pager with no pages: the count is zero, so no position is valid, and getItem
 * answers null for any position it is asked for.
 */
package cn.qualelor.cartoon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class EmptyPagerAdapter extends FragmentPagerAdapter {

    public EmptyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
