/*
 * Supplies a three-page fragment pager: position 0 is a CatalogueFragment, 1 a BookFlagFragment
 * and 2 a BookImagesFragment. Each fragment is created on first request and cached in a field, so
 * later getItem calls for the same position return the same instance.
 */
package cn.qualelor.cartoon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.qualelor.cartoon.qcRead.BookFlagFragment;
import cn.qualelor.cartoon.qcRead.BookImagesFragment;
import cn.qualelor.cartoon.qcRead.CatalogueFragment;
import cn.qualelor.cartoon.ui.base.BaseFragment;

public class CartoonPagerAdapter extends FragmentPagerAdapter {

	BookFlagFragment secondFragment;
	BookImagesFragment thirdFragment;
	CatalogueFragment firstFragment;

	public CartoonPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment f = null;
		// Positions outside 0 to 2 match no branch and return null; getCount of 3 keeps the pager
		// inside that range.
		if (position == 0) {
			if (this.firstFragment == null) {
				this.firstFragment = new CatalogueFragment();
			}
			f = this.firstFragment;
		} else if (position == 1) {
			if (this.secondFragment == null) {
				this.secondFragment = new BookFlagFragment();
			}
			f = this.secondFragment;
		} else if (position == 2) {
			if (this.thirdFragment == null) {
				this.thirdFragment = new BookImagesFragment();
			}
			f = this.thirdFragment;
		}

		return f;
	}

	@Override
	public int getCount() {
		return 3;
	}

}
