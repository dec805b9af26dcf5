/*
 * Handles taps on the auto-complete dropdown: it looks up the tapped SortItem in the owner's
 * adapter and passes it to onItemSelected.
 */
package cn.qualelor.cartoon.sortlist;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final NetSearchHelper owner;
    SearchItemClickListener(NetSearchHelper owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Taps are ignored until render has created the adapter.
        if (owner.adapter != null){
            SortItem item = owner.adapter.getItem(position);
            owner.onItemSelected(item, view, position, id);
        }
    }
}
