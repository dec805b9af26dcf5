/*
 * Handles taps on the owner's ListView: it hides the list first, then looks up the tapped SortItem
 * in the owner's adapter and passes it to onItemSelected.
 */
package cn.qualelor.cartoon.sortlist;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListSearchHelper owner;
    ListItemClickListener(ListSearchHelper owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        owner.setListVisibility(false);
        
        // Skips the lookup if render has not created the adapter yet.
        if (owner.adapter != null){
            SortItem item = owner.adapter.getItem(position);
            owner.onItemSelected(item, view, position, id);
        }
    }
}
