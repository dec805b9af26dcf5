package cn.qualelor.cartoon.ui.square;

import android.graphics.Bitmap;
import android.view.View;

/**
 * All three overloads have empty bodies, so every callback through this listener does nothing.
 */
class ImageLoadListenerAdapter extends com.f.a.b.f.d_2 {
	ImageLoadListenerAdapter(EditorCompleteImagesActivity.ImagePagerAdapter owner){
		this.owner=owner;
	}

	final EditorCompleteImagesActivity.ImagePagerAdapter owner;
	@Override
	public void a(String s, View view) {
	}

	@Override
	public void a(String s, View view, Bitmap bitmap) {
	}

	@Override
	public void a(String s, View view, com.f.a.b.a.b_2 failReason) {
	}
}
