/*
 * City list click handler: for a logged-in user with a province already chosen, it records the
 * clicked city and calls loadAreaPicker.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.CartoonCategory;

class SelectAreaCityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAreaActivity activity;

    SelectAreaCityItemClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppContext context = AppUtils.getAppContext((Context) activity.mThis);
        if (context.isUserLoggedInFlag() && activity.selectedProvince != null) {
            CartoonCategory city = activity.cityAdapter.getItems().get(position);
            // Requiring selectedCity to be null means only the first city click counts; the submit
            // callback clears it on error so another city can be picked.
            if (city != null && activity.selectedCity == null) {
                activity.selectedCity = city;
                activity.loadAreaPicker();
            }
        }
    }
}
