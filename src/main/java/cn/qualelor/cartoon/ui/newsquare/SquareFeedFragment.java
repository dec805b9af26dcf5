/*
 * CircleDetailFragment subclass whose factory sets the action and Transferee before the list type;
 * the page show and hide hooks do nothing, and onCreate only defers to the parent.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.transferee.b.Transferee;

public class SquareFeedFragment extends CircleDetailFragment {

	public static SquareFeedFragment newInstance(int type, int action, Transferee transferee) {
		SquareFeedFragment fragment = new SquareFeedFragment();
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
