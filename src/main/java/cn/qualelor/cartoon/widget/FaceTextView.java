package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.qualelor.cartoon.common.EmoticonResources;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the raw text itself and shows emoticons as animated GIF spans that are set
 * asynchronously over their codes.
 */
public class FaceTextView extends TextView {

	Context mContext;

	public FaceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		
	}

	public FaceTextView(Context context) {
		super(context);
		mContext = context;
	}

	
	
	public FaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	private CharSequence text;

	@Override
	public CharSequence getText() {
		// The real text is kept apart from what is displayed, so callers get back the original
		// input and never null.
		return text == null ? "" : text;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Display is cleared and then rebuilt by test(); text must be non-null here or toString
		// throws. The display is editable from the start, so the appends of test() do not come back
		// here and replace the raw text.
		super.setText("", BufferType.EDITABLE);
		this.text = text;
		test(text.toString());

	}

	private void replaceFace(String content) {
		if (content.isEmpty()) {
			return;
		}
		if (!content.contains("[")) {
			append(content);
			return;
		} else {
			final int start = content.indexOf("[");
			
			append(content.substring(0, start));
			content.substring(0, start);
			String sub = content.substring(start, content.length());
			if (sub.contains("]")) {
				int end = sub.indexOf("]");
				String subString1 = sub.substring(0, end + 1);
				String sub1 = subString1.substring(
						subString1.lastIndexOf("["), subString1.length());
				if (!sub1.equals("[]")) {
					String fileName = EmoticonResources.textToFileName(sub1);
					if (!fileName.equals("")) {
						try {
							if (useList(mContext.getAssets().list("face/chongzi"), fileName)) {
								getResources().getAssets().open("face/chongzi/" + fileName);
							} else if (useList(mContext.getAssets().list("face/chongniang"), fileName)) {
								getResources().getAssets().open("face/chongniang/" + fileName);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						append(sub1);
					}
				}

				String subString2 = sub.substring(end + 1, sub.length());
				replaceFace(subString2);
			}
		}

	}

	public interface HasListener {
		void hasImage(SpannableStringBuilder builder);
	}

	HasListener mListener = new HasListener() {
		@Override
		public void hasImage(SpannableStringBuilder builder) {
			System.out.println("--------------图片来了");
			append(builder);
			
		}
	};
	
	/**
	 * The Handler is bound to the thread that created the view, so spans are appended on the UI
	 * thread even though streams open on a worker thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				IS is = (IS) msg.obj;
				String temp = is.getTemp();
				InputStream playGif = is.getIs();
				SpannableStringBuilder sb = new SpannableStringBuilder(temp);

				WeakReference<AnimatedImageSpan> span = new WeakReference<AnimatedImageSpan>(
						new AnimatedImageSpan(new AnimatedGifDrawable(playGif, new AnimatedGifDrawable.UpdateListener() {
							@Override
							public void update() {
								// Each GIF frame update redraws the view so the animation
								// advances.
								postInvalidate();
							}
						})));
				// The span covers the whole code, so the image replaces that placeholder text where
				// test() appended it, if the text shown still has it there.
				sb.setSpan(span.get(), 0, temp.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				Editable shown = (Editable) FaceTextView.super.getText();
				if (shown.toString().startsWith(temp, msg.arg1)) shown.replace(msg.arg1, msg.arg1 + temp.length(), sb);
				break;
			case 2:
				IS im = (IS) msg.obj;
				String temp2 = im.getTemp();
				InputStream play = im.getIs();
				SpannableStringBuilder sb1 = new SpannableStringBuilder(temp2);

				WeakReference<AnimatedImageSpan> span1 = new WeakReference<AnimatedImageSpan>(
						new AnimatedImageSpan(new AnimatedGifDrawable(play, new AnimatedGifDrawable.UpdateListener() {
							@Override
							public void update() {
								postInvalidate();
							}
						})));
				sb1.setSpan(span1.get(), 0, temp2.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				Editable shown1 = (Editable) FaceTextView.super.getText();
				if (shown1.toString().startsWith(temp2, msg.arg1)) shown1.replace(msg.arg1, msg.arg1 + temp2.length(), sb1);
				break;

			default:
				break;
			}

		}
	};

	private static Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");

	private void test(String content) {
		SpannableString spannableString = SpannableString.valueOf(content);
		Matcher matcher = EMOTION_URL.matcher(spannableString);
		int last = 0;
		// Matches bracketed tokens with no whitespace inside; the text between them is appended as
		// it is.
		while (matcher.find()) {
			final String code = matcher.group(0);
			final int start = matcher.start();
			int end = matcher.end();
			append(content.substring(last, start));
			last = end;
			final String fileName = EmoticonResources.textToFileName(code);
			if (!"".equals(fileName)) {

					SpannableStringBuilder builder = new SpannableStringBuilder(fileName);	
					System.out.println("11111111111111111111");
					// The code holds the emoticon's place, so the images keep the text's order
					// whichever of the threads, one per recognised emoticon, ends first.
					final int at = length();
					append(code);
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// chongzi is checked before chongniang; a name found in neither
								// folder produces no message and its code stays shown.
								if (useList(mContext.getAssets().list("face/chongzi"), fileName)) {
									InputStream is = getResources().getAssets().open("face/chongzi/" + fileName);
									Message msg = new Message();
									msg.what = 1;
									IS i = new IS();
									i.setIs(is);
									i.setTemp(code);
									msg.obj = i;
									msg.arg1 = at;
									mHandler.sendMessage(msg);
								} else if (useList(mContext.getAssets().list("face/chongniang"), fileName)) {
									InputStream is = getResources().getAssets().open("face/chongniang/" + fileName);
									Message msg = new Message();
									msg.what = 2;
									IS i = new IS();
									i.setIs(is);
									i.setTemp(code);
									msg.obj = i;
									msg.arg1 = at;
									mHandler.sendMessage(msg);
								}
							} catch (IOException e) {
								e.printStackTrace();
							}

						}
					}).start();				
			} else {
				System.out.println("222222222222222222222222");
				append(code);
			}

		}
		append(content.substring(last));
	}

	public static Bitmap drawableToBitmap(Drawable drawable) { 
	     // 取 drawable 的长宽 
	     int w = drawable.getIntrinsicWidth(); 
	     int h = drawable.getIntrinsicHeight(); 

	     // 取 drawable 的颜色格式 
	     Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565; 
	     // 建立对应 bitmap 
	     Bitmap bitmap = Bitmap.createBitmap(w, h, config); 
	     // 建立对应 bitmap 的画布 
	     Canvas canvas = new Canvas(bitmap); 
	     drawable.setBounds(0, 0, w, h); 
	     // 把 drawable 内容画到画布中 
	     drawable.draw(canvas); 
	     return bitmap; 

	 }

	public static boolean useList(String[] arr, String targetValue) {
		return Arrays.asList(arr).contains(targetValue);
	}

	class IS {
		private InputStream is;
		private String temp;

		public InputStream getIs() {
			return is;
		}

		public void setIs(InputStream is) {
			this.is = is;
		}

		public String getTemp() {
			return temp;
		}

		public void setTemp(String temp) {
			this.temp = temp;
		}

	}

}
