package cn.qualelor.cartoon.ui.circledetail;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the finish button. When the adapter has a selected bean, that bean is posted on the
 * default EventBus. The context is then cast to Activity and finished in both cases, so it must be
 * an Activity.
 */
class SendClickListener implements View.OnClickListener {

    final ChooseSquareView view;
    final Context context;

    SendClickListener(ChooseSquareView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (view.adapter!=null && view.adapter.getSelectedBean() != null) {
            EventBus.getDefault().post(view.adapter.getSelectedBean());
        }
        ((Activity) context).finish();
    }
}
