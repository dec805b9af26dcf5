/*
 * Raises the selected quantity of a prop by one, clamped to how many the user has, and refreshes
 * the item.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.PropsInfo;

class PropsIncreaseClickListener implements View.OnClickListener {
    final PropsAdapter2 adapter;
    final int position;
    final PropsAdapter2.PropsViewHolder holder;

    PropsIncreaseClickListener(PropsAdapter2 adapter, int position, PropsAdapter2.PropsViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // selectedCount belongs to the adapter, not to the item. For example, with 3 owned and 3
        // selected it rises to 4 and is clamped back to 3.
        adapter.selectedCount++;
        if (adapter.selectedCount > adapter.props.get(position).getCount()) {
            adapter.selectedCount = adapter.props.get(position).getCount();
            // At the limit the plus label is dimmed and no refresh or callback happens.
            holder.plusText.setTextColor(adapter.context.getResources().getColor(R.color.white_55));
        } else {
            // Below the limit the item takes the new number, the listener is told, and the item is
            // redrawn.
            adapter.props.get(position).setNum(adapter.selectedCount);
            adapter.listener.onPropSelected(position);
            adapter.notifyItemChanged(position);
        }
    }
}
