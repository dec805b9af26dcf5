/*
 * Confirm handler for attribute selection. It collects the label ids of selectedItems entries
 * whose hasGender() is true. When fromType is 3 it sends them to the server; otherwise it passes
 * them to submitSelectedIds.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.model.ResourceMapper;

import java.util.ArrayList;
import java.util.List;

class SelectAttrOkClickListener implements View.OnClickListener {

    final SelectAttrActivity activity;

    SelectAttrOkClickListener(SelectAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no check made, or with an empty list, it finishes with result code 4 and submits
        // nothing.
        if (!activity.dataLoaded) {
            activity.setResult(4);
            activity.finish();
            return;
        }
        int total = activity.selectedItems.size();
        if (total < 1) {
            activity.setResult(4);
            activity.finish();
            return;
        }
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < total; i++) {
            ResourceMapper selected = activity.selectedItems.get(i);
            if (selected.hasGender()) {
                list.add(selected.getLabelId());
            }
        }
        if (activity.fromType == 3) {
            activity.submitSelectionToServer(list);
            return;
        }
        activity.submitSelectedIds(list);
    }

}
