/*
 * Handles the reply to PostPermissionDialog's hot request. JsonCallback parses the body into
 * SetCircleHotInfo. A toast then names the action, and the post's is_circle_hot is set to 1 after
 * blocking or 0 after lifting.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.widget.Toast;

import cn.qualelor.cartoon.bean.SetCircleHotInfo;
import com.zhy.http.okhttp.callback.JsonCallback;

class SetHotCallback extends JsonCallback {
	final PostPermissionDialog owner;
	final boolean hot;

	SetHotCallback(PostPermissionDialog dialog,
			Context context, Class clazz, boolean isHot) {
		super(context, clazz);
		this.owner = dialog;
		this.hot = isHot;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleSetHotResponse((SetCircleHotInfo) response, id);
	}

	public void handleSetHotResponse(SetCircleHotInfo info,
			int id) {
		// JsonCallback's own response handling runs first, before the toast and the flag update.
		super.onResponse(info, id);
		if (this.hot)
			Toast.makeText(this.owner.context, "禁止热门成功", Toast.LENGTH_SHORT).show();
		else {
			Toast.makeText(this.owner.context, "解除禁止热门成功", Toast.LENGTH_SHORT).show();
		}
		// Updating the shared post makes the next toggleHot send the opposite type.
		this.owner.postInfo.setIs_circle_hot(this.hot ? 1 : 0);

	}
}
