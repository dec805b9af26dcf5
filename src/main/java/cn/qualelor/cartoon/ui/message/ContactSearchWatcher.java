/*
 * Refilters the selection list on every change to the search text. An empty query restores the
 * full sessionList. Otherwise a session is kept when its nickname contains the query or its pinyin
 * starts with it. The result is sorted by letter and handed to the list adapter, which redraws
 * everything.
 */
package cn.qualelor.cartoon.ui.message;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.helper.SessionLetterComparator;
import cn.qualelor.cartoon.sortlist.PinyinConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContactSearchWatcher implements TextWatcher {
    final BaseCrowdSelectActivity activity;

    ContactSearchWatcher(BaseCrowdSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any typing drops a pending backspace mark on the last pick.
        activity.clearLastSelection();
        List<ZpSessionListBean> results = new ArrayList<>();
        if (TextUtils.isEmpty(s.toString())) {
            // The adapter receives sessionList itself, not a copy, so the sort below reorders
            // sessionList in place.
            results = activity.sessionList;
        } else {
            results.clear();
            for (ZpSessionListBean item : activity.sessionList) {
                String nickname = item.getNickname();
                if (nickname != null) {
                    // The match is case-sensitive. Sessions without a nickname never match a
                    // non-empty query.
                    if (nickname.contains(s)) {
                        results.add(item);
                    } else if (PinyinConverter.getInstance().toPinyin(nickname).startsWith(s.toString())) {
                        results.add(item);
                    }
                }
            }
        }
        Collections.sort(results, new SessionLetterComparator());
        activity.listAdapter.setItems(results);
        activity.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
