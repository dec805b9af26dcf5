/*
 * Topic page showing a header image or text above a list of books. onCreate reads the topic type
 * and title from the intent and attaches BookListAdapter2, built over the books list, along with
 * TopicItemClickListener and TopicScrollListener. With a network connection it loads books through
 * BookIntroTask, whose result goes to TopicLoadCallback. Without one it only shows the network
 * alert. The requested flag stops later loadBooks calls from sending a second request.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookListAdapter2;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.BookIntroTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.ScrollViewSlide;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题
 */

public class TopicInfoActivity extends BaseActivity {
    /**
     * Intent extra key for the int topic type; 2 is used when the extra is absent.
     */
    public static final String TOPIC_TITLE_EXTRA = "topic_title";
    /**
     * Intent extra key for the page title; without it the title shows "专题".
     */
    public static final String TOPIC_TITLE_NAME_EXTRA = "topic_title_name";

    protected ScrollViewSlide scrollView;
    protected View imgLayout;
    protected SimpleDraweeView topicImage;
    protected View textLayout;
    protected TextView topicText;
    protected ListView bookList;
    protected int topicType;
    protected String topicTitleName;
    /**
     * loadBooks sends this field rather than its page argument, and nothing in this class sets it,
     * so it stays 0.
     */
    protected int page;
    protected BookListAdapter2 bookAdapter;
    protected List<CartoonBookDetailInfo> books = new ArrayList<CartoonBookDetailInfo>();
    /**
     * Set when the first request starts and never cleared in this class, so loadBooks sends at
     * most one request per instance.
     */
    boolean requested;
    AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_info);
        Intent intent = getIntent();
        topicType = intent.getIntExtra(TOPIC_TITLE_EXTRA, 2);
        topicTitleName = intent.getStringExtra(TOPIC_TITLE_NAME_EXTRA);
        findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));
        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText(topicTitleName == null ? "专题" : topicTitleName);
        imgLayout = findViewById(R.id.img_layout);
        topicImage = (SimpleDraweeView) findViewById(R.id.topic_img);
        textLayout = findViewById(R.id.txt_layout);
        topicText = (TextView) findViewById(R.id.topic_txt);
        bookList = (ListView) findViewById(R.id.book_list);
        bookAdapter = new BookListAdapter2(this, books, 0);
        bookList.setAdapter(bookAdapter);
        bookList.setOnItemClickListener(new TopicItemClickListener(this));
        scrollView = (ScrollViewSlide) findViewById(R.id.scroll_view);
        scrollView.setOnScrollViewSlideListener(new TopicScrollListener(this));

        // Casts the application to AppContext; its network check decides between loading books and
        // showing the alert.
        appContext = (AppContext) getApplicationContext();
        if (appContext.isNetworkConnected()) loadBooks(0);
        else appContext.checkNetworkAndAlert();
    }

    /**
     * Maps topicType 3 through 8 onto topic_1 through topic_6; any other type, including the
     * default 2, gets hot_topic. For example, type 5 yields topic_3.
     */
    protected int getTopicTitleRes() {
        int topicTitle = R.string.hot_topic;
        switch (topicType) {
        case 3:
            topicTitle = R.string.topic_1;
            break;
        case 4:
            topicTitle = R.string.topic_2;
            break;
        case 5:
            topicTitle = R.string.topic_3;
            break;
        case 6:
            topicTitle = R.string.topic_4;
            break;
        case 7:
            topicTitle = R.string.topic_5;
            break;
        case 8:
            topicTitle = R.string.topic_6;
            break;
        }
        return topicTitle;
    }

    protected void loadBooks(int page) {
        if (!requested) {
            // Gets an AppContext through AppUtils, rather than from the field, to read the user
            // id.
            AppContext appContext = AppUtils.getAppContext(this);
            new BookIntroTask(this, appContext.getUserId(), topicType, this.page, new TopicLoadCallback(this)).start2();
            requested = true;
        }
    }
}
