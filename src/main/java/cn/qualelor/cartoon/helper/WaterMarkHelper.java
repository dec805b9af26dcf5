/*
 * Fetches the per-user watermark setting from the server and stamps a scaled watermark icon plus
 * text onto bitmaps.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.BitmapEffects;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

public class WaterMarkHelper {

    /**
     * Posts the user id asynchronously; WaterMarkCallback updates AppContext when the reply
     * arrives, so the setting is not yet updated when this returns.
     */
    public static void fetchWaterMarkSetting() {
        AppContext appContext = AppContext.getInstance();
    	OkHttpUtils.post()
    	.url(UrlConfig.getWaterMarkUrl)
    	.addParams("userid", String.valueOf(appContext.getUserId()))
    	.build()
    	.execute(new WaterMarkCallback(appContext));
    }

    /**
     * Only bitmaps wider than 150 px whose height-to-width ratio exceeds 1/18 are marked; an 800 x
     * 40 bitmap gives 0.05 and is returned unchanged. The icon is scaled to one eighth of the
     * bitmap width, so a 200 px icon on an 800 px bitmap gets scale 0.5.
     */
    public static Bitmap addWaterMark(Context mContext, String content, Bitmap bitmap){
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float dst = height / width;

        if (width > 150 && dst > 1.0f / 18){
            Bitmap waterMarkBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_djc_water_mark);
            float scale = (width / 8) / waterMarkBitmap.getWidth();
            waterMarkBitmap = scaleBitmap(waterMarkBitmap, scale);
            bitmap = BitmapEffects.drawWatermark(mContext, bitmap, waterMarkBitmap, 2, content);
        }
        return bitmap;
    }

    private static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);

        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }
}
