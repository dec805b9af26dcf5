/*
 * Filters the country list as the search text changes, matching names by substring or by the
 * prefix of their pinyin spelling, and pushes the sorted result into the fragment's adapter.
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

class CountrySearchWatcher implements TextWatcher {
	final CountryListFragment fragment;

	CountrySearchWatcher(CountryListFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 搜索框为空时显示全部国家
        List<MyMemberInfo> filterList = new ArrayList<MyMemberInfo>();
        // With empty text the full member list itself is used, so the sort below reorders
        // fragment.members in place.
        if (TextUtils.isEmpty(s.toString())) {
            filterList = fragment.members;
        } else {
            filterList.clear();
            for (MyMemberInfo member : fragment.members) {
                String name = member.userInfo.getCountryName();
                // Example: typing "zh" keeps a name whose pinyin spelling starts with "zh", even
                // if the name text has no such substring; entries with a null name never match.
                if (name != null && (name.contains(s) ||
                		CharacterParser.getInstance().getSelling(name).startsWith(
                        s.toString()))) {
                    filterList.add(member);
                }
            }
        }
        Collections.sort(filterList, new MemberLetterComparator());
        fragment.countryAdapter.setMembers(filterList);
        fragment.countryAdapter.notifyDataSetChanged();
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
}
