package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;

class PrivacyAgreementClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    PrivacyAgreementClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The url and title are set on this intent, while startActivity is given
        // AdvertiseWebActivity as the target class.
        Intent intent = new Intent(this.activity, AgreementWebActivity.class);
        intent.putExtra("url", UrlConfig.workAgreementUrl);
        intent.putExtra("title", this.activity.getResources().getString(R.string.bhsm));
        AppUtils.startActivity(this.activity, AdvertiseWebActivity.class, intent);
    }
}
