/*
 * A ListPageFragment that differs from its base only in its page name and the fixed third search
 * parameter set in newInstance.
 */
package cn.qualelor.cartoon.ui.rank;

import android.os.Bundle;

import cn.qualelor.cartoon.ui.ListPageFragment;

public class FinishRankFragment extends ListPageFragment {



    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("FragmentFinish");
    }

    public static FinishRankFragment newInstance(int labelId,int tabIdx,String name) {
        FinishRankFragment finishRankFragment = new FinishRankFragment();
        // The third argument is 2 here, while PopularRankFragment passes 1; labelId, tabIdx and
        // name are passed through unchanged.
        finishRankFragment.setSearchParams(labelId,tabIdx, 2,name);
        return finishRankFragment;
    }
}
