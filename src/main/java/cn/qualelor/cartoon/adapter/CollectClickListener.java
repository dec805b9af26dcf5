/*
 * Forwards a collect-button tap to the adapter's listener with the row position, reading the
 * listener when the tap happens; with none set, the tap does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class CollectClickListener
implements View.OnClickListener {
    final NovelRankAdapter adapter;
    final int position;

    CollectClickListener(NovelRankAdapter novelRankAdapter, int position) {
        this.adapter = novelRankAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onCollectClick(this.position);
        }
    }
}
