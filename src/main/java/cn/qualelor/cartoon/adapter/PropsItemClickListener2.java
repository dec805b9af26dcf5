/*
 * Handles a tap on a prop row. Choosing a different prop clears the counts of all other props and
 * starts the new one at 1. Tapping the prop that is already chosen keeps its count. Either way,
 * the border moves to this row and the listener is told.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;


class PropsItemClickListener2
    implements android.view.View.OnClickListener
{

    PropsItemClickListener2(PropsAdapter propsadapter, int i)
    {
        owner = propsadapter;
        position = i;
    }

    public void onClick(View view)
    {
        // Set before the comparison so that this row gets the border even when it was already
        // selected.
        owner.clickedPosition = position;
        if(owner.selectedPosition != owner.clickedPosition)
        {
            // Only rows with a non-zero count are reset and refreshed, which hides their quantity
            // controls.
            for(int i = 0; i < owner.props.size(); i++)
                if(i != position && owner.props.get(i).getNum() > 0)
                {
                    owner.props.get(i).setNum(0);
                    owner.notifyItemChanged(i);
                }

            owner.selectedPosition = owner.clickedPosition;
            owner.currentNum = 1;
            owner.props.get(position).setNum(owner.currentNum);
        }
        owner.listener.onPropsSelected(position);
        owner.notifyItemChanged(position);
    }

    final PropsAdapter owner;
    final int position;
}
