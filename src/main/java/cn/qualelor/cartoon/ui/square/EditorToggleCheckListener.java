/*
 * On a toggle change, sets the photo panel to GONE, hides the bubble list, and shows the text-size
 * panel only while checked; GONE, unlike INVISIBLE, also frees the panel's layout space.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.CompoundButton;

class EditorToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

	final EditorMainActivity activity;
	
	EditorToggleCheckListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		activity.addPhotoLayout.setVisibility(View.GONE);
		activity.bubbleRecycler.setVisibility(View.INVISIBLE);
		activity.textSizeLayout.setVisibility(checked? View.VISIBLE : View.GONE);
	}

}
