/*
 * On a successful tag delete, this closes the dialog and removes the tag's view. It then makes the
 * add button visible again, clears addTagDisabled, enables submit and sets commentPage back to 0,
 * so tags can be praised again. Other outcomes do nothing, so the dialog stays open on failure.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.io.File;
import java.util.Map;

class TagDeleteResultCallback implements BaseRequestTask.RequestCallback {
    final TagDeletePromptListener parent;
    final PromptDialog dialog;

    TagDeleteResultCallback(TagDeletePromptListener parent, PromptDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object resObj, Map<String, Object> inParams, Map<String, File> inFiles) {
        this.dialog.dismiss();
        // childIndex was fixed when the dialog was created; if tagFlowLayout changed in the
        // meantime, a different view is removed or removeViewAt throws.
        this.parent.activity.tagFlowLayout.removeViewAt(this.parent.childIndex);
        this.parent.activity.addTagView.findViewById(R.id.ibtn_addflag).setVisibility(View.VISIBLE);
        this.parent.activity.addTagDisabled = false;
        this.parent.activity.submitButton.setEnabled(true);
        this.parent.activity.commentPage = 0;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError error, Map<String, Object> inParams, Map<String, File> inFiles) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> inParams, Map<String, File> inFiles) {
    }
}
