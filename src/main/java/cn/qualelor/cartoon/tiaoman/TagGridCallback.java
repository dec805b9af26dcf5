/*
 * Rebuilds the author grid in the footer once authors load. It copies at most four authors from
 * footer.authorPresenter into footer.authorList, sets side padding and the column count from how
 * many there are, then calls footer.refreshAuthors.
 */
package cn.qualelor.cartoon.tiaoman;

import android.support.v7.widget.StaggeredGridLayoutManager;

import cn.qualelor.cartoon.callback.TextActionListener;

class TagGridCallback implements TextActionListener {

    final ChapterPagerAdapter footer;
    final ChapterPagerAdapter.FooterViewHolder holder;

    TagGridCallback(ChapterPagerAdapter cpa, ChapterPagerAdapter.FooterViewHolder vh) {
        footer = cpa;
        holder = vh;
    }

    @Override
    public void onPrimary(String s) {
        if (footer.authorList != null) {
            footer.authorList.clear();
            if (footer.authorPresenter.getAuthors() != null && footer.authorPresenter.getAuthors().size() > 0) {

                // Only the first four are kept; for example, six authors give subList(0, 4), which
                // means four columns with 32 px side padding.
                if (footer.authorPresenter.getAuthors().size() > 4) {
                    footer.authorList.addAll(footer.authorPresenter.getAuthors().subList(0, 4));

                } else {
                    footer.authorList.addAll(footer.authorPresenter.getAuthors());
                }
                // Padding is in pixels and is set only for 2, 3 or 4 authors; a single author
                // keeps whatever padding the view already has.
                switch (footer.authorList.size()) {
                    case 2:
                        holder.authorView.setPadding(100, 0, 100, 0);
                        break;

                    case 3:
                        holder.authorView.setPadding(50, 0, 50, 0);
                        break;

                    case 4:
                        holder.authorView.setPadding(32, 0, 32, 0);
                        break;
                }

                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(footer.authorList.size(), StaggeredGridLayoutManager.VERTICAL);
                holder.authorView.setLayoutManager(layoutManager);
                footer.refreshAuthors();
            }
        }
    }

    @Override
    public void onSecondary(String s) {

    }
}
