/*
 * A TextSwitcher whose two children are MarqueeText views, and text changes play as a 3D flip.
 * init() builds four flip animations once, and installs the upward pair. previous() and next()
 * only swap which pair is installed, so they should be called before the new text is set. When a
 * child's marquee ends, the switcher passes that on to the registered AutoTextViewListener.
 * pauseMarquee and resumeMarquee act on whichever child is visible.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import cn.qualelor.cartoon.R;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	/**
	 * Text size given to each child in makeView. The constructor fixes it at 13.
	 */
	private float mHeight;
	private Context mContext;
	/**
	 * The four flips are created once and reused. The switcher's in/out slots always point at one
	 * of these instances, which lets previous() and next() compare by reference.
	 */
	private Rotate3dAnimation mInUp;
	private Rotate3dAnimation mInDown;
	private Rotate3dAnimation mOutUp;
	private Rotate3dAnimation mOutDown;

	public void setAutoTextViewListener(final AutoTextViewListener listener) {
		this.mListener = listener;
	}

	AutoTextViewListener mListener;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeight = 13;
		mContext = context;
		init();
	}

	private void init() {
		// The factory must be set before any text is shown, because ViewSwitcher asks makeView for
		// its children as soon as the factory is set.
		setFactory(this);
		// Each in/out pair shares a turn direction. For example, with the upward pair the new text
		// rotates from -90 to 0 while the old text rotates from 0 to 90.
		mInUp = createAnim(-90, 0, true, true);
		mOutUp = createAnim(0, 90, false, true);
		mInDown = createAnim(90, 0, true, false);
		mOutDown = createAnim(0, -90, false, false);

		setInAnimation(mInUp);
		setOutAnimation(mOutUp);
	}

	private Rotate3dAnimation createAnim(float start, float end, boolean turnIn, boolean turnUp) {
		final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, turnIn, turnUp);
		// Each flip lasts 800 ms and speeds up as it goes. Fill-after is off, so the view drops
		// the transform once the flip is done.
		rotation.setDuration(800);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	@Override
	public View makeView() {
		MarqueeText t = new MarqueeText(mContext);
		t.setTextSize(mHeight);
		t.setTextColor(getResources().getColor(R.color.white));
		t.setSingleLine();
		t.setEllipsize(null);
		// Each child reports its marquee end. The switcher forwards it to whatever listener is set
		// at that moment, and drops it when none is set.
		t.setMarqueeStateListener(new MarqueeText.MarqueeStateListener() {

			@Override
			public void MarqueeEnd() {
				if (null != mListener) {
					mListener.AutoTextMarqueeEnd();
				}
			}
		});
		return t;
	}

	/**
	 * Acts only on the visible child, and only if that child is a MarqueeText; otherwise nothing
	 * happens.
	 */
	public void pauseMarquee() {
		Class<MarqueeText> clazz = MarqueeText.class;
		View v = getCurrentView();
		if (clazz.isInstance(v)) {
			clazz.cast(v).pauseScroll();
		}
	}

	public void resumeMarquee() {
		Class<MarqueeText> clazz = MarqueeText.class;
		View v = getCurrentView();
		if (clazz.isInstance(v)) {
			clazz.cast(v).continueScroll();
		}
	}

	/**
	 * Installs the downward pair so that the next text change flips the other way. It has no
	 * effect on a flip already running.
	 */
	public void previous() {
		if (getInAnimation() != mInDown) {
			setInAnimation(mInDown);
		}
		if (getOutAnimation() != mOutDown) {
			setOutAnimation(mOutDown);
		}
	}

	/**
	 * Restores the upward pair that init() installs by default.
	 */
	public void next() {
		if (getInAnimation() != mInUp) {
			setInAnimation(mInUp);
		}
		if (getOutAnimation() != mOutUp) {
			setOutAnimation(mOutUp);
		}
	}

	class Rotate3dAnimation extends Animation {
		private final float mFromDegrees;
		private final float mToDegrees;
		private final boolean mTurnIn;
		private final boolean mTurnUp;
		private Camera mCamera;
		private float mCenterX;
		private float mCenterY;

		public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean turnIn, boolean turnUp) {
			mFromDegrees = fromDegrees;
			mToDegrees = toDegrees;
			mTurnIn = turnIn;
			mTurnUp = turnUp;
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			mCamera = new Camera();
			// getHeight() and getWidth() here belong to the enclosing switcher, since Animation
			// has neither, and they are divided as ints: a height of 41 gives centerY 20.
			mCenterY = getHeight() / 2;
			mCenterX = getWidth() / 2;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			final float fromDegrees = mFromDegrees;
			// Linear in interpolatedTime: mInUp at 0.5 gives -90 + 90 * 0.5 = -45 degrees.
			float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;

			final float centerX = mCenterX;
			final float centerY = mCenterY;
			final Camera camera = mCamera;

			final int derection = mTurnUp ? 1 : -1;

			final Matrix matrix = t.getMatrix();

			camera.save();
			// Incoming views start offset by half the height and slide to 0, while outgoing views
			// slide from 0 to half the height, with the sign set by the turn direction. With
			// centerY 20 at time 0.25, mInUp shifts by 20 * (0.25 - 1) = -15 and mOutUp by 20 *
			// 0.25 = 5.
			if (mTurnIn) {
				camera.translate(0, derection * mCenterY * (interpolatedTime - 1.0f), 0);
			} else {
				camera.translate(0, derection * mCenterY * (interpolatedTime), 0);
			}
			camera.rotateX(degrees);
			camera.getMatrix(matrix);
			camera.restore();

			// Moving the origin to the centre before the camera matrix and back after it makes the
			// rotation pivot on the view's middle.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}

	}

	public interface AutoTextViewListener {
		void AutoTextMarqueeEnd();
	}

}
