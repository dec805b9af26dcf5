/*
 * Forwards a tap on a publish image's delete icon to the adapter's listener as onItemRemoved with
 * the bound position; it does not change the list itself.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ImageDeleteListener implements View.OnClickListener {
    	
    	final PublishImageAdapter adapter;
    	int position;
        ImageDeleteListener(PublishImageAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
		@Override
		public void onClick(View v) {
			if(adapter.listener!=null) {
				adapter.listener.onItemRemoved(position);
			}
			
		}
    	
    }
