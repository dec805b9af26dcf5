/*
 * Lists every theme circle with pull-up paging, showing page 0 as soon as the screen is created.
 * loadThemePage sends a HomeLabelListRequest for the current user with 0 and a page index, and
 * AllThemeLoadCallback is told whether to append. ThemeListAdapter draws from the themes list and
 * receives the list type read from the intent. Pull-down refresh is disabled and only pull-up
 * loads more; the search field opens SquareSearchChildActivity with type 1 and the list type as
 * its from extra.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ThemeListAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ProfileInfo;
import cn.qualelor.cartoon.request.HomeLabelListRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

public class SquareAllThemeActivity extends BaseActivity implements
        View.OnClickListener, com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {


    /**
     * 标题栏
     */
    private View backView;
    private TextView titleView;
    private EditText searchEdit;
    private int listType;
    PullToRefreshListView listView;
    ThemeListAdapter themeAdapter;

    int pageIndex = 0;

    ArrayList<ProfileInfo> themes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_theme);
        setPageName("SquareAllThemeActivity");
        initViews();

    }

    private void initViews() {
        // getExtras() is null when the intent carries no extras, so callers must supply at least
        // one; a missing type falls back to 2.
        listType = getIntent().getExtras().getInt("type", 2);
        titleView = (TextView) findViewById(R.id.title_txt);
        backView = findViewById(R.id.back_layout);
        listView = (PullToRefreshListView) findViewById(R.id.listview_all);
        ListView listView2 = listView.getRefreshableView();
        searchEdit = (EditText) findViewById(R.id.square_all_theme_to_search);
        titleView.setText("全部圈子");
        themeAdapter = new ThemeListAdapter(this, themes, listType);
        listView2.setAdapter(themeAdapter);
        // Only pull-up loading is enabled, which is why onPullDownToRefresh has no body.
        listView.setPullLoadEnabled(true);
        listView.setPullRefreshEnabled(false);
        loadThemePage(0, false);
        bindListeners();
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        searchEdit.setOnClickListener(this);
    }

    /**
     * The pageIndex parameter shadows the field; append false is used only for the first page
     * loaded in initViews.
     */
    private void loadThemePage(int pageIndex, boolean append) {
        AppContext appContext = AppUtils.getAppContext(this);
        // Skips the request when no AppContext exists or before the adapter is built.
        if (appContext == null || themeAdapter == null)
            return;
        int user = appContext.getUserId();

        HomeLabelListRequest request = new HomeLabelListRequest(this, user, 0, pageIndex);
        // The append flag is passed to the callback along with this activity.
        request.setCallback(new AllThemeLoadCallback(this, append));
        request.start2();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.square_all_theme_to_search:
                intent = new Intent(this, SquareSearchChildActivity.class);
                intent.putExtra("type", 1);
                // Forwards the list type this screen was opened with so the search can use it.
                intent.putExtra("from", listType);
                startActivity(intent);
                break;
            case R.id.back_layout:
                finish();
                break;
        }
    }


    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        // Requests the page held in the pageIndex field and asks for the results to be appended.
        loadThemePage(pageIndex, true);
    }
}
