/*
 * Supplies a ViewPager with BaseFragment pages in the order they were added. Positions index
 * straight into the list, so the count and page order follow addFragment and clearFragments.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.qualelor.cartoon.ui.base.BaseFragment;

public class PageFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments; //声明BaseFragment的List变量
    private Context context; // 上下文

    /**
     * 构造函数
     * @param fm 声明FragmentManager变量
     * @param context  上下文
     */
    public PageFragmentAdapter(FragmentManager fm, Context context)
    {
        super(fm);
        this.context = context;
        fragments = new ArrayList<BaseFragment>(); // 创建Fragment列表
    }

    /**
     * 增加BaseFragment
     * @param fragment 需要增加的BaseFragment对象
     */
    public void addFragment(BaseFragment fragment)
    {
        // Skips null and any fragment whose isAdded is already true.
        if (fragment != null && !fragment.isAdded()) {
            fragments.add(fragment);
        }
    }

    public void clearFragments()
    {
    	// After clearing, the pager shows zero pages only once notifyDataSetChanged is called.
    	if (fragments != null) {
    		fragments.clear();
    	}
    }
    
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates to FragmentPagerAdapter, which detaches the fragment when its page leaves the
        // kept range.
        super.destroyItem(container, position, object);
    }

}
