/*
 * When the ranking loader reports success, shows its books in the similar-works adapter with list
 * type 1. If the adapter is absent, or the book list is null or empty, the adapter is left
 * untouched.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.callback.TextActionListener;

class RecommendListCallback implements TextActionListener {

    final ChapterPagerAdapter footer;

    RecommendListCallback(ChapterPagerAdapter cpa) {
        footer = cpa;
    }

    @Override
    public void onPrimary(String s) {
        if (footer.similarWorksAdapter != null
                && footer.rankingLoader.getBooks() != null
                && footer.rankingLoader.getBooks().size() > 0) {

            footer.similarWorksAdapter.setListType(1);
            footer.similarWorksAdapter.setBooks(footer.rankingLoader.getBooks());
        }
    }

    @Override
    public void onSecondary(String s) {

    }
}
