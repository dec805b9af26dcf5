/*
 * Draws a filled inner circle, optional centred text and a round-capped progress arc, and animates
 * the arc with a java.util.Timer. The progress value is an int from 0 to 100, and the mode decides
 * its starting value and direction: COUNT goes up from 0 and COUNT_BACK goes down from 100.
 * start() schedules a task that steps progress once every timeMillis/100 milliseconds, reports
 * each step to the listener, and repaints through postInvalidate. The task cancels itself when
 * progress would leave the 0 to 100 range. Styled attributes set the colours, the line width, and
 * the text and border options once, when the view is built.
 */
package cn.qualelor.cartoon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import cn.qualelor.cartoon.R;

import java.util.Timer;
import java.util.TimerTask;

public class CircleTextProgressbar extends View {

	/**
	 * This listener is called from the Timer thread, not the UI thread.
	 */
	OnCountdownProgressListener mCountdownProgressListener;
	private ColorStateList inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
	private int circleColor;
	// 圆环颜色
	private int progressLineColor = Color.BLUE;
	// 圆环进度
	int progress = 100;
	// 画笔
	private Paint mPaint = new Paint();

	private RectF mArcRect = new RectF();
	// 圆环的宽度
	private float progressLineWidth = 8;

	// 计时器
	private Timer timer;
	private TimerTask task;
	// 计时模式
	ProgressType mProgressType = ProgressType.COUNT_BACK;
	// 是否顺时针
	private boolean mIsClockWise;
	public enum ProgressType {
		// 计时
		COUNT,
		// 倒计时
		COUNT_BACK
	}
	// 默认时间
	private long timeMillis = 3000;
	// 圆环的外切矩形
	final Rect bounds = new Rect();
	/**
	 * This caller-chosen id is passed back unchanged in each onProgress call, so one listener can
	 * tell several bars apart.
	 */
	int listenerWhat=0;
	private long startime = 0;
	// 构造1
	public CircleTextProgressbar(Context context) {
		this(context, null);
	}

	// 构造2
	public CircleTextProgressbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	// 构造3
	public CircleTextProgressbar(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CircleTextProgressbar(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initialize(context, attrs);
	}

	private void initialize(Context context, AttributeSet attrs) {
		// 消除锯齿
		mPaint.setAntiAlias(true);
		// 防抖动
		mPaint.setDither(true);
		// 获取自定义属性和默认值
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.CircleTextProgressbar);
		// Without a circle_color attribute, the inner circle is transparent.
		if (array.hasValue(R.styleable.CircleTextProgressbar_circle_color)) {
			inCircleColors = array.getColorStateList(
					R.styleable.CircleTextProgressbar_circle_color);
		} else {
			inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
		}
		circleColor = inCircleColors.getColorForState(getDrawableState(),
				0);
		progressLineColor = array
				.getColor(R.styleable.CircleTextProgressbar_line_color, 0xFF0000FF);

		progressLineWidth = array.getDimension(
				R.styleable.CircleTextProgressbar_line_width, 8);
	//里面文字
		if(array.hasValue(R.styleable.CircleTextProgressbar_ifHaveText)){
			ifHaveText=array.getBoolean(
					R.styleable.CircleTextProgressbar_ifHaveText, false);
		}
		if(ifHaveText){
			if(array.hasValue(R.styleable.CircleTextProgressbar_insideText)){
				inSideText=array.getString(
						R.styleable.CircleTextProgressbar_insideText);
			}
			if(array.hasValue(R.styleable.CircleTextProgressbar_insideTextColor)){
				inSideTextColor=array.getColor(
						R.styleable.CircleTextProgressbar_insideTextColor, 0xFF0000FF);
			}

			if(array.hasValue(R.styleable.CircleTextProgressbar_insideTextSize)){
				inSideTextSize=array.getDimension(
						R.styleable.CircleTextProgressbar_insideTextSize, 2.1312966E09F);
			}
		}
		//边框
		if(array.hasValue(R.styleable.CircleTextProgressbar_ifHaveFillet)){
			ifHaveFillet=array.getBoolean(
					R.styleable.CircleTextProgressbar_ifHaveFillet, false);
		}
		if(ifHaveFillet){
			if(array.hasValue(R.styleable.CircleTextProgressbar_filletColor)){
				filletColor=array.getColor(
						R.styleable.CircleTextProgressbar_filletColor, 0xFF000000);
			}
			if(array.hasValue(R.styleable.CircleTextProgressbar_filletLineWidth)){
				filletWidth=array.getDimension(
						R.styleable.CircleTextProgressbar_filletLineWidth, 2.131297E09F);
			}
		}

		array.recycle();
		// The timer is created here only. After cancelTimer sets it to null, start() schedules
		// nothing.
		timer = new Timer();
	}
	public void setInCircleColor(@ColorInt int color){
		this.inCircleColors=ColorStateList.valueOf(color);
		invalidate();
	}
	private void validateCircleColor() {

		// Repainting happens only when the colour for the current drawable state actually changes.
		int newcircleColor = inCircleColors.getColorForState(getDrawableState(), 0);
		if (circleColor != newcircleColor) {
			circleColor= newcircleColor;
			invalidate();
		}
	}
	//设置圆环颜色
	public void setProgressColor(@ColorInt int progressLineColor) {

		this.progressLineColor = progressLineColor;
		invalidate();
	}

	//设置圆环大小
	public void setProgressLineWidth(int progressLineWidth) {

		this.progressLineWidth = progressLineWidth;
		invalidate();
	}

	// 设置圆环的进度值
	public void setProgress(int progress) {

		this.progress = validateProgress(progress);
		// postInvalidate lets this be called from a non-UI thread.
		postInvalidate();
	}

	// 修正非法值
	final int validateProgress(int progress) {
		// For example, 130 becomes 100, -5 becomes 0, and 42 stays 42.
		if (progress > 100) {
			progress = 100;
		} else if (progress < 0) {
			progress = 0;
		}
		return progress;
	}

	// 获取圆环的进度值
	public int getProgress() {
		return this.progress;
	}

	public void setTimeMillis(long timeMillis) {
		// The value takes effect the next time start() runs. The default of 3000 gives a step
		// every 30 ms. Any value below 100 gives a period of 0, which Timer.schedule rejects with
		// IllegalArgumentException.
		this.timeMillis = timeMillis;
		invalidate();
	}

	public long getTimeMillis() {
		return timeMillis;
	}
	// 设置圆环转动模式进行
	public void setProgressType(ProgressType progressType) {
		mProgressType = progressType;
		// Changing the mode also puts progress back at that mode's starting point.
		resetProgress();
		invalidate();
	}
	
	private void resetProgress() {
		switch (mProgressType) {
		case COUNT:
			progress = 0;
			break;
		case COUNT_BACK:
			progress = 100;
			break;
		}
	}
	public ProgressType getProgressType() {
		return mProgressType;
	}

	//定时器 从0-100
	public void setCountdownProgressListener(int what,
			OnCountdownProgressListener listener) {
		listenerWhat=what;
		mCountdownProgressListener = listener;
	}

	public interface OnCountdownProgressListener {
		void onProgress(int what, int progress);
	}

	public void start() {
		// Any running task is cancelled first, so there is never more than one schedule running at
		// a time.
		stop();
		if (task == null) {
			task = new TimerTask() {
				@Override
				public void run() {
					// 模式
					switch (mProgressType) {
					case COUNT:
						progress++;
						break;
					case COUNT_BACK:
						progress--;
						break;
					}
					// 防止越界
					if (progress < 0 || progress > 100) {
						cancel();
						progress = validateProgress(progress);
						return;
					}

					if (mCountdownProgressListener != null) {
						mCountdownProgressListener.onProgress(
								listenerWhat,progress);
					}
					postInvalidate();
				}
			};
		}
		// Integer division spreads the 100 steps over timeMillis. For example, 5000 ms gives a 50
		// ms period.
		long duration = timeMillis / 100;
		if (timer != null) {
			timer.schedule(task, 0, duration);
		}
	}

	// 清空动画并且重新执行
	public void reStart() {
		// Progress goes back to the mode's start before counting begins again. Plain start()
		// continues from the current value.
		resetProgress();
		start();
	}

	// 动画停止
	public void stop() {
		if (task != null) {
			task.cancel();
		}
	}

	// 清空
	public void cancelTimer() {
		// After this call the view can no longer animate, because timer stays null.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private String inSideText ;
	private float inSideTextSize;
	private int inSideTextColor;

	private boolean ifHaveText,ifHaveFillet;

	private float filletWidth;
	private int filletColor;
	// 画圆和进度条
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onDraw(Canvas canvas) {
		// 获取外切矩形
		getDrawingRect(bounds);

		// 获取半径
		int boundWidth, boundHeight;
		boundWidth = bounds.width();
		boundHeight = bounds.height();
		// 获取最短的边
		float radius = (boundHeight > boundWidth) ? boundWidth / 2
				: boundHeight / 2;
		int colorForState = inCircleColors.getColorForState(getDrawableState(),
				0);
		//画内圆背景
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(colorForState);
		canvas.drawCircle(bounds.centerX(), bounds.centerY(),
				radius,mPaint);
		if(ifHaveText){
			mPaint.setAntiAlias(true);
			mPaint.setColor(inSideTextColor);
			mPaint.setTextSize(inSideTextSize);
			mPaint.setTextAlign(Paint.Align.CENTER);
			mPaint.measureText(inSideText);
			// Moving the baseline by half of ascent plus descent centres the glyphs vertically on
			// the circle's centre.
			float textY = bounds.centerY() - (mPaint.descent() + mPaint.ascent()) / 2;
			canvas.drawText(inSideText, bounds.centerX(), textY,mPaint);
		}

		mPaint.setColor(progressLineColor);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(progressLineWidth);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setAntiAlias(true);
		// 设置内切矩形
		float left = bounds.left + progressLineWidth / 2;
		float top = bounds.top + progressLineWidth / 2;
		float right = bounds.right - progressLineWidth / 2;
		float bottom = bounds.bottom - progressLineWidth / 2;
		mArcRect.set(left, top, right, bottom);

		// 顺时针或逆时针
		if (mIsClockWise) {
			canvas.drawArc(mArcRect, 270, 360 * progress / 100, false,
					mPaint);
		} else {
			canvas.drawArc(mArcRect, 270, -360 * progress / 100, false,
					mPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// This keeps circleColor in step with states such as pressed or focused.
		validateCircleColor();
	}
	/**
	 * 设置是否顺时针旋转
	 */
	public void setRotateType(boolean isClockWise) {
		this.mIsClockWise = isClockWise;
	}

}
