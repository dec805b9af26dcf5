package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Callback for a local history page. It also decides whether the next load stays local.
 */
class HistoryCallback extends RongIMClient.ResultCallback<List<Message>> {
        final MessagePresenter presenter;
        final List beans;
        final boolean refresh;

        HistoryCallback(MessagePresenter presenter, List beans, boolean refresh) {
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
            int size = 0;
            if (messages != null) {
                size = messages.size();
            }
            // Example: with pageSize 20, a page of 20 keeps hasMore true. A page of 7 sets it to
            // false, so the next load goes remote.
            presenter.hasMore = size == presenter.pageSize;
            // An empty or null page sends no onIndex at all, so the UI gets no completion signal.
            if (size > 0) {
                presenter.appendHistory(messages, beans, refresh);
            }
        }
    }
