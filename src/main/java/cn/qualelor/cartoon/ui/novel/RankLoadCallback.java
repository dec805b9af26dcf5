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

/**
 * Success callback for the coin rank request on the detail page.
 * <p>
 * Builds the contribution strip from the {@link CoinRank} response: up to
 * 6 ranked fans are shown as circular avatars sized to share the screen
 * width. Without ranks the strip is hidden.
 * </p>
 * <p>
 * The avatars are Fresco SimpleDraweeView instances with:
 * <ul>
 *   <li>Circular cropping via {@link RoundingParams}</li>
 *   <li>Calculated width/height to fill the available horizontal space</li>
 *   <li>Failure image {@code icon_mine_avatar}</li>
 * </ul>
 * </p>
 */
class RankLoadCallback implements ApiRequest.OnSuccessListener {

	final NovelDetailActivity activity;

	RankLoadCallback(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// A null result leaves the strip unchanged.
		if (result != null) {
			CoinRank coinRank = (CoinRank) result;

			if (coinRank.rank != null && coinRank.rank.size() > 0) {
				activity.contributionNewsLayout.setVisibility(View.VISIBLE);
				activity.contributionContainer.setVisibility(View.VISIBLE);
				// Old avatars are cleared so repeated responses do not stack up.
				activity.contributionTopLayout.removeAllViews();

				float screenWidth = ScreenUtils.getScreenWidth(activity.activity);
				int maxRanks = 6;
				int displayCount = Math.min(maxRanks, coinRank.rank.size());

				float padding = activity.getResources().getDimension(R.dimen.space_5);
				float margin = activity.getResources().getDimension(R.dimen.space_10);
				// The width is split six ways even when fewer ranks exist, so avatars keep a fixed
				// size. For example, with a 1080px screen, 10px margin and 5px padding: (1080 -
				// 120 - 10) / 6 = 158px.
				int avatarSize = (int) ((screenWidth - margin * 2.0f * maxRanks - padding * 2.0f) / maxRanks);

				for (int i = 0; i < displayCount; i++) {
					View avatarView = View.inflate(activity.activity,
							R.layout.item_contribution_strip_top, null);
					SimpleDraweeView imageView = (SimpleDraweeView) avatarView
							.findViewById(R.id.item_image);

					GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
					hierarchy.setFailureImage(activity.getResources()
							.getDrawable(R.drawable.icon_mine_avatar));

					RoundingParams roundingParams =
							RoundingParams.fromCornersRadius(0.0f);
					roundingParams.setRoundAsCircle(true);
					hierarchy.setRoundingParams(roundingParams);

					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					layoutParams.width = avatarSize;
					layoutParams.height = avatarSize;
					imageView.setLayoutParams(layoutParams);

					activity.contributionTopLayout.addView(avatarView);
					// The image URI is set after the view is added; an unparsable head gives a
					// null URI, which shows the failure image.
					imageView.setImageURI(UriUtil.parseUriOrNull(coinRank.rank.get(i).head));
				}
			} else {
				// Only the news layout is hidden; the container keeps its earlier visibility.
				activity.contributionNewsLayout.setVisibility(View.GONE);
			}
		}
	}
}
