/*
 * A ListPageFragment variant for the popular list that sets its page name on creation and is built
 * through newInstance.
 */
package cn.qualelor.cartoon.ui.rank;

import android.os.Bundle;

import cn.qualelor.cartoon.ui.ListPageFragment;

public class PopularRankFragment extends ListPageFragment {



    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("FragmentPopuLar");
    }

    public static PopularRankFragment newInstance(int labelId,int tabIdx,String name) {
        PopularRankFragment rankFragment = new PopularRankFragment();
        // The fixed third argument 1 is what separates this fragment's search from
        // FinishRankFragment, which passes 2.
        rankFragment.setSearchParams(labelId,tabIdx, 1,name);
        return rankFragment;
    }
}
