/*
 * Shows at most one announcement banner on the detail fragment once the reward request has loaded
 * its announcement list. The first entry whose id the API client does not report as closed becomes
 * the fragment's current announcement. Its title, when non-empty, fills the banner text. The
 * banner is hidden when the request fails or when no current announcement is set, and an empty or
 * null list leaves the banner as it was.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.bean.ZpAnnouncementComicBead;
import cn.qualelor.cartoon.callback.TextActionListener;

/**
 * Announcement fetch result callback.
 */
class AnnouncementCallback implements TextActionListener {

    private final CartoonDetailFragment detailFragment;

    AnnouncementCallback(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onPrimary(String result) {
        detailFragment.announcements = detailFragment.rewardRequest.getAnnouncements();
        if (detailFragment.announcements != null && detailFragment.announcements.size() > 0) {
            // Pick the first announcement that is not hidden
            for (ZpAnnouncementComicBead temp : detailFragment.announcements) {
                // Each closed entry hides the layout, and a later open entry makes it visible
                // again below.
                if(detailFragment.appContext.getApiClient().hasAnnouncementClose(temp.getPid())) {
                    detailFragment.announcementLayout.setVisibility(View.GONE);
                } else {
                    detailFragment.announcement = temp;
                    break;
                }
            }
            // The field is not cleared before the loop, so when every entry is closed it keeps any
            // announcement set by an earlier call.
            if(detailFragment.announcement == null) {
                detailFragment.announcementLayout.setVisibility(View.GONE);
            }else{
                if(!TextUtils.isEmpty(detailFragment.announcement.getTitle())){
                    detailFragment.announcementText.setText(detailFragment.announcement.getTitle());
                }
                detailFragment.announcementLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSecondary(String result) {
        detailFragment.announcementLayout.setVisibility(View.GONE);
    }
}
