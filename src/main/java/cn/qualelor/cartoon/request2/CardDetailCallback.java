/*
 * Parses a card-detail response requested by PlazaRequestManager into BaseBean<CardDetailInfo>. On
 * success it records a history entry for the card and delivers the card to the owner's listener.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.CardDetailInfo;
import cn.qualelor.cartoon.bean.CardHistoryInfo;
import cn.qualelor.cartoon.bean.CardInfo;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CardDetailCallback extends StringCallback {
    final PlazaRequestManager owner;

    CardDetailCallback(PlazaRequestManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response, int id) {
        String responseText = (String) response;
        handleResponse(responseText, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On failure only a network check runs, and the listener is not told either way.
        if (!NetworkUtils.checkNetwork(owner.context)) {
        }
    }

    public void handleResponse(String responseText, int id){
        Gson gson = new Gson();
        BaseBean<CardDetailInfo> cardDetail = null;
        try {
            // Malformed JSON is logged and leaves cardDetail null, so the method returns without
            // notifying the listener.
            cardDetail = gson.fromJson(responseText, new CardDetailTypeToken(CardDetailCallback.this).getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (cardDetail == null) {
            return;
        }

        // A non-zero code passes the server message to onError and then calls onEmpty, in that
        // order.
        if (cardDetail.getCode() != 0) {
            owner.listener.onError(cardDetail.getMsg());
            owner.listener.onEmpty();
        } else {
            CardDetailInfo card = cardDetail.getData();
            // getData may be null when the code is 0 without data.
            CardInfo c = card == null ? null : card.getWork_info();
            // A response with code 0 but no work info produces no history entry and no listener
            // call.
            if (c != null) {
                // The history entry pairs the card content and id with the current time in
                // milliseconds, and it is saved before onCardLoaded is called.
                owner.saveCardHistory(new CardHistoryInfo(c.getContent(), System.currentTimeMillis(), c.getId()));
                owner.listener.onCardLoaded(c);
            }
        }
    }
}
