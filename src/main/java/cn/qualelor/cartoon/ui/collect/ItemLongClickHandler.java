/*
 * A long press enters edit mode: it notifies the refresh and collect-changed listeners when set,
 * switches the fragment to editing and toggles the pressed item's selection. While already editing
 * it returns false, so the press is not consumed.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.qcbean.NovelBookCollect;

class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
    
    final NovelCollectFragment fragment;
    
    ItemLongClickHandler(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if(!fragment.editing) {
            if(fragment.mListener != null)
                fragment.mListener.onRefreshState(true);
            if(fragment.collectChangedListener != null)
                fragment.collectChangedListener.onCollectChanged();
            fragment.setEditMode( true);
            NovelBookCollect collect = CollectManager.collectList.get(position);
            if(fragment.selectedCollects.get(position) == null) {
                fragment.selectedCollects.put(position, collect);
            } else {
                fragment.selectedCollects.remove(position);
            }
            fragment.updateEditButtons( collect);
            // Returning true consumes the long press, so AdapterView does not also deliver an item
            // click.
            return true;
        }
        return false;
    }
}
