/*
 * Opens CardDetailActivity for the tapped post, passing its id and list position. When the adapter
 * allows comments, it also asks that screen to open the keyboard for a post with no comments yet,
 * or to fix on the comments otherwise.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class OpenCardDetailListener implements View.OnClickListener {
    final CircleDetailPostAdapter2 adapter;
    final CircleDetailPostInfo info;
    final int position;

    OpenCardDetailListener(CircleDetailPostAdapter2 adapter, CircleDetailPostInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CardDetailActivity.class);
        intent.putExtra("work_id", info.getId());

        intent.putExtra("position", position);
        // With canComment false, neither extra is set, so the detail screen opens without focusing
        // on comments.
        if (adapter.canComment) {
            if (info.getComment_num() == 0) {
                intent.putExtra("is_show_keyboard", true);
            } else {
                intent.putExtra("is_fix_comment", true);
            }
        }
        adapter.context.startActivity(intent);
    }
}
