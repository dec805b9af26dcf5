/*
 * Builds the home banner view and feeds it data. A constructor inflates one of two banner layouts
 * into the given root view, and setData loads image URLs and installs a BannerClickListener3. That
 * listener calls back into the package-private reporting and counting methods here, reading the
 * shared context, tracker and displayMode fields when a tap happens.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.MainAdvertiseBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.widget.FlyBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerHelper {
	private ArrayList<AdItem> adItems;
	private FlyBanner banner;
	private List<String> imageUrls;
	Context context;
	private int layoutStyle = 0;
	/**
	 * Created only by the two-argument constructor; with the layoutStyle constructor it stays
	 * null, and reports for non-1 display modes are skipped.
	 */
	HomeEventReporter tracker ;
	int displayMode;
	public BannerHelper(Context context, ViewGroup rootView) {
		this.context = context;
		tracker = new HomeEventReporter(context);
		inflateBanner(rootView);
	}
	
	public BannerHelper(Context context, ViewGroup rootView ,int layoutStyle) {
		this.context = context;
		this.layoutStyle = layoutStyle;
		inflateBanner(rootView);
	}
	
	private void inflateBanner(ViewGroup rootView){
		View bannerContainer = null;
		// layoutStyle 1 picks fly_banner2 and anything else picks fly_banner3, so the two-argument
		// constructor always uses fly_banner3. Inflating with a null parent means the layout
		// root's own layout params are not applied before addView.
		if (layoutStyle  == 1){
			bannerContainer = LayoutInflater.from(context).inflate(R.layout.fly_banner2, null);
			banner = (FlyBanner) bannerContainer.findViewById(R.id.banner);
			rootView.addView(bannerContainer);
		}else {
			bannerContainer = LayoutInflater.from(context).inflate(R.layout.fly_banner3, null);
			banner = (FlyBanner) bannerContainer.findViewById(R.id.banner);
			rootView.addView(bannerContainer);
		}
	}
	
	public FlyBanner getBanner() {
		return banner;
	}

	/**
	 * Entries with an empty thumb are left out of imageUrls, and the listener gets the same subset.
	 * Click positions then refer to the shown entries only.
	 */
	public void setData(final List<MainAdvertiseBead> banners ,int mode){
		this.displayMode = mode;
		// The same list is kept and cleared on each call rather than replaced.
		if (imageUrls == null){
			imageUrls = new ArrayList<String>();
		}else {
			imageUrls.clear();
		}
		ArrayList<MainAdvertiseBead> shownBanners = new ArrayList<MainAdvertiseBead>();
		// Example: entries A, B with an empty thumb, and C give URLs [A, C] and shown entries [A,
		// C]. Tapping the second image yields position 1, which maps to C and is reported as 2.
		for(int i = 0 ; i < banners.size(); i++){
			if (!TextUtils.isEmpty(banners.get(i).getThumb())){
				imageUrls.add(banners.get(i).getThumb());
				shownBanners.add(banners.get(i));
			}
		}
		banner.setImagesUrl(imageUrls);	
		banner.setOnItemClickListener(new  BannerClickListener3(this, shownBanners));

		
	}
	
	/**
	 * Reads the stored count of kind 2, adds one and writes it back, so a stored 4 becomes 5.
	 * Product id is passed before merchant id to both calls.
	 */
	final void recordClick(int mid, int pid , int position_id){
		AppContext appContext = AppUtils.getAppContext(context);
		int counter = appContext.getApiClient().getAdExposureCount(pid, mid , position_id, 2);
		
		counter = counter + 1;
		appContext.getApiClient().saveAdExposure(pid, mid,position_id,  counter, 2);
	}
	
	/**
	 * Sends one event whose value is built from the entry title and the 1-based position, under
	 * the pv and uv event names with id 346. reportTotalClick sends the same key with a fixed
	 * value and id 347.
	 */
	void reportBannerClick(MainAdvertiseBead bead,int pos){
	
		HashMap<String, String> parameters = new HashMap<String, String>();
		
		parameters.put("\u9996\u9875\u8f6e\u64ad\u6309\u94ae", "\u9996\u9875\u8f6e\u64ad_" + bead.getTitle()
				+ "_" + pos);
		
		EventSender.trackEvent(context, parameters, "event_banner_pv", "event_banner_uv", 346);
	}
	final void reportTotalClick(){
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("\u9996\u9875\u8f6e\u64ad\u6309\u94ae", "\u9996\u9875\u8f6e\u64ad_\u603b\u91cf");
		EventSender.trackEvent(context, parameters, "event_banner_pv", "event_banner_uv", 347);
	}
	
	
}
