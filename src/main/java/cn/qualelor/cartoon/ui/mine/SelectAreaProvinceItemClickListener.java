/*
 * Province list click handler: for a logged-in user with no province yet chosen, it records the
 * clicked province, loads its children into the city adapter and swaps the visible list from
 * provinces to cities.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.CartoonCategory;

class SelectAreaProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAreaActivity activity;

    SelectAreaProvinceItemClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppContext context = AppUtils.getAppContext((Context) activity.mThis);
        if (context.isUserLoggedInFlag()) {
            CartoonCategory province = activity.provinceAdapter.getItems().get(position);
            // While selectedProvince is set, further province clicks are ignored until the back
            // handler clears it.
            if (province != null && activity.selectedProvince == null) {
                activity.selectedProvince = province;
                activity.cityAdapter.setItems(province.getChildren());
                activity.cityAdapter.notifyDataSetChanged();
                activity.provinceListView.setVisibility(View.GONE);
                activity.cityListView.setVisibility(View.VISIBLE);
            }
        }
    }
}
