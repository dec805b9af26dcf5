/*
 * Handles a click on a row's delete icon. When the app context reports a logged-in user, it binds
 * a new DeletePromptListener5 carrying this row to the adapter's shared PromptDialog and shows the
 * dialog.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;

class DeleteClickListener10 implements View.OnClickListener{
    final SquareNewestAdapter3 adapter;
    final AppContext context;
    final int position;

    DeleteClickListener10(SquareNewestAdapter3 adapter, AppContext context, int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        if(context.isUserLoggedInFlag()) {
            // Each click replaces the listener on the one shared dialog, so only the most recently
            // clicked row is deleted on confirm.
            adapter.promptDialog.setOnPromptListener(new DeletePromptListener5(this));
            adapter.promptDialog.show();
        }

    }
}
