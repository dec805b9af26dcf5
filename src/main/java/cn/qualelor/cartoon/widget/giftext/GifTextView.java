package cn.qualelor.cartoon.widget.giftext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.Logger;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * gif图片  TextView
 */
public class GifTextView extends AppCompatTextView implements Runnable {
	private final int SPEED = 200;
	private Vector<GifDrawalbe> drawables;
	public volatile boolean mRunning = true;
	private Context context = null;
	private Hashtable<String, GifDrawalbe> cache;

	private int item = -1;
	private int type = -1;

	private Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");

	public static final Pattern EMOJI_RANGE = Pattern
			.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]|[\uD83E\uDD00-\uD83E\uDDFF]|[\u2300-\u23ff]|[\u2500-\u25ff]|[\u2100-\u21ff]|"
					+ "[\u0000-\u00ff]|[\u2b00-\u2bff]|[\u2d06]|[\u3030]");

	public GifTextView(Context context) {
		super(context);
		this.context = context;
		Logger.logErrorWithTag(GifTextView.class.getSimpleName(), "GIF-----GifTextView-------2");
		if (drawables == null) {
			drawables = new Vector<GifDrawalbe>();
		}

		AppContext app = AppContext.getInstance();
		if (null != app) {
			cache = app.getGifCache();
			DefaultConfigurationFactory.createTaskDistributor().execute(this);
		}
	}

	public GifTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		Logger.logErrorWithTag(GifTextView.class.getSimpleName(), "GIF-----GifTextView-------1" + item + ":type:" + type);
		if (drawables == null) {
			drawables = new Vector<GifDrawalbe>();
		}

		AppContext app = AppContext.getInstance();
		if (null != app) {
			cache = app.getGifCache();
			DefaultConfigurationFactory.createTaskDistributor().execute(this);
		}
	}

	public GifTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		Logger.logErrorWithTag(GifTextView.class.getSimpleName(), "GIF-----GifTextView-------3");
		if (drawables == null) {
			drawables = new Vector<GifDrawalbe>();
		}

		AppContext app = AppContext.getInstance();
		if (null != app) {
			cache = app.getGifCache();
			DefaultConfigurationFactory.createTaskDistributor().execute(this);
		}
	}

	public void setItem(int item, int type) {
		this.item = item;
		this.type = type;
	}

	/**
	 * 替换文本中的gif表情
	 */
	public void insertGif(String html) {
		if (drawables == null) {
			return;
		}
		if (drawables.size() > 0) {
			drawables.clear();
		}

		if (cache == null) {
			cache = new Hashtable<String, GifDrawalbe>();
		}
		Matcher emotionString = EMOTION_URL.matcher(html);
		Matcher emojiMatcher = EMOJI_RANGE.matcher(html);
		if (emotionString.find() || emojiMatcher.find()) {
			CharSequence cs = GifExpressionUtil.getExpressionString(context, html, cache, drawables);
			this.setText(cs);
		} else {
			setText(html);
		}
	}

	/**
	 * 显示 "str:value"，str 与冒号着色
	 */
	public void insertGif(String str, String value) {
		if (drawables == null) {
			return;
		}
		if (drawables.size() > 0) {
			drawables.clear();
		}

		if (cache == null) {
			cache = new Hashtable<String, GifDrawalbe>();
		}
		str += ":" + value;
		SpannableString spannableString = GifExpressionUtil.getExpressionString(context, str, cache, drawables);

		spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.update_txt_color)), 0, str.length() - value.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.setText(spannableString);
	}

	/**
	 * 括号包含的文本颜色
	 */
	public void insertGif(String str, int start, int end) {
		if (drawables == null) {
			return;
		}
		if (drawables.size() > 0) {
			drawables.clear();
		}

		this.setText(GifExpressionUtil.getExpressionString(context, str, cache, drawables, start, end));
	}

	/**
	 * 括号包含的文本颜色 以及超链接文本颜色
	 */
	public void insertGif(String str, int start, int end, int spans, int mSize, int index) {
		if (drawables == null) {
			return;
		}
		if (drawables.size() > 0) {
			drawables.clear();
		}
		try {
			this.setText(GifExpressionUtil.getExpressionString(context, str, cache, drawables, start, end, spans, mSize, index));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 改变字体颜色
	 */
	public void insertGif(String str, int index, int start, int end) {
		if (drawables == null) {
			return;
		}
		if (start < 0 || end < 0) {
			return;
		}
		if (drawables.size() > 0) {
			drawables.clear();
		}

		SpannableString spannableString = GifExpressionUtil.getExpressionString(AppContext.getInstance().getApplicationContext(), str, cache, drawables);

		spannableString.setSpan(new ForegroundColorSpan(AppContext.getInstance().getApplicationContext().getResources().getColor(R.color.update_txt_color)),
				start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.setText(spannableString);
	}

	@Override
	public void run() {
		while (mRunning) {
			if (GifTextView.super.hasWindowFocus()) {
				Vector<GifDrawalbe> list = drawables;
				if (null != list) {
					synchronized (list) {
						for (int i = 0; i < list.size(); i++) {
							GifDrawalbe gifDrawalbe = list.get(i);
							gifDrawalbe.run();
						}
					}
					postInvalidate();
				}
			}

			sleep();
		}
	}

	private void sleep() {
		try {
			Thread.sleep(SPEED);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void destroy() {
		Logger.logErrorWithTag(GifTextView.class.getSimpleName(), "GIF-----destroy--" + item + ":type:" + type);
		mRunning = false;
		if (null != drawables) {
			drawables.clear();
			drawables = null;
		}
	}
}
