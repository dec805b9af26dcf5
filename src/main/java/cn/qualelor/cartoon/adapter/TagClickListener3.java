/*
 * Tag-click handler for a post's tag group. It opens ZpCircleRetrieveActivity for the tapped tag,
 * sending its id as the string extra Tagid and the adapter's dialogMode as masterFlag.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.ZpCircleRetrieveActivity;
import cn.qualelor.cartoon.widget.TagGroup;

class TagClickListener3 implements TagGroup.OnTagClickListener {
	final CirclePostAdapter owner;
	final CircleDetailPostInfo info;

	TagClickListener3(CirclePostAdapter owner, CircleDetailPostInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onTagClick(String zpLevel, int position) {
		info.getWorks_tag().get(position).getTag_id();
		Intent intent = new Intent();
		// position indexes info's works_tag list. The tag name is sent only when the clicked tag
		// text is non-empty.
		if (!TextUtils.isEmpty(zpLevel)) {
			intent.putExtra("name", info.getWorks_tag().get(position).getTag_name());
		}
		intent.putExtra("Tagid", "" + info.getWorks_tag().get(position).getTag_id());
		intent.putExtra("masterFlag", owner.dialogMode);
		intent.setClass(owner.context, ZpCircleRetrieveActivity.class);
		owner.context.startActivity(intent);
	}
}
