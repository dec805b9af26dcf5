/*
 * Shows a topic page: a banner image sized to the screen and a list of novels from the topic-info
 * endpoint. onCreate reads the topic type (default 2) and title from the intent, then wires the
 * list adapter, item-click listener and scroll-slide listener. It then loads the first batch with
 * loadNovels(0). loadNovels builds the request parameters, sends a DataRequest whose result goes
 * to TopicInfoLoadCallback, and sets loading.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NovelListAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.ScrollViewSlide;

import com.facebook.drawee.view.SimpleDraweeView;
import com.d.a.a.volley.VolleyDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelTopicinfoActivity extends BaseActivity {

    public final static String EXTRA_TYPE = "type";
    public final static String EXTRA_TOPIC_TITLE = "topic_title_name";

    protected ScrollViewSlide scrollView;
    protected View imageLayout;
    protected SimpleDraweeView topicImage;
    protected TextView topicText;
    protected ListView bookList;
    protected NovelListAdapter2 adapter;

    protected int topicType;
    protected String topicTitle;
    protected int topicId;
    boolean loading;

    private VolleyDispatcher requestClient;
    protected String pageName = "NovelTopicinfoActivity";
    protected List<NovelDetailInfo> novelList = new ArrayList<NovelDetailInfo>();
    String extra = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(pageName);
        setContentView(R.layout.activity_novel_topicinfo);
        requestClient = new VolleyDispatcher(this);

        Intent intent = getIntent();
        // When no type is given it defaults to 2, which getTopicTitleResId maps to hot_topic.
        topicType = intent.getIntExtra(EXTRA_TYPE, 2);
        topicTitle = intent.getStringExtra(EXTRA_TOPIC_TITLE);

        findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));
        ((TextView) findViewById(R.id.title_txt)).setText(topicTitle == null ? "专题" : topicTitle);

        imageLayout = findViewById(R.id.img_layout);
        topicImage = (SimpleDraweeView) findViewById(R.id.topic_img);
        topicText = (TextView) findViewById(R.id.topic_text);
        // The banner spans the full display width at a 2.4:1 ratio; for example, a 1080-pixel-wide
        // screen gives a height of (int)(1080 / 2.4) = 450.
        int screenWidth = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = topicImage.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int)(screenWidth/2.4);
        topicImage.setLayoutParams(layoutParams);

        bookList = (ListView) findViewById(R.id.book_list);
        adapter = new NovelListAdapter2(this, novelList);
        bookList.setAdapter(adapter);
        bookList.setOnItemClickListener(new TopicItemClickListener(this));

        scrollView = (ScrollViewSlide) findViewById(R.id.scroll_view);
        scrollView.setOnScrollViewSlideListener(new TopicScrollSlideListener(this));




        loadNovels(0);
    }


    /**
     * Maps topic types 3 to 8 onto topic_1 to topic_6, so type 5 returns topic_3; any other type,
     * including the default 2, gets hot_topic.
     */
    protected int getTopicTitleResId() {
        switch (this.topicType) {
            case 3:
                return R.string.topic_1;
            case 4:
                return R.string.topic_2;
            case 5:
                return R.string.topic_3;
            case 6:
                return R.string.topic_4;
            case 7:
                return R.string.topic_5;
            case 8:
                return R.string.topic_6;
        }
        return R.string.hot_topic;
    }



    final void loadNovels(int offset) {
        // Recreates the dispatcher if it has been cleared, so a load never runs without one.
        if (this.requestClient == null) {
            this.requestClient = new VolleyDispatcher(this);
        }

        AppContext app = AppUtils.getAppContext(this);
        // Without an app context it returns before building a request, and loading is left as it
        // was.
        if (app == null) {
            return;
        }


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ui", this.pageName);
        params.put("ui_id", 0);
        // Logged-out users are sent as userid 0.
        int userId = 0;
        if (app.isUserLoggedInFlag()) {
            userId = app.getUserId();
        }
        params.put("userid", userId);
        params.put("type", this.topicType);
        // offset is sent as start; onCreate starts from 0.
        params.put("start", offset);

        // Passed as the DataRequest reload argument, set to true here.
        boolean reload = true;

        DataRequest mNovelRequest = new DataRequest(requestClient, this, ApiUrls.TOPIC_INFO_URL,
                1, params, new TopicInfoListType(this).getType(),
                reload, new TopicInfoLoadCallback(this));

        mNovelRequest.setParseMode(1);
        mNovelRequest.reload();

        // loading marks a request as sent from this point.
        loading = true;
    }


}
