/*
 * Decrement handler for a props row: it lowers the adapter's shared count, writes it into this
 * prop, notifies the adapter's listener and redraws the row.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;


class PropsCountClickListener implements android.view.View.OnClickListener {

    final int position;

    final PropsAdapter2 adapter;

    @Override
    public void onClick(View view) {
        // The count never drops below 1: 3 becomes 2, 1 stays 1, and the update still runs.
        if (adapter.selectedCount > 1)
            adapter.selectedCount--;
        adapter.props.get(position).setNum(adapter.selectedCount);
        adapter.listener.onPropSelected(position);
        adapter.notifyItemChanged(position);
    }

    PropsCountClickListener(PropsAdapter2 adapter, int i) {
        this.adapter = adapter;
        position = i;
    }
}
