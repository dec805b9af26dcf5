/*
 * Back handler for the two-step area picker, which shows provinces first and then cities.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

/**
 * Resets a province-only selection back to the province list; otherwise finishes.
 */
class SelectAreaBackClickListener implements View.OnClickListener {

    final SelectAreaActivity activity;

    SelectAreaBackClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the state with a province but no city steps back; with a city chosen or with
        // nothing chosen, the activity finishes. Clearing selectedProvince lets the province click
        // listener accept a new choice.
        if (activity.selectedProvince != null && activity.selectedCity == null) {
            activity.provinceListView.setVisibility(View.VISIBLE);
            activity.cityListView.setVisibility(View.GONE);
            activity.selectedProvince = null;
            return;
        }
        activity.finish();
    }
}
