/*
 * Handles taps on the home banner: each tap logs Umeng events, reports the click through
 * BannerHelper or its tracker depending on the display mode, bumps a stored click count for ad
 * entries, and routes to the entry's target. BannerHelper.setData creates it with the list of
 * entries that have a thumb, so a tap position indexes that list.
 */
package cn.qualelor.cartoon.home;

import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.MainAdvertiseBead;
import cn.qualelor.cartoon.helper.ActionRouter;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.widget.FlyBanner;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

class BannerClickListener3 implements FlyBanner.OnItemClickListener{
	final BannerHelper owner;
	final List banners;
	
	BannerClickListener3(BannerHelper owner,List banners){
		this.owner = owner;
		this.banners = banners;
	}
		@Override
		public void onItemClick(final int position) {
			MobclickAgent.onEvent(owner.context, "event_homepage_cartoon_banner");
			EventSender.trackUmsEvent(owner.context,"event_homepage_cartoon_banner", 0, null);
			if(AppContext.getInstance().getApiClient().getSexGender() == 1 ){
				MobclickAgent.onEvent(owner.context, "event_banner_boy");
			}else {
				MobclickAgent.onEvent(owner.context, "event_banner_girl");
			}
			final MainAdvertiseBead bead = (MainAdvertiseBead)banners.get(position);
			// displayMode is read at tap time. Mode 1 uses BannerHelper's own reports, and any
			// other mode goes to the tracker, which only the two-argument BannerHelper constructor
			// creates. Reported positions are 1-based, so the first image is reported as 1.
			if (owner.displayMode == 1){
				owner.reportBannerClick(bead, position + 1);
				owner.reportTotalClick();
			}else if (owner.tracker!=null){
				owner.tracker.reportTopicClick(bead, position + 1);
				owner.tracker.reportTopicTotal();
			}
			
			
			// Only entries whose merchant and product ids are both non-zero count toward the
			// stored click count.
			if (bead != null && bead.getMerchant_id() != 0 && bead.getProduct_id() != 0){
				owner.recordClick(bead.getMerchant_id(), bead.getProduct_id(), bead.getPosition_id());
			}
			try {
			// A null or empty title is passed on as an empty string.
			String title = (!TextUtils.isEmpty(bead.getTitle())) ? bead.getTitle():"";
			//根据广告的Type值进行跳转
			ActionRouter.routeAction(owner.context, bead.getType(), bead.getValue(),title);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
	}
