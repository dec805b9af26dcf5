/*
 * Reacts to a checkbox toggle in AttrSelectAdapter. It records the choice in the item's gender
 * value and the adapter's checkedMap, applies the mode's selection limit, then redraws the list
 * and notifies the adapter's listener. One instance is bound per row, carrying that row's item and
 * position.
 */
package cn.qualelor.cartoon.adapter;

import android.widget.CompoundButton;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ResourceMapper;

class AttrCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final AttrSelectAdapter adapter;
  final ResourceMapper item;
  final int position;

  AttrCheckedListener(AttrSelectAdapter adapter, final ResourceMapper item, final int position) {
    this.adapter = adapter;
    this.item=item;
    this.position=position;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    // The gender value doubles as the checked flag: getTotalCount sums it over all items, so each
    // checked item adds 1.
    item.setGender(isChecked ? 1 :0);
    if(isChecked){
      adapter.checkedMap.put(position,item.hasGender());
    }else{
      adapter.checkedMap.remove(new Integer(position));
    }
    // mode 3 allows a single selection; modes 0, 1 and 2 allow at most three
    if (adapter.getMode() == 3) {
      if (buttonView.isChecked()) {
        // Clearing every other item leaves the row just checked as the only selection;
        // notifyDataSetChanged below redraws the other boxes as unchecked.
        for (int i = 0; i < adapter.items.size(); i++) {
          if (i != position){
            adapter.items.get(i).setGender(0);
            adapter.checkedMap.remove(new Integer(i));
          }
            
        }
      }


    }else if(adapter.getMode()==0||adapter.getMode()==2||adapter.getMode()==1){
      // The count is taken after this item was set to 1, so checking a fourth item gives 4 > 3:
      // the item goes back to 0, its map entry is rewritten and a toast is shown.
      if(adapter.getTotalCount()>3){
        item.setGender(0);
        adapter.checkedMap.put(position,item.hasGender());
        AppUtils.showToast(adapter.activity,"最多选择3个...");
      }
    }

      adapter.notifyDataSetChanged();
    // The second argument is true on every call, whether the box was checked, unchecked or
    // reverted by the limit.
    if(adapter.listener!=null)
      adapter.listener.onItemChecked(item,true);

  }
}
