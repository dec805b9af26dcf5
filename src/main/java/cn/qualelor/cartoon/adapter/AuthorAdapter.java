/*
 * Shows a list of authors in a RecyclerView, capped at four rows, each with a head image, a badge
 * image, a display name and a follow button. onCreateViewHolder and onBindViewHolder forward to
 * createAuthorViewHolder and bindViewHolder, which inflate the caller-supplied layout and fill the
 * views from the AuthorInfo at that position. The follow button is hidden when the author id
 * equals the user id held by the AppContext singleton; otherwise it is styled from is_concern.
 * Clicks on the button, name and head go to listener objects built on each bind with this adapter
 * and the row's item, while an AuthorClickListener is registered separately through
 * setClickListener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.AuthorInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AuthorAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, held by reference; a null list gives zero rows.
     */
    private List<AuthorInfo> authors;
    private Context context;
    /**
     * Package-visible and not set by the constructor; it stays null until setClickListener
     * receives a non-null listener.
     */
    AuthorClickListener clickListener;
    /**
     * Layout resource inflated for every row; it must contain the five view ids that
     * AuthorViewHolder looks up, or those fields stay null.
     */
    private int layoutId;
    /**
     * Fetched once in the constructor and read on each bind for the current user id.
     */
    private AppContext appContext;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((AuthorViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createAuthorViewHolder(parent, viewType);
    }

    /**
     * Row callbacks: onConcernClick receives the item and its adapter position, onAuthorClick only
     * the item.
     */
    public interface AuthorClickListener {
        public void onConcernClick(AuthorInfo info,int position);
        public void onAuthorClick(AuthorInfo info);
    }

    public AuthorAdapter(Context context, List<AuthorInfo> authors, int layoutId) {
        this.authors = authors;
        this.context = context;
        this.layoutId = layoutId;
        this.appContext = AppContext.getInstance();
    }

    /**
     * createAuthorViewHolder(创建item布局)
     * @param parent
     * @param viewType
     * @return
     */
    public AuthorViewHolder createAuthorViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root element's layout_ attributes are not applied, so the
        // RecyclerView's layout manager supplies the row's layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        return new AuthorViewHolder(view);
    }

    /**
     * bindViewHolder（创建数据信息到item布局）
     * @param holder
     * @param position
     */
    public void bindViewHolder(AuthorViewHolder holder, int position) {
        // position is below getItemCount(), which never exceeds four, so only the first four
        // authors are ever read.
        AuthorInfo info = authors.get(position);
        // Any exception from parsing or setting the head URI is caught and ignored, so a bad head
        // URL does not stop the rest of the bind.
        if (info.getAuthor_head() != null) {
            try {
                Uri uri5 = Uri.parse(info.getAuthor_head());
                holder.authorHead.setImageURI(uri5);
            } catch (Exception e) {
            }
        }
        if(!TextUtils.isEmpty(info.getUser_auth_url())){
            // When the auth URL fails to parse, a local "without" badge is shown; an empty URL
            // clears the recycled view's badge.
            try {
                Uri uri5 = Uri.parse(info.getUser_auth_url());
                holder.userCard.setImageURI(uri5);
            } catch (Exception e) {
                holder.userCard.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.authentication_small_without));
            }
        } else {
            holder.userCard.setImageURI((Uri) null);
        }
        // The name falls back from nickname to author to empty text, so a recycled row never keeps
        // an earlier author's name.
        if (!TextUtils.isEmpty(info.getUser_nickname())) {
            holder.authorName.setText(info.getUser_nickname());
        } else if (!TextUtils.isEmpty(info.getAuthor())) {
            holder.authorName.setText(info.getAuthor());
        } else {
            holder.authorName.setText("");
        }
        // A null or non-integer author_id leaves authorId at 0; for example "12a" gives 0, and the
        // follow button is then hidden whenever getUserId() also returns 0.
        int authorId = 0;
        try {
            authorId = Integer.parseInt(info.getAuthor_id());
        } catch (Exception e) {
            
        }

        // The author's own row hides the follow button and every other row shows it; because both
        // branches set visibility, a recycled view left GONE by an own row is shown again.
        if (appContext.getUserId() != authorId) {
            if (holder.concernText.getVisibility() == View.GONE) {
                holder.concernText.setVisibility(View.VISIBLE);
            }
            // is_concern 0 gives the "关注" label with the press color and the atten background; any
            // other value gives "已关注" with the normal color and the attend background.
            if (info.getIs_concern() == 0) {
                holder.concernText.setText("关注");
                holder.concernText.setTextColor(context.getResources().getColor(R.color.text_press_color));
                holder.concernText.setBackgroundResource(R.drawable.cartoon_details_atten_bg);
            } else {
                holder.concernText.setText("已关注");
                holder.concernText.setTextColor(context.getResources().getColor(R.color.text_normal_color));
                holder.concernText.setBackgroundResource(R.drawable.cartoon_details_attend_bg);
            }
        } else {
            if (holder.concernText.getVisibility() == View.VISIBLE) {
                holder.concernText.setVisibility(View.GONE);
            }
        }
        // Listeners are replaced on every bind so a recycled view carries the current item; only
        // the concern listener also receives the position.
        holder.concernText.setOnClickListener(new cn.qualelor.cartoon.adapter.AuthorClickListener(this, info, position));
        holder.authorName.setOnClickListener(new AuthorClickListener2(this, info));
        holder.authorHead.setOnClickListener(new AuthorClickListener3(this, info));
    }

    @Override
    public int getItemCount() {
        if(authors == null)return 0;
        // Caps the count at four: a list of 7 authors gives 4 rows, a list of 2 gives 2.
        return authors.size() > 4 ? 4 : authors.size();
    }

    /**
     * Looks up the row views once when the holder is created, so binds do not search the view tree
     * again.
     */
    class AuthorViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout concernLayout;
        public SimpleDraweeView authorHead;
        public SimpleDraweeView userCard;
        public TextView authorName;
        public TextView concernText;

        public AuthorViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        private void initViews() {
            concernLayout = (LinearLayout) itemView.findViewById(R.id.cartoon_details_concern_ll);
            authorHead = (SimpleDraweeView) itemView.findViewById(R.id.cartoon_details_author_head_sdv);
            userCard = (SimpleDraweeView) itemView.findViewById(R.id.iv_UserCard);
            authorName = (TextView) itemView.findViewById(R.id.cartoon_details_atuhor_name_tv);
            concernText = (TextView) itemView.findViewById(R.id.cartoon_details_concern_tv);
        }
    }

    /**
     * A null argument is ignored, so a listener that has been registered cannot be cleared this
     * way.
     */
    public void setClickListener(AuthorClickListener listener) {
        if (listener != null)
            this.clickListener = listener;
    }

}
