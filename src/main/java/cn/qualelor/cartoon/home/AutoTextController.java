/*
 * Drives a rotating single-line ad ticker that owns the item list and current index, which the
 * click listener, marquee listener and data callback read and change directly through
 * package-private fields. loadAds sends the request, and AutoTextDataCallback replaces the items
 * and shows the first title. AutoTextMarqueeListener then steps through the items one per marquee
 * cycle, and AutoTextClickListener opens the one at index.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.widget.AutoTextView;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;

import java.util.ArrayList;
import java.util.List;

public class AutoTextController {
    public interface AdListener {
        void onLoaded(List<AdItem> items, int type);

        void onEmpty();
    }

    Context context;
    AutoTextView textView;
    /**
     * Holds AdItem objects, cast back on every read; whenever the list is non-empty, index must
     * stay below its size.
     */
    List<Object> items;
    int index;
    AdListener listener;

    public AutoTextController(Context context, AutoTextView textView) {
        items = new ArrayList<Object>();
        index = 0;
        this.context = context;
        this.textView = textView;
        this.textView.setOnClickListener(new AutoTextClickListener(this));
        this.textView.setAutoTextViewListener(new AutoTextMarqueeListener(this));
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAds(VolleyDispatcher dispatcher) {
        if (dispatcher == null) return;
        AppContext ct = AppUtils.getAppContext(context);
        LoadingDialog2 req = new LoadingDialog2(context, true);
        req.setUrl(ApiUrls.MAIN_ADVERTISE_URL);
        req.putParam("ui", 0);
        req.putParam("ui_id", 0);
        req.putParam("userid", ct.isUserLoggedInFlag() ? ct.getUserId() : 0);
        req.putParam("type", 2);
        dispatcher.dispatch(req, new AutoTextDataCallback(this));

    }
}
