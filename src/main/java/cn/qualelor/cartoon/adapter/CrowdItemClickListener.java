/*
 * Toggles the selection of one contact row in SelectChatCrowdAdapter. It flips the bean's select
 * type for the adapter's current mode, records the change through updateSelection, tells the
 * SelectListener if one is set, then asks that row to redraw.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpSessionListBean;

class CrowdItemClickListener implements View.OnClickListener {
    final SelectChatCrowdAdapter adapter;
    final ZpSessionListBean bean;
    final int position;
    final SelectChatCrowdAdapter.CrowdViewHolder holder;

    CrowdItemClickListener(SelectChatCrowdAdapter selectChatCrowdAdapter, ZpSessionListBean zpSessionListBean, int position, SelectChatCrowdAdapter.CrowdViewHolder holder) {
        this.adapter = selectChatCrowdAdapter;
        this.bean = zpSessionListBean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Type 1 means picked. A row at 1 becomes unpicked (0), and a row of any other type
        // becomes picked (1).
        boolean isSelected = bean.getSelectType(adapter.selectMode) != 1;
        bean.setSelectType(!isSelected ? 0 : 1, adapter.selectMode);
        adapter.updateSelection(v, position, adapter.items.get(position), isSelected);//处理选中与未选中
        if (adapter.selectListener != null) {
            adapter.selectListener.onItemSelected(position, bean, isSelected);
        }
        adapter.notifyItemChanged(position, holder);
    }
}
