/*
 * Select-all checkbox handler. When checked, it selects every book in CollectManager.collectList
 * by position and enables the add and delete update buttons according to the books' push flags.
 * When unchecked, it clears the selection. Both paths end by refreshing the edit buttons and the
 * checkbox label.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;
import android.widget.CheckBox;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;

class SelectAllClickListener implements View.OnClickListener {
    
    final NovelCollectFragment fragment;
    
    SelectAllClickListener(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox)v;
        // A null shared list falls through to the clear branch even when the box is checked.
        if(checkBox.isChecked() && CollectManager.collectList != null) {
            fragment.selectedCollects.clear();
            int leng = CollectManager.collectList.size();
            int positiveColor = fragment.getActivity().getResources().getColor(
                R.color.black);
            int pushedCount = 0;
            int unpushedCount = 0;
            for(int i = 0; i < leng; i++) {
                NovelBookCollect collect = CollectManager.collectList.get(i);
                // Null entries are still selected but are not counted toward either button.
                fragment.selectedCollects.put(i, collect);
                if(collect != null) {
                    if(collect.isBpush()) {
                        pushedCount++;
                    } else {
                        unpushedCount++;
                    }
                }
            }
            // Buttons are only enabled here, never disabled; e.g. 2 pushed and 0 unpushed books
            // enable only the delete-update button before updateEditButtons(null) runs.
            if(pushedCount > 0) {
                fragment.delUpdateButton.setClickable( true);
                fragment.delUpdateButton.setTextColor( positiveColor);
            }
            if(unpushedCount > 0) {
                fragment.addUpdateButton.setClickable( true);
                fragment.addUpdateButton.setTextColor( positiveColor);
            }
            fragment.updateEditButtons( null);
            fragment.selectAllBox.setText(R.string.bsAllCancel);
        } else {
            fragment.selectedCollects.clear();
            fragment.updateEditButtons(null);
            fragment.selectAllBox.setText(R.string.bsAllSel);
        }
    }
}
