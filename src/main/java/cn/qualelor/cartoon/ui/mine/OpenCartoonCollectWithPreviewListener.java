/*
 * Opens TaCartoonCollecActivity with type 0, the target user id and the first hisCartoonList
 * entry's book id.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class OpenCartoonCollectWithPreviewListener implements View.OnClickListener {
        final PersonalHomeFragment fragment;
        
        @Override
        public void onClick(final View v) {
        	Intent intent = new Intent(fragment.getActivity(), TaCartoonCollecActivity.class);
        	intent.putExtra("targetid", fragment.targetId);
            intent.putExtra("type", 0);
            // Requires hisCartoonList to have at least one entry; get(0) on an empty list throws
            // IndexOutOfBoundsException. HomeInfoCallback fills this list from "game".
            intent.putExtra("more_extra_id", fragment.hisCartoonList.get(0).getBookid());
            AppUtils.startActivity(fragment.getActivity(), TaCartoonCollecActivity.class, intent);
        }
        
        OpenCartoonCollectWithPreviewListener(final PersonalHomeFragment personalHomeFragment) {
            super();
            this.fragment = personalHomeFragment;
        }
    }
