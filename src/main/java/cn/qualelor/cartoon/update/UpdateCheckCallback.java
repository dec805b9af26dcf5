/*
 * Handles the update-check response for UpdateChecker. A null result, or a list whose first entry
 * has a version code of zero or less, ends the check. A positive code opens the update dialog and
 * leaves the checking flag set until that dialog's listener clears it.
 */
package cn.qualelor.cartoon.update;

import cn.qualelor.cartoon.bean.Update;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.List;

class UpdateCheckCallback implements ApiRequest.OnSuccessListener {
    final UpdateChecker checker ;
    UpdateCheckCallback(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess(Object o) {
        if (o == null) {
            UpdateChecker.checking = false;
            return;
        }
        boolean needUpdate = false;
        List<Update> updates = (List<Update>) o;
        Update update = null;
        // Only the first entry counts; an empty list takes the no-update branch.
        if (updates.size() > 0) {
            update = updates.get(0);
            if (update.getVersion_code() > 0) {
                needUpdate = true;
            }
        }
        if (needUpdate) {
            this.checker.showUpdateDialog(update);
        } else {
            if(this.checker.callback != null){
                this.checker.callback.onNoUpdate();
            }

            UpdateChecker.checking = false;
        }
    }
}
