/*
 * Handles a click on an item in PropsAdapter2 and makes the clicked prop the only selected one.
 * Picking a new item clears the num of each other prop with a positive num, redraws those rows,
 * and sets the clicked prop's num to 1. Re-clicking the selected item keeps its count.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class PropsItemClickListener implements View.OnClickListener{
    final PropsAdapter2 adapter;
    final int position;

    PropsItemClickListener(PropsAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Because this is set before the comparison, the comparison always checks the clicked
        // position against the previous selection.
        adapter.highlightedPosition = position;
        if (adapter.selectedPosition != adapter.highlightedPosition) {
            for(int i=0;i<adapter.props.size();i++){
                if(i!=position&&adapter.props.get(i).getNum()>0){
                    adapter.props.get(i).setNum(0);
                    adapter.notifyItemChanged(i);
                }
            }
            adapter.selectedPosition = adapter.highlightedPosition;
            adapter.selectedCount=1;
            adapter.props.get(position).setNum(adapter.selectedCount);
        }
        // The listener is told and the row is redrawn on every click, including repeat clicks.
        adapter.listener.onPropSelected(position);
        adapter.notifyItemChanged(position);
    }
}
