/*
 * Scrolls the phone-area list to the group for a touched side-bar letter. Only the first character
 * of the string is used. When the adapter reports -1 for that section, the list stays where it is.
 */
package cn.qualelor.cartoon.ui.mine;

import io.rong.imkit.mention.SideBar;

/**
 * 电话区号侧边字母栏触摸监听器：跳转到对应分组。
 */
class PhoneAreaSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final ZpPhoneAreaActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    PhoneAreaSideBarListener(ZpPhoneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
