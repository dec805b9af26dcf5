/*
 * Filters the phone-area list on each text change. Empty input keeps every member. Otherwise a
 * member stays when its country name contains the text, or when the spelling CharacterParser gives
 * for that name starts with it. The result is sorted with MemberLetterComparator and handed to the
 * adapter.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.qualelor.cartoon.bean.MyMemberInfo;
import cn.qualelor.cartoon.helper.MemberLetterComparator;

import io.rong.imkit.tools.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 电话区号搜索框文本监听器：按输入过滤并刷新列表。
 */
class PhoneAreaSearchWatcher implements TextWatcher {
    final ZpPhoneAreaActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    PhoneAreaSearchWatcher(ZpPhoneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<MyMemberInfo> filterList = new ArrayList<MyMemberInfo>();
        // 按国家名或其拼音前缀过滤
        if (TextUtils.isEmpty(s.toString())) {
            // In the empty case this is activity.members itself, so the sort below reorders that
            // shared list in place.
            filterList = activity.members;
        } else {
            filterList.clear();
            for (MyMemberInfo item : activity.members) {
                String name = item.userInfo.getCountryName();
                // Members with a null country name never match a non-empty query.
                if (name != null) {
                    // Both tests compare characters exactly, so matching is case-sensitive.
                    if (name.contains(s) || CharacterParser.getInstance()
                            .getSelling(name)
                            .startsWith(s.toString())) {
                        filterList.add(item);
                    }
                }

            }
        }

        // 排序
        Collections.sort(filterList, new MemberLetterComparator());
        activity.adapter.setMembers(filterList);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
