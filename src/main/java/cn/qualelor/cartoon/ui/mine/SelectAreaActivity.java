/*
 * Lets the user pick a province and then a city, and sends that choice to the server. Both lists
 * read one static area list at different levels. loadAreas fetches that list only when it is empty
 * and no fetch is running; otherwise it just shows the province list. loadAreaPicker submits the
 * chosen province and city, with no district. Click and response handling is done by separate
 * listener and callback objects given this activity.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SelectAreaAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.CartoonCategory;
import cn.qualelor.cartoon.request.AreaScoreTask;
import cn.qualelor.cartoon.request.ReplyTreeRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 */
public class SelectAreaActivity extends BaseActivity {
    protected ListView provinceListView;
    protected ListView cityListView;
    /**
     * Static, so it outlives the activity; reopening the screen reuses the loaded areas instead of
     * fetching again.
     */
    public static List<CartoonCategory> areaList = new ArrayList<CartoonCategory>();
    /**
     * Static like areaList, so another instance opened during a fetch will not start a second one.
     */
    public static boolean loading = false;
    protected SelectAreaAdapter provinceAdapter;
    protected SelectAreaAdapter cityAdapter;
    protected CartoonCategory selectedProvince;
    protected CartoonCategory selectedCity;
    protected CartoonCategory selectedDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("SelectAreaActivity");
        setContentView(R.layout.select_area);
        findViewById(R.id.back_layout).setOnClickListener(new SelectAreaBackClickListener(this));
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.area);
        provinceListView = (ListView) findViewById(R.id.area1_layout);
        cityListView = (ListView) findViewById(R.id.area2_layout);
        // Both adapters share the same list; the last argument picks level 0 for provinces and 1
        // for cities.
        provinceAdapter = new SelectAreaAdapter(mThis, areaList, 0);
        cityAdapter = new SelectAreaAdapter(mThis, areaList, 1);
        provinceListView.setAdapter(provinceAdapter);
        cityListView.setAdapter(cityAdapter);
        provinceListView.setOnItemClickListener(new SelectAreaProvinceItemClickListener(this));
        cityListView.setOnItemClickListener(new SelectAreaCityItemClickListener(this));
        loadAreas();
    }

    protected void loadAreas() {
        if (areaList.isEmpty() && !loading) {
            AppContext app = AppUtils.getAppContext((Context) mThis);
            ReplyTreeRequest task = new ReplyTreeRequest(mThis, app.getUserId());
            task.setUiName(mPageName);
            task.setCallback(new SelectAreaLoadCallback(this));
            task.start2();
            // The flag is set only after start2 is called; this branch never clears it.
            loading = true;
        } else {
            // This branch also runs when the list is still empty because a fetch is in progress,
            // so the province list can show empty at first.
            provinceListView.setVisibility(View.VISIBLE);
            cityListView.setVisibility(View.GONE);
        }
    }

    protected void loadAreaPicker() {
        AppContext app = AppUtils.getAppContext((Context) mThis);
        // The district argument is null here; selectedDistrict is never passed.
        AreaScoreTask task = new AreaScoreTask(this, app.getUserId(),
                selectedProvince, selectedCity, null);
        // Failures of this submit show no error toast.
        task.setShowErrorToast(false);
        task.setUiName(mPageName);
        task.setCallback(new SelectAreaSubmitCallback(this));
        task.start2();
    }
}
