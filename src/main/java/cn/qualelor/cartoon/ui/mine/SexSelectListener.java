/*
 * Result listener for the attribute picker that builds two fixed options with label ids 1 and 2,
 * marks the one matching the label id in the returned SexInfoObj, and loads them into the
 * activity's list in adapter mode 3.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ResourceMapper;
import cn.qualelor.cartoon.qcbean.SexInfo;
import cn.qualelor.cartoon.qcbean.SexInfoObj;

import java.util.ArrayList;
import java.util.List;

class SexSelectListener implements DataRequest.ResultListener {
    final SelectAttrActivity activity;

    SexSelectListener(SelectAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data, String response, int start, int end, int type) {
        int selectedId;
        List options = new ArrayList();
        SexInfo sexInfo = new SexInfo();
        sexInfo.setLabel_id(1);
        sexInfo.setLabelname("男");
        options.add(sexInfo);
        sexInfo = new SexInfo();
        sexInfo.setLabel_id(2);
        sexInfo.setLabelname("女");
        options.add(sexInfo);
        // Maps the stored label to the sex option that should be pre-selected
        switch (((SexInfoObj) data).getLabel_id()) {
            case 1:
                selectedId = 1;
                break;
            case 2:
                selectedId = 2;
                break;
            case 3:
                selectedId = 2;
                break;
            case 4:
                selectedId = 1;
                break;
            case 5:
                selectedId = 2;
                break;
            case 6:
                selectedId = 1;
                break;
            case 7:
                selectedId = 2;
                break;
            case 8:
                selectedId = 1;
                break;
            default:
                // Any other label, including 0, gives 0, which matches neither option id, so
                // nothing is marked.
                selectedId = 0;
                break;
        }
        List items = new ArrayList();
        for (SexInfo option : (List<SexInfo>) options) {
            ResourceMapper resourceMapper = new ResourceMapper();
            // setGender(1) is the mark for the matched option; unmatched items keep
            // ResourceMapper's default.
            if (selectedId == option.getLabel_id()) {
                resourceMapper.setGender(1);
            }
            resourceMapper.setLabelId(option.getLabel_id());
            resourceMapper.setLabelName(option.getLabelname());
            items.add(resourceMapper);
        }
        // The list is replaced rather than appended to, so repeated results never duplicate
        // options.
        this.activity.selectedItems.clear();
        this.activity.selectedItems.addAll(items);
        this.activity.attrAdapter.setMode(3);
        this.activity.attrAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result f) {
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData d) {
    }
}
