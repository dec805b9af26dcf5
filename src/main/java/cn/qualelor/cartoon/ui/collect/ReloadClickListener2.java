/*
 * A favorites-screen click listener that calls moveSelected(1) on its fragment for every click.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

    class ReloadClickListener2 implements View.OnClickListener {
        final FavorFragment fragment;

        ReloadClickListener2(FavorFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            fragment.moveSelected(1);
        }
    }
