/*
 * Screen where the user types a new name for a group chat. onCreate builds the views, reads the
 * group id from the "targetid" extra and then attaches listeners. The back view uses
 * ChangeCrowdClickListener, the send button uses RenameGroupClickListener, and the name field gets
 * a ByteLengthInputFilter and a NameTextColorWatcher. Each listener is given this activity. After
 * a delay the keyboard opens on the name field.
 */
package cn.qualelor.cartoon.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.DiscussionManager;
import cn.qualelor.cartoon.ui.base.BaseActivity;

/**
 * Renames a group chat.
 */
public class ChangeCrowdActivity extends BaseActivity {

    private TextView titleView;
    private View backView;
    Button sendButton;
    EditText nameEdit;
    DiscussionManager crowdApi;
    String targetId;
    AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("ChangeCrowdActivity");
        setContentView(R.layout.activity_change_crowd_name);
        initViews();
        // Without an intent, targetId stays null.
        if(getIntent()!=null){
            targetId =getIntent().getStringExtra("targetid");
        }


        appContext = AppUtils.getAppContext(this);
        initListeners();
        crowdApi = new DiscussionManager(this);

        AppUtils.showKeyboardDelayed(nameEdit,500);
    }


    private void initViews() {
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setText("完成");
        // getColor(int, Theme) only exists from API 23 (M), so older devices use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            sendButton.setTextColor(getResources().getColor(R.color.new_homepage_title_more, null));
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.new_homepage_title_more));
        }
        titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText("修改群聊名称");
        backView = (View) findViewById(R.id.back_img);
        nameEdit = (EditText) findViewById(R.id.editText);
    }


    private void initListeners() {
        backView.setOnClickListener(new ChangeCrowdClickListener(this));
        sendButton.setOnClickListener(new RenameGroupClickListener(this));
        // setFilters replaces every filter already on the field, including any limit set in the
        // layout, so only the byte-length filter applies.
        nameEdit.setFilters(new InputFilter[]{new ByteLengthInputFilter(this)});
        nameEdit.addTextChangedListener(new NameTextColorWatcher(this));
    }

    /**
     * Gets the input method service from the given context and hides the soft keyboard for the
     * window that holds the given view.
     */
    public void hideKeyboard(Context activity, View editText) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
