package cn.qualelor.cartoon.sortlist;

import cn.qualelor.cartoon.adapter.FilterArrayAdapter;

import java.util.List;

/**
 * Filters the ListView adapter through the owner's filterItems. limitValues returning null leaves
 * restoring to the adapter.
 */
class ListFilterCallback implements FilterArrayAdapter.FilterCallback<SortItem> {
    final ListSearchHelper owner;
    ListFilterCallback(ListSearchHelper owner) {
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
