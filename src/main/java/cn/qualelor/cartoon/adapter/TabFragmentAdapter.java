/*
 * Supplies a ViewPager with LazyFragment tabs in the order they were added. Because destroyItem is
 * empty, no page is ever detached. Every tab that has been shown keeps its fragment and view in
 * the FragmentManager.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.qualelor.cartoon.ui.base.LazyFragment;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<LazyFragment> fragments; //声明LazyFragment的List变量
    private Context context; // 上下文

    /**
     * 构造函数
     * @param fm 声明FragmentManager变量
     * @param context  上下文
     */
    public TabFragmentAdapter(FragmentManager fm, Context context)
    {
        super(fm);
        this.context = context;
        fragments = new ArrayList<LazyFragment>(); // 创建Fragment列表
    }

    /**
     * 增加LazyFragment
     * @param fragment 需要增加的LazyFragment对象
     */
    public void addFragment(LazyFragment fragment)
    {
        // Only null is rejected; adding the same fragment twice gives two pages backed by one
        // instance.
        if (fragment != null) {
            fragments.add(fragment);
        }
    }
    
    @Override
    public Fragment getItem(int position) {
        // The position maps straight to the add order.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不调用super，页面切走时不销毁Fragment
    }

}
