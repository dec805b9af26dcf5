/*
 * Handles the plus button: raises the shared quantity by one, up to a limit of 99, and reports the
 * new value for the prop on this row.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.R;

class PropsPlusClickListener
    implements android.view.View.OnClickListener
{

    PropsPlusClickListener(PropsAdapter propsadapter, PropsAdapter.PropsHolder propsholder, int i)
    {
        owner = propsadapter;
        holder = propsholder;
        position = i;
    }

    public void onClick(View view)
    {
        owner.currentNum = owner.currentNum + 1;
        // Example: at 99 the value becomes 100, is set back to 99, the plus button is dimmed and a
        // toast is shown. The prop's num and the listener are left as they were. From 4, the value
        // becomes 5, is stored in the prop, reported and the row is redrawn.
        if(owner.currentNum > 99)
        {
            owner.currentNum = 99;
            // Recolored directly because this branch does not rebind the row.
            holder.plusText.setTextColor(owner.context.getResources().getColor(R.color.white_55));
            Toast.makeText(owner.context, "一次最多打赏99个道具", Toast.LENGTH_SHORT).show();
        } else
        {
            owner.props.get(position).setNum(owner.currentNum);
            owner.listener.onPropsSelected(position);
            owner.notifyItemChanged(position);
        }
    }

    final PropsAdapter owner;
    final PropsAdapter.PropsHolder holder;
    final int position;
}
