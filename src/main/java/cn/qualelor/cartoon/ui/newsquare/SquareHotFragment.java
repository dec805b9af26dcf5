/*
 * Builds a CircleDetailFragment variant through newInstance, which calls configure with the action
 * and Transferee and then setListType; onCreate and both page visibility callbacks add no
 * behaviour of their own.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.transferee.b.Transferee;

public class SquareHotFragment extends CircleDetailFragment {

	public static SquareHotFragment newInstance(int type, int action, Transferee transferee) {
		SquareHotFragment fragment = new SquareHotFragment();
		fragment.configure(action, transferee);
		fragment.setListType(type);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPageShow() {}

	@Override
	public void onPageHide() {}
}
