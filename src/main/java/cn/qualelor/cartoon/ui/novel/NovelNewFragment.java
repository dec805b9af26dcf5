/*
 * Fragment for the new-books ranking list. It reuses NovelListFragment and only sets its page name
 * and filter.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 新书榜显示Fragment
 */
public class NovelNewFragment extends NovelListFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("NovFragmentNew");
    }
    /**
     * 新建一个Fragment实例同时传入需要的参数
     */
    public static NovelNewFragment newInstance(int label, int category) {
        NovelNewFragment f = new NovelNewFragment();
        // The filter is set directly on the new object, and the same label and category are also
        // saved in the arguments bundle. The third filter value is fixed at 0.
        f.setFilter(label, category,0);
        Bundle args = new Bundle();
        args.putInt("label", label);
        args.putInt("category", category);
        f.setArguments(args);
        return f;
    }
}
