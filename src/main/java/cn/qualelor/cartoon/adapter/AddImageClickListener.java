/*
 * Handles a tap on the publish adapter's add item by passing the adapter's current media list to
 * its listener's onItemsChanged, when a listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {

        final PublishImageAdapter adapter;

        AddImageClickListener(PublishImageAdapter adapter) {
            this.adapter = adapter;
        }
        
        @Override
        public void onClick(View v) {
            if(adapter.listener!=null) {
                adapter.listener.onItemsChanged(adapter.mediaList);
            }
        }
    }
