/*
 * Handles the minus button: lowers the shared quantity by one, but never below 1. It then stores
 * the quantity in this row's prop, reports it and redraws the row.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;


class PropsReduceClickListener
    implements android.view.View.OnClickListener
{

    PropsReduceClickListener(PropsAdapter propsadapter, int i)
    {
        owner = propsadapter;
        position = i;
    }

    public void onClick(View view)
    {
        // At 1 the value stays 1, yet it is still stored, reported and redrawn.
        if(owner.currentNum > 1)
            owner.currentNum = owner.currentNum - 1;
        owner.props.get(position).setNum(owner.currentNum);
        owner.listener.onPropsSelected(position);
        owner.notifyItemChanged(position);
    }

    final PropsAdapter owner;
    final int position;
}
