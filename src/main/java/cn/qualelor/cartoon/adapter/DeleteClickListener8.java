/*
 * Click handler for one row's delete icon in SquareNewestAdapter. It stores the adapter, app
 * context and row position so the prompt and request created later act on that row.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;

class DeleteClickListener8 implements View.OnClickListener {
    final SquareNewestAdapter adapter;
    final AppContext appContext;
    final int position;

    DeleteClickListener8(SquareNewestAdapter adapter, AppContext appContext, int pos) {
        this.adapter = adapter;
        this.appContext = appContext;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {

        // With no logged-in user the click does nothing. Otherwise the adapter's single shared
        // delete dialog gets a new prompt listener bound to this row before it is shown.
        if (appContext.isUserLoggedInFlag()) {
            adapter.deleteDialog.setOnPromptListener(new DeletePromptListener4(this));
            adapter.deleteDialog.show();
        }

    }
}
