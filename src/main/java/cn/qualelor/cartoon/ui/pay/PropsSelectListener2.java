/*
 * Takes the tapped position from the adapter's list, makes that prop the fragment's selection, and
 * has the fragment's handler recompute its cost and labels.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.adapter.PropsAdapter;

class PropsSelectListener2 implements PropsAdapter.PropsSelectListener {
    private final PropsRewardFragment fragment;

    PropsSelectListener2(PropsRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropsSelected(int position) {
        fragment. selectedProps = fragment.propsAdapter.getProps().get(position);
        fragment.messageHandler.sendEmptyMessage(0);

    }
}
