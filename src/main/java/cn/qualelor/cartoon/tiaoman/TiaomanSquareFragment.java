/*
 * Fragment whose view is only the inflated tiaoman_square_fragment layout, with no further setup.
 */
package cn.qualelor.cartoon.tiaoman;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseFragment;

public class TiaomanSquareFragment extends BaseFragment {

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Inflating with a null root ignores the layout root's layout_ attributes, because no
		// parent supplies LayoutParams.
		return inflater.inflate(R.layout.tiaoman_square_fragment, null);
	}
}
