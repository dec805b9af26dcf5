/*
 * Shows the user's limited-time coin balance and its log. onCreate reads the balance from the
 * "limit_coin" extra, with 0 as the default, and initViews shows it. initViews also wires the back
 * button and builds a linear list over limitList. It then requests the log with a signed GET whose
 * result goes to ZpLimitCallback. The back button is the only view onClick handles.
 */
package cn.qualelor.cartoon.ui.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ChongLimitAdapter;
import cn.qualelor.cartoon.bean.ZpChongLimitBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZpChongLimit extends BaseActivity implements View.OnClickListener {

  private TextView titleText;

  //列表数据
  List<ZpChongLimitBead.MList> limitList;
  ChongLimitAdapter adapter;

  private RecyclerView recyclerView;

  private AppContext appContext;

  private int limitCoin = 0; //剩余限时虫币

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zp_chong_limit);
    limitCoin = getIntent().getIntExtra("limit_coin", 0);
    appContext = AppUtils.getAppContext(this);
    initViews();
  }

  private void initViews() {
    RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_layout);//返回
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);//列表
    TextView tvBalance = (TextView) findViewById(R.id.tv_balance);//余额
    titleText = (TextView) findViewById(R.id.title_txt);//标题
    titleText.setText("限时虫币");
    // Appending an empty string turns the int into text; for example 35 becomes "35".
    tvBalance.setText(limitCoin + "");
    backBtn.setOnClickListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // On the first call the field is still null, so a new list is created before the adapter wraps
    // it.
    if (limitList == null) {
      limitList = new ArrayList<>();
    }
    adapter = new ChongLimitAdapter(limitList, this);
    recyclerView.setAdapter(adapter);
    loadLimitLog();
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Only the back layout is handled; clicks on any other view do nothing.
      case R.id.back_layout:
        finish();
        break;
    }
  }


  private void loadLimitLog() {
    // Every parameter is sent as a string, so the numeric user id is concatenated with an empty
    // string.
    HashMap<String, String> param = new HashMap<>();
    param.put("userid", appContext.getUserId() + "");
    param.put("ui", "0");
    param.put("ui_id", "0");
    ((GetBuilder) OkHttpUtils.get()
        .url(UrlConfig.userCoinLimitLogUrl))
        .params(param)
        .sign(true, "get_user_coin_limit_log").build().execute(new ZpLimitCallback(this));
  }
}
