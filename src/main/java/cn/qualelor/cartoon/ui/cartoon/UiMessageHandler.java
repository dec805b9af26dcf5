/*
 * Handler that takes category data sent as a message with what = 1 and passes its text to
 * CategoryFragment.parseCategories on the handler's looper thread. Other message codes are
 * ignored.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Handler;
import android.os.Message;

class UiMessageHandler extends Handler {
    private final CategoryFragment owner;

    UiMessageHandler(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // msg.obj must not be null, since toString() is called on it directly.
                String str = msg.obj.toString();
                owner.parseCategories(str);
                break;
        }
    }
}
