/*
 * Image effects for Android bitmaps, all as static methods that take bitmaps or pixel arrays and
 * return new results. Per-pixel filters read a bitmap into a row-major ARGB int array with
 * toPixelArray, change channels alone or over a 3x3 neighbourhood, clamp each channel to 0–255 and
 * write the array into a new ARGB_8888 bitmap. The pencil sketch chains toGrayscale, invertPixels,
 * smoothPixels, colorDodge and composeLuminance over plain arrays of gray levels, not packed
 * colors. Geometry methods pass a Matrix to Bitmap.createBitmap, colour methods combine
 * ColorMatrix objects and draw through a ColorMatrixColorFilter, and the frame, overlay and
 * watermark methods draw several bitmaps onto one Canvas.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import java.io.ByteArrayOutputStream;

public class BitmapEffects {
	public static double RED_WEIGHT = 0.299;
	public static double GREEN_WEIGHT = 0.587;
	public static double BLUE_WEIGHT = 0.114;
	public static int DEFAULT_BRIGHTNESS = 127;

	// Put the pixels of a bitmap in to an array of int.
	public static int[] toPixelArray(Bitmap bitmap) {
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();

		// Pixel (x, y) lands at index y * width + x, the layout that the index arithmetic in the
		// pixel loops below assumes.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		return pixels;
	}

	// Turn bitmap in to black and white.
	public static int[] toGrayPixelArray(Bitmap bitmap) {
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		return toGrayscale(toPixelArray(bitmap), width, height);
	}

	// Turn array of pixels does black and white.
	public static int[] toGrayscale(int[] pixels, int width, int height) {
		int[] gray = new int[width * height];
		// Weighted sum of the color channels (3:6:1), scaled down by ten.
		for (int i = 0; i < width - 1; i++) {
			for (int j = 0; j < height - 1; j++) {
				int pixel = pixels[(width * j) + i];

				// Only the low 24 bits are read, so alpha is dropped and each output int is a
				// single gray level rather than a packed color.
				int R = (pixel & 0xFF0000) >> 16;
				int G = (pixel & 0xFF00) >> 8;
				int B = pixel & 0xFF;

				// The weights 1, 3 and 6 sum to 10, so white gives 2550 / 10 = 255 and the result
				// stays within 0–255; R=100, G=200, B=50 gives 50 + 300 + 1200 = 1550, stored as
				// 155.
				int lum = B * 1 + (R * 3 + G * 6);

				gray[width * j + i] = lum / 10;
			}
		}

		return gray;
	}

	public static int[] invertPixels(int[] pixels) {
		int[] inverted = new int[pixels.length];
		for (int i = 0, len = pixels.length; i < len; ++i) {
			// Expects gray levels in 0–255, not packed ARGB ints: 0 becomes 255 and 200 becomes
			// 55.
			inverted[i] = 255 - pixels[i];
		}
		return inverted;
	}

	// Applies the gaussian blur to an array of pixels.
	public static int[] convolve(int[] pixels, int width, int height, int divisor) {
		int[] smoothed = new int[pixels.length];
		int rowSum, colSum;

		for (int i = 0; i < width; ++i) {
			for (int j = 0; j < height; ++j) {
				int pixel = (width * j) + i;
				// Border pixels lack a full 3x3 neighbourhood, so they are set to 0 instead of
				// reading outside the array.
				if (i == 0 || i == width - 1 || j == 0 || j == height - 1) {
					smoothed[pixel] = 0;
				} else {
					// The kernel is 1 2 1 / 2 4 2 / 1 2 1 with weights summing to 16; rowSum holds
					// the top row, colSum the middle row, and the bottom row is added in the next
					// statement.
					rowSum = pixels[(width * (j - 1)) + (i - 1)] + pixels[(width * (j - 1)) + (i)] * 2 + pixels[(width * (j - 1)) + (i + 1)];
					colSum = pixels[(width * (j)) + (i - 1)] * 2 + pixels[(width * (j)) + (i)] * 4 + pixels[(width * (j)) + (i + 1)] * 2;
					smoothed[pixel] = (rowSum + colSum + (pixels[(width * (j + 1)) + (i - 1)]) + pixels[(width * (j + 1)) + (i)] * 2 + pixels[(width * (j + 1)) + (i + 1)])
							/ divisor;
				}
			}
		}

		return smoothed;
	}

	// Smooth all the pixels in the array.
	public static int[] smoothPixels(int[] pixels, int width, int height) {
		// 17 is one more than the kernel's weight sum of 16, so a flat input of 255 comes out as
		// 4080 / 17 = 240, slightly below the input.
		int divisor = 17;
		return convolve(pixels, width, height, divisor);
	}

	// Take to layer of pixels and apply color dodge to them.
	public static int[] colorDodge(int[] below, int[] above, int width, int height) {
		int[] dodged = new int[below.length];

		for (int i = 0; i < width; ++i) {
			for (int j = 0; j < height; ++j) {
				int pixel = (j * width) + i;

				int b = below[pixel];
				int a = above[pixel];

				// In pencilSketch b is the blurred inverted layer and a the gray layer; a=100 and
				// b=155 give 15500 / 100 + 100 = 255.
				int value = (a * b) / (255 - b) + a;
				// The compound assignment multiplies by (value/255) squared in float and casts
				// back to int, pulling mid tones down: 128 becomes 128 * 0.252 = 32, while 255
				// stays 255.
				value *= (value * value * 1.0f / 255 / 255);

				value = Math.min(value, 255);
				dodged[pixel] = value;
			}
		}

		return dodged;
	}

	// Take two layers of pixels and combine them.
	public static Bitmap composeLuminance(int[] colorPixels, int[] luminance, int width, int height) {
		int Y, alpha, color;

		for (int i = 0, len = colorPixels.length; i < len; ++i) {
			Y = luminance[i];
			// Only the alpha byte of the color pixel is kept; Y is copied into red, green and
			// blue, so Y must lie in 0–255 or it spills into the neighbouring channel.
			alpha = colorPixels[i] & 0xFF000000;
			color = (Y << 16) | (Y << 8) | Y | alpha;

			// The luminance array is overwritten with packed colors and then handed to
			// createBitmap, so after this call it no longer holds gray levels.
			luminance[i] = color;
		}

		Bitmap bitmap = Bitmap.createBitmap(luminance, width, height, Bitmap.Config.ARGB_8888);

		return bitmap;
	}

	public static Bitmap pencilSketch(Bitmap bitmap) {
		Bitmap imgToModify;
		int width, height;
		int[] pixels;

		width = bitmap.getWidth();
		height = bitmap.getHeight();

		// The input bitmap is only read; the returned bitmap is a new one built by
		// composeLuminance.
		imgToModify = bitmap;

		pixels = new int[width * height];
		imgToModify.getPixels(pixels, 0, width, 0, 0, width, height);

		// Greyscale the pixels.
		int[] gray = toGrayscale(pixels, width, height);
		// Invert and smooth the greyscale pixels.
		int[] smooth = smoothPixels(invertPixels(gray), width, height);
		// Modify the color.
		int[] dodged = colorDodge(smooth, gray, width, height);
		// Compose the two pixel images back in to one bitmap.
		imgToModify = composeLuminance(pixels, dodged, width, height);
		return imgToModify;
	}

	public static byte[] toPngBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static Bitmap decodeBitmap(byte[] bytes) {
		// BitmapFactory returns null when the bytes cannot be decoded, and callers receive that
		// null unchanged.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * Converts the given {@code Bitmap} to a {@code Drawable}.
	 */
	public static Drawable toDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	/**
	 * Returns the bitmap held by the bitmap drawable.
	 */
	public static Bitmap toBitmap(BitmapDrawable bitmapDrawable) {
		return bitmapDrawable.getBitmap();
	}

	// Rotate a bitmap an amount of degrees around its center.
	public static Bitmap rotate(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();

		matrix.postRotate(degrees);
		// With a matrix, createBitmap sizes the result to the transformed bounds, so a 90-degree
		// turn of a 100x50 bitmap yields 50x100; true turns on filtering.
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		return rotatedBitmap;
	}

	public static Bitmap scale(Bitmap bitmap, float scaleX, float scaleY) {
		Matrix matrix = new Matrix();

		// A scale of 0.5 on a 200-pixel-wide bitmap gives a width of 100.
		matrix.postScale(scaleX, scaleY);
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		return rotatedBitmap;
	}

	public static Bitmap scaleUniformly(Bitmap bitmap, float amount) {
		return scale(bitmap, amount, amount);
	}

	public static Bitmap scaleToSize(Bitmap bitmap, int width, int height) {
		// The ratios are computed in float, so widening 100 to 150 pixels gives 1.5 rather than 1
		// from integer division.
		float scaleX = (float) width / bitmap.getWidth();
		float scaleY = (float) height / bitmap.getHeight();
		return scale(bitmap, scaleX, scaleY);
	}

	// 0 mirrors horizontally, 1 mirrors vertically; other values return the bitmap unchanged.
	public static Bitmap flip(Bitmap bitmap, int dim) {
		// Row-major 3x3 matrices: mirrorY negates x for a left-right mirror and mirrorX negates y
		// for an upside-down mirror.
		float[] mirrorY = { -1, 0, 0, 0, 1, 0, 0, 0, 1 };
		float[] mirrorX = { 1, 0, 0, 0, -1, 0, 0, 0, 1 };

		float[] mirror = null;

		switch (dim) {
		case 0:
			mirror = mirrorY;
			break;
		case 1:
			mirror = mirrorX;
			break;
		}

		if (mirror != null) {
			Matrix matrix = new Matrix();
			matrix.setValues(mirror);
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} else
			return bitmap;
	}

	public static ColorMatrix scaleMatrix(float r, float g, float b, float a) {
		ColorMatrix cm = new ColorMatrix();
		cm.setScale(r, g, b, a);
		return cm;
	}

	public static ColorMatrix uniformScaleMatrix(float amount) {

		// The alpha factor stays 1, so only the red, green and blue channels are scaled.
		return scaleMatrix(amount, amount, amount, 1.0f);
	}

	public static ColorMatrix saturationMatrix(float amount) {
		ColorMatrix cm = new ColorMatrix();
		// A saturation of 0 gives grayscale and 1 leaves colors unchanged.
		cm.setSaturation(amount);
		return cm;
	}

	public static ColorMatrix rotationMatrix(float r, float g, float b) {
		ColorMatrix cm = new ColorMatrix();
		// Axes 0, 1 and 2 rotate hue about the red, green and blue axes by the given degrees; rot
		// can be reused because setRotate resets it before setting the new rotation.
		cm.setRotate(0, r);
		ColorMatrix rot = new ColorMatrix();
		rot.setRotate(1, g);
		cm.postConcat(rot);
		rot.setRotate(2, b);
		cm.postConcat(rot);
		return cm;
	}

	public static ColorMatrix rgbScaleMatrix(float amount) {
		// Rotates about all three axes by the same angle in degrees.
		return rotationMatrix(amount, amount, amount);
	}

	public static ColorMatrix concatMatrices(ColorMatrix[] matrices, ColorMatrix cm) {
		// cm is changed in place and returned; the matrices take effect in array order, after
		// whatever cm already held.
		for (ColorMatrix matrix : matrices) {
			cm.postConcat(matrix);
		}
		return cm;
	}

	public static Bitmap applyColorMatrix(Bitmap bitmap, ColorMatrix cm) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The result is always ARGB_8888 at the source size, and each source pixel passes once
		// through the filter.
		Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(img);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return img;
	}

	public static Bitmap adjustColor(Bitmap bitmap, float scale, float saturation, float rgbScale) {
		// The effects apply in order: channel scale, then saturation, then hue rotation; starting
		// finalMatrix at identity makes it exactly their product.
		ColorMatrix[] matrices = { uniformScaleMatrix(scale), saturationMatrix(saturation), rgbScaleMatrix(rgbScale) };
		ColorMatrix finalMatrix = new ColorMatrix();
		concatMatrices(matrices, finalMatrix);
		return applyColorMatrix(bitmap, finalMatrix);
	}

	public static Bitmap applyFrameResources(Context context, Bitmap bitmap, int[] resIds) {
		Resources resources = context.getResources();
		int len = resIds.length;
		Bitmap[] frames = new Bitmap[len];
		// resIds must follow composeFrame's order: the edge tile first, then the four corners.
		for (int i = 0; i < len; i++) {
			frames[i] = BitmapFactory.decodeResource(resources, resIds[i]);
		}
		// Passing true recycles every decoded frame part after drawing, since none of them escape
		// this call.
		bitmap = composeFrame(bitmap, frames, true);
		return bitmap;
	}

	public static Bitmap composeFrame(Bitmap bitmap, Bitmap[] frameParts, boolean recycleBitmap) {

		// frameParts[0] is the edge tile and its size sets the grid cell; entries 1 to 4 are the
		// corners placed at top-left, bottom-left, top-right and bottom-right.
		Bitmap referenceBmp = frameParts[0];
		int framePartWidth = referenceBmp.getWidth();
		int framePartHeight = referenceBmp.getHeight();

		int innerWidth = bitmap.getWidth();
		int innerHeight = bitmap.getHeight();

		// A 250x130 image with 40x40 tiles gives horCount ceil(6.25) = 7 and verCount ceil(3.25) =
		// 4, so the canvas is 9 * 40 = 360 by 6 * 40 = 240, with a one-tile border on each side.
		int horCount = (int) Math.ceil((float) innerWidth / framePartWidth);
		int verCount = (int) Math.ceil((float) innerHeight / framePartHeight);

		int sourceWidth = (horCount + 2) * framePartWidth;
		int sourceHeight = (verCount + 2) * framePartHeight;

		Bitmap b2 = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(b2);

		// fill the canvas with transparency
		Paint paint1 = new Paint();
		paint1.setColor(Color.TRANSPARENT);
		Rect rectangle = new Rect(0, 0, sourceWidth, sourceHeight);
		canvas.drawRect(rectangle, paint1);

		// fill the canvas with white
		rectangle = new Rect(framePartWidth, framePartHeight, sourceWidth - framePartWidth, sourceHeight - framePartHeight);
		paint1 = new Paint();
		paint1.setColor(Color.WHITE);
		canvas.drawRect(rectangle, paint1);

		// Centres the image in the interior; in the 250x130 example x = (360 - 250 - 80) / 2 + 40
		// = 55.
		canvas.drawBitmap(bitmap, (sourceWidth - innerWidth - framePartWidth * 2) / 2 + framePartWidth, (sourceHeight - innerHeight - framePartHeight * 2) / 2 + framePartHeight, null);

		int edgeX = sourceWidth - framePartWidth;
		int edgeY = sourceHeight - framePartHeight;

		// draw the corners
		canvas.drawBitmap(frameParts[1], 0, 0, null);
		canvas.drawBitmap(frameParts[2], 0, edgeY, null);
		canvas.drawBitmap(frameParts[3], edgeX, 0, null);
		canvas.drawBitmap(frameParts[4], edgeX, edgeY, null);

		// draw left and right edges
		for (int i = 0; i < verCount; i++) {
			// Edge tiles fill only the cells between the corners; with verCount 4 the left and
			// right columns get tiles at y = 40, 80, 120 and 160.
			int y = (i + 1) * framePartHeight;
			canvas.drawBitmap(referenceBmp, 0, y, null);
			canvas.drawBitmap(referenceBmp, edgeX, y, null);
		}

		// draw top and bottom edges
		for (int i = 0; i < horCount; i++) {
			int x = (i + 1) * framePartWidth;
			canvas.drawBitmap(referenceBmp, x, 0, null);
			canvas.drawBitmap(referenceBmp, x, edgeY, null);
		}

		// Recycling also nulls the caller's array entries, so the array cannot be drawn again; the
		// inner bitmap is never recycled here.
		if (recycleBitmap) {
			for (int i = 0, len = frameParts.length; i < len; i++) {
				frameParts[i].recycle();
				frameParts[i] = null;
			}
		}

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return b2;
	}

	public static Bitmap centerCrop(Bitmap bitmap, int boxWidth, int boxHeight) {

		int newX = bitmap.getWidth();
		int newY = bitmap.getHeight();

		// When the size already matches, the same bitmap instance is returned without copying.
		if (newX != boxWidth || newY != boxHeight) {

			// The box is clamped to the bitmap size, so a 400x300 bitmap cropped to 200x400 keeps
			// columns 100 to 300 and all 300 rows.
			int cWidth = (boxWidth > newX ? newX : boxWidth);
			int cHeight = (boxHeight > newY ? newY : boxHeight);

			int startX = (newX - cWidth) / 2;
			int startY = (newY - cHeight) / 2;
			Rect cropRect = new Rect(startX, startY, startX + cWidth, startY + cHeight);

			bitmap = crop(bitmap, cropRect);
		}

		return bitmap;
	}

	public static Bitmap crop(Bitmap bitmap, Rect rect) {
		int width = rect.width();
		int height = rect.height();

		Rect toRect = new Rect(0, 0, width, height);

		Bitmap croppedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(croppedImage);
		// The rect region of the source is drawn into a new ARGB_8888 bitmap of exactly the rect's
		// size.
		canvas.drawBitmap(bitmap, rect, toRect, null);
		return croppedImage;

	}

	// If the two images are not the same size this method will stretch the
	// second
	// image to the size of the first, then overlay it.
	public static Bitmap overlayResource(Context context, Bitmap bmp1, int resId) {
		Bitmap bmp2 = BitmapFactory.decodeResource(context.getResources(), resId);

		return overlay(bmp1, bmp2);
	}

	public static Bitmap overlay(Bitmap bitmap1, Bitmap bitmap2) {
		Drawable bitmapDrawable1 = toDrawable(bitmap1);
		// The second bitmap is stretched to bitmap1's size so both layers cover the same bounds;
		// LayerDrawable draws layers in array order, putting bitmap2 on top.
		Drawable bitmapDrawable2 = toDrawable(scaleToSize(bitmap2, bitmap1.getWidth(), bitmap1.getHeight()));

		Drawable[] layerList = { bitmapDrawable1, bitmapDrawable2 };

		LayerDrawable layerDrawable = new LayerDrawable(layerList);

		return drawableToBitmap(layerDrawable);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
	    int width = drawable.getIntrinsicWidth();
	    int height = drawable.getIntrinsicHeight();
	    // RGB_565 is chosen only when the drawable reports itself opaque; it uses half the memory
	    // per pixel and keeps no alpha.
	    Bitmap bitmap = Bitmap.createBitmap(
	        width,
	        height,
	        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
	    );
	   
	    Canvas canvas = new Canvas(bitmap);
	    drawable.setBounds(0, 0, width, height);
	    drawable.draw(canvas);
	   
	    return bitmap;
	}
	
	public static Bitmap blendWithResource(Context context, Bitmap bitmap1, int resId) {
		// Here weight 0.3 is the input's share, so the overlay contributes 70% wherever it is not
		// near black.
		return blendWithResourceAmount(context, bitmap1, resId, true, .3f);
	}

	public static Bitmap blend(Bitmap inputBitmap, Bitmap bitmap2) {
		return blendPixels(inputBitmap, bitmap2, true, .3f);
	}

	public static Bitmap blendWithResourceSoft(Context context, Bitmap bitmap1, int resId) {
		// Soft blending mixes the two images half and half and turns off the near-black exception.
		return blendWithResourceAmount(context, bitmap1, resId, false, .5f);
	}

	public static Bitmap blendSoft(Bitmap inputBitmap, Bitmap bitmap2) {
		return blendPixels(inputBitmap, bitmap2, false, .5f);
	}

	public static Bitmap blendWithResourceAmount(Context context, Bitmap bitmap1, int resId, boolean erase,
			float overlayAlpha) {
		Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), resId);
		return blendPixels(bitmap1, bitmap2, erase, overlayAlpha);
	}

	public static Bitmap blendPixels(Bitmap inputBitmap, Bitmap bitmap2, boolean erase, float overlayAlpha) {
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();

		Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		// bitmap2 is scaled to the input's size so both pixel arrays share the same indices.
		float wScale = ((float) width) / bitmap2.getWidth();
		float hScale = ((float) height) / bitmap2.getHeight();

		Bitmap bmp2 = scale(bitmap2, wScale, hScale);

		int[] bitmpapInPixels = toPixelArray(inputBitmap);
		int[] bitmap2Pixels = toPixelArray(bmp2);

		int red1, green1, blue1;
		int red2, green2, blue2;
		int red, green, blue;
		int alpha1, alpha2, alpha;

		int threshold = 20;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {

				int pixelIndex = y * width + x;

				int bPixels = bitmpapInPixels[pixelIndex];
				red1 = Color.red(bPixels);
				green1 = Color.green(bPixels);
				blue1 = Color.blue(bPixels);
				alpha1 = Color.alpha(bPixels);

				int drawingPixels = bitmap2Pixels[pixelIndex];

				red2 = Color.red(drawingPixels);
				green2 = Color.green(drawingPixels);
				blue2 = Color.blue(drawingPixels);
				alpha2 = Color.alpha(drawingPixels);

				// weight is the share of the input pixel and 1 - weight the share of the overlay
				// pixel.
				float weight = overlayAlpha;

				// a near-black overlay pixel keeps the input pixel unchanged.
				if (erase && (red2 < threshold && green2 < threshold && blue2 < threshold)) {
					weight = 1.0f;
				}

				// With red1 = 200, red2 = 100 and weight 0.3, red = 60 + 70 = 130.
				red = (int) (red1 * weight + red2 * (1.0f - weight));
				green = (int) (green1 * weight + green2 * (1.0f - weight));
				blue = (int) (blue1 * weight + blue2 * (1.0f - weight));

				alpha = (int) ((1.0f - weight) * alpha2 + alpha1 * weight);

				// Results go back into the input's pixel copy, which is then written once into
				// img.
				bitmpapInPixels[y * width + x] = Color
						.argb(clamp(alpha), clamp(red), clamp(green), clamp(blue));
			}
		}
		img.setPixels(bitmpapInPixels, 0, width, 0, 0, width, height);

		return img;
	}

	public static Bitmap addWatermark(Context context, Bitmap bitmap,
			Bitmap watermarkBitmap, int position,

			boolean recycleWatermark, String watermarkText) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int watermarkWidth = watermarkBitmap.getWidth();
		int watermarkHeight = watermarkBitmap.getHeight();

		Bitmap image = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);

		canvas.drawBitmap(bitmap, 0, 0, null);

		// These two offsets act as left and top margins for any position without a case, such as
		// 1, and as right and bottom margins for the other corners.
		int targetX = (int) DensityUtils.dpToPx(context,12.0f);
		int targetY = (int) DensityUtils.dpToPx(context,  5.0f);

		switch (position) {
		case 0: // center
			// Centring ignores the margins and places the watermark at the middle of the image.
			targetX = (width - watermarkWidth) / 2;
			targetY = (height - watermarkHeight) / 2;
			break;
		case 3: // top right
			targetX = width - watermarkWidth - targetX;

			break;
		case 2: // bottom left
			targetY = height - watermarkHeight - targetY;
			break;
		case 4: // bottom right
			targetX = width - watermarkWidth - targetX;
			targetY = height - watermarkHeight - targetY;
			break;
		}

		float watermarkHeightFloat = (float) watermarkBitmap.getHeight();

		canvas.drawBitmap(watermarkBitmap, targetX, targetY, null);
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.LEFT);

		// smallest text size whose height reaches the watermark height, 0 if none below 100
		int maxTextSize = 0;
		for (int i = 0; i < 100; i++) {
			// Each probe sets a new size on textPaint, so the setTextSize call after the loop is
			// needed to fix the chosen size.
			int y = textHeightFor(textPaint, i);
            if (y >= watermarkHeightFloat) {
                maxTextSize = i;
                break;
            }
		}

		textPaint.setTextSize(maxTextSize);
		textPaint.setColor(Color.WHITE);
		textPaint.setShadowLayer(5.0f, 3.0f, 3.0f, Color.BLACK);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setAntiAlias(true);
		
		if(watermarkText == null) {
			watermarkText =  "";
		}
		
		// The @ prefix is always added, so null text draws a lone @.
		watermarkText = "@" + watermarkText;
		// The text starts 6 pixels right of the watermark, and its baseline is raised by the
		// font's bottom metric so the text ends at the watermark's bottom edge.
		int txtX = targetX + 6 + watermarkBitmap.getWidth();
		int txtY = targetY + watermarkBitmap.getHeight();
	
		Rect r = new Rect();
		textPaint.getTextBounds(watermarkText, 0, watermarkText.length(), r);
		
		canvas.drawText(watermarkText, txtX,  txtY - textPaint.getFontMetricsInt().bottom, textPaint);

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		// Recycling happens only after the watermark has been drawn, so the caller must not use
		// watermarkBitmap afterwards when true is passed.
		if (recycleWatermark) {
			watermarkBitmap.recycle();
		}

		return image;
	}

	public static int textHeightFor(Paint textPaint, float txtSize) {
		textPaint.setTextSize(txtSize);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// top is negative, so descent minus top is the full line height, rounded up.
		float p = (float) Math.ceil(fm.descent - fm.top);
		return (int) p;
	}

	// Converts a size in scaled pixels to pixels, rounded.
	public static int spToPx(Context context, float sp) {
		// Adding 0.5 before truncating rounds to nearest: a scaled density of 1.5 with 15 sp gives
		// 22.5 + 0.5 = 23.
		return (int) (context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
	}

	public static Bitmap drawWatermark(Context context, Bitmap bitmap,
			Bitmap watermarkBitmap, int position, String text) {
		// Always passes true, so the watermark bitmap is recycled after drawing.
		return addWatermark(context, bitmap, watermarkBitmap, position, true,
				text);
	}

	public static Bitmap sepia(Bitmap inputBitmap) {
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		int red, green, blue;
		int redSepia, greenSepia, blueSepia;
		int pixels[] = toPixelArray(inputBitmap);

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {

				int pixelIndex = y * width + x;

				int colorPixels = pixels[pixelIndex];

				red = Color.red(colorPixels);
				green = Color.green(colorPixels);
				blue = Color.blue(colorPixels);

				// The red and green weights sum above 1, so bright pixels overflow and are
				// clamped: white gives red 1.351 * 255 = 344, clamped to 255.
				redSepia = (int) (0.393 * red + 0.769 * green + 0.189 * blue);
				greenSepia = (int) (0.349 * red + 0.686 * green + 0.168 * blue);
				blueSepia = (int) (0.534 * green + 0.272 * red + 0.131 * blue);
				// Alpha is forced opaque, so any transparency in the input is lost.
				int alpha = 0xFF;
				pixels[pixelIndex] = Color.argb(alpha, clamp(redSepia), clamp(greenSepia), clamp(blueSepia));

			}

		}

		img.setPixels(pixels, 0, width, 0, 0, width, height);

		return img;

	}

	public static Bitmap gaussianBlur(Bitmap inputBitmap, int bias) {
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		Bitmap imgOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		int indexWeight = 0;
		// The kernel weights sum to 16, which is the bias blur passes so that a flat area keeps
		// its brightness; the outermost rows and columns keep their input values.
		int[] blur_matrix = { 1, 2, 1, 2, 4, 2, 1, 2, 1 };

		int red = 0, green = 0, blue = 0;
		int sumRed = 0, sumGreen = 0, sumBlue = 0;

		int pixels[] = toPixelArray(inputBitmap);

		for (int y = 1, length = height - 1; y < length; y++) {
			for (int x = 1, len = width - 1; x < len; x++) {
				indexWeight = 0;
				for (int iy = -1; iy <= 1; iy++) {
					for (int ix = -1; ix <= 1; ix++) {
						int indexMatrix = pixels[(y + iy) * width + (x + ix)];
						red = Color.red(indexMatrix);
						green = Color.green(indexMatrix);
						blue = Color.blue(indexMatrix);
						sumRed += red * blur_matrix[indexWeight];
						sumGreen += blur_matrix[indexWeight] * green;
						sumBlue += blue * blur_matrix[indexWeight];
						indexWeight++;
					}
				}

				red = sumRed / bias;
				green = sumGreen / bias;
				blue = sumBlue / bias;

				pixels[y * width + x] = Color.argb(0xFF, clamp(red), clamp(green), clamp(blue));
				// The sums are declared outside the loops, so they must be reset after each pixel.
				sumRed = sumGreen = sumBlue = 0;
			}
		}

		imgOut.setPixels(pixels, 0, width, 0, 0, width, height);

		return imgOut;
	}

	public static Bitmap blur(Bitmap inputBitmap) {
		return gaussianBlur(inputBitmap, 16);
	}

	public static Bitmap sharpen(Bitmap inputBitmap) {
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		int red = 0, green = 0, blue = 0;
		int sumRed = 0, sumGreen = 0, sumBlue = 0;

		int pixels[] = toPixelArray(inputBitmap);

		int indexWeight = 0;
		int[] blur_matrix = { -1, -1, -1, -1, 9, -1, -1, -1, -1 };
		float sharpeningFactor = .3f;

		for (int y = 1; y < height - 1; y++) {
			for (int x = 1; x < width - 1; x++) {
				indexWeight = 0;
				int indexMatrix = y * width + x;
				for (int ix = -1; ix <= 1; ix++) {
					for (int iy = -1; iy <= 1; iy++) {
						int currentPixels = pixels[(y + iy) * width + (x + ix)];
						red = Color.red(currentPixels);
						green = Color.green(currentPixels);
						blue = Color.blue(currentPixels);
						// Each product is truncated to int before it is added, so rounding happens
						// per neighbour rather than once per channel.
						sumRed += (int) (red * blur_matrix[indexWeight] * sharpeningFactor);
						sumGreen += (int) (blur_matrix[indexWeight] * green * sharpeningFactor);
						sumBlue += (int) (blue * blur_matrix[indexWeight] * sharpeningFactor);
						indexWeight++;
					}
				}
				pixels[indexMatrix] = Color.argb(0xFF, clamp(sumRed), clamp(sumGreen), clamp(sumBlue));
				sumRed = sumGreen = sumBlue = 0;
			}
		}

		img.setPixels(pixels, 0, width, 0, 0, width, height);

		return img;

	}

	public static Bitmap brighten(Bitmap bitmap) {
		return adjustBrightness(bitmap, 127);
	}
	
	public static Bitmap adjustBrightness(Bitmap inputBitmap, int value) {
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		int red = 0, green = 0, blue = 0;
		
		int pixels[] = toPixelArray(inputBitmap);
		
		for (int y = 1; y < height - 1; y++) {
			for (int x = 1; x < width - 1; x++) {
				int indexMatrix = y * width + x;
				int currentPixels = pixels[indexMatrix];
                red = Color.red(currentPixels);
                green = Color.green(currentPixels);
                blue = Color.blue(currentPixels);
                
                int nextPixels = pixels[indexMatrix + 1];
                int nextR = Color.red(nextPixels) - red + value;
                int nextG = Color.green(nextPixels) - green + value;
                int nextB = Color.blue(nextPixels) - blue + value;
                pixels[indexMatrix] = Color.argb(0xFF, clamp(nextR), clamp(nextG), clamp(nextB));
			}
		}
		
		img.setPixels(pixels, 0, width, 0, 0, width, height);

		return img;

	}
	
	static public int clamp(int v) {
		// Keeps a channel in 0–255: -20 becomes 0 and 300 becomes 255.
		return Math.min(0xFF, Math.max(0x00, v));
	}

	public static Bitmap invertBitmap(Bitmap inputBitmap) {
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		int red = 0, green = 0, blue = 0;

		int pixels[] = toPixelArray(inputBitmap);

		for (int y = 0; y < height - 1; y++) {
			for (int x = 0; x < width - 1; x++) {
				int indexMatrix = y * width + x;
				int currentPixels = pixels[indexMatrix];
				red = Color.red(currentPixels);
				green = Color.green(currentPixels);
				blue = Color.blue(currentPixels);

				red = 255 - red;
				green = 255 - green;
				blue = 255 - blue;

				int alpha = 0xFF;

				// Alpha is written as 0xFF, so transparent input pixels come out opaque.
				pixels[indexMatrix] = Color.argb(alpha, clamp(red), clamp(green), clamp(blue));
			}
		}

		img.setPixels(pixels, 0, width, 0, 0, width, height);

		return img;

	}

	public static Bitmap vignette(Bitmap inputBitmap) {
		return applyVignette(inputBitmap, 150);
	}
	
	public static Bitmap applyVignette(Bitmap inputBitmap, float blackening) {
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		int red = 0, green = 0, blue = 0;

		int centerX = width / 2;
		int centerY = height / 2;
		// The radius is half the smaller dimension, so the circle touches the nearer pair of
		// edges.
		int radius = (centerX > centerY) ? centerY : centerX;


		int alpha = 0xFF;

		int pixels[] = toPixelArray(inputBitmap);

		for (int y = 0; y < height - 1; y++) {
			for (int x = 0; x < width - 1; x++) {
				int indexMatrix = y * width + x;
				int currentPixels = pixels[indexMatrix];
				red = Color.red(currentPixels);
				green = Color.green(currentPixels);
				blue = Color.blue(currentPixels);

				// dist holds the squared distance, compared with radius squared so the square root
				// is taken only inside the circle.
				int dist = (int) (Math.pow(centerY - y, 2) + Math.pow(centerX - x, 2));

				if (dist < radius * radius) {
					// The added amount falls linearly from blackening at the centre to 0 at the
					// rim: with 150 the centre gains 150 and a pixel halfway out gains 75; pixels
					// outside the circle keep their color.
					int darken = (int) (blackening * (1.0 - Math.sqrt(dist) / radius));
					red += darken;
					green += darken;
					blue += darken;
				}

				pixels[indexMatrix] = Color.argb(alpha, clamp(red), clamp(green), clamp(blue));
			}
		}

		img.setPixels(pixels, 0, width, 0, 0, width, height);

		return img;

	}

	public static Bitmap radialBlur(Bitmap inputBitmap, int centerX, int centerY, float radius, int bias) {
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		int indexWeight = 0;
		int[] blur_matrix = { 1, 2, 1, 2, 4, 2, 1, 2, 1 };

		int red = 0, green = 0, blue = 0;
		int sumRed = 0, sumGreen = 0, sumBlue = 0;

		int pixels[] = toPixelArray(inputBitmap);

		for (int y = 1; y < height - 1; y++) {
			for (int x = 1; x < width - 1; x++) {
				indexWeight = 0;
				int indexMatrix = y * width + x;

				// Only pixels strictly outside the circle around (centerX, centerY) are blurred;
				// with radius 100 a pixel at distance 80 stays sharp.
				int dist = (int) (Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));

				if (dist > radius * radius) {
					for (int iy = -1; iy <= 1; iy++) {
						for (int ix = -1; ix <= 1; ix++) {
							int currentPixels = pixels[(y + iy) * width + (x + ix)];
							red = Color.red(currentPixels);
							green = Color.green(currentPixels);
							blue = Color.blue(currentPixels);
							sumRed += red * blur_matrix[indexWeight];
							sumGreen += blur_matrix[indexWeight] * green;
							sumBlue += blue * blur_matrix[indexWeight];
							indexWeight++;
						}
					}

					red = sumRed / bias;
					green = sumGreen / bias;
					blue = sumBlue / bias;

					pixels[indexMatrix] = Color.argb(0xFF, clamp(red), clamp(green), clamp(blue));
					sumRed = sumGreen = sumBlue = 0;
				}
			}
		}

		img.setPixels(pixels, 0, width, 0, 0, width, height);

		return img;

	}

	public static Bitmap radialBlurDefault(Bitmap inputBitmap, int centerX, int centerY, float radius) {
		// 18 exceeds the kernel weight sum of 16, so the blurred area comes out slightly darker.
		return radialBlur(inputBitmap, centerX, centerY, radius, 18);
	}

	// Fills every row whose index modulo period is at most threshold with the given gray level.
	public static Bitmap applyScanlines(Bitmap inputBitmap, int period, int threshold, int color) {
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		int alpha = 0xFF;

		int pixels[] = toPixelArray(inputBitmap);

		for (int y = 0; y < height; y++) {
			// With period 40 and threshold 10, rows 0–10, 40–50 and so on are filled, 11 of every
			// 40 rows.
			if (y % period <= threshold) {
				for (int x = 0; x < width; x++) {
					int indexMatrix = y * width + x;
					// color is one gray level copied into all three channels after clamping, so
					// 0x00 gives black lines.
					pixels[indexMatrix] = Color.argb(alpha, clamp(color), clamp(color), clamp(color));
				}
			}
		}

		img.setPixels(pixels, 0, width, 0, 0, width, height);

		return img;
	}

	public static Bitmap scanlinesDefault(Bitmap inputBitmap) {
		return applyScanlines(inputBitmap, 40, 10, 0x00);
	}

}
