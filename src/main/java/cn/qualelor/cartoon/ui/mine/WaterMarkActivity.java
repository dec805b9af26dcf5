/*
 * Lets the user turn image watermarking on or off from a single checkbox screen. On creation the
 * checkbox is set from the stored AppContext flag, and separate listener objects are attached for
 * the row tap, the back button and checkbox changes. updateWaterMark sends the chosen value to the
 * server as a signed GET request. The reply goes to WaterMarkStatusCallback.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;

public class WaterMarkActivity extends BaseActivity {
    private View backLayout;
    private TextView titleText;
    /**
     * Package-private, unlike the views above, so other classes in this package such as the
     * listener objects can reach it.
     */
    CheckBox waterMarkCheckBox;
    private LinearLayout waterMarkSettingLayout;
    AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watermark);
        // Must run before initViews, which reads isSaveWaterMark from this context to set the
        // checkbox.
        this.appContext = AppUtils.getAppContext((Context) this.mThis);
        initViews();
    }

    private void initViews() {
        this.backLayout = findViewById(R.id.back_layout);
        this.titleText = (TextView) findViewById(R.id.title_txt);
        this.titleText.setText(R.string.img_water_mark);
        this.waterMarkSettingLayout = (LinearLayout) findViewById(R.id.watermarkSetting);
        this.waterMarkCheckBox = (CheckBox) findViewById(R.id.watermark_setting);
        // The checkbox is set before its change listener is attached below.
        this.waterMarkCheckBox.setChecked(this.appContext.isSaveWaterMark());
        // 水印开关
        this.waterMarkSettingLayout.setOnClickListener(
                new WaterMarkToggleListener(this));
        // 返回按钮
        this.backLayout.setOnClickListener(
                new WaterMarkFinishListener(this));
        // 水印开关勾选状态改变
        this.waterMarkCheckBox.setOnCheckedChangeListener(
                new WaterMarkCheckedListener(this));
    }

    /**
     * Sends the user id and the given value as the "type" parameter, both as strings. For example,
     * userid 42 and value 1 are sent as "42" and "1".
     */
    final void updateWaterMark(int isSaveWaterMark) {
        OkHttpUtils.get().url(UrlConfig.setWaterMarkUrl)
            .addParams("userid", String.valueOf(this.appContext.getUserId()))
            .addParams("type", String.valueOf(isSaveWaterMark))
            .sign(true, null)
            .build()
            .execute(new WaterMarkStatusCallback(this));
    }
}
