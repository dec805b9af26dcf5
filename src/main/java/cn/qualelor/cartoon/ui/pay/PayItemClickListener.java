/*
 * When a prop is picked in a BackPackFragment's list, stores that item as the fragment's
 * selection. It then posts a message on the default EventBus with code 11 and pay type 1, carrying
 * the item as data.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.adapter.PropsAdapter2;
import cn.qualelor.cartoon.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class PayItemClickListener implements PropsAdapter2.OnPropSelectedListener{
    private final BackPackFragment fragment;

    PayItemClickListener(BackPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropSelected(int position) {
        fragment.selectedProps =fragment. adapter.getItem(position);
        EventBusMessage backMessage = new EventBusMessage();
        backMessage.setCode(11);
        backMessage.setType_pay(1);
        backMessage.setData(fragment.selectedProps);
        EventBus.getDefault().post(backMessage);
    }
}
