/*
 * Lets the user write and submit a personal signature. SignatureTextWatcher follows edits to the
 * text field. A non-empty trimmed signature is passed through StringUtils.encode and sent as a
 * signed POST with the user id, and the reply goes to SignatureSubmitCallback.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class ZpIndividualitySignature extends BaseActivity implements View.OnClickListener {
    ClearAutoCompleteTextView signatureEdit;
    TextView numberText;
    private AppContext appContext;
    /**
     * Created in bindViews but not used by the rest of this class.
     */
    HomeEventReporter userHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zp_individuality_signature);
        bindViews();
        // Set after bindViews. It is read only when submitting, which needs a click, so it is set
        // by then.
        this.appContext = AppUtils.getAppContext((Context) this);
    }

    private void bindViews() {
        this.userHelper = new HomeEventReporter(this);
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        TextView titleText = (TextView) findViewById(R.id.title_txt);
        this.numberText = (TextView) findViewById(R.id.t_number);
        Button submitButton = (Button) findViewById(R.id.login_btn_lg);
        submitButton.setText("提交");
        this.signatureEdit = (ClearAutoCompleteTextView) findViewById(R.id.login_password);
        this.signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
        titleText.setText("个性签名");
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                return;
            case R.id.login_btn_lg:
                // Trimming before the empty check rejects whitespace-only input with a toast. The
                // same trimmed text is what gets submitted.
                if (TextUtils.isEmpty(this.signatureEdit.getText().toString().trim())) {
                    AppUtils.showToast(this, "个性签名不能为空");
                    return;
                } else {
                    submitSignature(this.signatureEdit.getText().toString().trim());
                    return;
                }
            default:
        }
    }

    private void submitSignature(String signature) {
        String encodeProtect = StringUtils.encode(signature);
        HashMap<String, String> params = new HashMap();
        // Both values are built by string concatenation, so the id is sent in its decimal form.
        params.put("userid", this.appContext.getUserId() + "");
        params.put("content", encodeProtect + "");
        // Sent as a POST with a signature, and the result is handled by SignatureSubmitCallback.
        OkHttpUtils.post().url(UrlConfig.updateUserDescribeUrl)
                .params(params)
                .sign(true, null)
                .build()
                .execute(new SignatureSubmitCallback(this));
    }
}
