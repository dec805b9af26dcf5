/*
 * Turns text into a SpannableString in which bracketed codes and Unicode emoji are covered by
 * ImageSpans. The getExpressionString overloads wrap the text and call the matching dealExpression
 * overload only when the drawable cache is non-null. They print and swallow any exception,
 * returning the string with whatever spans were already set. The first dealExpression sends each
 * code to a large asset bitmap, a local resource image or an animated GifDrawalbe, then overlays
 * emoji images; the other three color given ranges and always use GifDrawalbe. The caller's
 * Hashtable caches one GifDrawalbe per code, and the Vector collects each distinct one once,
 * across calls.
 */
package cn.qualelor.cartoon.widget.giftext;

import cn.qualelor.cartoon.common.AppUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import cn.qualelor.cartoon.common.EmoticonResources;
import cn.qualelor.cartoon.widget.emotion.data.EmojiParse;
import cn.qualelor.cartoon.widget.emotion.data.EmojiSpan;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifExpressionUtil {

	/**
	 * The lazy \S+? makes "[a][b]" give two matches, "[a]" and "[b]", while "[a b]" never matches;
	 * group(0) keeps the brackets, so every lookup key includes them.
	 */
	private static Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");
	/**
	 * The emoji pattern comes from EmojiParse and is compiled once, when the class loads.
	 */
	public static final Pattern NEW_EMOJI_RANGE = Pattern
			.compile(EmojiParse.getRegularStr());
	private Vector<GifDrawalbe> drawables;

	/**
	 * No coloring here; when mDrawables is null no parsing runs and the plain text comes back.
	 */
	public static SpannableString getExpressionString(Context context,
                                                      String str, Hashtable<String, GifDrawalbe> mDrawables,
                                                      Vector<GifDrawalbe> mDrawableList) {
		SpannableString spannableString = new SpannableString(str);
		if (mDrawables != null) {
			try {
				dealExpression(context, spannableString, 0, mDrawables,
				mDrawableList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return spannableString;
	}
	
	/**
	 * Colors characters from index 0 up to segmentColor, which is used as the exclusive end index,
	 * with the color black.
	 */
	public static SpannableString getExpressionString(Context context,
            String str, Hashtable<String, GifDrawalbe> mDrawables,
            Vector<GifDrawalbe> mDrawableList,int black,int segmentColor) {
		SpannableString spannableString = new SpannableString(str);
		if (mDrawables != null) {
			try {
				dealExpression(context, spannableString, 0, mDrawables,
				mDrawableList,black,segmentColor);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return spannableString;
	}
	
	/**
	 * Arguments are positional in the nine-int dealExpression: the first colored range is
	 * [authorLength, firstSegLength) and the second is [secondSegStart, secondSegLength). For
	 * example, 3 and 10 color characters 3 through 9.
	 */
	public static SpannableString getExpressionString(Context context,
            String str, Hashtable<String, GifDrawalbe> mDrawables,
            Vector<GifDrawalbe> mDrawableList,int black,int authorLength, int firstSegLength, int secondSegStart, int secondSegLength) {
		SpannableString spannableString = new SpannableString(str);
		if (mDrawables != null) {
			try {
				dealExpression(context, spannableString, 0, mDrawables,
				mDrawableList,black, authorLength, firstSegLength, secondSegStart, secondSegLength);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return spannableString;
	}
	
	/**
	 * comment_type is passed as the color, and the colored range is [authorLength, commentLength).
	 */
	public static SpannableString getExpressionString(Context context,
            String str, Hashtable<String, GifDrawalbe> mDrawables,
            Vector<GifDrawalbe> mDrawableList, int comment_type, int authorLength, int commentLength) {
		SpannableString spannableString = new SpannableString(str);
		if (mDrawables != null) {
			try {
				dealExpression(context, spannableString, 0, mDrawables,
				mDrawableList,comment_type,authorLength, commentLength);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return spannableString;
	}

	/**
	 * Replaces expression codes and emoji in the text with image spans.
	 */
	public static void dealExpression(Context context,
                                      SpannableString spannableString, int resId,
                                      Hashtable<String, GifDrawalbe> mDrawables,
                                      Vector<GifDrawalbe> mDrawableList) throws Exception {
		// Both matchers run over the same string; adding spans never changes its characters, so
		// the positions they find stay valid.
		Matcher matcher = EMOTION_URL.matcher(spannableString);
		Matcher emoji_matcher = NEW_EMOJI_RANGE.matcher(spannableString);

		while (matcher.find()) {
			String code = matcher.group(0);
			int start = matcher.start();
			int end = matcher.end();
			// The check order decides the outcome: a code in coverFileNames always becomes a
			// static large bitmap even if mipmapIds also holds it, and a code in neither table is
			// treated as a GIF asset.
			if(EmoticonResources.coverFileNames.containsKey(code)){
				//大图
				decodeBigDrawable(context, spannableString, code, start, end);
			}else if(EmoticonResources.mipmapIds.containsKey(code)){
				//本地小图
				decodeLocalEmoji(context, spannableString, code, start, end);
			}else{
				//加载gif图
				decodeGifDrawable(context, spannableString, mDrawables,
						mDrawableList, code, start, end);
			}

		}
		
		if(emoji_matcher!=null){
        	// A failure on one emoji is caught inside decodeEmoji, so later emoji are still
        	// processed.
        	while(emoji_matcher.find()){
        		decodeEmoji(emoji_matcher,context,spannableString);
        	}
        }
	}

	private static void decodeEmoji(Matcher m,Context context,SpannableString sb){
		try{
			int start=m.start();
			int end=m.end();
			// The resource name is "u" plus the lowercase hex of the first code point, so U+1F600
			// gives "u1f600". Only the first code point counts, so a multi-code-point sequence
			// maps to its first character's image.
			Drawable d=getDrawable(context, "u" + Integer.toHexString(
					Character.codePointAt(m.group(),0)));
			// With no matching resource, no span is set and the emoji shows as text.
			if(d!=null){
				d.setBounds(0, 10, d.getIntrinsicHeight(), d.getIntrinsicWidth()+10);
				sb.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE),start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private static void decodeGifDrawable(Context context,
                                          SpannableString spannableString,
                                          Hashtable<String, GifDrawalbe> mDrawables,
                                          Vector<GifDrawalbe> mDrawableList, String str, int x, int y) {
		try {
			GifDrawalbe drawable;
			// Every occurrence of a code, in this call and in later calls sharing the table,
			// reuses one drawable, so its GIF is decoded only once.
			if (mDrawables.containsKey(str)) {
				drawable = mDrawables.get(str);
			} else {
				drawable = new GifDrawalbe(context, str);
				mDrawables.put(str, drawable);
			}
			spannableString.setSpan(
					new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), x, y,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// A repeated code adds its drawable to the list only once; contains is a linear scan
			// of the Vector.
			if (!mDrawableList.contains(drawable))
				mDrawableList.add(drawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void decodeLocalEmoji(Context context,
                                         SpannableString spannableString, String str, int x, int y) {
		try {
			// The map value is unboxed; a value of another type throws ClassCastException, which
			// is caught below and leaves the code as text.
			int id = (Integer) EmoticonResources.mipmapIds.get(str);
			Drawable drawable = context.getResources().getDrawable(id);
			if (drawable != null) {
				drawable.setBounds(0, 0,
						drawable.getIntrinsicHeight()+2, drawable.getIntrinsicWidth()+2);
				// ALIGN_BOTTOM sits the image on the line's bottom, while GIF and emoji spans use
				// the text baseline.
				ImageSpan span = new ImageSpan(drawable,
						ImageSpan.ALIGN_BOTTOM);
				spannableString.setSpan(span, x, y,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void decodeBigDrawable(Context context,
                                          SpannableString spannableString, String str, int x, int y) {
		try {
			// coverFileNames values are used as whole asset paths, unlike GifDrawalbe, which adds
			// a folder prefix.
			String filename = EmoticonResources.coverFileNames.get(str);
			// The bitmap is decoded again on every call, with no cache. A missing asset throws
			// IOException, which is caught below, and the code stays plain text.
			Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().getAssets()
					.open(filename));
			BitmapDrawable drawable = new BitmapDrawable(null, bitmap);
			// The bounds are fixed at 70 dp plus 2 px square, so the bitmap is scaled to that
			// square whatever its own pixel size.
			int size = AppUtils.dpToPx(context, 70);
			drawable.setBounds(0, 0, size+2, size+2);
			
			ImageSpan span = new ImageSpan(drawable,
					ImageSpan.ALIGN_BOTTOM);
			spannableString.setSpan(span, x, y,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the first overload, this one skips emoji and both lookup tables, so every bracketed
	 * code becomes a GifDrawalbe.
	 */
	public static void dealExpression(Context context,
			SpannableString spannableString, int resId,
			Hashtable<String, GifDrawalbe> mDrawables,
			Vector<GifDrawalbe> mDrawableList,int black,int segmentColor) throws Exception {
		// The color span is set before any image. If segmentColor is past the end or negative,
		// setSpan throws, and the wrapper catches it, so no codes are converted.
		spannableString.setSpan(new ForegroundColorSpan(black), 0, segmentColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Matcher matcher = EMOTION_URL.matcher(spannableString);
		while (matcher.find()) {
			String code = matcher.group(0);
			int start = matcher.start();
			int end = matcher.end();

			GifDrawalbe drawable;

			if (mDrawables.containsKey(code)) {
				drawable = mDrawables.get(code);
			} else {
				drawable = new GifDrawalbe(context, code);
				mDrawables.put(code, drawable);
			}
			spannableString.setSpan(new ImageSpan(drawable,
					ImageSpan.ALIGN_BASELINE), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			if (!mDrawableList.contains(drawable))
				mDrawableList.add(drawable);
		}
	}
	
	public static void dealExpression(Context context,
			SpannableString spannableString, int resId,
			Hashtable<String, GifDrawalbe> mDrawables,
			Vector<GifDrawalbe> mDrawableList,int black,int authorLength, int commentLength) throws Exception {
		// As above, bounds outside the text abort the call before any image span is set.
		spannableString.setSpan(new ForegroundColorSpan(black), authorLength, commentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Matcher matcher = EMOTION_URL.matcher(spannableString);
		while (matcher.find()) {
			String code = matcher.group(0);
			int start = matcher.start();
			int end = matcher.end();

			GifDrawalbe drawable;

			if (mDrawables.containsKey(code)) {
				drawable = mDrawables.get(code);
			} else {
				drawable = new GifDrawalbe(context, code);
				mDrawables.put(code, drawable);
			}
			spannableString.setSpan(new ImageSpan(drawable,
					ImageSpan.ALIGN_BASELINE), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			if (!mDrawableList.contains(drawable))
				mDrawableList.add(drawable);
		}
	}
	
	public static void dealExpression(Context context,
			SpannableString spannableString, int resId,
			Hashtable<String, GifDrawalbe> mDrawables,
			Vector<GifDrawalbe> mDrawableList,int black,int firstSegLength,int secondSegColor, int secondSegStart, int segmentColor) throws Exception {
		// Both ranges get the same color; the first span's end comes from secondSegColor, the
		// second from segmentColor.
		spannableString.setSpan(new ForegroundColorSpan(black), firstSegLength, secondSegColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(black), secondSegStart, segmentColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Matcher matcher = EMOTION_URL.matcher(spannableString);
		while (matcher.find()) {
			String code = matcher.group(0);
			int start = matcher.start();
			int end = matcher.end();

			GifDrawalbe drawable;

			if (mDrawables.containsKey(code)) {
				drawable = mDrawables.get(code);
			} else {
				drawable = new GifDrawalbe(context, code);
				mDrawables.put(code, drawable);
			}
			spannableString.setSpan(new ImageSpan(drawable,
					ImageSpan.ALIGN_BASELINE), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			if (!mDrawableList.contains(drawable))
				mDrawableList.add(drawable);
		}
	}
	
	/**
	 * Looks the name up first among mipmap resources, then drawable ones; getIdentifier returns 0
	 * when neither exists. Loading id 0 throws, which is caught, so null is returned. From
	 * Lollipop on, the two-argument form is called with a null theme.
	 */
	protected static Drawable getDrawable(Context context, String name) {
		int i = context.getResources().getIdentifier(name, "mipmap",
				context.getPackageName());
		if (i <= 0)
			i = context.getResources().getIdentifier(name, "drawable",
					context.getPackageName());
		Drawable drawable = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				drawable = context.getResources().getDrawable(i, null);
			} else {
				drawable = context.getResources().getDrawable(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}
	
	/**
	 * Removes EmojiSpans overlapping the range and does nothing for an empty range where start
	 * equals end.
	 */
	private void clearSpan(Spannable text, int start, int end) {
		if (start != end) {
			EmojiSpan[] spans = text
					.getSpans(start, end, EmojiSpan.class);
			for (int i = 0; i < spans.length; i++) {
				text.removeSpan(spans[i]);
			}
		}
	}
}
