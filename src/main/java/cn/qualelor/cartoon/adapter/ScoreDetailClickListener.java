/*
 * Opens ScoreDetailActivity for a tapped comment, waiting for a result with request code 9. It
 * passes the adapter's book id, name, thumbnail and type, the commenter's id, and the comment item
 * itself. adapter.context must be an Activity, because it is cast to one to call
 * startActivityForResult.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.ScoreListBean;
import cn.qualelor.cartoon.ui.cartoon.ScoreDetailActivity;

class ScoreDetailClickListener implements View.OnClickListener {

    final ScoreAdapter adapter;
    final ScoreListBean.ScoreItemDetailBean item;

    ScoreDetailClickListener(ScoreAdapter adapter, ScoreListBean.ScoreItemDetailBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ScoreDetailActivity.class);
        intent.putExtra("bookid", adapter.bookId);
        intent.putExtra("bookname", adapter.bookName);
        intent.putExtra("userid", item.getUserid());
        intent.putExtra("bookthumb", adapter.bookThumb);
        // The item is passed whole as an extra, which only compiles if ScoreItemDetailBean is
        // Parcelable or Serializable.
        intent.putExtra("scoredetail", item);
        intent.putExtra("cartoontype", adapter.cartoonType);
        ((Activity) adapter.context).startActivityForResult(intent, 9);
    }
}
