package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.ViewClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The chat sessions of the message tab: avatar, name, last message, time and unread count. Clicks
 * and long clicks on a row go to the ViewClickListener.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.SessionHolder> {

    private final Context context;
    private final List<ZpSessionListBean> sessions;
    private ViewClickListener listener;

    public ConversationListAdapter(Context context, List<ZpSessionListBean> sessions) {
        this.context = context;
        this.sessions = sessions;
    }

    public void setListener(ViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SessionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_conversation_session, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onViewClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onViewLongClick(v);
                return true;
            }
        });
        return new SessionHolder(view);
    }

    @Override
    public void onBindViewHolder(SessionHolder holder, int position) {
        ZpSessionListBean session = sessions.get(position);
        holder.nameText.setText(session.getUsername());
        holder.contentText.setText(session.getContent());
        holder.timeText.setText(session.getUpdaTiem() > 0
                ? new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(session.getUpdaTiem())) : "");
        holder.unreadText.setVisibility(session.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        holder.unreadText.setText(String.valueOf(session.getUnreadMessageCount()));
        if (!TextUtils.isEmpty(session.getHead())) {
            holder.avatarImage.setImageURI(Uri.parse(session.getHead()));
        }
    }

    @Override
    public int getItemCount() {
        return sessions == null ? 0 : sessions.size();
    }

    static class SessionHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatarImage;
        final TextView nameText, contentText, timeText, unreadText;

        SessionHolder(View view) {
            super(view);
            avatarImage = (SimpleDraweeView) view.findViewById(R.id.iv_session_head);
            nameText = (TextView) view.findViewById(R.id.tv_session_name);
            contentText = (TextView) view.findViewById(R.id.tv_session_content);
            timeText = (TextView) view.findViewById(R.id.tv_session_time);
            unreadText = (TextView) view.findViewById(R.id.tv_session_unread);
        }
    }
}
