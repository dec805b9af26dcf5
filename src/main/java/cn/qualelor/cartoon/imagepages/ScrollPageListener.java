/*
 * While the scroll-mode list moves, finds the visible row that spans the vertical middle of the
 * screen and reports its adapter position to the activity as the selected image.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;
import android.widget.AbsListView;

import cn.qualelor.cartoon.widget.AutoListView;

class ScrollPageListener implements AutoListView.OnScrollPagerListener {
	final ImagePagerActivity activity;
	ScrollPageListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	

	@Override
	public void onScroll(AbsListView view) {
		
		int topRow = -1;
		// On a 1920-pixel-tall screen y is 960, and the first child with top at or above 960 and
		// bottom at or below it is chosen.
		int y = (int) (activity.displayMetrics.heightPixels * 0.5);
		/* 获取当前显示的item数量 */
		int itemNum = view.getChildCount();
		/*循环遍历找出上下间距等于y的item*/
		for(int i=0;i<=itemNum;i++){
			View child = view.getChildAt(i);
			// getChildAt gives null for the index one past the last child, and this check skips
			// it.
			if(child!=null){
				int top = child.getTop();
				int bottom = child.getBottom();
				if(top<=y && bottom>=y){
					topRow = i;
					break;
				}
			}
		}
		int position = -1;
		/* 找到之后从listview中获取该图的postion */
		if (topRow != -1) {
			View topChild = view.getChildAt(topRow);
			if (topChild != null) {
				position = view.getPositionForView(topChild);
				if (position != -1) {
					activity.onImageSelected(position);
				}
			}
		}
	}
	
}
