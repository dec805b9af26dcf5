/*
 * Handles a square item's delete button by showing the adapter's confirmation dialog.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class DeleteClickListener12 implements View.OnClickListener {
    final SquareNewsAdapter owner;
    final int position;

    DeleteClickListener12(SquareNewsAdapter adapter, int pos) {
        owner = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shared by all rows, so its prompt listener is replaced on each click to
        // carry this row's position.
        owner.deleteDialog.setOnPromptListener(new DeletePromptListener8(this));
        owner.deleteDialog.show();
    }
}
