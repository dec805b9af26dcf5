/*
 * Opens the share dialog for the post at the row position captured when the row was bound, through
 * the adapter's showShareDialog.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareNewstInfo;

/**
 * @ClassName: ShareClickListener
 * @Description: 分享按钮回调
 **/
class ShareClickListener implements View.OnClickListener {
    final SquareNewstAdapter adapter;
    final int position;

    ShareClickListener(SquareNewstAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SquareNewstInfo info = this.adapter.newsList.get(position);
        adapter.showShareDialog(info);
    }

}
