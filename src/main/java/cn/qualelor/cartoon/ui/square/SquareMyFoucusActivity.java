/*
 * Shows the signed-in user's followed accounts in a linear recycler list backed by focusList,
 * which the adapter shares. onCreate builds the views and adapter, then loadFocusList asks the
 * concern-list URL for one page at pageStart and hands the reply to a response callback given this
 * activity. openUserHome opens the profile screen for a result. When that screen returns result
 * code 1000 with an isFocus value of 2, the entry at removePosition is dropped and the empty tip
 * is re-checked. The check box switches the adapter's edit mode.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareFocusAdapter;
import cn.qualelor.cartoon.bean.MyFocusBean;
import cn.qualelor.cartoon.bean.NewSquareFocusBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 广场我关注的人列表
 */
public class SquareMyFoucusActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    //ARecyclerView
    ARecyclerView recyclerView;
    //适配器
    SquareFocusAdapter focusAdapter;

    /**
     * This is the same instance the adapter receives, so any change here is shown only after
     * notifyDataSetChanged.
     */
    ArrayList<NewSquareFocusBean> focusList;

    int lastPosition;
    /**
     * 被选中的用户在列表中的位置
     */
    int removePosition = 0;


    /**
     * Paging offset sent as the "start" query parameter.
     */
    int pageStart = 0;

    private TextView titleText;
    private CheckBox focusCheckBox;
    private RelativeLayout tipLayout;

    private boolean focusOnly;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_my_foucus);
        setPageName("SquareMyFoucusActivity");
        initViews();
        if (focusList != null && focusList.size() > 0) {
            pageStart = 0;
            focusList.clear();
        }
        loadFocusList();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_txt);
        titleText.setText("我的关注");
        findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));
        focusCheckBox = (CheckBox) findViewById(R.id.square_dashen_work_guanzhu);
        tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);

        focusCheckBox.setOnCheckedChangeListener(this);

        focusList = new ArrayList<>();
        recyclerView = (ARecyclerView)findViewById(R.id.recycleView);
        recyclerView.useLinearLayout(this);
        focusAdapter = new SquareFocusAdapter(this, focusList);
        focusAdapter.setListener(new SquareMyFocusItemClickListener(SquareMyFoucusActivity.this));
        recyclerView.setAdapter(focusAdapter);
        recyclerView.setOnLoadMoreListener(new SquareMyFocusLoadMoreListener(SquareMyFoucusActivity.this));
        recyclerView.useDefaultLoadMoreView();
    }


    /**
     * 打开用户首页
     */
    final void openUserHome(int position) {
        // This guards against a stale or negative position and skips entries whose user id is 0,
        // so no profile is opened for them.
        if (position >= 0 && focusList != null && focusList.size() > position&&focusList.get(position).getUserid()!=0) {
            Intent intent = new Intent();
            intent.setClass(this, PersonalNewHomeActivity.class);
            intent.putExtra("targetid", focusList.get(position).getUserid());
            intent.putExtra("isFocus", true);
            // The profile screen's reply is matched in onActivityResult by its result code of
            // 1000, not by this request code.
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The checked state is the only filter input, and it reaches the adapter as its edit mode.
        focusOnly = isChecked;
        updateAdapterFilter();
    }


    private void updateAdapterFilter() {
        if (focusAdapter != null) {
            focusAdapter.setEditMode(focusOnly);
            focusAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == 1000) {
            // The extra is read as an int, so a missing extra gives 0 and the row stays; only 2
            // removes it.
            boolean cancel = data.getIntExtra("isFocus", 0) == 2;
            if (cancel) {
                // removePosition starts at 0. The size check keeps remove from throwing if the
                // list has shrunk since the row was chosen.
                if (focusList != null && focusList.size() > 0 && focusList.size() > removePosition) {
                    focusList.remove(removePosition);
                    focusAdapter.notifyDataSetChanged();
                    updateEmptyView();
                }
            }
        }
    }


    /**
     * 加载我的关注
     */
    final void loadFocusList() {
        AppContext appContext = AppUtils.getAppContext(SquareMyFoucusActivity.this);
        if (appContext != null) {
            int userId = appContext.getUserId();
            // With no user id or no network no request is sent, and the empty view is left as it
            // is.
            if (userId != 0 && NetworkUtils.checkNetwork(mThis)) {
                // Tagging the request with this activity groups it under the activity in
                // OkHttpUtils.
                OkHttpUtils.get().url(UrlConfig.myConcernListUrl).addParams("start", "" + pageStart)
                        .addParams("userid", "" + userId).tag(SquareMyFoucusActivity.this).build()
                        .execute(new SquareMyFocusResponseCallback(SquareMyFoucusActivity.this, SquareMyFoucusActivity.this, MyFocusBean.class));


            }
        }
    }


    /**
     * 更新空提示视图
     */
    final void updateEmptyView() {
        // A null or empty list shows the tip and hides the list.
        if (focusList == null || focusList.size() <= 0) {
            tipLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The views are swapped only when the list is hidden, so a non-empty reload does not
            // touch visibility again.
            if (recyclerView.getVisibility() != View.VISIBLE) {
                tipLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

}
