/*
 * Receives the result of the follow request started by CardHeaderView.followUser. Exceptions,
 * errors and finish are ignored, so the button keeps its unfollowed look on failure. On success it
 * marks the button followed, fades it out with the header's fader, and reports true to the header
 * listener if one is set.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;

import java.io.File;
import java.util.Map;

class FollowCallback implements BaseRequestTask.RequestCallback {
        final CardHeaderView header;
        FollowCallback(CardHeaderView header) {
            this.header = header;
        }

        @Override
        public void onException(ApiException e, Map<String, Object> argMap,
                      Map<String, File> argFileMap) {
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(ApiError e, Map<String, Object> argMap,
                      Map<String, File> argFileMap) {
        }

        @Override
        public void onSuccess(Object t, Map<String, Object> argMap,
                      Map<String, File> argFileMap) {
            // The selected state and the followed text are set before the fade, so the button
            // shows the new state while it disappears.
            header.concernButton.setSelected(true);
            header.concernText.setText("已关注");
            header.concernManager.fadeOut(header.concernButton);
            if(header.listener != null){
                header.listener.onFollowChanged(true);
            }
        }
    }
