/*
 * Turns an advertisement's numeric type and string value into navigation. Types 2 to 4 pass the
 * value as an integer id to Navigator. Types 5 and 6 start the circle or card detail activity with
 * that id plus a show_circle flag, and type 1 opens the value as a URL in AdvertiseWebActivity.
 * openAdvertise reads type and value from a MainAdvertiseBead, while openAdvertiseByType takes
 * them directly, and both branch the same way. Any other type does nothing.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.MainAdvertiseBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

/**
 * 广告路由实现类，根据type路由到将要打开的页面
 */
public class AdvertiseRouter
{
    /**
     * 打开广告
     *
     * @param context 要打开广告的context
     * @param advertise 广告实体类
     */
    public static void openAdvertise(Context context, MainAdvertiseBead advertise)
    {
        // A null context or advertise returns quietly. The value itself is not checked here, so
        // for types 2 to 6 a null or non-numeric value makes Integer.parseInt throw
        // NumberFormatException to the caller.
        if(context == null
                    || advertise == null)
        {
            return;
        }
        
        if(advertise.getType() == 2)
        {// 漫画详情类型
            Navigator.openCartoonDetailById(context, Integer.parseInt(advertise.getValue()));
        }
        else if(advertise.getType() == 3)
        {// 绘本小说详情
            Navigator.openNovelDetail(context, Integer.parseInt(advertise.getValue()));
        }
        else if(advertise.getType() == 4)
        {// 条漫类型
            Navigator.openTiaomanDetail(context, Integer.parseInt(advertise.getValue()));
        }
        else if(advertise.getType() == 5)
        {// 动漫圈详情
            Intent intent = new Intent(context,
                                              SquareCircleDetailActivity.class);
            // The parsed circle id is stored as an int extra under "circleId", not as the original
            // string.
            intent.putExtra("circleId", Integer.parseInt(advertise.getValue()));
            intent.putExtra("show_circle", true);
            AppUtils.startActivity(context,
                                          SquareCircleDetailActivity.class,
                                          intent);
        }
        else if(advertise.getType() == 6)
        {// 卡片详情
            Intent intent = new Intent(context, CardDetailActivity.class);
            // The card screen gets the same parsed id, but under "work_id" instead of "circleId".
            intent.putExtra("work_id", Integer.parseInt(advertise.getValue()));
            intent.putExtra("show_circle", true);
            AppUtils.startActivity(context,
                                          CardDetailActivity.class,
                                          intent);
        }
        else if(advertise.getType() == 1)
        {// 网页
            Intent intent = new Intent(context, AdvertiseWebActivity.class);
            // Type 1 is the only branch that keeps the value as a string, so a URL never goes
            // through parseInt.
            intent.putExtra("url", advertise.getValue());
            AppUtils.startActivity(context,
                                          AdvertiseWebActivity.class,
                                          intent);
        }
        
    }

	public static void openAdvertiseByType(Context context,int adviseId ,int type, String value) {
		   // Unlike openAdvertise, an empty or null value is filtered out up front, so parseInt
		   // only ever sees non-empty strings here. A non-numeric one still throws
		   // NumberFormatException.
		   if(!TextUtils.isEmpty(value))
		   {
			   if(type == 2)
			   {// 漫画详情类型
				   Navigator.openCartoonDetailById(context, Integer.parseInt(value));
			   }
			   else if(type == 3)
			   {// 绘本小说详情
				   Navigator.openNovelDetail(context, Integer.parseInt(value));
			   }
			   else if(type == 4)
			   {// 条漫类型
				   Navigator.openTiaomanDetail(context, Integer.parseInt(value));
			   }
			   else if(type == 5)
			   {// 动漫圈详情
				   Intent intent = new Intent(context,
						   SquareCircleDetailActivity.class);
				   intent.putExtra("circleId", Integer.parseInt(value));
				   intent.putExtra("show_circle", true);
				   AppUtils.startActivity(context,
						   SquareCircleDetailActivity.class,
						   intent);
			   }
			   else if(type == 6)
			   {// 卡片详情
				   Intent intent = new Intent(context, CardDetailActivity.class);
				   intent.putExtra("work_id", Integer.parseInt(value));
				   intent.putExtra("show_circle", true);
				   AppUtils.startActivity(context,
						   CardDetailActivity.class,
						   intent);
			   }
			   else if(type == 1 && !TextUtils.isEmpty(value))
			   {// 网页
				   Intent intent = new Intent(context, AdvertiseWebActivity.class);
				   intent.putExtra("url", value);
				   AppUtils.startActivity(context,
						   AdvertiseWebActivity.class,
						   intent);
			   }
		   }
	}
}
