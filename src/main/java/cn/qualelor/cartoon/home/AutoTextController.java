package cn.qualelor.cartoon.home;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.widget.AutoTextView;

import com.d.http.client.k;
import com.d.a.a.volley.b_2;

import java.util.ArrayList;
import java.util.List;

public class AutoTextController {
    public interface AdListener {
        void onLoaded(List<AdItem> items, int type);

        void onEmpty();
    }

    Context context;
    AutoTextView textView;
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

    public void setListener(AdListener listener1) {
        listener = listener1;
    }

    public void loadAds(b_2 dispatcher) {
        if (dispatcher == null) return;
        AppContext ct = AppUtils.getAppContext(context);
        k req = new k(context, true);
        req.a(ApiUrls.MAIN_ADVERTISE_URL);
        req.a("ui", 0);
        req.a("ui_id", 0);
        req.a("userid", ct.isUserLoggedInFlag() ? ct.getUserId() : 0);
        req.a("type", 2);
        dispatcher.a(req, new AutoTextDataCallback(this));

    }
}
