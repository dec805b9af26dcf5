/*
 * Opens TaNovelCollectActivity with type 0, the target user id and the first hisNovelList entry's
 * book id.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class OpenNovelCollectListener implements View.OnClickListener {
        final PersonalHomeFragment fragment;
        
        @Override
        public void onClick(final View v) {
        	Intent intent = new Intent(fragment.getActivity(), TaNovelCollectActivity.class);
        	intent.putExtra("targetid", fragment.targetId);
        	// Requires hisNovelList to have at least one entry; HomeInfoCallback fills it from
        	// "fiction", and get(0) on an empty list throws.
        	intent.putExtra("bookid", fragment.hisNovelList.get(0).getBookid());
            intent.putExtra("type", 0);
            AppUtils.startActivity(fragment.getActivity(), TaNovelCollectActivity.class, intent);
        }
        
        OpenNovelCollectListener(final PersonalHomeFragment personalHomeFragment) {
            super();
            this.fragment = personalHomeFragment;
        }
    }
