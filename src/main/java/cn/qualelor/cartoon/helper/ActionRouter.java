/*
 * Turns a numeric action code plus a resource string into a screen launch. Codes 1 and 7 open
 * AdvertiseWebActivity with the resource as its url. Codes 2 to 4 hand a numeric id to Navigator.
 * Codes 5 and 6 start a detail activity with an id extra and show_circle set to true. Any other
 * code does nothing.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

public class ActionRouter {
	
    /**
     * For codes 2 to 6, resource must parse as a decimal int, e.g. "1024"; a non-numeric or null
     * resource makes Integer.parseInt throw NumberFormatException, which is not caught here. title
     * is only used by codes 1 and 7.
     */
    public static void routeAction(Context mContext, int action, String resource, String title) {
        switch (action){
            case 1:
                Intent advertiseWeb = new Intent(mContext, AdvertiseWebActivity.class);
                advertiseWeb.putExtra("url", resource);
                // The title extra is added only when title is non-null and non-empty, so otherwise
                // the web screen gets no title key at all.
                if(!TextUtils.isEmpty(title)){
                    advertiseWeb.putExtra("title", title);
                }
                AppUtils.startActivity(mContext, AdvertiseWebActivity.class, advertiseWeb);
                break;
            case 2:
                Navigator.openCartoonDetailById(mContext, Integer.parseInt(resource));
                 break;
			
			case 3:
				Navigator.openNovelDetail(mContext, Integer.parseInt(resource));
	            break;
				
			case 4:
				Navigator.openTiaomanDetail(mContext, Integer.parseInt(resource));
	            break;
            case 5:
                Intent intentTopic = new Intent(mContext, SquareCircleDetailActivity.class);
                intentTopic.putExtra("circleId", Integer.parseInt(resource));
                intentTopic.putExtra("show_circle", true);
                AppUtils.startActivity(mContext, SquareCircleDetailActivity.class, intentTopic);

                break;
            case 6:
                Intent intent = new Intent(mContext, CardDetailActivity.class);
                intent.putExtra("work_id", Integer.parseInt(resource));
                intent.putExtra("show_circle", true);
                AppUtils.startActivity(mContext, CardDetailActivity.class, intent);
                break;

            case 7:
                Intent webIntent = new Intent(mContext, AdvertiseWebActivity.class);
                webIntent.putExtra("url", resource);
                if(!TextUtils.isEmpty(title)){
                    webIntent.putExtra("title", title);
                }
                AppUtils.startActivity(mContext, AdvertiseWebActivity.class, webIntent);
                break;
        }

    }

}
