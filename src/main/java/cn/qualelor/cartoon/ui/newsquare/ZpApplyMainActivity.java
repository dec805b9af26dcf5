/*
 * Lets the user type and submit an application text for the category read from the "cid" extra.
 * CommentPresenter performs the submission, and getContentText gives the trimmed text through the
 * TitleListener interface. onMessage shows a toast, onTitleLevel writes a count out of 200, and
 * onTitleClick sets result code 1 with a "requ" flag and closes the screen. Taps on the back area
 * and the root layout hide the keyboard; a tap on submit hides it only after the network check
 * passes.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.TitleListener;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.request2.CommentPresenter;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 提交圈子申请
 *
 */
public class ZpApplyMainActivity extends BaseActivity implements View.OnClickListener,TitleListener{
    private TextView countView;
	private EditText contentEdit;
	private int categoryId;
	private LinearLayout rootLayout;
	CommentPresenter presenter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zp_apply_main);
		initViews();
		readIntent();
		// The presenter is not given the category here; categoryId is passed with each
		// submitComment call instead.
		presenter = new CommentPresenter(this);
		bindTextWatcher();
	}

	private void readIntent(){
		Intent in = getIntent();
		categoryId = in.getIntExtra("cid",0);
	}
	/**
	 * 初始化控件
	 */
	public void initViews() {
		TextView titleView = (TextView) findViewById(R.id.title_txt);
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		contentEdit = (EditText) findViewById(R.id.editText);
		countView = (TextView)findViewById(R.id.textnumber);
		rootLayout = (LinearLayout) findViewById(R.id.ll_rootLayout);
		Button submit = (Button) findViewById(R.id.b_submi);
		titleView.setText(R.string.square_apply_main);
		rootLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	public void bindTextWatcher(){
		// Counts typed text as the user edits the box.
		contentEdit.addTextChangedListener(new TextCountWatcher(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
				hideKeyboard();
				finish();
				break;
			case R.id.ll_rootLayout:
				hideKeyboard();
				break;
			case R.id.b_submi:
				// When the network check fails, nothing is submitted and the keyboard stays open.
				if(NetworkUtils.checkNetwork(this)){
					presenter.submitComment(this,categoryId);
					hideKeyboard();
				}
			   break;
			default:
				break;
		}
	}

	@Override
	public void onTitleClick() {
		Intent intent = new Intent(this,ZpInsectCircleDataActivity.class);
		intent.putExtra("requ",true);
		setResult(1,intent);
		finish();
	}

	@Override
	public void onText(String message) {

	}

	@Override
	public void onMessage(String message) {
		Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
	}

	@Override
	public String getContentText() {
		// The text is trimmed, so leading and trailing whitespace never reaches the caller.
		return contentEdit.getText().toString().trim();
	}

	@Override
	public void onTitleLevel(int size) {
		// For example, a size of 37 shows as "37/200".
		countView.setText(size+"/200");
	}

	@Override
	public void onList(List<?> dataList) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(this);
	}

	@Override
	public void onBackPressed() {
		// super runs first and begins finishing the activity; the keyboard is hidden afterwards.
		super.onBackPressed();
		hideKeyboard();
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is cleared first, then the keyboard is hidden using the edit box's window token
		// with no flags.
		contentEdit.clearFocus();
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(),0);
	}
}
