/*
 * Forwards a tap on a circle post to CirclePostListFragment.openCardDetail with the post id and
 * its list position.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

class CirclePostClickListener implements CircleDetailPostAdapter2.OnItemActionListener {
        final CirclePostListFragment fragment;
        
        @Override
        public void onItemAction(final int position, final CircleDetailPostInfo info) {
            // The position is forwarded to the detail screen as the "position" extra.
            this.fragment.openCardDetail(info.getId(), position);
        }
        
        CirclePostClickListener(final CirclePostListFragment circlePostListFragment) {
            super();
            this.fragment = circlePostListFragment;
        }
    }
