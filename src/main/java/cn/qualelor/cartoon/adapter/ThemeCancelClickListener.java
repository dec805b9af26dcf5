/*
 * Cancel-button handler for a theme row: it shows a new loading dialog, stores it on the adapter
 * and asks the adapter to cancel the theme.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.widget.LoadingDialog;

class ThemeCancelClickListener implements View.OnClickListener {
    final ThemeListAdapter2 owner ;
    final int position;
    ThemeCancelClickListener(ThemeListAdapter2 owner, int position){
        super();
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        owner.loadingDialog = new LoadingDialog(owner.context, true);
        owner.loadingDialog.show();
        // The theme's page number, not the row position, is passed as pos.
        owner.cancelTheme(owner.themes.get(position).getPageNumber(),
                owner.themes.get(position));
    }
}
