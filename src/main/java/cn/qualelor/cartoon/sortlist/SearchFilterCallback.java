package cn.qualelor.cartoon.sortlist;

import cn.qualelor.cartoon.adapter.FilterArrayAdapter;

import java.util.List;

/**
 * Applies the owner's filterItems to the dropdown adapter with the limit set in render.
 * limitValues returning null leaves restoring to the adapter.
 */
class SearchFilterCallback implements FilterArrayAdapter.FilterCallback<SortItem> {
    final NetSearchHelper owner;
    SearchFilterCallback(NetSearchHelper owner) {
        this.owner = owner;
    }
    
    @Override
    public List<SortItem> limitValues(List<SortItem> originItems, int limit) {
        return null;
    }
    
    @Override
    public List<SortItem> filterValues(CharSequence constraint,
            List<SortItem> originItems, int limit) {
        // A null constraint would throw here.
        String txt  = constraint.toString();
        return owner.filterItems(txt, originItems, limit); 
    }
}
