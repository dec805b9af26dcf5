/*
 * On a successful request, makes the fragment's contribution text visible. It fills the text with
 * a label and the formatted contribution count from the CoinGiveInfo result. A null result leaves
 * the view unchanged.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CoinGiveInfo;
import cn.qualelor.cartoon.http.ApiRequest;

class ContributionPowerCallback implements ApiRequest.OnSuccessListener {
    final TiaomanDetailFragment owner;
    ContributionPowerCallback(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            // Any non-null result must be a CoinGiveInfo, or this cast throws.
            CoinGiveInfo titleInfo = (CoinGiveInfo) result;

            owner.contributionPowerText.setVisibility(View.VISIBLE);
            owner.contributionPowerText.setText("贡献战力" + CartoonApiUtils.formatCount(titleInfo.getContribute()));
        }
    }
}
