/*
 * Loads the signed-in user's gift items from the server and shows them six to a page in a
 * ViewPager, each page a BackPackFragment built from that slice, with a dot indicator kept in step
 * with the selected page. onCreateView wires the views, registers with EventBus and starts the
 * request. The response feeds showProps, which rebuilds the adapter and shows or hides the
 * description area. EventBus messages with code 11 then fill in the item description and the
 * consumption line. The host must implement DataCallback, and the EventBus registration made in
 * initViews is released in onDestroy.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PageFragmentAdapter;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.PropsListInfo;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.PropsInfo;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.MyPageIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackPackFragment2 extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ViewPager viewPager;
    private PageFragmentAdapter pagerAdapter;
    /**
     * Indicator that showProps sizes and that the page-change listener moves from page to page.
     */
    MyPageIndicator pageIndicator;

    /**
     * Index of the selected page. The page-change listener uses it to unselect the old dot, and
     * setUserVisibleHint uses it to pick the child page that receives visibility changes.
     */
    int currentPage = 0;

    private String param1Value;
    private String param2Value;

    /**
     * Host activity, cast in onAttach and cleared in onDestroy, so deliverUri does nothing outside
     * that window.
     */
    private DataCallback fragmentListener;

    private TextView consumeText;
    private TextView descriptionText;
    private TextView specialDescriptionText;
    private LinearLayout descriptionLayout;
    private AppContext appContext;

    /**
     * Declares the three indicator hooks; showProps and its page-change listener call methods of
     * the same names on the page indicator.
     */
    public interface IndicatorCallback {
        public void onPageSelected(int position);
        public void InitIndicatorItems(int position);
        public void onPageUnSelected(int position);
    }

    public BackPackFragment2() {
    }

    /**
     * Stores both strings in the argument bundle so they survive recreation; onCreate reads them
     * back.
     */
    public static BackPackFragment2 newInstance(String param1Value, String param2Value) {
        BackPackFragment2 fragment = new BackPackFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1Value);
        args.putString(ARG_PARAM2, param2Value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_back_pack, container, false);

        // initViews must run first because it sets appContext, which loadGiveItemList reads to
        // check the network and get the user id.
        initViews(view);
        loadGiveItemList();

        return view;
    }

    private void initViews(View view){
        appContext = AppContext.getInstance();
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        pageIndicator = (MyPageIndicator) view.findViewById(R.id.back_pack_adapter_circle);
        consumeText = (TextView) view.findViewById(R.id.tv_xiaohao);
        descriptionText = (TextView) view.findViewById(R.id.props_description_tv);
        specialDescriptionText = (TextView) view.findViewById(R.id.props_special_description_tv);
        descriptionLayout = (LinearLayout) view.findViewById(R.id.props_description_ll);
        // Registration lets changeBtnText receive item messages; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a fresh adapter on each call and passes time unchanged to every page fragment. With
     * items, the consumption text and description widgets are made visible. With a null or empty
     * list, a single empty page is shown and those widgets are hidden, so no description appears
     * for nothing.
     */
    private void showProps(List<PropsInfo> allProps, final long time){
        pagerAdapter = new PageFragmentAdapter(getChildFragmentManager(),getContext());
        if (allProps != null && allProps.size() > 0) {
            // six props per page
            int fragment_size = (int) Math.ceil(allProps.size() / 6.0f);
            for (int i = 0; i < fragment_size; i++) {
                ArrayList<PropsInfo> myPage = new ArrayList<>();
                // Every page but the last takes a full block of six; the last takes whatever
                // remains, from one to six items.
                if (i < fragment_size - 1) {
                    for (int j = i * 6; j < i * 6 + 6; j++) {
                        myPage.add(allProps.get(j));
                    }
                    pagerAdapter.addFragment(new BackPackFragment(myPage, i, time));
                } else {
                    for (int j = i * 6; j < allProps.size(); j++) {
                        myPage.add(allProps.get(j));
                    }
                    pagerAdapter.addFragment(new BackPackFragment(myPage, i, time));
                }
            }
            // Dots are requested only when there is more than one page; a single page asks for 0
            // items.
            if (fragment_size > 1){
                pageIndicator.InitIndicatorItems(fragment_size);
            }else{
                pageIndicator.InitIndicatorItems(0);
            }
            if (consumeText.getVisibility() == View.GONE){
                consumeText.setVisibility(View.VISIBLE);
            }
            if (descriptionLayout.getVisibility() == View.GONE){
                descriptionLayout.setVisibility(View.VISIBLE);
            }
            if (specialDescriptionText.getVisibility() == View.GONE) {
                specialDescriptionText.setVisibility(View.VISIBLE);
            }
        }else{
            pagerAdapter.addFragment(new BackPackFragment(new ArrayList<PropsInfo>(), 0, time));
            pageIndicator.InitIndicatorItems(0);
            if (consumeText.getVisibility() == View.VISIBLE){
                consumeText.setVisibility(View.GONE);
            }
            if (descriptionLayout.getVisibility() == View.VISIBLE){
                descriptionLayout.setVisibility(View.GONE);
            }
            if (specialDescriptionText.getVisibility() == View.VISIBLE) {
                specialDescriptionText.setVisibility(View.GONE);
            }
        }
        // Marks the first dot to match the first page the pager shows after setAdapter.
        pageIndicator.onPageSelected(0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Unselects the previous dot before selecting the new one, then records the
                // position so the next change and setUserVisibleHint know the current page.
                pageIndicator.onPageUnSelected(currentPage);
                pageIndicator.onPageSelected(position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private  void resetState(){
    }

    /**
     * Forwards the uri to the host's DataCallback; before onAttach or after onDestroy the call
     * does nothing.
     */
    public void deliverUri(Uri uri) {
        if (fragmentListener != null) {
            fragmentListener.onData(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException at once when the host does not implement DataCallback, so
        // fragmentListener is either the host or null.
        if (context instanceof DataCallback) {
            fragmentListener = (DataCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentListener = null;
        EventBus.getDefault().unregister(this);
    }

    private void loadGiveItemList(){
        // Without a network connection, only a toast is shown and no request is sent, so the pager
        // stays empty.
        if (!appContext.isNetworkConnected()) {
            AppUtils.showToast(getActivity(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT);
        } else {
            PostFormBuilder request = OkHttpUtils.post().url(UrlConfig.userGiveItemsListUrl);
            StringCallback responseCallBack = new StringCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResponse((String) response, id);

                }

                // A failed request changes nothing on screen; the pager keeps whatever it showed
                // before.
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                // A null body or an unparsable result is ignored. Code 0 with a non-null inner
                // list reaches showProps, while code 0 without data does nothing. Any other code
                // shows the server's message as a toast.
                public void handleResponse(String sv, int reqCode) {
                    if (sv != null) {
                        BaseBean<PropsListInfo> json = JsonParser2.parseBaseBeanQuietly(sv, PropsListInfo.class);
                        if (json != null) {
                            if (json.getCode() == 0) {
                                if (json.getData() != null && json.getData().getData() != null){
                                    showProps(json.getData().getData(), json.getData().getTime());
                                }
                            } else {
                                AppUtils.showToast(getActivity(), json.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }
            };
            // The request carries the user id as userid and is signed with the action name
            // get_user_give_items_list.
            request.addParams("userid", String.valueOf(appContext.getUserId())).sign(true, "get_user_give_items_list").build().execute(responseCallBack);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // pagerAdapter is null until the first successful response, so visibility changes before
        // then are not forwarded; afterwards only the page at currentPage receives them.
        if (pagerAdapter != null) {
            pagerAdapter.getItem(currentPage).setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Runs on the main thread because it touches views. Only code 11 with a non-null item and
     * type_pay 1 is acted on; all other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBtnText(EventBusMessage<PropsInfo> value) {
        if (value != null) {
            switch (value.getCode()) {
                case 11:
                    if (value.getData() != null) {
                        PropsInfo items = value.getData();
                        value.getType_pay();
                        if (value.getType_pay() == 1){
                            if (descriptionLayout.getVisibility() == View.GONE){
                                descriptionLayout.setVisibility(View.VISIBLE);
                            }
                            if (consumeText.getVisibility() == View.GONE){
                                consumeText.setVisibility(View.VISIBLE);
                            }
                            descriptionText.setText(items.getDescription());
                            // When attr is 2, the special line is shown with the item's name; any
                            // other attr value hides it.
                            if (items.getAttr() == 2){
                                if (specialDescriptionText.getVisibility() == View.GONE){
                                    specialDescriptionText.setVisibility(View.VISIBLE);
                                }
                                specialDescriptionText.setText("使用【"+ items.getGoods_name()+"】可以获取粉丝称号哦");
                            }else{
                                if (specialDescriptionText.getVisibility() == View.VISIBLE){
                                    specialDescriptionText.setVisibility(View.GONE);
                                }
                            }
                            // Html.fromHtml renders the font tag, so the item count appears in the
                            // given colour, followed by the item name.
                            consumeText.setText(Html.fromHtml("此次打赏消耗 <font color='#FFC107'>" + items.getNum() + "</font> 个"
                                    + items.getGoods_name()));
                        }
                    }
                    break;
            }
        }
    }
}
