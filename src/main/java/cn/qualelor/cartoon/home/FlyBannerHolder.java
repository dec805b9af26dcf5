/*
 * Builds an image banner view and fills it with either SquareAdvertise or PlazaAdBean items. Each
 * setter turns the items into an ordered list of thumbnail URLs for the banner. It also installs a
 * click listener holding the same item list, so a banner position indexes straight back into it.
 * Square advertise taps go out through BannerItemClickCallback, while plaza ad taps are handled
 * inside PlazaAdClickListener.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.PlazaAdBean;
import cn.qualelor.cartoon.bean.SquareAdvertise;
import cn.qualelor.cartoon.widget.FlyBanner;

import java.util.ArrayList;
import java.util.List;

public class FlyBannerHolder {
    private FlyBanner banner;
    private View bottomLine;
    private List<String> imageUrls;

    View rootView;
    Context context;

    BannerItemClickCallback clickCallback;

    public FlyBannerHolder(Context context, ViewGroup parent) {
        this.context = context;
        inflateView(parent);
    }

    private void inflateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without a parent, so the layout is attached only when a parent was passed;
        // otherwise the caller adds getView() itself.
        rootView = inflater.inflate(R.layout.fly_banner, null);
        banner = (FlyBanner) rootView.findViewById(R.id.banner);
        bottomLine = rootView.findViewById(R.id.banner_bottom_line);
        bottomLine.setVisibility(View.GONE);

        if (parent != null) {
            parent.addView(rootView);
        }
    }

    public View getView() {
        return rootView;
    }

    public void setAdvertises(final List<SquareAdvertise> data) {
        // The URL list is reused across calls and cleared first, so the banner shows only the
        // latest items.
        if (imageUrls == null) {
            imageUrls = new ArrayList<String>();
        } else {
            imageUrls.clear();
        }

        for (int i = 0; i < data.size(); i++) {
            imageUrls.add(data.get(i).getThumb());
        }

        banner.setImagesUrl(imageUrls);
        banner.setOnItemClickListener(new FlyBannerAdClickListener(this, data));
    }

    public void setPlazaAds(final List<PlazaAdBean> data) {
        if (imageUrls == null) {
            imageUrls = new ArrayList<String>();
        } else {
            imageUrls.clear();
        }

        for (int i = 0; i < data.size(); i++) {
            imageUrls.add(data.get(i).getThumb());
        }

        banner.setImagesUrl(imageUrls);
        banner.setOnItemClickListener(new PlazaAdClickListener(this, data));
    }

    public void setBannerHeight(float height) {
        // The cast requires the banner's parent in fly_banner to be a RelativeLayout; the float
        // height is truncated to a whole number.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        params.height = (int) height;
        banner.setLayoutParams(params);
    }

    public void setClickCallback(BannerItemClickCallback callback) {
        this.clickCallback = callback;
    }

    public interface BannerItemClickCallback {
        void onAdvertiseClick(SquareAdvertise data, int type);
    }

}
