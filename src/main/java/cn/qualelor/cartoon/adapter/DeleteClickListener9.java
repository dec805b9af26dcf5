/*
 * Starts deleting one work from the adapter's list. After the login check passes, it points the
 * adapter's shared promptDialog at a DeleteConfirmListener6 that reads this listener's adapter,
 * context and position, then shows the dialog.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;

class DeleteClickListener9 implements View.OnClickListener {
    final SquareNewestAdapter2 adapter;
    final AppContext context;
    final int position;

    DeleteClickListener9(SquareNewestAdapter2 adapter, AppContext context, int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.checkLogin(adapter.activity)) {
            // The prompt listener is set again on every tap because this row's listener must be
            // the one the dialog calls back.
            adapter.promptDialog.setOnPromptListener(new DeleteConfirmListener6(this));
            adapter.promptDialog.show();
        }
    }
}
