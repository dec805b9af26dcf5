/*
 * Reads GIF files from disk with GifDecoder and saves chosen frames as images through
 * ImageUtils.saveBitmap, returning the saved paths. splitGifToImages picks frames with
 * randomFrameIndexes, and readGifFile is the shared loader whose errors are logged rather than
 * thrown.
 */
package cn.qualelor.cartoon.helper;

import android.graphics.Bitmap;

import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.widget.GifDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GifImageUtils {

	public static final int DEFAULT_SPLIT_COUNT=5;

	public static int getGifFrameCount(String url,File parentFile){
		File gifFile = new File(url);
		GifDecoder gifDecoder = new GifDecoder();
		try {
			gifDecoder.read(new FileInputStream(gifFile));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return gifDecoder.getFrameCount();
	}

	/**
	 * Returns the path saveBitmap gives back, or the initial coverImgPath value if saving throws
	 * IOException.
	 */
	public static String saveFirstFrame(String gifPath,String destPath,String destName){
		String coverImgPath="";

		GifDecoder gifDecoder = new GifDecoder();
		readGifFile(gifPath, gifDecoder);

		Bitmap coverBitmap = gifDecoder.getFrame(0);
		try {
			coverImgPath= ImageUtils.saveBitmap(destPath,destName,coverBitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return coverImgPath;
	}
	/**
	 * Under 20 frames only frame 0 is saved. Otherwise the target count is frameCount /
	 * splitCount, plus one when frameCount is not a multiple of 20, clamped to 1..frameCount: 43
	 * frames with splitCount 5 give 43 / 5 + 1 = 9, and 40 frames give 8. Frames are saved in
	 * ascending index order; an IOException stops the run and the paths saved so far are returned.
	 */
	public static List<String> splitGifToImages(String gifPath, int splitCount,String destPath){
		int frameCount,splitcountResult;
		GifDecoder gifDecoder = new GifDecoder();
		List<String> imagePaths = new ArrayList<String>();
		Bitmap bitmap = null;

		readGifFile(gifPath, gifDecoder);

		frameCount = gifDecoder.getFrameCount();
		try {
			if (frameCount < 20) {
				bitmap = gifDecoder.getFrame(0);
				String imageName = System.currentTimeMillis() + "_" + String.valueOf(0) + ".jpg";
				String destFile = ImageUtils.saveBitmap(destPath, imageName, bitmap);
				imagePaths.add(destFile);
			} else {
				if (frameCount % 20 > 0) {
					splitcountResult = frameCount / splitCount + 1;
				} else {
					splitcountResult = frameCount / splitCount;
				}
				splitcountResult = Math.max(1, Math.min(splitcountResult, frameCount));
				List<Integer> randomNums = randomFrameIndexes(splitcountResult, frameCount);
				int splitSuccnum = 0;
				int i = 0;
				while (i < frameCount) {
					if (randomNums.contains(i) && splitSuccnum < splitcountResult) {
						bitmap = gifDecoder.getFrame(i);
						String imageName = System.currentTimeMillis() + "_" + String.valueOf(i) + ".jpg";
						String destFile = ImageUtils.saveBitmap(destPath, imageName, bitmap);
						imagePaths.add(destFile);
						splitSuccnum++;
					}
					i += 1;
				}
			}
		}catch (IOException e){
			Logger.logErrorWithTag("TransferGif","gif图转换异常");
			e.printStackTrace();
		}
		return imagePaths;
	}

	/**
	 * Draws random ints in 0..parameter-1 and keeps the distinct ones until splitCount are held,
	 * so it needs 1 <= splitCount <= parameter to finish; the clamp in splitGifToImages keeps that
	 * true. The list is in draw order, not sorted.
	 */
	public static List<Integer> randomFrameIndexes(int splitCount,int parameter){
		List<Integer> frameCount = new ArrayList<Integer>();
		Random random = new Random();
		int randomNum;
		while (true){
			randomNum = random.nextInt(parameter);
			if (!frameCount.contains(randomNum)){
				frameCount.add(randomNum);
			}
			if (frameCount.size() == splitCount){
				break;
			}
		}
		return frameCount;
	}

	private static void readGifFile(String gifPath, GifDecoder gifDecoder) {
		File gifFile = new File(gifPath);
		try {
			gifDecoder.read(new FileInputStream(gifFile));
		} catch (IOException e) {
			Logger.logErrorWithTag("ParseGif","gif图解析异常");
			e.printStackTrace();
		}
	}
}
