package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Callback for a remote history page. It leaves hasMore unchanged.
 */
class RemoteHistoryCallback extends RongIMClient.ResultCallback<List<Message>> {
    final MessagePresenter presenter;
    final List beans;
    final boolean refresh;

    RemoteHistoryCallback(MessagePresenter presenter, List beans, boolean refresh) {
        this.presenter = presenter;
        this.beans = beans;
        this.refresh = refresh;
    }

    public void onSuccess(List<Message> messages) {
        handleMessages(messages);
    }

    public void onError(RongIMClient.ErrorCode errorCode) {
        if (presenter.listener != null) {
            presenter.listener.onIndex(1);
        }
    }


    public void handleMessages(List<Message> messages) {
        // A null result is passed through on purpose, so appendHistory reports onIndex(1).
        presenter.appendHistory(messages, beans, refresh);
    }
}
