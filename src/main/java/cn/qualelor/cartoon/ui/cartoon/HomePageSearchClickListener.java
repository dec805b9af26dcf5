/*
 * Search button click handler. It logs the same event name to Umeng's MobclickAgent and to
 * EventSender, then starts NovelHomePagerActivity through AppUtils.startActivity with an explicit
 * intent.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.ui.novel.NovelHomePagerActivity;

import com.umeng.analytics.MobclickAgent;

class HomePageSearchClickListener implements View.OnClickListener {
    private final HomePageFragment fragment;

    HomePageSearchClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "event_homepage_cartoon_search_button");
        EventSender.trackUmsEvent(fragment.getContext(), "event_homepage_cartoon_search_button", 0, null);
        Intent intent = new Intent(fragment.getActivity(), NovelHomePagerActivity.class);
        AppUtils.startActivity(fragment.getActivity(), NovelHomePagerActivity.class, intent);
    }
}
