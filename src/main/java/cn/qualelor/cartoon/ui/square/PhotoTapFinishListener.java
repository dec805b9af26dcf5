package cn.qualelor.cartoon.ui.square;

import android.view.View;

class PhotoTapFinishListener implements e.a.a.a.e_2.f {
	PhotoTapFinishListener(EditorCompleteImagesActivity.ImagePagerAdapter owner){
		this.owner=owner;
	}

	final EditorCompleteImagesActivity.ImagePagerAdapter owner;
	@Override
	public void a(View view,
			float v, float v2) {
		// Any call closes the owning activity, whatever view or coordinates it gets.
		owner.activity.finish();
	}
}
