package cn.qualelor.cartoon.helper;

import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Supplier for memory cache params.
 */
final class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    /**
     * Construct the supplier.
     */
    public MemoryCacheParamsSupplier() {
    }

    /** 
     * 获取 
     */
    @Override
    public MemoryCacheParams get() {
        // Each call builds a new params object, so the pipeline sees the current
        // ImagePipelineHelper.memCacheSize every time it asks.
        return  createParams();
    }
    public MemoryCacheParams createParams() {

        // On Lollipop and newer the entry count is capped at 56 and the eviction queue at 5
        // entries and 5 bytes. Older releases get 128 entries and no limit on the eviction queue
        // or single entry size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new MemoryCacheParams(
                    ImagePipelineHelper.memCacheSize,
                    56,
                    5,
                    5,
                    1);

        } else {
            return new MemoryCacheParams(
                    ImagePipelineHelper.memCacheSize,
                    128,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        }
    }
}
