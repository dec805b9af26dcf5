/*
 * Request callback that turns a list of ResourceMapper results into a comma-separated id string
 * and hands it to TAAccountSettingNewActivity.showTagIcons. The type given at construction picks
 * which layout and icon set receive it: 0 for hobbies, 1 for traits and 2 for types. The error,
 * exception and finish callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ResourceMapper;

import java.io.File;
import java.util.List;
import java.util.Map;

class TaAccountUploadCallback implements BaseRequestTask.RequestCallback {
    final TAAccountSettingNewActivity activity;
    /**
     * Chooses the target in onSuccess; any value other than 0, 1 or 2 builds the string but shows
     * nothing.
     */
    final int type;

    TaAccountUploadCallback(TAAccountSettingNewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object _result,
                                Map<String, Object> attrs, Map<String, File> files) {
        @SuppressWarnings("unchecked")
        List<ResourceMapper> obj = (List<ResourceMapper>) _result;
        // Comma-separated ids of the selected entries
        StringBuffer sb = new StringBuffer();
        // Only entries whose hasGender is true contribute. For example, ids 3 and 8 give "3,8,"
        // with a trailing comma, and no matching entries give an empty string.
        for (ResourceMapper resourceMapper : obj) {
            if (resourceMapper.hasGender()) {
                sb.append(resourceMapper.getLabelId() + ",");
            } else {
                sb.append("");
            }
        }

        if (type == 0) {
            activity.showTagIcons(activity.hobbyLayout, activity.categoryIcons, "" + sb);
        } else if (type == 1) {
           activity.showTagIcons(activity.propertyLayout,activity.traitIcons,"" + sb);
        } else if (type == 2) {
            activity.showTagIcons(activity.classifyLayout,activity.typeIcons,"" + sb);
        }
    }

    @Override
    public void onError(ApiError error,
                                Map<String, Object> attrs, Map<String, File> files) {
    }

    @Override
    public void onException(ApiException Exception,
                              Map<String, Object> attrs, Map<String, File> files) {
    }

    @Override
    public void onFinish() {
    }
}
