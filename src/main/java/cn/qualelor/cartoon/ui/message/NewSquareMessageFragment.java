package cn.qualelor.cartoon.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ConversationListAdapter;
import cn.qualelor.cartoon.bean.SquareMsgNum;
import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.ExtendedListener;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.CacheManager;
import cn.qualelor.cartoon.dialog.DeletePopupWindow;
import cn.qualelor.cartoon.request2.ConversationManager;
import cn.qualelor.cartoon.request2.TipPopup;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.newsquare.ZpConversationImlibActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The message tab: the unread counts of the square's notices, and the chat sessions, newest
 * first, below a blank first row. Other screens ask it to reload through currentListener.
 */
public class NewSquareMessageFragment extends BaseFragment implements ExtendedListener {

	/** Set while the tab exists; any event given to it, from any thread, reloads the sessions. */
	public static IndexListener currentListener;

	Context context;
	View rootView;
	TextView topTitle;
	RecyclerView recyclerView;
	ConversationListAdapter sessionAdapter;
	final List<ZpSessionListBean> sessionList = new ArrayList<ZpSessionListBean>();
	ConversationManager sessionController;
	String currentUserId;
	ZpSessionListBean selectedSession;
	final Handler handler = new SquareHandler(this);
	boolean canLoad = true;
	/** MainActivity's key for the one-time hint on this tab. */
	final String hintPrefKey = "is_show_msg_hint";
	boolean showMsgHint;
	TipPopup hintPopup;
	private TextView unreadTotalText, worksUnreadText, cartoonUnreadText;
	private View notifyDot;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_new_square_message, container, false);
		topTitle = (TextView) rootView.findViewById(R.id.tv_top_title);
		((AppBarLayout) rootView.findViewById(R.id.app_bar)).addOnOffsetChangedListener(new AppBarListener(this));
		unreadTotalText = (TextView) rootView.findViewById(R.id.tv_unread_total);
		worksUnreadText = (TextView) rootView.findViewById(R.id.tv_works_unread);
		cartoonUnreadText = (TextView) rootView.findViewById(R.id.tv_cartoon_unread);
		notifyDot = rootView.findViewById(R.id.iv_notify_dot);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_sessions);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		sessionAdapter = new ConversationListAdapter(context, sessionList);
		sessionAdapter.setListener(new ItemClickListener(this));
		recyclerView.setAdapter(sessionAdapter);

		currentUserId = String.valueOf(AppUtils.getAppContext(context).getUserId());
		sessionController = new ConversationManager(this, context);
		RongIMClient.setOnReceiveMessageListener(new ReceiveMessageListener(this));
		currentListener = new IndexListener() {
			@Override
			public void onSelected(int event) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						loadSessions();
					}
				});
			}
		};
		showMsgHint = AppSettings.getBoolean2(context, hintPrefKey, true);
		if (showMsgHint) {
			hintPopup = new TipPopup(context, new PopupShowCallback(this), R.drawable.msg_hint);
		}
		loadSessions();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		currentListener = null;
	}

	void loadSessions() {
		sessionList.clear();
		sessionList.add(new ZpSessionListBean());
		sessionAdapter.notifyDataSetChanged();
		sessionController.loadConversations(sessionList, CacheManager.getInstance(context));
	}

	/** Newest session first. */
	void sortSessions() {
		Collections.sort(sessionList, new Comparator<ZpSessionListBean>() {
			@Override
			public int compare(ZpSessionListBean a, ZpSessionListBean b) {
				return Long.compare(b.getUpdaTiem(), a.getUpdaTiem());
			}
		});
	}

	/** Opens the chat of the session at position; the first row is blank. */
	void openConversation(int position) {
		if (position <= 0 || position >= sessionList.size()) {
			return;
		}
		selectedSession = sessionList.get(position);
		selectedSession.setUnreadMessageCount(0);
		if (selectedSession.getConType() != null) {
			sessionController.clearUnread(selectedSession.getUserid(), selectedSession.getConType());
		}
		// Groups and discussions open in the IM's conversation screen; ZpConversationImlibActivity
		// sends as a private or system chat only.
		int type = selectedSession.getConType() == null ? 0 : selectedSession.getConType().getValue();
		if (type == MessageConstants.GROUP_TYPE || type == MessageConstants.TYPE_DISCUSSION) {
			RongIM.getInstance().startConversation(context, selectedSession.getConType(), selectedSession.getUserid(),
					selectedSession.getUsername(), null);
			sessionAdapter.notifyDataSetChanged();
			return;
		}
		Intent intent = new Intent(context, ZpConversationImlibActivity.class);
		intent.putExtra("userid", selectedSession.getUserid());
		intent.putExtra("title", selectedSession.getUsername());
		intent.putExtra("user_uri", selectedSession.getHead());
		intent.putExtra("conType", type);
		startActivity(intent);
		sessionAdapter.notifyDataSetChanged();
	}

	/** Offers to delete the session at position. */
	void showSessionMenu(View view, int position) {
		new DeletePopupWindow(context, new SessionClickListener(this, position)).showAtAnchor(view);
	}

	public void setUnreadTotal(int count) {
		if (unreadTotalText != null) {
			showCount(unreadTotalText, count);
		}
	}

	public void updateUnreadCount(SquareMsgNum msgNum, int count, int concernCount) {
		if (worksUnreadText == null || msgNum == null) {
			return;
		}
		showCount(msgNum.getMsg_type() == 1 ? worksUnreadText : cartoonUnreadText, count);
		setUnreadTotal(concernCount);
	}

	public void setNotifyState(boolean unread) {
		if (notifyDot != null) {
			notifyDot.setVisibility(unread ? View.VISIBLE : View.GONE);
		}
	}

	private static void showCount(TextView view, int count) {
		view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		view.setText(String.valueOf(count));
	}

	/**
	 * A batch of sessions arrived with their names and heads (or a removal finished): each takes
	 * the place of the session with its id, then all are redrawn, newest first.
	 */
	@Override
	public void onList(List<?> list) {
		if (list != sessionList) {
			for (Object item : list) {
				ZpSessionListBean session = (ZpSessionListBean) item;
				for (int i = sessionList.size() - 1; i >= 0; i--) {
					if (session.getUserid().equals(sessionList.get(i).getUserid())) {
						sessionList.remove(i);
					}
				}
				sessionList.add(session);
			}
		}
		handler.sendMessage(handler.obtainMessage(2));
	}

	@Override
	public void onText(String text) {
		canLoad = true;
	}

	/** A message arrived in a session: redraw. */
	@Override
	public void onToggle(boolean updated) {
		handler.sendMessage(handler.obtainMessage(2));
	}

	/** A session was removed at position. */
	@Override
	public void onCount(int position) {
		if (position >= 0 && position < sessionList.size()) {
			sessionList.remove(position);
			sessionAdapter.notifyDataSetChanged();
		}
	}
}
