/*
 * Reacts to an attribute check change by enabling or disabling the confirm button. A check marks
 * the activity's data as loaded. It then scans selectedItems for entries whose hasGender() is
 * true. If at least one exists, the button gets the active background and becomes clickable;
 * otherwise it turns gray and unclickable.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.Button;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AttrSelectAdapter;
import cn.qualelor.cartoon.model.ResourceMapper;

import java.util.ArrayList;
import java.util.List;

class SelectAttrItemCheckListener implements AttrSelectAdapter.AttrSelectListener {
    final SelectAttrActivity activity;
    final Button button;

    SelectAttrItemCheckListener(SelectAttrActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onItemChecked(ResourceMapper attr, boolean select) {
        if (select) {
            // Unchecking never resets dataLoaded, so after any check the OK listener no longer
            // takes its first early exit.
            activity.dataLoaded = true;
        }
        int total = activity.selectedItems.size();
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < total; i++) {
            ResourceMapper selected = activity.selectedItems.get(i);
            if (selected.hasGender()) {
                list.add(selected.getLabelId());
            }
        }
        if (list.size() != 0) {
            button.setBackgroundResource(R.drawable.ok_btn_bg);
            button.setClickable(true);
        } else {
            button.setBackgroundResource(R.drawable.ok_btn_gray_bg);
            button.setClickable(false);
        }


    }

}
