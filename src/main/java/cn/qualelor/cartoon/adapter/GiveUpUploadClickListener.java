/*
 * On a tap, swaps the tapped view's picture to the give-up icon. It then builds the item's id as a
 * string and checks it against the adapter's selectedReasons.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;

class GiveUpUploadClickListener implements View.OnClickListener {
    final SquareNewestAdapter2 adapter;
    final int position;

    GiveUpUploadClickListener(SquareNewestAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The cast in onClick requires this listener to be set on an ImageView; any other view throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((ImageView) v).setImageResource(R.drawable.icon_giveup_upload);
        String workID = String.valueOf(adapter.items.get(position).getId());
        if (adapter.selectedReasons.contains(workID)) {


        }
    }
}
