/*
 * Handles a tap in the phone-area list. The tapped member's phone code is sent back to the caller
 * as the phoneCode extra with result code 100, then the screen closes.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.bean.MyMemberInfo;

/**
 * 电话区号列表条目点击监听器：返回所选区号并结束页面。
 */
class PhoneAreaItemClickListener implements AdapterView.OnItemClickListener {
    final ZpPhoneAreaActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    PhoneAreaItemClickListener(ZpPhoneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyMemberInfo item = activity.adapter.getMember(position);
        // If the member or its userInfo is null, no result is set here, yet the screen still
        // finishes, so the caller gets no phoneCode from this tap.
        if (item != null && item.userInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("phoneCode", item.userInfo.getPhoneCode());
            activity.setResult(100, intent);

        }
        activity.finish();

    }
}
