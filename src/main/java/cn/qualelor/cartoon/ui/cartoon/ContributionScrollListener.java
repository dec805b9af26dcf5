/*
 * Fades in the ranking screen's title bar as the list scrolls. While the first item's offset is
 * within 200 pixels, the title, second back icon, divider and root background grow more opaque as
 * the first back icon fades out.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.RefreshListView;

class ContributionScrollListener implements RefreshListView.MineScroollListener {
    private final ContributionRankActivity activity;

    ContributionScrollListener(ContributionRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int top, int index) {
        if (top > 0 && top <= 200 && index == 0) {
            // Example: top = 50 gives alpha 0.25, so the background alpha becomes 63 (255 * 0.25
            // truncated) and the first back icon sits at 0.75.
            float alpha = (top / (float) 200);
            activity.titleText.setAlpha(alpha);

            activity.backImage2.setAlpha(alpha);
            activity.lineView.setAlpha(alpha);
            activity.backImage.setAlpha(1 - alpha);

            // mutate() gives this view its own drawable state, so the alpha change does not reach
            // other views sharing the same background drawable.
            activity.rootLayout.getBackground().mutate().setAlpha((int) (255 * alpha));
        } else if (top == 0) {
            activity.titleText.setAlpha(0);
            activity.backImage.setAlpha(1f);

            activity.backImage2.setAlpha(0);
            activity.lineView.setAlpha(0);
            activity.rootLayout.getBackground().mutate().setAlpha(0);
        } else if (index > 0) {
            activity.titleText.setAlpha(1f);
            activity.backImage.setAlpha(0);
            activity.backImage2.setAlpha(1f);
            activity.lineView.setAlpha(1f);
            activity.rootLayout.getBackground().mutate().setAlpha(255);
        }
    }
}
