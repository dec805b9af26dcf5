/*
 * Opens the detail screen for a tapped entry of hisCartoonList, choosing the screen by the item's
 * view type.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;

class GameClickListener implements AdapterView.OnItemClickListener {
        final PersonalHomeFragment fragment;
        
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // hisCartoonList is filled by HomeInfoCallback from the "game" data.
            if (this.fragment.hisCartoonList != null) {
                // A view_type of 0 opens openBookDetail; any other value opens openTiaomanDetail,
                // each with the entry's book id.
                if (this.fragment.hisCartoonList.get(position).getView_type() == 0) {
                    CartoonApiUtils.openBookDetail(this.fragment.getActivity(), this.fragment.hisCartoonList.get(position).getBookid(), null);
                }
                else {
                    CartoonApiUtils.openTiaomanDetail(this.fragment.getActivity(), this.fragment.hisCartoonList.get(position).getBookid(), null);
                }
            }
        }
        
        GameClickListener(final PersonalHomeFragment personalHomeFragment) {
            super();
            this.fragment = personalHomeFragment;
        }
    }
