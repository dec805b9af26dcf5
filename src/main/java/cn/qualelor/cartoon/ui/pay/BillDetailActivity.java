/*
 * Shows the detail of one coin log entry. onCreate reads the entry id and a type flag from the
 * launching intent. bindViews wires the back button and picks the title from the flag. loadDetail
 * then sends a signed request for that entry on behalf of the current user, and BillDetailCallback
 * handles the reply with this activity passed in.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

/**
 * @ClassName: BillDetailActivity
 * @Description: 账单详情界面
 */
public class BillDetailActivity extends BaseActivity {
    private int orderId;
    private int type;
    private TextView titleText;
    TextView orderIdText;
    TextView contentText;
    TextView moneyText;
    TextView timeText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // A missing "orderId" extra gives 0, and that 0 is still sent as the "id" parameter.
        orderId = getIntent().getIntExtra("orderId", 0);
        // The type must be read before bindViews, because the title depends on it: 0 (also the
        // value when the extra is missing) shows the consume title, and any other value shows the
        // recharge title.
        type = getIntent().getIntExtra("type", 0);
        bindViews();
        loadDetail();
    }

    private void bindViews() {
        findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));
        titleText = (TextView) findViewById(R.id.title_txt);
        if (type == 0) {
            titleText.setText(R.string.consume_detail);
        } else {
            titleText.setText(R.string.recharge_detail);
        }
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
        contentText = (TextView) findViewById(R.id.tv_content);
        moneyText = (TextView) findViewById(R.id.tv_money);
        timeText = (TextView) findViewById(R.id.tv_time);
    }

    private void loadDetail() {
        // The user id comes from the application-wide context, so the request is always made for
        // the logged-in user, not for a user taken from the intent.
        int uid = AppUtils.getAppContext((Context) BillDetailActivity.this).getUserId();
        ApiRequest cmds = new ApiRequest(BillDetailActivity.this, new BillDetailTypeToken(this).getType(),
                new BillDetailCallback(BillDetailActivity.this));
        // All parameters and the signing flag are set before execute, which sends the request with
        // the loading indicator shown.
        cmds.setShowLoading(true);
        cmds.setUrl(UrlConfig.userCoinLogDetailUrl);
        cmds.addParam("userid", Integer.valueOf(uid));
        cmds.addParam("id", Integer.valueOf(orderId));
        cmds.setSignedWithKey(true, "get_user_coin_log_detail");
        cmds.execute();
    }

}
