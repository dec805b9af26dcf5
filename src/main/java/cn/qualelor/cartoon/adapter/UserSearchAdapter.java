/*
 * Binds user search results to RecyclerView rows. Each row shows a level icon, avatar, nickname,
 * fan count, an optional certification badge, and a follow button shown only while user_concern is
 * 0. Row taps go to an optional IndexListener with the position. Button taps send a request
 * through ScoreManager for logged-in users, or open LoginUI otherwise. The list, the ViewFader and
 * the captured position are shared with UserConcernCallback and UserConcernCompleteCallback, which
 * mark the user concerned and rebind the row when onPrimary is called.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpSearchUserBean;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.request2.ScoreManager;
import cn.qualelor.cartoon.request2.ViewFader;
import cn.qualelor.cartoon.ui.login.LoginUI;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.UserViewHolder> {

    private IndexListener userListener = null;

    private Context context;
    /**
     * Read by the click listener and both callbacks through owner; getItemCount treats null as
     * empty.
     */
    List<ZpSearchUserBean> users;

    /**
     * Shared by every follow callback that this adapter's rows start.
     */
    final ViewFader presenter;

    public UserSearchAdapter(Context context, List<ZpSearchUserBean> users) {
        this.context = context;
        this.users = users;
        presenter = new ViewFader(context);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup group, int postion) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_zp_search_user, group, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // Each bean must carry a level title object; its exp level id selects the drawable from
        // LevelIconUtils.
        int resId = LevelIconUtils.getLevelIcon(users.get(position).getUser_lv_title().getExp_lv_id());
        holder.levelIcon.setImageResource(resId);
        holder.themeImage.setImageURI(Uri.parse(users.get(position).getHead()));
        holder.nicknameText.setText(users.get(position).getNickname());

        // A non-empty auth URL shows the badge and switches the nickname to the certification
        // colour. Otherwise the badge is hidden and the normal colour is set, so a recycled row
        // never keeps the previous user's styling.
        if(!TextUtils.isEmpty(users.get(position).getUser_auth_url())){
            holder.authorImage.setImageURI(Uri.parse(users.get(position).getUser_auth_url()));
            holder.authorImage.setVisibility(View.VISIBLE);
            holder.nicknameText.setTextColor(context.getResources().getColor(R.color.certification_color));
        } else {
            holder.authorImage.setVisibility(View.INVISIBLE);
            holder.nicknameText.setTextColor(context.getResources().getColor(R.color.update_txt_color));
        }

        // Fan count label followed by the concerned number.
        holder.concernedNumText.setText("粉丝 "+users.get(position).getConcerned_num());
        // Only 0 counts as not followed. Any other value hides the button with INVISIBLE, which
        // keeps its space in the layout.
        if(users.get(position).getUser_concern() == 0){
            holder.concernButton.setSelected(true);
            holder.concernButton.setVisibility(View.VISIBLE);
        } else {
            holder.concernButton.setSelected(false);
            holder.concernButton.setVisibility(View.INVISIBLE);
        }

        // Rebuilt on each bind so the captured position matches the row. Only the button listener
        // receives the view, for the callback to deselect later.
        holder.itemLayout.setOnClickListener(new UserClickListener(position, null));
        holder.concernButton.setOnClickListener(new UserClickListener(position, holder.concernButton));
    }

    public void setUserListener(IndexListener userListener) {
        this.userListener = userListener;
    }

    @Override
    public int getItemCount() {
        return users==null ? 0 : users.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        private TextView nicknameText;
        private TextView concernedNumText;
        private TextView concernButton;
        private ImageView levelIcon;
        private SimpleDraweeView themeImage;
        private SimpleDraweeView authorImage;
        private LinearLayout itemLayout;

        public UserViewHolder(View view) {
            super(view);
            nicknameText = (TextView) view.findViewById(R.id.theme_work_title);
            concernedNumText = (TextView) view.findViewById(R.id.theme_work_num);
            concernButton = (TextView) view.findViewById(R.id.cancel_concern);
            levelIcon = (ImageView) view.findViewById(R.id.iv_level);
            themeImage = (SimpleDraweeView) view.findViewById(R.id.all_theme_img);
            authorImage = (SimpleDraweeView) view.findViewById(R.id.author_img);
            itemLayout = (LinearLayout) view.findViewById(R.id.linlayouts);
        }
    }

    class UserClickListener implements View.OnClickListener {

        /**
         * Lets the callbacks reach this adapter's list, fader and notifyItemChanged.
         */
        final UserSearchAdapter owner = UserSearchAdapter.this;
        /**
         * The bind-time position, used to index users after the asynchronous reply.
         */
        int position = 0;
        TextView button;

        public UserClickListener(int position, View button) {
            this.position = position;
            if(button != null){
                this.button = (TextView)button;
            }
        }

        @Override
        public void onClick(View view) {
            // One class handles both the row and the button, so it dispatches on view id; other
            // ids are ignored.
            switch (view.getId()) {
                case R.id.linlayouts:
                    if(userListener != null) {
                        userListener.onSelected(position);
                    }
                    break;
                case R.id.cancel_concern:
                    AppContext appContext = AppUtils.getAppContext(context);
                    if (appContext.isUserLoggedInFlag()) {
                        // A new ScoreManager is made for each tap; its result goes to
                        // UserConcernCallback.
                        ScoreManager manager = new ScoreManager(context);
                        // Index guard; if it fails, the tap does nothing.
                        if (users != null && users.size() > position) {
                            // Passes the current user id, the target user's id and 1. Unlike the
                            // circle flow, the button is deselected only inside the callback.
                            manager.requestLike(appContext.getUserId(), users.get(position).getUserid(), 1, new UserConcernCallback(this));
                        }
                    } else {
                        // Logged out: open the login screen instead, and no request is sent.
                        Intent intent = new Intent(context, LoginUI.class);
                        context.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }

    }

}
