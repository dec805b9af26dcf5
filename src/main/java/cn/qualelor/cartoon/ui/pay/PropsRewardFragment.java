/*
 * Shows a grid of reward props for one book, the user's point score and coin balance, and what the
 * selected prop will cost. onCreateView builds everything and loads props from cache and then from
 * the network; onResume asks for the balance. The callbacks, the selection listener and
 * PropsRewardHandler2 read and write this fragment's package-private fields directly. The handler
 * turns the current selection and totals into EventBus messages and the cost text. The host
 * context must implement DataCallback.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PropsAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.PropsInfo;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.RecyleViewIetmSpace;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropsRewardFragment extends BaseFragment{
    /**
     * Argument keys: newInstance30 writes them and onCreate reads them back into bookId and
     * paramValue.
     */
    private static final String KEY_BOOK_ID = "bookid";
    private static final String KEY_PARAM2 = "param2";

    public PropsRewardFragment() {
        // Required empty public constructor
    }

    TextView scoreText;
    TextView coinText;
    private RecyclerView propsRecycler;
    TextView consumeText;
    TextView descriptionText;
    TextView specialDescriptionText;



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PropsRewardFragment.
     */
    public static PropsRewardFragment newInstance30(int id, String param2) {
        PropsRewardFragment fragment = new PropsRewardFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_BOOK_ID, id);
        args.putString(KEY_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private int bookId;
    private String paramValue;
    private DataCallback listener;
    private AppContext appContext;
    private VolleyDispatcher httpClient;
    /**
     * The list is shared with propsAdapter; callbacks clear and refill it in place, so the adapter
     * sees the new items after notifyDataSetChanged.
     */
    List<PropsInfo> propsList=new ArrayList<>();
     /**
      * BalanceRequestCallback sets score, coin, limitCoin and totalCoin, and totalCoin is always
      * stored as coin plus limitCoin.
      */
     int score=0;
    protected  int coin=0;
    protected int limitCoin=0;
    int totalCoin=0;

    PropsAdapter propsAdapter;
    PropsInfo selectedProps;
    int selectedPosition = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getInt(KEY_BOOK_ID);
            paramValue = getArguments().getString(KEY_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_props_reward, container, false);
        // The order matters. bindViews must run first so propsRecycler exists, and setupRecycler
        // must create propsAdapter before setupListeners attaches to it and loadProps fills it.
        bindViews(view);
        setupRecycler();
        setupListeners();
        loadProps();
        return view;
    }

    private void bindViews(View view){
        scoreText = (TextView) view.findViewById(R.id.tv_mysocre);
        coinText = (TextView) view.findViewById(R.id.tv_mycoin);
        propsRecycler = (RecyclerView) view.findViewById(R.id.props_RecyclerView);
        consumeText = (TextView) view.findViewById(R.id.tv_xiaohao);
        descriptionText = (TextView) view.findViewById(R.id.props_description_tv);
        specialDescriptionText = (TextView) view.findViewById(R.id.props_special_description_tv);
    }

    private void setupRecycler(){
        // appContext and httpClient are created here, so loadProps and loadBalance depend on
        // onCreateView having run.
        appContext=AppContext.getInstance();
        httpClient = new VolleyDispatcher(getContext());
        propsAdapter=new PropsAdapter(propsList,getContext(), R.layout.props_item);
        // Lays the items out as a three-column, vertically scrolling staggered grid, with an 8dp
        // spacing converted to pixels.
        propsRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        propsRecycler.addItemDecoration(new RecyleViewIetmSpace(0, (int) DensityUtils.dpToPx(getContext(), 8)));
        propsRecycler.setAdapter(propsAdapter);
    }

    @Override
    public void onResume(){
        super.onResume();
        // The balance is fetched again with type 2 every time the fragment resumes.
        loadBalance(2);
    }

    private void setupListeners(){
        propsAdapter.setListener(new PropsSelectListener2(this));
    }


    public void dispatchUri(Uri uri){
        if(listener!=null){
            listener.onData(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive dispatchUri calls.
        if (context instanceof DataCallback) {
            listener = (DataCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the dispatcher, cancels its queued requests and drops the reference, then clears
        // the host listener.
        if (httpClient != null) {
            httpClient.stop();
            httpClient.cancel();
            httpClient = null;
        }
        listener = null;
    }

    public void loadProps() {
        // Cache slot 38 is shown first so the grid can fill before the network reply arrives; the
        // request below runs either way.
        String cache = DataCache.getCache(appContext.getApiClient(), 38);
        if (StringUtils.isEmpty(cache) == false) {
            BaseBean bean = (BaseBean) new Gson().fromJson(cache,new PropsListType(this).getType());
            List<PropsInfo>props=(List<PropsInfo>)bean.getData();
            if (props != null && props.size() != 0) {
                for (int i=0;i<props.size();i++){
                    // Uses the same positional icon mapping as PropsRequestCallback: only the
                    // first propsIcons.length items get an icon.
                    if(propsIcons.length>i)
                    props.get(i).setSource(propsIcons[i]);
                }
                propsList.clear();
                propsList.addAll(props);
            }
            propsAdapter.notifyDataSetChanged();
            // Position 1, the second item, is selected after every refresh.
            propsAdapter.selectItem(1);
        }

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userid", appContext.getUserId());
        param.put("bookid", bookId);
        param.put("ui",0);
        param.put("ui_id",0);
        // The type token tells DataRequest how to decode the reply, and PropsRequestCallback
        // receives the resulting list.
        DataRequest request = new DataRequest(httpClient,getContext(), UrlConfig.itemsPosListUrl,
                1, param, new PropsRequestType(this).getType(),
                false, new PropsRequestCallback(this));
        request.setErrorCode(38);
        request.setParseMode(1);
        request.reload();
    }
    public void loadBalance(final int type) {
        // Logged-out users send no request, so score and coins keep their earlier values, which
        // start at 0.
        if(appContext.isUserLoggedInFlag()){

            LinkedHashMap<String,Object> params_cash=new LinkedHashMap<String,Object>();
            params_cash.put("userid",appContext.isUserLoggedInFlag()?appContext.getUserId():0);
            params_cash.put("type", type);
            params_cash.put("ui",this.mPageName);
            params_cash.put("ui_id",0);
            LoadingDialog2 request=new LoadingDialog2(getActivity());
            request.setMultipart(false);
            request.setUrl(UrlConfig.rechargeOrTaskPointsUrl);
            request.setParams(params_cash);
            BalanceRequestCallback callback = new BalanceRequestCallback(this);
            // The request is queued first, then start() runs the dispatcher;
            // BalanceRequestCallback writes the reply into this fragment.
            httpClient.dispatch(request, callback);
            httpClient.start();
        }

    }
    /**
     * Every message redraws the selected prop's cost. Messages come from a selection, a balance
     * load and the fragment becoming visible.
     */
    Handler messageHandler = new PropsRewardHandler2(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, the handler runs again so EventBus subscribers get
        // the current selection state.
        if (isVisibleToUser == true) {
            messageHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Icons are assigned by list position: the first prop gets props_angle, the second props_card,
     * and so on for six entries.
     */
    int[] propsIcons={
            R.drawable.props_angle,
            R.drawable.props_card,
            R.drawable.props_baton,
            R.drawable.props_fish,
            R.drawable.props_dont,
            R.drawable.props_letter
    };
}
