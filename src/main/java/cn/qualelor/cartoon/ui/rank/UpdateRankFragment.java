/*
 * A list page fragment that sets its page name on creation; newInstance passes categoryId, diptype
 * and score to setSearchParams, with 0 as the third argument.
 */
package cn.qualelor.cartoon.ui.rank;

import android.os.Bundle;

import cn.qualelor.cartoon.ui.ListPageFragment;

public class UpdateRankFragment extends ListPageFragment {


	@Override
	public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("FragmentUpdate");
	}

	public static UpdateRankFragment newInstance(int categoryId, int diptype, String score){
		UpdateRankFragment updateFragment = new UpdateRankFragment();
		updateFragment.setSearchParams(categoryId, diptype, 0, score);
		return updateFragment;
	}
}
