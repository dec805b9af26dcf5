/*
 * Opens NovelNewDetailActivity for a tapped entry of the fragment's hisNovelList.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;

class FictionClickListener implements AdapterView.OnItemClickListener {
        final PersonalHomeFragment fragment;
        
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // hisNovelList is filled by HomeInfoCallback from the "fiction" data.
            final int bookid = this.fragment.hisNovelList.get(position).getBookid();
            final Intent intent = new Intent(this.fragment.getActivity(), NovelNewDetailActivity.class);
            // The id goes out as a string extra, so 7 becomes "7".
            intent.putExtra("bookid", bookid + "");
            this.fragment.startActivity(intent);
        }
        
        FictionClickListener(final PersonalHomeFragment personalHomeFragment) {
            super();
            this.fragment = personalHomeFragment;
        }
    }
