/*
 * Lays out a flowing row of text and emoticon views that wraps onto new rows when the width runs
 * out. setText clears the children, and then replaceFace splits the content at bracketed codes.
 * Plain runs become TextViews of fixed height. Codes that EmoticonResources recognises become
 * animated image views through the listener. onMeasure computes every child's bounds into a map
 * keyed by the child view, and onLayout only applies those stored bounds, so it depends on a
 * measure pass over the same children.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.EmoticonResources;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceText extends LinearLayout {

	/**
	 * Scratch bounds for the child being measured; mTop carries across children so a row keeps its
	 * top until a wrap moves it down.
	 */
	int mLeft, mRight, mTop, mBottom;
	/**
	 * Maps each child view to the Position computed for it in onMeasure; onLayout reads it back.
	 */
	Hashtable map = new Hashtable();
	Context mContext;

	public FaceText(Context context) {
		super(context);
		mContext = context;
	}

	public FaceText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public FaceText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxwidth = MeasureSpec.getSize(widthMeasureSpec);
		int childCount = getChildCount();
		mLeft = 0;
		mRight = 0;
		mTop = 5;
		mBottom = 0;
		int maxHeight = 0;
		// Together with totalWidth, this lets a wrap be detected and the next row restart its
		// x-offset sum at the wrapping child.
		int num = 0;// 当前行第一个子视图的下标
		int totalWidth = 0;

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child instanceof TextView) {
				// A spec of 0 is UNSPECIFIED, so each TextView takes its natural width while its
				// height is fixed at 28dp.
				child.measure(
						0,
						MeasureSpec.makeMeasureSpec(
								(int) DensityUtils.dpToPx(mContext, 28), MeasureSpec.EXACTLY));
			} else {
				child.measure(0, 0);
			}
			int realwidth = child.getMeasuredWidth();
			int realheight = child.getMeasuredHeight();
			totalWidth += realwidth;

			Position position = new Position();
			mLeft = getPosition(i - num, i);
			mRight = mLeft + child.getMeasuredWidth();
			// totalWidth includes the current child, so the child that reaches the limit starts
			// the new row. Example: with a width of 300 and children 100, 120 and 90 wide, the
			// lefts are padding, then padding+108, and the third wraps to left 0.
			if (totalWidth >= maxwidth) {
				mLeft = 0;
				num = i;
				totalWidth = realwidth;
				mRight = mLeft + child.getMeasuredWidth();
				// maxHeight holds the previous child's top, so the new row starts one child height
				// plus 20 below it.
				mTop = maxHeight + realheight + 20;
			}
			mBottom = mTop + child.getMeasuredHeight();
			maxHeight = mTop;
			position.left = mLeft;
			position.top = mTop + 3;
			position.right = mRight;
			position.bottom = mBottom;
			map.put(child, position);
		}
		// The height is taken from the last child's bottom plus a 30px margin.
		setMeasuredDimension(maxwidth, mBottom + 30);

	}

	@Override
	protected android.widget.LinearLayout.LayoutParams generateDefaultLayoutParams() {
		// Children added without their own params get a zero size.
		return new android.widget.LinearLayout.LayoutParams(0, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			Position pos = (Position) map.get(child);
			if (null != pos) {
				child.layout(pos.left, pos.top, pos.right, pos.bottom);
			} else {
				Log.i("MyLayout", "error");
			}
		}

	}

	/**
	 * 得到布局中每一个元素的横坐标
	 * 
	 * @param begin
	 *            当前元素在本行中前面的元素个数
	 * @param end
	 *            当前元素的下标
	 * @return 当前元素左边的横坐标
	 */
	public int getPosition(int begin, int end) {
		// Recurses once per earlier child in the row, adding each one's measured width plus an 8px
		// gap, and bottoms out at the left padding. Example: begin 2 and end 5 gives padding + w3
		// + 8 + w4 + 8.
		if (begin > 0) {
			return getPosition(begin - 1, end - 1)
					+ getChildAt(end - 1).getMeasuredWidth() + 8;

		} else {
			return getPaddingLeft();

		}
	}

	/**
	 * Holds the bounds written in onMeasure, with top shifted down 3px.
	 */
	private class Position {
		int left, top, right, bottom;
	}
	
	

	/**
	 * 设置文字
	 * 
	 * @param content
	 *            文字内容
	 */
	public void setText(String content) {
		// Removing the old children first makes each call replace the content rather than append
		// to it; content must be non-null.
		removeAllViews();
		replaceFace(content);
	}

	/**
	 * 处理内容中的表情
	 * 
	 * @param content
	 *            文字内容
	 */
	private void replaceFace(String content) {
		if (content.isEmpty()) {
			return;
		}
		// Without a '[' the whole rest becomes one 28dp-high TextView and the recursion stops.
		if (!content.contains("[")) {
			TextView text = new TextView(mContext);
			text.setGravity(Gravity.BOTTOM);
			text.setText(content);
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
					(int) DensityUtils.dpToPx(mContext, 28));
			addView(text, params);
			return;
		} else {
			final int start = content.indexOf("[");
			TextView text = new TextView(mContext);
			text.setGravity(Gravity.BOTTOM);
			// When the content starts with '[' this adds an empty TextView.
			text.setText(content.substring(0, start));
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
					(int) DensityUtils.dpToPx(mContext, 28));
			addView(text, params);
			String temp = content.substring(0,start);
			String sub = content.substring(temp.length(), content.length());
			// Text from an unmatched '[' onward adds no view.
			if (sub.contains("]")) {
				int end = sub.indexOf("]");
				String subString1 = sub.substring(0, end + 1);
				// Taking from the last '[' keeps only the innermost code, so "[[smile]" yields
				// "[smile]".
				String sub1 = subString1.substring(
						subString1.lastIndexOf("["), subString1.length());
				// The code "[]" adds no view at all.
				if (!sub1.equals("[]")) {
					SpannableStringBuilder builder = new SpannableStringBuilder(
							sub1);
					String fileName = EmoticonResources.textToFileName(sub1);
					if (!fileName.equals("")) {
						mListener.hasImage(sub1);
					} else {
						TextView subText = new TextView(mContext);
						subText.setGravity(Gravity.BOTTOM);
						subText.setText(sub1);
						android.widget.LinearLayout.LayoutParams param = new android.widget.LinearLayout.LayoutParams(
								android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
								(int) DensityUtils.dpToPx(mContext, 28));
						addView(subText, param);
					}
				}
				
				String subString2 = sub.substring(end + 1, sub.length());
				// Recursion handles the rest after the ']'. Example: "hi[a]x" adds "hi", then the
				// view for "[a]", then the empty run before nothing, then "x".
				replaceFace(subString2);
			}
		}

	}

	private HasListener mListener = new HasListener() {
		@Override
		public void hasImage(String info) {
			String bigID = EmoticonResources.findChongniangFileName(info);
			String name = EmoticonResources.textToFileName(info);
			View view;
			// A non-null result from findChongniangFileName selects both the big layout and the
			// chongniang asset folder; otherwise the chongzi folder is used.
			if (bigID!=null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.face_big_image, null);
			} else {
				view = LayoutInflater.from(mContext).inflate(R.layout.face_image, null);
			}
			SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.face_img);
			Uri uri = null;
			if (bigID != null) {
				uri = UriUtil.parseUriOrNull("asset:///" + "face/chongniang/" + name);

			} else {
				uri = UriUtil.parseUriOrNull("asset:///" + "face/chongzi/" + name);
			}
			DraweeController controller = Fresco.newDraweeControllerBuilder()
					.setUri(uri)
					.setAutoPlayAnimations(true)
					.build();
			image.setController(controller);
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			// Wrap-content params send the view down onMeasure's else branch, which measures it
			// with no constraints.
			addView(view, params);
		}
	};

	public interface HasListener {
		void hasImage(String info);
	}

	/**
	 * Matches the shortest bracketed run with no whitespace inside, such as "[a]" in "x[a]y[b]".
	 */
	private static Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");

	private void test(String content) {
		SpannableString spannableString = SpannableString.valueOf(content);
		Matcher matcher = EMOTION_URL.matcher(spannableString);
		while (matcher.find()) {
			String code = matcher.group(0);
			final int start = matcher.start();
			int end = matcher.end();
			String fileName = EmoticonResources.textToFileName(code);
			if (!"".equals(fileName)) {
				mListener.hasImage(fileName);
			} else {
				TextView text = new TextView(mContext);
				text.setText(code);
				android.widget.LinearLayout.LayoutParams param = new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				addView(text, param);
			}

		}
	}

	/**
	 * Compares with equals; arr must be non-null.
	 */
	public static boolean useList(String[] arr, String targetValue) {
		return Arrays.asList(arr).contains(targetValue);
	}

}
