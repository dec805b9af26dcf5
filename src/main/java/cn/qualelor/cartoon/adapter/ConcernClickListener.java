/*
 * Starts cancelling the concern of one row. It shows the adapter's shared loading dialog, creating
 * it on first use, then passes the row's concern id (turned into an int) and its bean to
 * cancelConcern, whose callback later closes the dialog.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.widget.LoadingDialog;

class ConcernClickListener implements View.OnClickListener {
    final SquareFocusAdapter adapter;
    final int position;

    ConcernClickListener(SquareFocusAdapter squareFocusAdapter, int position) {
        this.adapter = squareFocusAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.loadingDialog == null) {
            this.adapter.loadingDialog = new LoadingDialog(this.adapter.context, true);
        }
        this.adapter.loadingDialog.show();
        this.adapter.cancelConcern(StringUtils.toInt(this.adapter.items.get(this.position).getConcern_id()), this.adapter.items.get(this.position));
    }
}
