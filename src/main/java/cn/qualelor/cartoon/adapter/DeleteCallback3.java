/*
 * After PostPermissionDialog reports a delete, removes the post at the position kept when the
 * dialog was shown and redraws the whole list.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.dialog.PostPermissionDialog;

class DeleteCallback3 implements PostPermissionDialog.OnDeleteListener {
    final int position;
    final CirclePostAdapter adapter;

    DeleteCallback3(CirclePostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDelete() {
        adapter.postList.remove(position);
        adapter.notifyDataSetChanged();
    }
}
