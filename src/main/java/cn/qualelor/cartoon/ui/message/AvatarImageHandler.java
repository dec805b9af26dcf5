/*
 * Shows a newly uploaded avatar on the handler's thread. A message with what 1 carries a URL
 * string in obj, and that URL is parsed into the activity's head image view. Other codes and empty
 * URLs are ignored.
 */
package cn.qualelor.cartoon.ui.message;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class AvatarImageHandler extends Handler {
    final ChatSettingActivity activity;

    AvatarImageHandler(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String avatarUrl = (String) msg.obj;
                if (!TextUtils.isEmpty(avatarUrl)) {
                    activity.headImage.setImageURI(Uri.parse(avatarUrl));
                }
                break;
        }
    }
}
