/*
 * Opens the detail screen for a tapped favorite cartoon, choosing the screen by the item's view
 * type.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;

class FavoriteCartoonClickListener implements AdapterView.OnItemClickListener {
        final PersonalHomeFragment fragment;
        
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // cartoonCollectList is filled by HomeInfoCallback from the "favoriteG" data.
            if (this.fragment.cartoonCollectList != null) {
                // A view_type of 0 opens openBookDetail; any other value opens openTiaomanDetail,
                // each with the item's book id.
                if (this.fragment.cartoonCollectList.get(position).getView_type() == 0) {
                    CartoonApiUtils.openBookDetail(this.fragment.getActivity(), this.fragment.cartoonCollectList.get(position).getBookid(), null);
                }
                else {
                    CartoonApiUtils.openTiaomanDetail(this.fragment.getActivity(), this.fragment.cartoonCollectList.get(position).getBookid(), null);
                }
            }
        }
        
        FavoriteCartoonClickListener(final PersonalHomeFragment personalHomeFragment) {
            super();
            this.fragment = personalHomeFragment;
        }
    }
