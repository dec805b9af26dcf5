/*
 * Builds and caches one image pipeline configuration with downsampling, a custom memory cache
 * supplier and a disk cache in the app's external cache directory. getPipelineConfig creates it on
 * the first call and returns the same instance afterwards, ignoring later contexts.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;

public class ImagePipelineHelper {

	private static final int smallCacheMaxCount = 5;
	private static final int bigCacheMaxCount = 5;
	private static final int thumbnailCacheSize = 128;
	private static final int iconCacheSize = 56;
	private static final String DISK_CACHE_DIR_NAME = "imagepipeline_cache";
    /**
     * 40 MiB, i.e. 41,943,040 bytes, used as the disk cache cap.
     */
    public static final int MAX_DISK_CACHE_SIZE = 40 * 1024 * 1024;
    private static ImagePipelineConfig pipelineConfig = null;
	private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
	/**
	 * A quarter of the maximum heap, e.g. 64 MiB when the heap limit is 256 MiB.
	 */
	public static final int memCacheSize = maxMemory / 4;

	public static ImagePipelineConfig getPipelineConfig(Context context) {
        if (null == pipelineConfig){
            ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true);
            configureBuilder(configBuilder, context);
            pipelineConfig = configBuilder.build();
        }
		return pipelineConfig;
	}

	private static void configureBuilder(ImagePipelineConfig.Builder builder, Context context) {
		DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(getCacheDirectory(context))
				.setBaseDirectoryName(DISK_CACHE_DIR_NAME)
				.setMaxCacheSize(MAX_DISK_CACHE_SIZE).build();

		builder.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier()).setMainDiskCacheConfig(diskCacheConfig);
	}

	/**
	 * On API levels from FROYO up this is Context.getExternalCacheDir, which can be null when
	 * external storage is unavailable; otherwise the matching path under the external storage root
	 * is built and created.
	 */
	public static File getCacheDirectory(Context context) {
		File cacheDir;
		if (isSdkVersionSupported()) {
			cacheDir = context.getExternalCacheDir();
		} else {
			final String cacheDirPath = "/Android/data/" + context.getPackageName() + "/cache/";

			cacheDir = ensureDirectory(Environment.getExternalStorageDirectory().getPath() + cacheDirPath, "");
		}

		return cacheDir;
	}

	public static boolean isSdkVersionSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	/**
	 * Creates dirPath with mkdirs if it is missing, ignoring the result, then returns a File for
	 * dirName inside it.
	 */
	public static File ensureDirectory(String dirPath, String dirName) {
		File parentFile = new File(dirPath);

		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}

		return new File(dirPath, dirName);
	}
}
