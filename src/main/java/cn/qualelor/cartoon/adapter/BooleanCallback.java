/*
 * Result listener handed to StringUtils.setLinkText; a true result sets the adapter's
 * interactionLocked flag, which CommentClickListener3 checks before forwarding a tap on the
 * description.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.StringUtils;

class BooleanCallback implements StringUtils.OnResultListener {
    final CircleDetailPostAdapter adapter;

    BooleanCallback(CircleDetailPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            adapter.interactionLocked = true;
        }
    }


}
