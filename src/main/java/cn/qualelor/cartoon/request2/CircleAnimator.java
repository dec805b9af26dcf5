/*
 * Plays a chained animation: a chosen view grows, slides so its centre reaches the middle,
 * shrinks, flies toward the avatar, and is then replaced by a gray tile that slides in while the
 * container fades out. Each step is started from the previous step's animation listener, from
 * ScaleUpListener through SlideEndListener, ScaleDownListener, FlyEndListener and
 * ShowStartListener to FadeEndListener. Those listeners read this object's shared fields selected,
 * context, avatar, container, listener and pendingListeners. The container fade at the end of the
 * chain is what finally notifies pendingListeners.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.callback.NumberListener;
import cn.qualelor.cartoon.dialog.SexChoiceDialog;

import java.util.ArrayList;
import java.util.List;

public class CircleAnimator {

	NumberListener listener = null;
	RelativeLayout container = null;
	ImageView avatar;
	/**
	 * Set by playSwitchAnimation. SlideEndListener and FlyEndListener use it to pick rect_gray_14
	 * when true and rect_gray_13 when false.
	 */
	boolean selected = true;
	Context context;
	/**
	 * Called with 1 when the position-0 container fade ends. FadeEndListener clears the list
	 * afterwards, so only the first such fade notifies anyone. Only the constructor's listener is
	 * ever added.
	 */
	List<NumberListener> pendingListeners = new ArrayList<NumberListener>();
	
	public CircleAnimator(Context context, NumberListener listener,ImageView avatar,RelativeLayout container) {
		this.listener = listener;
		this.container = container;
		this.context = context;
		this.avatar = avatar;
		pendingListeners.add(listener);
	}
	
	/**
	 * 播放一个box动画
	 * 
	 * @param flag
	 *            为true时从left的位置开始并淡出right，否则从right的位置开始并淡出left
	 * @param view
	 *            动画view
	 * @param horizontal
	 *            计算水平位移所用的宽度
	 */
	public void playSwitchAnimation(boolean flag,View view,View left,final View right,int horizontal){
		// The flag also decides which side is hidden and which fades. With true, the moving view
		// starts over left, left is hidden, and right fades over 300 ms with position 1, which
		// only hides it.
		selected = flag;
		int[] location = new int[2];
		if(flag){
			left.getLocationOnScreen(location);
		} else {
			right.getLocationOnScreen(location);
		}
		/** 初始化view初始位置 */
		setViewPosition(view, location[0], location[1]);

		view.setVisibility(View.VISIBLE);
		if(flag){
			left.setVisibility(View.INVISIBLE);
		} else {
			right.setVisibility(View.INVISIBLE);
		}
		
		/** 放大动画 */
		scaleUp(view,horizontal);
		
		if(flag){
			fadeOut(right, 300, 1);
		} else {
			fadeOut(left, 300, 1);
		}
	
	}

	/**
	 * 设置view位置
	 * 
	 * @param view
	 * @param positionX
	 * @param positionY
	 */
	public void setViewPosition(View view, int positionX, int positionY) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
				view.getLayoutParams());
		// Margins are left = x, top = y, right = width + x + 50 and bottom = height + y + 50,
		// taken from the view's current params. For example, x 100, y 200, width 80, height 80
		// gives 100, 200, 230, 330. The view must already have layout params.
		margin.setMargins(positionX, positionY, margin.width + positionX + 50,
				margin.height + positionY + 50);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * 放大动画
	 * 
	 * @param view
	 *            动画view
	 */
	public void scaleUp(final View view,final int horizontal) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f,
				1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		// One reversed repeat grows the view to 1.5 about its centre in 300 ms and shrinks it back
		// in another 300 ms. ScaleUpListener therefore fires after 600 ms with the view at normal
		// size.
		scaleAnimation.setRepeatCount(1);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setFillAfter(true);
		view.startAnimation(scaleAnimation);
		scaleAnimation.setAnimationListener(new ScaleUpListener(this, view, horizontal));
	}

	/**
	 * 缩小动画
	 * 
	 * @param view
	 *            动画view
	 */
	public void scaleDown(final View view) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		view.startAnimation(scaleAnimation);
		scaleAnimation.setAnimationListener(new ScaleDownListener(this, view));
	}
	
	/**
	 * Only playAvatarAnimation uses this field; slideHorizontal and flyToAvatar build their own
	 * locals. It is built on first use with the avatar width at that moment and reused on later
	 * calls.
	 */
	private TranslateAnimation translateAnim;
	 
	/**
	 * 水平滑动
	 * 
	 * @param view
	 *            动画view
	 * @param horizontal
	 *            计算水平位移所用的宽度，view滑到其一半处
	 * 
	 */
	public void slideHorizontal(final View view,final int horizontal) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		// Shifts the view so its centre lands at horizontal / 2 on screen. For example, x 300,
		// width 100, horizontal 1080 gives -(300 + 50 - 540) = 190. Integer division rounds each
		// half down.
		float toX = -(x + view.getWidth()/2 - horizontal/2);
		TranslateAnimation translateAnim = new TranslateAnimation(0.0f, toX, 0.0f, 0.0f);
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(700);
		view.startAnimation(translateAnim);
		translateAnim.setAnimationListener(new SlideEndListener(this, view, toX));
	}
	
	/**
	 * 飞到头像上
	 * 
	 * @param view
	 */
	public void flyToAvatar(final View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		int avatarX = 0, avatarY = 0;
		if(avatar!=null){
			int[] avatarLocation = new int[2];	
			avatar.getLocationOnScreen(avatarLocation);
			avatarX = avatarLocation[0];
			avatarY = avatarLocation[1];
		}
		// toX is -(x + width / 4) with integer division, so x 490 and width 100 give -515. toY is
		// avatarY - y - width / 4, so 120 - 900 - 25 gives -805. Without an avatar, avatarY stays
		// 0.
		float toX = -(x + view.getWidth()/2 / 2);
		float toY = (float)((float) avatarY - y - (float)view.getWidth()/2.0/2.0);
		final TranslateAnimation translateAnim = new TranslateAnimation(0.0f, toX, 0.0f,
				toY);
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(600);
		view.startAnimation(translateAnim);
		translateAnim.setAnimationListener(new FlyEndListener(this, view, toX, toY));
	}
	
	/**
	 * 水平滑入
	 * 
	 * @param imageView
	 */
	public void slideIn(final View imageView,final int paddingLeft) {
		int[] location = new int[2];
		imageView.getLocationOnScreen(location);
		// Both the start offset of -0.5 and the end of paddingLeft are absolute pixels. The screen
		// location read above is not used.
		TranslateAnimation translateAnim = new TranslateAnimation(-0.5f,
				paddingLeft,0.0f, 0.0f);
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(400);
		imageView.startAnimation(translateAnim);
		translateAnim.setAnimationListener(new ShowStartListener(this));
	}

	/**
	 * 淡出
	 */
	public void fadeOut(final View view, final long duration,final int pos) {
		AlphaAnimation translateAnim = new AlphaAnimation(1.0f, 0.0f);
		translateAnim.setDuration(duration);
		translateAnim.setFillAfter(true);
		view.startAnimation(translateAnim);
		// Position 0 marks the container fade that ends the chain. Any other value only hides the
		// view when the fade ends.
		translateAnim.setAnimationListener(new FadeEndListener(this, view, pos));
	}

	/**
	 * 头像滑出动画
	 */
	public void playAvatarAnimation(int years,SexChoiceDialog sexChoiceDialog) {
		int[] location = new int[2];
		avatar.getLocationOnScreen(location);
		// The avatar must not be null here. Each call puts a new listener, carrying the new dialog
		// and years, on the cached animation.
		if (null == translateAnim) {
			translateAnim = new TranslateAnimation(0.0f, -avatar.getWidth(), 0.0f,
					0.0f);
		}
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(400);
		avatar.startAnimation(translateAnim);
		translateAnim.setAnimationListener(new AvatarAnimationListener(this, sexChoiceDialog, years));
	}
}
