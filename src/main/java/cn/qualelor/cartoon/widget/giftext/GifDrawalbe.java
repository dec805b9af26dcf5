/*
 * Builds an animated drawable from a GIF asset chosen by an emoticon text code. The code selects
 * one of two asset folders and a file name, and GifHelper decodes the stream. Each decoded frame
 * then becomes an animation frame with its own delay, and the drawable is sized 70 dp square for
 * codes found by findChongniangFileName and 30 dp square otherwise.
 */
package cn.qualelor.cartoon.widget.giftext;

import cn.qualelor.cartoon.common.AppUtils;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import cn.qualelor.cartoon.common.EmoticonResources;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawalbe extends AnimationDrawable {

	public GifDrawalbe(Context context, String emoticonName) {

		GifHelper helper = new GifHelper();
		String BigFileName = EmoticonResources.findChongniangFileName(emoticonName);

		String fileName = EmoticonResources.textToFileName(emoticonName);

		try {
			String path;
			// A non-null lookup result only picks the folder; the file opened is always the one
			// from textToFileName.
			if (BigFileName != null) {
				path = "face" + "/" + "chongniang" + "/";
			} else {
				path = "face" + "/" + "chongzi" + "/";
			}

			InputStream in = context.getResources().getAssets()
					.open(path + fileName);

			helper.read(in);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Frames are added only when the helper reports at least one. Frame 0 comes from getImage
		// and later frames from nextBitmap, so the loop runs in index order to pair each bitmap
		// with getDelay(i).
		if (helper.getFrameCount() > 0) {
			BitmapDrawable firstFrame = new BitmapDrawable(null,
                    helper.getImage());
			addFrame(firstFrame, helper.getDelay(0));
			for (int i = 1; i < helper.getFrameCount(); i++) {
				BitmapDrawable drawable = new BitmapDrawable(null,
                        helper.nextBitmap());
				addFrame(drawable, helper.getDelay(i));
			}

			if (BigFileName != null) {
				this.setBounds(0, 0, AppUtils.dpToPx(context, 70),
						AppUtils.dpToPx(context, 70));
				firstFrame.setBounds(0, 0, firstFrame.getIntrinsicWidth(),
						firstFrame.getIntrinsicHeight());
			} else {
				this.setBounds(0, 0, AppUtils.dpToPx(context, 30),
						AppUtils.dpToPx(context, 30));
				firstFrame.setBounds(0, 0, firstFrame.getIntrinsicWidth(),
						firstFrame.getIntrinsicHeight());
			}
			invalidateSelf();
		}
	}
}
