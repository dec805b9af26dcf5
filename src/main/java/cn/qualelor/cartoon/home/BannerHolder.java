/*
 * Inflates a FlyBanner into a parent view and fills it with ad items. setItems keeps only the
 * items that have a cover, gives their covers to the banner, and hands the same filtered list to
 * BannerClickListener2, which calls recordClick back on each tap.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.widget.FlyBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页banner
 */
public class BannerHolder {
	/**
	 * Package-private so BannerClickListener2 can use it for tracking and for starting activities.
	 */
	Context context;
	private FlyBanner banner;
	
	private List<String> imageUrls;
	private ArrayList<AdItem> items;
	private int sourceType;

	public BannerHolder(Context context, ViewGroup viewGroup) {
		this.context = context;
		addBannerView(viewGroup);
	}

	private void addBannerView(ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.fly_banner,
				null);
		banner = (FlyBanner) view.findViewById(R.id.banner);
		parent.addView(view);
	}

	public FlyBanner getBanner() {
		return banner;
	}


	public void setItems(List<AdItem> list, int type) {
		this.sourceType = type;
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		} else {
			imageUrls.clear();
		}

		// Example: items A, B, C with covers a, "", c give urls [a, c] and shownItems [A, C], so a
		// tap on slide 1 opens C. The two lists must stay parallel.
		ArrayList<AdItem> shownItems = new ArrayList<AdItem>();
		for (int i = 0; i < list.size(); i++) {
			if(!TextUtils.isEmpty(list.get(i).getCover())){
				imageUrls.add(list.get(i).getCover());
				shownItems.add(list.get(i));
			}
		}
		banner.setImagesUrl(imageUrls);
		banner.setOnItemClickListener(new BannerClickListener2(
				this, shownItems));
	}
	/**
	 * Reads the stored count for this product, merchant and ad id, adds one and saves it back, so
	 * each call raises the count by one.
	 */
	final void recordClick(int merchantId,final int productId, final int advId){
		final AppContext ctx=AppUtils.getAppContext(context);
		final int count=ctx.getApiClient().getAdExposureCount(productId,merchantId,advId, 2)+1;
		ctx.getApiClient().saveAdExposure(productId,merchantId,advId, count, 2);
	}
   
}
