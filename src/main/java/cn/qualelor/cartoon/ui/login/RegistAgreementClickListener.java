/*
 * Opens the service agreement page from the email registration screen and passes
 * UrlConfig.protocolUrl under the "url" extra.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.mine.AgreementWebActivity;

class RegistAgreementClickListener implements View.OnClickListener
{

    final RegistUI ui;

    RegistAgreementClickListener(RegistUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(ui, AgreementWebActivity.class);
        String uri = UrlConfig.protocolUrl;
        i.putExtra("url", uri);
        // The intent targets AgreementWebActivity, while AdvertiseWebActivity is passed to
        // AppUtils.startActivity as a separate argument, so the screen that opens is decided
        // inside that helper.
        AppUtils.startActivity(ui, AdvertiseWebActivity.class, i);
    }

}
