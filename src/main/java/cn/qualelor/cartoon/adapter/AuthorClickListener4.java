/*
 * Opens the profile screen for a post's author when the author name is tapped. It builds an Intent
 * for PersonalNewHomeActivity with the author's user id under the "targetid" extra, and starts it
 * through AppUtils.startActivity with the adapter's context. The post is captured when the row is
 * bound.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AuthorClickListener4 implements View.OnClickListener {
    final CircleDetailPostAdapter adapter;
    final CircleDetailPostInfo itemBean;

    AuthorClickListener4(CircleDetailPostAdapter adapter, CircleDetailPostInfo circleDetailPostInfo) {
        this.adapter = adapter;
        this.itemBean = circleDetailPostInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonalNewHomeActivity.class);
        intent.putExtra("targetid", this.itemBean.getUserid());
        AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, intent);
    }
}
