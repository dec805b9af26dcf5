/*
 * Handles a tap on an action sheet option by calling BadgeHelper with the stored user id and
 * context. It either adds the user to the blacklist or opens the unblock prompt, according to the
 * flag fixed at creation.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.dialog.ActionSheetDialog;

/**
 * The first chat option: blocks the user when block is true, else asks before unblocking.
 */
class BlockDialogClickListener implements ActionSheetDialog.ActionSheetListener {
    final BadgeHelper helper;
    final boolean block;
    final String userId;
    final Context context;

    BlockDialogClickListener(BadgeHelper helper, boolean block, String userId, Context context) {
        this.helper = helper;
        this.block = block;
        this.userId = userId;
        this.context = context;
    }

    @Override
    public void onClick(int which) {
        // The tapped index, which, is not read, so the outcome depends only on block.
        if (block) {
            helper.addToBlacklist(userId, context);
        } else {
            helper.showUnblockDialog(userId, context);
        }
    }
}
