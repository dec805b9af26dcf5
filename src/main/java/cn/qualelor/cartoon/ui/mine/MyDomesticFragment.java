package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SelectAreaAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.CartoonCategory;
import cn.qualelor.cartoon.request.ReplyTreeRequest;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The domestic tab of the location picker: lists the provinces (the area tree shared with
 * SelectAreaActivity, loaded once per process) and opens MySecondaryAddressActivity with the
 * tapped province as "listInfo".
 */
public class MyDomesticFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        BaseRequestTask.RequestCallback {
    SelectAreaAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_domestic_fragment, null);
        ListView listView = (ListView) rootView.findViewById(R.id.area1_layout);
        adapter = new SelectAreaAdapter(getActivity(), SelectAreaActivity.areaList, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (SelectAreaActivity.areaList.isEmpty() && !SelectAreaActivity.loading) {
            AppContext app = AppUtils.getAppContext(getActivity());
            ReplyTreeRequest task = new ReplyTreeRequest(getActivity(), app.getUserId());
            task.setUiName(mPageName);
            task.setCallback(this);
            task.start2();
            SelectAreaActivity.loading = true;
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CartoonCategory province = adapter.getItems().get(position);
        Intent intent = new Intent(getActivity(), MySecondaryAddressActivity.class);
        intent.putExtra("listInfo", province);
        startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files) {
        List<CartoonCategory> items = (List<CartoonCategory>) result;
        SelectAreaActivity.areaList.clear();
        SelectAreaActivity.areaList.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onFinish() {
        SelectAreaActivity.loading = false;
    }
}
