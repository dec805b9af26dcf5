/*
 * Each footer filter change resets paging to 0, sets cardType to 1 and reloads the comments from
 * scratch. The reload uses the current author-only and sort flags.
 */
package cn.qualelor.cartoon.ui.newsquare;

class FilterChangeListener implements CardFooterView.FooterListener {
    final CardDetailActivity activity;

    FilterChangeListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLookAllClick() {
        // With cardType 1, CommentsCallback skips the highlight and its cardType 3 scroll.
        activity.cardType = 1;
        activity.startIndex = 0;
        activity.showOnlyComment = false;
        activity.footerHelper.setLookAllVisible(activity.showOnlyComment);
        activity.loadComments(false, false, activity.authorOnly, activity.isSortDesc);
    }

    @Override
    public void onHostOnlyChanged(boolean isHost) {
        activity.authorOnly = isHost;
        activity.cardType = 1;
        activity.startIndex = 0;
        activity.loadComments(false, false, isHost, activity.isSortDesc);
    }

    @Override
    public void onSortChanged(boolean isAsc) {
        // The callback's isAsc value is stored in isSortDesc unchanged.
        activity.isSortDesc = isAsc;
        activity.cardType = 1;
        activity.startIndex = 0;
        activity.loadComments(false, false, activity.authorOnly, activity.isSortDesc);
    }
}
