/*
 * Picks the announcement the detail fragment shows after the coin rank request loads. The first
 * announcement whose pid the API client has not recorded as closed becomes the fragment's
 * announcement, and the banner is shown with its title. If every announcement is closed, or the
 * request fails, the banner is hidden.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.view.View;

import java.util.Iterator;

import cn.qualelor.cartoon.bean.ZpAnnouncementComicBead;
import cn.qualelor.cartoon.callback.TextActionListener;

class AnnouncementCallback implements TextActionListener {
    final TiaomanDetailFragment3 fragment;

    AnnouncementCallback(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onPrimary(String data) {
        this.fragment.announcements = this.fragment.coinRankRequest.getAnnouncements();
        if (this.fragment.announcements != null && this.fragment.announcements.size() > 0) {
            Iterator it = this.fragment.announcements.iterator();

            while(true) {
                if (!it.hasNext()) {
                    break;
                }

                ZpAnnouncementComicBead announcementComicBead = (ZpAnnouncementComicBead) it.next();
                // Each closed entry hides the layout as the loop passes it. The layout is made
                // visible again below only if an unclosed entry is found.
                if (this.fragment.appContext.getApiClient().hasAnnouncementClose(announcementComicBead.getPid())) {
                    this.fragment.announcementLayout.setVisibility(View.GONE);
                } else {
                    this.fragment.announcement = announcementComicBead;
                    break;
                }
            }

            // Null here when the loop found no unclosed entry and none was set earlier, so the
            // banner stays hidden.
            if (this.fragment.announcement == null) {
                this.fragment.announcementLayout.setVisibility(View.GONE);
            } else {
                // An empty title leaves whatever text the view already held.
                if (!TextUtils.isEmpty(this.fragment.announcement.getTitle())) {
                    this.fragment.announcementText.setText(this.fragment.announcement.getTitle());
                }

                this.fragment.announcementLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onSecondary(String errmsg) {
        this.fragment.announcementLayout.setVisibility(View.GONE);
    }
}
