/*
 * Opens NovelNewDetailActivity for a tapped favorite novel in PersonalHomeFragment.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;

class FavoriteNovelClickListener implements AdapterView.OnItemClickListener {
        final PersonalHomeFragment fragment;
        
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // novelCollectList is filled by HomeInfoCallback from "favoriteF"; the position
            // indexes that list directly.
            final int bookid = this.fragment.novelCollectList.get(position).getBookid();
            final Intent intent = new Intent(this.fragment.getActivity(), NovelNewDetailActivity.class);
            // The book id is passed as a string extra, so 42 becomes "42".
            intent.putExtra("bookid", bookid + "");
            this.fragment.startActivity(intent);
        }
        
        FavoriteNovelClickListener(final PersonalHomeFragment personalHomeFragment) {
            super();
            this.fragment = personalHomeFragment;
        }
    }
