/*
 * Reacts to a prop chosen in the adapter. It stores the prop at that position as the activity's
 * selection, then sends message 0 so that PropsRewardHandler recomputes the cost and button state.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.adapter.PropsAdapter;

class PropsSelectListener implements PropsAdapter.PropsSelectListener {
    final PropsRewardActivity propsRewardActivity;
    PropsSelectListener(final PropsRewardActivity propsRewardActivity){
        this.propsRewardActivity = propsRewardActivity;
    }
    @Override
    public void onPropsSelected(int pos) {
        propsRewardActivity.selectedProps = propsRewardActivity.propsAdapter.getProps().get(pos);
        propsRewardActivity.handler.sendEmptyMessage(0);
    }
}
