/*
 * Handles a tap on one of a post's work tags by opening ZpCircleRetrieveActivity with the tag's id
 * and, when the tapped text is non-empty, its name. The index n selects the tag in the post's
 * works_tag list.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.ZpCircleRetrieveActivity;
import cn.qualelor.cartoon.widget.TagGroup;

class TagClickListener
implements TagGroup.OnTagClickListener {
    final CircleDetailPostAdapter adapter;
    final CircleDetailPostInfo post;

    TagClickListener(CircleDetailPostAdapter adapter, CircleDetailPostInfo circleDetailPostInfo) {
        this.adapter = adapter;
        this.post = circleDetailPostInfo;
    }

    @Override
    public void onTagClick(String string, int n) {
        // Logs every tap at error level under the adapter's class name.
        Log.e(CircleDetailPostAdapter.class.getSimpleName(), "\u6807\u8bb0\u70b9\u51fb\u4e8b\u4ef6\u8fdb\u6765\u4e86");
        this.post.getWorks_tag().get(n).getTag_id();
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(string)) {
            // The name comes from the tag list; the tapped string only decides whether a name is
            // sent.
            intent.putExtra("name", this.post.getWorks_tag().get(n).getTag_name());
        }
        // The id is sent as a string under the key Tagid.
        intent.putExtra("Tagid", "" + this.post.getWorks_tag().get(n).getTag_id());
        intent.setClass(this.adapter.context, ZpCircleRetrieveActivity.class);
        this.adapter.context.startActivity(intent);
    }
}
