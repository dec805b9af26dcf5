/*
 * Opens CardDetailActivity for a post when its comment count is tapped, passing the post id, the
 * row position and show_circle true. The adapter context must be an Activity, because the screen
 * is started with startActivityForResult so the caller gets a result when it closes.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class PostDetailClickListener implements View.OnClickListener {
    final CircleDetailPostAdapter adapter;
    final CircleDetailPostInfo itemBean;
    final int position;

    PostDetailClickListener(CircleDetailPostAdapter adapter, CircleDetailPostInfo circleDetailPostInfo, int position) {
        this.adapter = adapter;
        this.itemBean = circleDetailPostInfo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //跳转到详情
        Intent intent = new Intent(adapter.context,CardDetailActivity.class);
        intent.putExtra("work_id", this.itemBean.getId());
        intent.putExtra("position", this.position);
        intent.putExtra("show_circle",true);
        // With zero comments, is_fix_comment is false and is_show_keyboard is true; otherwise
        // is_fix_comment is true and is_show_keyboard is not put at all.
        if(this.itemBean.getComment_num()==0){//评论为0时打开键盘
            intent.putExtra("is_fix_comment",false);
            intent.putExtra("is_show_keyboard",true);
        }else{
            intent.putExtra("is_fix_comment",true);//自定义区分参数
        }
        ((Activity) adapter.context).startActivityForResult(intent, 100);
    }
}
