/*
 * Renders the top of the contribution ranking as a row of up to six circular avatars sized to
 * share the screen width. A null result changes nothing. A missing or empty rank list hides the
 * whole contribution section.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.common.ScreenUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/** 贡献度排行加载回调 */
class ContributionRankCallback implements ApiRequest.OnSuccessListener {
    final NovelDetailFragment novelFragment;

    ContributionRankCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            return;
        }
        CoinRank coinRank = (CoinRank) result;
        // Hiding on an empty list keeps a ranking row from an earlier load from staying visible.
        if (coinRank.rank == null || coinRank.rank.size() <= 0) {
            novelFragment.contributionNewsLayout.setVisibility(View.GONE);
            return;
        }
        novelFragment.contributionNewsLayout.setVisibility(View.VISIBLE);
        novelFragment.contributionContentLayout.setVisibility(View.VISIBLE);
        // Old avatars are removed first, so repeated callbacks do not stack extra rows.
        novelFragment.contributionTopLayout.removeAllViews();
        float screenWidth = ScreenUtils.getScreenWidth(novelFragment.getActivity());
        int maxDisplay = Math.min(6, coinRank.rank.size());
        float spaceWidth = novelFragment.activity.getResources().getDimension(R.dimen.space_5) * 2.0f;
        float containerPadding = 2.0f * novelFragment.activity.getResources().getDimension(R.dimen.space_10) * 6.0f;
        // The width is always split into six slots, even when fewer entries exist, so avatars keep
        // one size. For example, with a screen of 1080, space_5 of 10 and space_10 of 20:
        // spaceWidth is 20, containerPadding is 2*20*6 = 240, and avatarSize is (1080-240-20)/6 =
        // 136 after int truncation.
        int avatarSize = (int) ((screenWidth - containerPadding - spaceWidth) / 6.0f);
        for (int i = 0; i < maxDisplay; i++) {
            View itemView = View.inflate(novelFragment.getActivity(), R.layout.item_contribution_strip_top, null);
            SimpleDraweeView avatarView = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
            GenericDraweeHierarchy hierarchy = avatarView.getHierarchy();
            // A default avatar icon is shown when a head image fails to load.
            hierarchy.setFailureImage(novelFragment.activity.getResources().getDrawable(R.drawable.icon_mine_avatar));
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(0.0f);
            // roundAsCircle clips the image to a circle, so the zero corner radius has no visible
            // effect.
            roundingParams.setRoundAsCircle(true);
            hierarchy.setRoundingParams(roundingParams);
            ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
            layoutParams.width = avatarSize;
            layoutParams.height = avatarSize;
            avatarView.setLayoutParams(layoutParams);
            novelFragment.contributionTopLayout.addView(itemView);
            String headUrl = coinRank.rank.get(i).head;
            // parseUriOrNull yields null instead of throwing for a null head string.
            avatarView.setImageURI(UriUtil.parseUriOrNull(headUrl));
        }
    }
}
