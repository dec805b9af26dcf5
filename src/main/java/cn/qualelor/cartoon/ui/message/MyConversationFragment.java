/*
 * The target id and conversation type travel in the fragment's arguments, so they survive
 * recreation. onCreate reads them back, and onCreateView binds the message list to them. The send
 * button routes the typed text through AppUtils.checkComment, with a ConversationCallback that
 * holds this fragment.
 */
package cn.qualelor.cartoon.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;

import io.rong.imkit.widget.MessageListView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * A conversation on ZpNewSessionPageActivity: the IM kit's list of its messages, and the input,
 * whose typed text goes through the server's content check first and is sent to the conversation
 * only when the check passes.
 */
public class MyConversationFragment extends Fragment implements View.OnClickListener {

    private String targetId;
    private Conversation.ConversationType conversationType;
    private EditText input;

    /**
     * The type is stored as the int from ConversationType.getValue(). onCreate turns it back into
     * the enum with setValue.
     */
    public static MyConversationFragment newInstance(String targetId, int conversationType) {
        Bundle args = new Bundle();
        args.putString("targetId", targetId);
        args.putInt("conversationType", conversationType);
        MyConversationFragment fragment = new MyConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetId = getArguments().getString("targetId");
        conversationType = Conversation.ConversationType.setValue(getArguments().getInt("conversationType"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zp_my_conversation, container, false);
        ((MessageListView) view.findViewById(R.id.rc_message_list)).setConversation(conversationType, targetId);
        input = (EditText) view.findViewById(R.id.rc_edit_text);
        ((Button) view.findViewById(R.id.btn_send)).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString();
        // Empty or whitespace-only input is ignored. Any other text is sent untrimmed, exactly as
        // typed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // The box is cleared before the check starts, so from here the text lives on only in the
        // request.
        input.setText("");
        AppContext appContext = AppUtils.getAppContext(getActivity());
        AppUtils.checkComment(getActivity(), appContext.getUserId(), appContext.getNickname(), text,
                new ConversationCallback(this));
    }

    /** Sends text that passed the content check. */
    void sendTextMessage(String text) {
        // Without an IM client instance, the message is dropped without notice.
        if (RongIMClient.getInstance() == null) {
            return;
        }
        // The push texts are empty and no callback is given, so the outcome of the send is not
        // reported here.
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)),
                "", "", null);
    }
}
