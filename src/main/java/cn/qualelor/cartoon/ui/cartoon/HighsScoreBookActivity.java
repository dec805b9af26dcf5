/*
 * Shows a tabbed screen of book categories for a recommend list of a given type and sex, with one
 * fragment page per label. onCreate reads the optional name, type and sex extras, finds the views,
 * sets a fallback title, sends one request and wires the back button. showLabels turns a label
 * list into pages and custom tabs and then installs the tab listener. When the device is offline
 * no request is sent and nothing further happens.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PageFragmentAdapter;
import cn.qualelor.cartoon.bean.HighsScreBean;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class HighsScoreBookActivity extends BaseActivity implements View.OnClickListener, DataCallback{
    
    private TabLayout tabLayout;
    ViewPager viewPager;
    private PageFragmentAdapter pagerAdapter;
    private View backLayout;
    private TextView titleText;
    private AppContext appContext;

    private HomeEventReporter bookRequest;
    /**
     * The default list type. initData also uses it to choose the fallback title.
     */
    protected int type = 2;
    protected int sex = 1;//1男
    
    private String title = "";
    
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("HighsScoreBookActivity");
        setContentView(R.layout.activity_high_score_book);
        if(getIntent()!= null && getIntent().getExtras() != null){
            if(getIntent().getExtras().getString("name") != null){
                title = getIntent().getExtras().getString("name");
            }
            // A missing type or sex falls back to 2 and 1; a missing name leaves the title empty
            // for initData to fill.
            type = getIntent().getExtras().getInt("type",2);
            sex = getIntent().getExtras().getInt("sex",1);
        }

        initViews();
        initData();
        initListeners();
    }

    private void initViews(){
        titleText = (TextView) findViewById(R.id.title_txt);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        backLayout = findViewById(R.id.back_layout);
    }
    
    private void initData(){
        appContext = AppContext.getInstance();
        // Only an empty title is replaced: type 2 gets one fixed title, and any other type gets
        // the other.
        if(TextUtils.isEmpty(title)){
            if(type == 2){
                title = "高分神作";
            }else {
                title = "新作种草";
            }
        }
        titleText.setText(title);
        // The adapter starts empty; pages are added only in showLabels.
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(),this);
        loadData();
    }
    
    
    
    private void initListeners(){
        backLayout.setOnClickListener(this);
    }
    
    /**
     * Labels are used in tab order, and the index i given to each fragment matches its tab
     * position.
     */
    void showLabels(List<HighsScreBean.AreaLable> labels){

        for(int i = 0; i < labels.size(); i++){
            HighsScreBean.AreaLable subject = labels.get(i);
            HighScoreFragment fragment = HighScoreFragment.newInstance7(subject, type, i);
            pagerAdapter.addFragment(fragment);
        }
        // The adapter is attached after all fragments are added, so setupWithViewPager creates one
        // tab per label and getTabAt(i) below finds a tab for each index.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        
        for (int i = 0; i < labels.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_custom_view);
            TextView mTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_tv);
            TextView mNumberTexView = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_number_tv);
            if (i == 0) {
                // The first tab's custom view and both texts are marked selected by hand, so the
                // opening page is highlighted before any selection event.
                tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(true);
                mTextView.setSelected(true);
                mNumberTexView.setSelected(true);
            }
            mTextView.setText(labels.get(i).getLabelname());
            mNumberTexView.setText(labels.get(i).getLab_num());
        }
        
        // The listener is installed only after every custom tab view is in place.
        tabLayout.setOnTabSelectedListener(new HighScoreTabSelectListener(this));
    }
    
    private void loadData(){
        // Offline, no request is made and the tabs stay empty. Online, start is fixed at 1 and the
        // response goes to HighScoreBookActivityCallback, which is given this activity.
        if (appContext.isNetworkConnected()) {
            GetBuilder builder = OkHttpUtils.get();
            builder.url(UrlConfig.mainRecommendListUrl).addParams("userid", String.valueOf(appContext.getUserId()))
            .addParams("type", String.valueOf(type)).addParams("sex", String.valueOf(sex))
            .addParams("start", String.valueOf(1)).build().execute(new HighScoreBookActivityCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.back_layout:
            finish();
            break;
        }
    }
    
    @Override
    public void onData(Object response) {
        
    }
}
