/*
 * Runs a chat screen for the target id taken from the intent. It shows stored history in a
 * vertical RecyclerView, asks for older history on swipe-to-refresh, and sends the typed text
 * after AppUtils.checkComment. The callbacks onConversation, onIndex and onStart2 change the
 * shared messages list and then post what=2 to uiHandler to update the view. BadgeHelper is asked
 * for the target's blacklist state, and onToggle records whether chatting is enabled. onCreate
 * adds this activity to ReceiveMessageDispatcher so that onMessage gets incoming messages, and
 * onDestroy removes it again.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ConversationAdapter;
import cn.qualelor.cartoon.bean.ZpConversationImlibBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.callback.ConversationListener;
import cn.qualelor.cartoon.request2.BadgeHelper;
import cn.qualelor.cartoon.request2.MessagePresenter;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.base.ReceiveMessageDispatcher;
import cn.qualelor.cartoon.ui.message.ChatSettingActivity;
import cn.qualelor.cartoon.ui.message.MessageConstants;
import cn.qualelor.cartoon.ui.message.NewSquareMessageFragment;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZpConversationImlibActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ConversationListener,
		ReceiveMessageDispatcher.MessageListener {

	/**
	 * Built with this activity as its listener. It queries the blacklist state of userId and shows
	 * the unblock dialog when a send starts while chat is disabled.
	 */
	private BadgeHelper conversationPresenter;
	ConversationAdapter messageAdapter;
	private SwipeRefreshLayout refreshLayout;
	private String title;
	EditText messageInput;
	TextView sendButton;
	private TextView blockLabel;
	String userId;
	/**
	 * Comes from the conType extra. 0 is the default, and it is the only value that makes the
	 * settings button visible.
	 */
	int conversationType = 0;
	String selfUserId;

	/**
	 * onStart2 sets this to true when it empties the list, and each network-backed send resets it
	 * to false.
	 */
	private boolean listCleared = false;
	/**
	 * Only onToggle writes this. While it is false, a send first shows the unblock dialog and then
	 * still submits the text.
	 */
	private boolean chatEnabled = true;
	private String sessionToken, userUri;
	private boolean sendPending;

	private AppContext appContext;

	MessagePresenter messagePresenter;
	/**
	 * The adapter holds this same instance, so additions and clears here change what it shows once
	 * the handler is notified. onDestroy sets it to null, which is why the callbacks check it
	 * first.
	 */
	List<ZpConversationImlibBead> messages = null;

	RecyclerView messageList;
	/**
	 * onRefresh saves the last visible row here before it requests history.
	 */
	int lastVisiblePosition = 0;
	/**
	 * onRefresh saves the list size here before it requests history.
	 */
	int previousCount;

	/**
	 * Each list change coming from a callback is posted here as what=2, with 0, 1 or an index as
	 * obj.
	 */
	Handler uiHandler = new ConversationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zp_conversation_imlib);
		// appContext must be assigned before readIntentExtras runs, because that method reads the
		// user head and the user id from it.
		appContext = AppUtils.getAppContext((Context) this);
		messagePresenter = new MessagePresenter(ZpConversationImlibActivity.this);
		readIntentExtras();
		initViews();
		initRecyclerView();
		initRefresh();
		// The first load uses -1 as the message-id anchor. It must run after initRecyclerView,
		// which creates the list it fills.
		messagePresenter.loadLocalHistory(userId, conversationType, -1, messages,
				true);
		conversationPresenter = new BadgeHelper(this);
		conversationPresenter.setListener(this);
		conversationPresenter.queryBlacklistStatus(userId);
		// The removeListener call in onDestroy undoes the addListener on the next line.
		ReceiveMessageDispatcher.getInstance().registerListener();
		ReceiveMessageDispatcher.getInstance().addListener(this);
	}

	/**
	 * Reads the intent extras, and stores values in local fields.
	 */
	private void readIntentExtras() {
		userId = getIntent().getStringExtra("userid");
		userUri = getIntent().getStringExtra("user_uri");
		title = getIntent().getStringExtra("title");
		conversationType = getIntent().getIntExtra("conType", 0);
		sessionToken = appContext.getUserHead();
		// The empty-string concatenation turns the numeric id into text, so 42 becomes "42", which
		// is later passed to saveReceivedMessage.
		selfUserId = "" + appContext.getUserId();
	}

	private void initViews() {
		/******* 统计 ************/
		HashMap<String, String> kv = new HashMap<String, String>();
		kv.put("进入私信界面", "进入私信界面");

		// Records a page view under the paired pv and uv event names. The trailing 278 is passed
		// through unchanged.
		EventSender.trackEvent(mThis,
				kv,
				"event_plaza_privatemsg_pv",
				"event_plaza_privatemsg_uv",
				278);

		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);

		RelativeLayout goLayout = (RelativeLayout) findViewById(R.id.rl_go_home_right);
		ImageView i_right = (ImageView) findViewById(R.id.i_right);
		blockLabel = (TextView) findViewById(R.id.pingbi);
		i_right.setImageResource(R.mipmap.liato_diandian);
		/**
		 * 类型为0时显示右侧按钮
		 */
		if (conversationType == 0) {
			goLayout.setVisibility(View.VISIBLE);
		}

		TextView titleView = (TextView) findViewById(R.id.title_txt);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(StringUtils.formatText(title));
		}

		sendButton = (TextView) findViewById(R.id.b_sen);
		messageInput = (EditText) findViewById(R.id.editText);
		messageList = (RecyclerView) findViewById(R.id.recyclerView);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swlayout);

		sendButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		goLayout.setOnClickListener(this);
		messageList.setOnClickListener(this);
		refreshLayout.setOnClickListener(this);
	}

	private void initRecyclerView() {
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		messageList.setLayoutManager(manager);
		messageList.setOnScrollListener(new ConversationScrollListener(this));
		// An existing list is kept, so the adapter and the presenter calls share one instance.
		if (messages == null) {
			messages = new ArrayList<ZpConversationImlibBead>();
		}
		messageAdapter = new ConversationAdapter(messages, this);
		// Passes the target's avatar URI and the current user's head to the adapter for the two
		// sides of the chat.
		messageAdapter.setAvatarUrls(userUri, sessionToken);
		messageList.setAdapter(messageAdapter);
	}

	private void initRefresh() {
		refreshLayout
				.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		refreshLayout.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recyclerView:
			hideKeyboard();
			break;
		case R.id.back_layout:
			AppUtils.finishActivity(this);
			break;
		case R.id.rl_go_home_right:
			Intent settings = new Intent(this, ChatSettingActivity.class);
			settings.putExtra("sessionType", conversationType);
			settings.putExtra("targetid", userId);
			settings.putExtra("title", title);
			settings.putExtra("user_uri", userUri);
			startActivity(settings);
			break;
		case R.id.swlayout:
			hideKeyboard();
			break;
		case R.id.b_sen:
			// The check is done on trimmed text, so input like "   " is rejected. The button is
			// made clickable again so the user can retry.
			if (TextUtils.isEmpty(messageInput.getText().toString().trim())) {
				AppUtils.showToast(this, "不能发送空白消息");
				sendButton.setClickable(true);
				return;
			}

			if (NewSquareMessageFragment.currentListener != null) {
				NewSquareMessageFragment.currentListener
						.onSelected(MessageConstants.CHAT_TAG);
			}
			// With no network nothing is sent, listCleared and sendPending stay unchanged, and the
			// button stays clickable.
			if (NetworkUtils.checkNetwork(this)) {
				listCleared = false;
				sendPending = true;

				// A blocked chat only adds the dialog. The code goes on and submits the text
				// anyway.
				if (!chatEnabled) {
					conversationPresenter.showUnblockDialog(userId, this);
				}
				// Disabled so repeated taps cannot submit again. It becomes clickable only when
				// onConversation runs with isCallback true.
				sendButton.setClickable(false);
				// Submits the untrimmed input text together with a ConversationSendCallback bound
				// to this activity.
				AppUtils.checkComment(this, appContext.getUserId(),
						appContext.getNickname(), messageInput.getText().toString(),
						new ConversationSendCallback(this));
			}
			return;
		default:
			break;
		}

	}

	/**
	 * 退出页面
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		hideKeyboard();
		if (listCleared) {
		}
		if (messagePresenter != null) {
		}
	}

	@Override
	public void onRefresh() {
		if (messageList != null) {
			LinearLayoutManager lm = (LinearLayoutManager) messageList
					.getLayoutManager();
			// Saved before loading, together with previousCount, so the state before the new rows
			// arrive is kept.
			lastVisiblePosition = lm.findLastVisibleItemPosition();
		}
		if (messages != null) {
			previousCount = messages.size();
			long timeMin = 0;
			int messageId = -1;
			// The anchor is the element at index 0. With an empty list the id stays -1 and the
			// time stays 0. If index 0 has id 57, history is requested relative to 57 and its
			// time.
			if (messages.size() > 0) {
				messageId = messages.get(0).getMessageId();
				timeMin = messages.get(0).getDateTime();
			}
			messagePresenter.loadHistory(userId, conversationType, messageId,
					timeMin, messages, false);
		}
	}

	/**
	 * Does nothing until initViews has bound messageInput. It clears focus first and then hides
	 * the soft keyboard for the input's window.
	 */
	final void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (messageInput != null) {
			messageInput.clearFocus();
			manager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
		}
	}

	@Override
	public void onMessage(Message message, int count) {
		// Messages are ignored when the intent carried no target id. Otherwise saving is handed to
		// the presenter with both the target id and the user's own id.
		if (!TextUtils.isEmpty(userId)) {
			if (NewSquareMessageFragment.currentListener != null) {
				NewSquareMessageFragment.currentListener
						.onSelected(MessageConstants.CHAT_TAG);
			}
			if (messagePresenter != null)
				messagePresenter.saveReceivedMessage(message, userId, selfUserId);
		}
	}

	/**
	 * 硬件按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	public void onConversation(ZpConversationImlibBead mesage, boolean isCallback) {
		// isCallback true ends the user's own send. The button is re-enabled even when the message
		// is null, but the input is cleared only when a message was added.
		if (isCallback) {
			sendButton.setClickable(true);
		}
		if (mesage != null && messages != null) {
			// Appended at the end of the list, then what=2 is posted with obj 0.
			messages.add(mesage);
			uiHandler.sendMessage(uiHandler.obtainMessage(2, 0));
			if (isCallback) {
				messageInput.setText("");
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (messagePresenter != null) {
		}
	}

	@Override
	public void onIndex(int index) {
		// Index 1 posts nothing. Any other index is posted as obj, and the refresh spinner is
		// stopped in every case.
		if (index != 1) {
			uiHandler.sendMessage(uiHandler.obtainMessage(2, index));
		}
		if (refreshLayout != null)
			refreshLayout.setRefreshing(false);
	}

	@Override
	public void onStart2() {
		if (messages != null) {
			// The list is cleared in place so the adapter keeps the same instance. what=2 is then
			// posted with obj 1.
			messages.clear();
			listCleared = true;
		}
		uiHandler.sendMessage(uiHandler.obtainMessage(2, 1));
	}

	@Override
	public void onToggle(boolean enabled) {
		chatEnabled = enabled;
		// blockLabel is visible exactly while chat is disabled.
		if (chatEnabled) {
			blockLabel.setVisibility(View.GONE);
		} else {
			blockLabel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// After this runs, onConversation and onRefresh skip their list work because messages is
		// null.
		if (messages != null) {
			messages.clear();
			messages = null;
		}
		ReceiveMessageDispatcher.getInstance().removeListener(this);
	}
}
