/*
 * Ends the delete flow that DeleteClickListener8 starts and DeletePromptListener4 confirms. When
 * the work-detail request succeeds, it removes the clicked work from SquareNewestAdapter's list
 * and refreshes the list. Exceptions, errors and finish are ignored.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class DeleteCallback implements BaseRequestTask.RequestCallback {

    final DeletePromptListener4 owner;
    
    DeleteCallback(DeletePromptListener4 deletePromptListener) {
        owner = deletePromptListener;
    }

    @Override
    public void onException(ApiException apiex, Map<String, Object> params,
            Map<String, File> files) {

    }

    @Override
    public void onError(ApiError error, Map<String, Object> params,
            Map<String, File> files) {

    }

    @Override
    public void onSuccess(Object result, Map<String, Object> params,
            Map<String, File> files) {
        
        // Reaches the adapter through the prompt listener and then the click listener. The work is
        // looked up at the stored position when the response arrives, so that position must still
        // index the same work.
        owner.owner.adapter.works.remove(owner.owner.adapter.works.get(owner.owner.position));
        // The adapter's notifyDataSetChanged also reloads its currentUserId.
        owner.owner.adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onFinish() {

    }

}
