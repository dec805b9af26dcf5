/*
 * Receives the decoded props list from a DataRequest, attaches icons, replaces the fragment's list
 * in place and refreshes the adapter.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.PropsInfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.List;

class PropsRequestCallback implements DataRequest.ResultListener {

    private final PropsRewardFragment fragment;

    PropsRequestCallback(PropsRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(Object o,String json,int retCode,int retMsg,int cacheTime) {
        List<PropsInfo> list=(List<PropsInfo>)o;
        if (list != null && list.size() != 0) {
            for (int i=0;i<list.size();i++){
                // Icons go by position, so items past the end of the icon array are left
                // untouched; with six icons, a seventh prop gets none.
                if(fragment.propsIcons.length>i){
                    list.get(i).setSource(fragment.propsIcons[i]);
                }

            }
            fragment.propsList.clear();
            fragment.propsList.addAll(list);
        }
        // This also runs for a null or empty list: the adapter redraws its old contents and
        // selects position 1 again.
        fragment.propsAdapter.notifyDataSetChanged();
        fragment.propsAdapter.selectItem(1);
    }

    @Override
    public void onSuccess(Result result) {

    }

    @Override
    public void onCancel(RequestData requestData) {

    }
}
