/*
 * Opens ZpCircleRetrieveActivity for a tag tapped on a post, looking the tag up by the tapped
 * index in the post's works_tag list.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.TagInfo;
import cn.qualelor.cartoon.ui.newsquare.ZpCircleRetrieveActivity;
import cn.qualelor.cartoon.widget.TagGroup;

class TagClickListener2 implements TagGroup.OnTagClickListener {
	final CircleDetailPostAdapter2 adapter;
	final CircleDetailPostInfo info;
	TagClickListener2(CircleDetailPostAdapter2 adapter, CircleDetailPostInfo info) {
		this.adapter=adapter;
		this.info = info;
	}

	public void onTagClick(String tag, int postion) {
		int id = info.getWorks_tag().get(postion).getTag_id();
		Intent in = new Intent();
		// The name extra comes from the tag list entry, not from the tapped text, and is sent only
		// when the tapped text is non-empty.
		if (!TextUtils.isEmpty(tag)) {
			in.putExtra("name", info.getWorks_tag().get(postion).getTag_name());
		}
		// The id is sent as a string, so 42 becomes "42", alongside the adapter's pageType as
		// masterFlag.
		in.putExtra("Tagid", id + "");
		in.putExtra("masterFlag", adapter.pageType);
		in.setClass(adapter.context, ZpCircleRetrieveActivity.class);
		adapter.context.startActivity(in);
	}
}
