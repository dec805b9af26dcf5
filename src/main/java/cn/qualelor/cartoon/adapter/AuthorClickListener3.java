/*
 * Forwards a click on an author row to the adapter's clickListener with the AuthorInfo captured
 * when the listener was built, and does nothing when no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.AuthorInfo;

/**
 * @ClassName: AuthorClickListener3
 * @Description: 作者信息点击回调
 **/
class AuthorClickListener3 implements View.OnClickListener {
    final AuthorAdapter adapter;
    final AuthorInfo info;

    AuthorClickListener3(AuthorAdapter adapter, AuthorInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read at click time, so a listener set on the adapter after the
        // rows were bound still receives the click.
        if(this.adapter.clickListener != null) {
            this.adapter.clickListener.onAuthorClick(this.info);
        }
    }
}
