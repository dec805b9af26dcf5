/*
 * Screen for editing a card's labels: it takes the current label list from the launching intent,
 * shows it in an editable TagGroup, and shows common tags from the API client in a second group.
 * On finish, the edited tags are copied into that same list, which is placed back on the intent as
 * the result. The keyboard is forced up when the tag group is tapped and hidden on pause and on
 * finish.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.TagGroup;

import java.util.ArrayList;
import java.util.List;

public class AddLabelActivity extends BaseActivity implements View.OnClickListener,
		TagGroup.OnTagChangeListener {
	public static final String CARD_LABEL_EXTRA = "card_label";
	TagGroup tagGroup;
	private InputMethodManager inputMethodManager;
	private View rootView;
	private TagGroup hotTagGroup;
	private List<String> hotTags = new ArrayList<>();

	private TextView titleView;
	private Button sendButton;
	private ArrayList<String> tags;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("AddLabelActivity");
		setContentView(R.layout.ac_add_label);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		intent = getIntent();
		// This is null when the caller passed no "card_label" extra, which later makes the finish
		// button return RESULT_CANCELED.
		tags = intent.getStringArrayListExtra(CARD_LABEL_EXTRA);
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Focusing the input tag on every resume lets typing go straight into a new label.
		tagGroup.getInputTag().requestFocus();
	}

	private void initViews() {
		tagGroup = (TagGroup) findViewById(R.id.tag_group);
		titleView = (TextView) findViewById(R.id.title_txt);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setText(getResources().getString(R.string.finish));
		rootView = findViewById(R.id.rootView);
		titleView.setText(getResources().getString(R.string.add_label));
		tagGroup.setTags(tags);
		sendButton.setEnabled(true);
		sendButton.setTextColor(getResources().getColor(
				R.color.square_detail_bottom_text));

		hotTagGroup = (TagGroup) findViewById(R.id.hotTag);

		loadHotTags();

		// Clicks on hot tags are handled by AddLabelTagListener, which receives this activity.
		hotTagGroup.setOnTagClickListener(new AddLabelTagListener(
				AddLabelActivity.this));

	}

	/**
	 * 加载热门标签
	 */
	private void loadHotTags() {

		hotTags.clear();
		// A null list from the API client leaves the hot tag group empty rather than failing.
		List<String> tempTags = AppUtils.getAppContext(this).getApiClient().getCommonTags();
		if (null != tempTags) {
			hotTags.addAll(tempTags);
		}
		hotTagGroup.setTags(hotTags);

	}

	private void bindListeners() {
		findViewById(R.id.back_img).setOnClickListener(this);
		tagGroup.setOnClickListener(this);
		tagGroup.setOnTagChangeListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tag_group:
			TagGroup.TagView inputTag = tagGroup.getInputTag();
			inputMethodManager.showSoftInput(inputTag, InputMethodManager.SHOW_FORCED);
			break;
		case R.id.back_img:
			finish();
			break;
		case R.id.btn_send:
			// The list is copied into the existing tags list instead of replacing it, so the
			// ArrayList read from the intent is the one put back as the result.
			List<String> list = tagGroup.getTagList(false);
			if (tags != null) {
				tags.clear();
				tags.addAll(list);
				intent.putStringArrayListExtra(CARD_LABEL_EXTRA, tags);
				setResult(Activity.RESULT_OK, intent);
			} else {
				setResult(Activity.RESULT_CANCELED);
			}
			finish();
			// The window token is still valid here, because finish only schedules the activity's
			// teardown.
			inputMethodManager.hideSoftInputFromWindow(
					rootView.getWindowToken(), 0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onAppend(TagGroup tagGroup, String tag, List<String> tags) {
		// Append, delete and input all keep the button enabled, so the user can finish even with
		// an empty list.
		sendButton.setEnabled(true);
		sendButton.setTextColor(getResources().getColor(
				R.color.square_detail_bottom_text));
	}

	@Override
	public void onDelete(TagGroup tagGroup, String tag, List<String> tags) {
		sendButton.setEnabled(true);
		sendButton.setTextColor(getResources().getColor(
				R.color.square_detail_bottom_text));
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		tagGroup.clearFocus();
		imm.hideSoftInputFromWindow(tagGroup.getWindowToken(), 0);
	}

	@Override
	public void onInput(CharSequence input) {
		sendButton.setEnabled(true);
		sendButton.setTextColor(getResources().getColor(
				R.color.square_detail_bottom_text));
		// Input longer than 15 characters only triggers a warning toast; nothing is truncated
		// here.
		if (input.length() > 15) {
			AppUtils.showToast(AddLabelActivity.this, "标签最多输入15个字");
		}

	}

}
