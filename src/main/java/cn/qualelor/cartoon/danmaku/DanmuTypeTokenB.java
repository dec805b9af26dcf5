/*
 * A second token for the same ArrayList<DanmuBean> type, holding the CommentParser that created
 * it.
 */
package cn.qualelor.cartoon.danmaku;

import cn.qualelor.cartoon.bean.DanmuBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DanmuTypeTokenB extends TypeToken<ArrayList<DanmuBean>> {

	final CommentParser parent;

	DanmuTypeTokenB(CommentParser this_) {
		super();

		this.parent = this_;
	}
}
