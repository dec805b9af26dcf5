/*
 * Shows the novel rank list in a lazily loaded fragment, filling one shared list and adapter
 * either from the network or, when offline, from cached JSON. onCreateView inflates the layout,
 * binds the adapter to rankList and calls loadData at once, and loadData picks the source by
 * connectivity. On the network path, RankResponseListener replaces rankList and sets the adapter's
 * URL prefix; the offline path does the same directly after parsing cache key 33 with Gson. The
 * HTTP dispatcher is created in onActivityCreated, or at request time because onCreateView runs
 * first.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.RankListAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.MainRank;
import cn.qualelor.cartoon.qcbean.MainRankInfo;
import cn.qualelor.cartoon.ui.base.LazyFragment;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 排行
 */
public class NovelRankFragment extends LazyFragment {

    private ListView listView;
    /**
     * Package-visible so that RankResponseListener can notify it after refilling rankList.
     */
    RankListAdapter adapter;
    /**
     * Created in onActivityCreated, or on demand in requestRankFromServer when the first request
     * comes earlier.
     */
    private com.d.a.a.volley.VolleyDispatcher httpClient;
    /**
     * The one list instance the adapter holds; both fill paths clear and refill it instead of
     * reassigning it, so the adapter keeps seeing the current data.
     */
    ArrayList<MainRankInfo> rankList = new ArrayList<MainRankInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("FragmentNovlRank");
    }

    @Override
    public void loadData() {
        AppContext applicationContext = AppUtils.getAppContext((Context) getActivity());
        // When there is no connection, the cached rank is shown and no request is sent.
        if (applicationContext.isNetworkConnected()) {
            requestRankFromServer();
        } else {
            loadLocalRank();
        }
    }

    @Override
    public View createContentView() {

        // This hook supplies no view, because the view is built in onCreateView.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_novel_rank, container, false);
        this.initViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.httpClient = new com.d.a.a.volley.VolleyDispatcher(getActivity());
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.fragment_novel_rank_listview);
        adapter = new RankListAdapter(getActivity(), rankList);
        listView.setAdapter(adapter);

        // The first load is triggered from here, so data is requested each time the view is
        // created.
        this.loadData();

    }


    /**
     * Deserializes jsonStr with Gson into a BaseBean of the given type and returns its data field;
     * null or empty input returns null without parsing, and malformed JSON makes Gson throw.
     */
    public Object parseData(String jsonStr, Type typeToken) {
        if (!StringUtils.isEmpty(jsonStr)) {
            BaseBean baseBean = (BaseBean) (new Gson()).fromJson(jsonStr, typeToken);
            return baseBean.getData();
        }

        return null;
    }

    private void loadLocalRank() {
        AppContext appContext = AppUtils.getAppContext((Context) getActivity());

        // Reads the cached rank JSON under key 33 through the API client; when no usable cache is
        // found, parseData returns null and the list keeps whatever it showed before.
        String data = DataCache.getCache(appContext.getApiClient(), 33);
        Object cache = this.parseData(data, new FallbackMainRankTypeToken(this).getType());

        if (cache != null) {
            MainRank rank = (MainRank) cache;
            String src_host = rank.getSrc_host();
            ArrayList<MainRankInfo> list = rank.getData();

            // Clear and addAll keep the same list object the adapter holds, and the list contents
            // are fully replaced by the cached entries.
            rankList.clear();
            rankList.addAll(list);
            // The prefix is set before notifying, so the redrawn rows see the new host.
            adapter.setUrlPrefix(src_host);
            adapter.notifyDataSetChanged();
        }
    }

    private void requestRankFromServer() {
        // loadData can run from onCreateView before onActivityCreated has made the dispatcher, so
        // it is created here when still missing.
        if (this.httpClient == null) {
            this.httpClient = new com.d.a.a.volley.VolleyDispatcher(getActivity());
        }

        AppContext appContext = AppUtils.getAppContext((Context) getActivity());
        // Without an application context no request is made and the list stays as it was.
        if (appContext != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ui", 0);
            params.put("ui_id", 0);
            // Logged-out users send userid 0, while a logged-in user sends the id from getUserId.
            params.put("userid", appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0);
            params.put("type", 0);

            // The parsed MainRank reaches RankResponseListener, which refills rankList;
            // MainRankTypeToken supplies the response type.
            DataRequest request = new DataRequest(this.httpClient, getActivity(),
                    ApiUrls.LABEL_RANK_PIC_URL, 1, params,
                    new MainRankTypeToken(this).getType(), false, new RankResponseListener(this));

            // Error code 33 and parse mode 1 are set on the request before reload sends it.
            request.setErrorCode(33);
            request.setParseMode(1);
            request.reload();
        }
    }
}
