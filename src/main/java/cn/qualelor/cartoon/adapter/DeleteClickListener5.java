/*
 * Handles a click on a row's delete icon. It first checks login, then reuses the adapter's single
 * shared delete dialog and points it at this row.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;

class DeleteClickListener5 implements View.OnClickListener {
    final SquareNewstAdapter adapter;
    final AppContext context;
    final int position;

    DeleteClickListener5(SquareNewstAdapter adapter, AppContext context, int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.checkLogin(adapter.activity)) {
            // The dialog is shared by every row, so its prompt listener is replaced on each click;
            // this is what ties the confirm button to this row's position.
            adapter.deleteDialog.setOnPromptListener(new DeletePromptListener2(this));
            adapter.deleteDialog.show();
        }
    }
}
