/*
 * Builds its whole view tree in code: a horizontal bar over a FuncLayout panel, with the bar's
 * buttons driving the panel. The emoticon and picture buttons hide the soft keyboard on target and
 * toggle the panel under the keys FUNC_EMOTICON and FUNC_APPS. A text watcher on the input swaps
 * the send button with the praise and comment counts. The owner supplies the emoticon adapter, the
 * picture view and the listeners, and reaches the bar's views through the getters.
 */
package cn.qualelor.cartoon.widget.emotion;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.emotion.view.FuncLayout;
import cn.qualelor.cartoon.widget.emotion.view.SimpleUserDefAppsGridView;

/**
 * The comment bar of a post: an input row (input, send), the emoticon and picture buttons, the
 * praise and comment counts, and under them a panel that shows the emoticon grid or the picture
 * function. The send button replaces the counts while there is text.
 */
public class XhsEmotionsKeyBoard extends LinearLayout {

    /**
     * Negative keys for the panel's views; FuncLayout's no-key marker is Integer.MIN_VALUE, so
     * neither key collides with it.
     */
    private static final int FUNC_EMOTICON = -1;
    private static final int FUNC_APPS = -2;

    protected EmoticonsEditText et_chat;
    protected TextView tv_send_comment;
    /**
     * rl_click_praise and rl_opus alias the praise group and the comment count, the two views
     * hidden while the input has text.
     */
    protected View rl_click_praise;
    protected View rl_opus;
    protected ImageView btn_face;
    protected ImageView btn_praise;
    protected TextView tv_praise_num;
    protected TextView tv_comment_num;
    protected TextView tv_img_num;
    protected FuncLayout ly_kvml;
    private GridView emoticonGrid;
    /**
     * The input whose window token is used to hide the soft keyboard and whose focus reset()
     * clears; it is et_chat until bindToEditText() replaces it.
     */
    private EditText target;
    /**
     * Null until addFuncView() is called, and the picture button does nothing while it is null.
     */
    private View appsView;

    public XhsEmotionsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView();
    }

    protected void initView() {
        Context context = getContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(8), dp(6), dp(8), dp(6));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout editRow = new LinearLayout(context);
        editRow.setId(R.id.rl_EdChat);
        editRow.setGravity(Gravity.CENTER_VERTICAL);
        et_chat = new EmoticonsEditText(context);
        et_chat.setMaxLines(4);
        // Width 0 with weight 1 gives the input all the width the buttons leave.
        editRow.addView(et_chat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(editRow, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        target = et_chat;

        btn_face = new ImageView(context);
        btn_face.setImageResource(R.mipmap.huaji);
        bar.addView(btn_face, new LayoutParams(dp(32), dp(32)));

        LinearLayout panelButtons = new LinearLayout(context);
        panelButtons.setId(R.id.rl_panelView);
        panelButtons.setGravity(Gravity.CENTER_VERTICAL);
        ImageView btn_apps = new ImageView(context);
        btn_apps.setImageResource(R.mipmap.icon_comment_send_img);
        panelButtons.addView(btn_apps, new LayoutParams(dp(32), dp(32)));
        tv_img_num = new TextView(context);
        tv_img_num.setVisibility(GONE);
        panelButtons.addView(tv_img_num);
        bar.addView(panelButtons);

        LinearLayout praise = new LinearLayout(context);
        praise.setGravity(Gravity.CENTER_VERTICAL);
        btn_praise = new ImageView(context);
        btn_praise.setId(R.id.btn_click_praise);
        praise.addView(btn_praise, new LayoutParams(dp(28), dp(28)));
        tv_praise_num = new TextView(context);
        praise.addView(tv_praise_num);
        rl_click_praise = praise;
        bar.addView(praise);

        tv_comment_num = new TextView(context);
        tv_comment_num.setPadding(dp(8), 0, 0, 0);
        rl_opus = tv_comment_num;
        bar.addView(tv_comment_num);

        tv_send_comment = new TextView(context);
        tv_send_comment.setId(R.id.tv_send_comment);
        tv_send_comment.setText("发送");
        tv_send_comment.setTextColor(Color.rgb(0xff, 0x84, 0x00));
        tv_send_comment.setPadding(dp(8), 0, 0, 0);
        tv_send_comment.setVisibility(GONE);
        bar.addView(tv_send_comment);

        ly_kvml = new FuncLayout(context);
        // Added after the bar, so in this vertical layout the panel opens below it.
        addView(ly_kvml, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emoticonGrid = new GridView(context);
        emoticonGrid.setNumColumns(7);
        emoticonGrid.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));
        ly_kvml.addFuncView(FUNC_EMOTICON, emoticonGrid);

        btn_face.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(FUNC_EMOTICON);
            }
        });
        btn_apps.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appsView != null) {
                    toggle(FUNC_APPS);
                }
            }
        });
        et_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text, a single space included, shows send and hides the counts; clearing the
                // input brings the counts back.
                boolean typed = s.length() > 0;
                tv_send_comment.setVisibility(typed ? VISIBLE : GONE);
                rl_click_praise.setVisibility(typed ? GONE : VISIBLE);
                rl_opus.setVisibility(typed ? GONE : VISIBLE);
            }
        });
    }

    private void toggle(int key) {
        // The soft keyboard is hidden on every toggle, including a toggle that closes the panel.
        hideSoftInput();
        ly_kvml.toggleFuncView(key);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /** Emoticons and the panel then work on the given input instead of the bar's own. */
    public void bindToEditText(EditText editText) {
        this.target = editText;
    }

    public void setAdapter(ListAdapter adapter) {
        emoticonGrid.setAdapter(adapter);
        // An adapter that is also an item click listener handles its own taps, as
        // SimpleCommonUtils.EmoticonsGridAdapter does; any other adapter gets no click handling
        // here.
        if (adapter instanceof AdapterView.OnItemClickListener) {
            emoticonGrid.setOnItemClickListener((AdapterView.OnItemClickListener) adapter);
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        ly_kvml.addOnFuncKeyBoardListener(listener);
    }

    /** Adds the picture function, opened by the picture button. */
    public void addFuncView(View view) {
        // Only the first view is kept and later calls are ignored, so the picture key always maps
        // to one view.
        if (appsView == null) {
            appsView = view;
            ly_kvml.addFuncView(FUNC_APPS, view);
        }
    }

    /** Marks the emoticon button while the panel is open. */
    public void onFuncChange(boolean open) {
        // Only marks the button; FuncLayout does not call this, so the owner must pass the panel's
        // state.
        btn_face.setSelected(open);
    }

    /** Closes the panel and the soft keyboard. */
    public void reset() {
        hideSoftInput();
        // The panel's listeners hear OnFuncClose only if the panel was open.
        ly_kvml.hideAllFuncView();
        target.clearFocus();
    }

    /** Shows on the picture button how many pictures are chosen. */
    public void showImgNum() {
        // With any other picture view this does nothing, and tv_img_num keeps its state.
        if (appsView instanceof SimpleUserDefAppsGridView) {
            ((SimpleUserDefAppsGridView) appsView).changeImgNum(tv_img_num);
        }
    }

    /**
     * The getters hand the owner the bar's views, which are created once in initView(), so it can
     * attach listeners and set counts.
     */
    public EmoticonsEditText getEtChat() {
        return et_chat;
    }

    public TextView getSendView() {
        return tv_send_comment;
    }

    public ImageView getBtnPraise() {
        return btn_praise;
    }

    public TextView getPraiseNum() {
        return tv_praise_num;
    }

    public TextView getTvAlreadyCommentNum() {
        return tv_comment_num;
    }

    private int dp(int value) {
        // Truncates toward zero: 8 dp at density 1.5 is 12 px, and 32 dp at density 2.75 is 88 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
