/*
 * Screen of classification tabs, each paired with a fragment page. onCreate wires the title and
 * back button, builds a ClassifyPagerAdapter and asks CollectLoader for the classification data.
 * That data goes to SearchClassifyCallback, which is built with this activity. Selecting a tab
 * marks its custom view as selected and moves the ViewPager to the same position.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.CommentTag;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.collect.CollectLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchClassifyActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /** TabLayout */
    TabLayout tabLayout;
    List<CommentTag> classifyList;
    ViewPager viewPager;
    ClassifyPagerAdapter pagerAdapter;
    private RelativeLayout backLayout;
    private TextView titleText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_classify);
        initViews();
        initPager();
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        titleText = (TextView) findViewById(R.id.title_txt);
        titleText.setText(getResources().getString(R.string.novel_classify));
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
    }

    private void initPager() {
        pagerAdapter = new ClassifyPagerAdapter(getSupportFragmentManager()); 
        // Loading is requested only after pagerAdapter is set, so code reached from the callback
        // sees a non-null adapter.
        loadClassify();
    }

    public void loadClassify(){
        // Passes 0 and 0 as the two int arguments; the result reaches a SearchClassifyCallback
        // built with this activity.
        CollectLoader.getInstance().load(this, 0,0, new SearchClassifyCallback(this));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any failure here, such as a tab without a custom view or a missing child id, is caught
        // and printed. The page is then left unchanged if the failure happens before
        // setCurrentItem.
        try {
            View view = tab.getCustomView().findViewById(R.id.tab_custom_rank_view);
            view.setSelected(true);
            tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(true);
            // Tab position and page index map one to one.
            viewPager.setCurrentItem(tab.getPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        
    }

    /**
     * Pager adapter over a plain list of fragments kept in the order they were added.
     */
    class ClassifyPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

        public ClassifyPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(BaseFragment fragment) {
            // Null fragments are skipped, so the page count equals the number of non-null
            // fragments added.
            if (fragment != null) {
                fragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to count - 1 throw IndexOutOfBoundsException from the list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        
        /**
         * Overridden without calling super, so fragments are not detached when their page is
         * destroyed; every page stays attached once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is handled; any other id does nothing.
        switch (v.getId()) {
        case R.id.back_layout:
            finish();
            break;
        
        default:
            break;
        }
        
    }

}
