/*
 * Screen for rating a book with stars and an optional text review. Incoming extras can prefill the
 * review and the star count, and a counter shows the text length out of 140. Submit first runs
 * AppUtils.checkComment with ScoreSendCallback2. sendScore posts to the write-score URL and
 * sendSimpleScore to the update-score URL; each sends book id, user id, star progress and
 * formatted text as a signed form, and the reply goes to ScoreSendCallback or
 * ScoreSendSimpleCallback. returnResult packs the current rating and text into the activity
 * result.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class ScoreSendActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher {

    private RelativeLayout backLayout;
    private TextView initViews;
    private TextView submitScore;
    private RelativeLayout contentLayout;
    private EditText contentEdit;
    private RatingBar ratingBar;
    private TextView numberText;
    private AppContext appContext;
    /**
     * Book being rated, read from the "bookid" extra; it is 0 when the extra is missing.
     */
    private int bookId;
    HomeEventReporter progressHelper;
    /**
     * Star count from the "score" extra, 0 by default. Within this class it only prefills the
     * rating bar; the send methods read the bar instead.
     */
    int score;
    /**
     * Earlier review text from the "content" extra. Only when it is non-null are it and score put
     * into the views.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_send);
        readIntent();
        setupViews();
    }

    /**
     * Must run before setupViews, which reads content and score to prefill the form.
     */
    private void readIntent() {
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        score = intent.getIntExtra("score", 0);
    }

    private void setupViews() {
        appContext = AppContext.getInstance();
        // A missing "bookid" extra yields 0, which is then sent as book_id.
        bookId = getIntent().getIntExtra("bookid", 0);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        initViews = (TextView) findViewById(R.id.title_txt);
        submitScore = (TextView) findViewById(R.id.tv_score_submit);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_score_content);
        contentEdit = (EditText) findViewById(R.id.et_score_content);
        ratingBar = (RatingBar) findViewById(R.id.rb_score_cartoon_starbar);
        numberText = (TextView) findViewById(R.id.tv_text_number);
        initViews.setVisibility(View.GONE);
        // Reports a page event with the label "评分发布" and code 573 as soon as the views are found.
        progressHelper = new HomeEventReporter(this);
        progressHelper.reportSuperS4("评分发布", 573);
        submitScore.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);
        // Prefill happens only when content was passed; a score passed without content is ignored,
        // so the bar starts empty.
        if (content != null) {
            contentEdit.setText(content);
            ratingBar.setRating(score);
        }
    }

    final void sendScore() {
        String con = contentEdit.getText().toString().trim();
        con = StringUtils.formatText(con);
        // The bar's progress is the score sent. Below 1 means no star has been chosen, so only a
        // toast is shown and nothing is posted.
        int score = ratingBar.getProgress();
        if (score < 1) {
            Toast.makeText(mThis, "你还没有评分哦", Toast.LENGTH_LONG).show();
        } else {
            PostFormBuilder effectBuilder;
            effectBuilder = OkHttpUtils.post().url(UrlConfig.writeBookScoreUrl);
            // Sends book_id, userid, score and the trimmed, formatted content. ScoreSendCallback
            // receives this activity so it can act on the reply.
            effectBuilder.addParams("book_id",String.valueOf(bookId)).addParams("userid",String.valueOf(appContext.getUserId()))
                    .addParams("score", String.valueOf(score)).addParams("content",con).sign(true, null).build().execute(new ScoreSendCallback(this));
        }
    }

    /** Called when a send has ended: this screen shows no progress view while sending, so nothing stays up. */
    final void dismissProgress() {
    }

    // 将当前评分和内容作为结果返回
    final void returnResult() {
        Intent intent = new Intent();
        // Casts the float rating down to an int, so 3.5 stars become 3.
        int score = (int) ratingBar.getRating();
        String con = contentEdit.getText().toString().trim();
        intent.putExtra("score", score);
        intent.putExtra("content", con);
        // Uses result code 1 rather than RESULT_OK, so the caller must check for 1 before reading
        // the score and content extras.
        setResult(1, intent);
    }

    /**
     * Same check and parameters as sendScore, but it posts to the update-score URL and the reply
     * goes to ScoreSendSimpleCallback.
     */
    final void sendSimpleScore() {
        String con = contentEdit.getText().toString().trim();
        con = StringUtils.formatText(con);
        int score = ratingBar.getProgress();
        if (score < 1) {
            Toast.makeText(mThis, "你还没有评分哦", Toast.LENGTH_LONG).show();
        } else {
            PostFormBuilder effectBuilder;
            effectBuilder = OkHttpUtils.post().url(UrlConfig.updateBookScoreUrl);
            effectBuilder.addParams("book_id",String.valueOf(bookId)).addParams("userid",String.valueOf(appContext.getUserId()))
                    .addParams("score",String.valueOf(score)).addParams("content",con).sign(true, null).build().execute(new ScoreSendSimpleCallback(this));

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back_layout:
            finish();
            break;
        case R.id.tv_score_submit:
            // Submit does not post directly: the trimmed text goes through AppUtils.checkComment
            // first, and its callback decides what follows.
            sendComment();
            break;
        case R.id.rl_score_content:
            // Tapping anywhere in the content area makes the edit box focusable, focuses it and
            // opens the soft keyboard.
            contentEdit.setFocusable(true);
            contentEdit.setFocusableInTouchMode(true);
            contentEdit.requestFocus();
            AppUtils.showSoftInput(contentEdit);
            break;
        default:
            break;
        }
    }

    private void sendComment() {
        // Passes the user id, the nickname and the trimmed text to the check.
        AppUtils.checkComment(this, appContext.getUserId(), appContext.getNickname(),
                contentEdit.getText().toString().trim(),
                new ScoreSendCallback2(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter is capped only in what it shows: 150 characters still display "140/140", and
        // the text itself is not cut here.
        int number = s.length();
        if (number <= 140)
            numberText.setText(number + "/140");
        else
            numberText.setText("140/140");
    }

}
