/*
 * Shows a list of ZpReportListBead report messages followed by one footer row that displays the
 * paging state. Each item row shows the reported user's name, content, time, avatar and auth
 * badge, plus action buttons whose labels and icons depend on mode: 0 gives delete and ignore for
 * report messages, 1 gives a single restore action. Button and content taps go to the
 * CardReportHelper built in the constructor. The adapter's CompositeTextListener methods handle
 * results: onSelected removes a row and onMessage shows a toast. setLoadState changes the footer
 * and refreshes the whole list.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpReportListBead;
import cn.qualelor.cartoon.callback.CompositeTextListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request2.CardReportHelper;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CompositeTextListener {
    /**
     * 不显示加载提示
     **/
    public static final int STATE_HIDDEN = 3;
    /**
     * 加载中
     **/
    public static final int STATE_LOADING = 2;
    /**
     * 上拉加载更多
     **/
    public static final int STATE_PULL_UP_LOAD_MORE = 4;
    /**
     * The footer always takes the last adapter position, after every item.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    /**
     * Starts at 0, which matches no STATE_ constant, so the footer's views stay untouched until
     * setLoadState is called.
     */
    private int loadState = 0;
    /**
     * Chooses the button set for every row. setMode does not refresh the list, so set it before
     * binding.
     */
    private int mode = 0;
    private CardReportHelper presenter = null;

    private List<ZpReportListBead> items;
    private Context context;

    /**
     * Created on the thread that builds the adapter and bound to its Looper. onSelected uses it to
     * delay the full refresh.
     */
    private android.os.Handler handler = new Handler();

    public ReportAdapter(List<ZpReportListBead> items, Context context) {
        this.items = items;
        this.context = context;

        // The helper receives this adapter, whose onSelected and onMessage implement
        // CompositeTextListener.
        presenter = new CardReportHelper(context, this);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items getItemCount is 4, so position 3 (3 + 1 == 4) is the footer and positions 0
        // to 2 are items.
        int itemCount = getItemCount();
        int positionNum = position + 1;
        if (positionNum == itemCount) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    public void setLoadState(int loadState) {
        // Calls notifyDataSetChanged rather than updating only the footer, so every row rebinds.
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (VIEW_TYPE_ITEM == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tore_prort_adapter,
                    parent, false);
            return new ReportViewHolder(view);
        } else if (VIEW_TYPE_FOOTER == viewType) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_to_load_footer,
                    parent, false);
            return new FooterViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ReportViewHolder) {

            ReportViewHolder reportHolder = (ReportViewHolder) holder;

            // The top connector is hidden on the first row and the bottom one on the last item.
            // items.size() - 1 leaves out the footer.
            reportHolder.viewTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            reportHolder.viewButton.setVisibility(position == items.size() - 1 ? View.INVISIBLE
                    : View.VISIBLE);

            String deleteString;
            String ignoreString;
            // Any mode other than 0 or 1 skips bindActions, leaving the buttons as they were
            // inflated or recycled.
            if (mode == 0) {
                // 正常举报消息
                deleteString = context.getString(R.string.bsDel);
                ignoreString = context.getString(R.string.ignore);
                bindActions(reportHolder, deleteString, ignoreString);
            } else if (mode == 1) {
                // 举报岗位恢复消息
                deleteString = null;
                ignoreString = context.getString(R.string.square_restore);
                bindActions(reportHolder, deleteString, ignoreString);
            }

            reportHolder.nameText.setText(items.get(position).getPast_username());
            if (!TextUtils.isEmpty(items.get(position).getPast_content())) {
                reportHolder.contentText.setText(StringUtils.formatText(items.get(position)
                        .getPast_content()));
            }
            // A target_type of 0 uses the deletion icon; any other value uses the comment icon.
            if (items.get(position).getTarget_type() == 0) {
                reportHolder.messageIcon.setBackgroundResource(R.mipmap.zp_jubdelete);
            } else {
                reportHolder.messageIcon.setBackgroundResource(R.mipmap.zp_pinglu);
            }
            // The timestamp is formatted as MM-dd HH:mm and the space is replaced by a newline, so
            // month-day sits above hour:minute.
            reportHolder.timeText.setText(DateUtils.formatTimestamp("" + items.get(position).getInput_time(), "MM-dd HH:mm")
                    .replace(" ", "\n"));

            reportHolder.themeImage.setImageURI(Uri.parse(items.get(position).getHead()));
            if (!TextUtils.isEmpty(items.get(position).getUser_auth_url())) {
                // With no auth URL the recycled badge image is cleared.
                reportHolder.themeImage1.setImageURI(Uri.parse(items.get(position).getUser_auth_url()));
            } else {
                reportHolder.themeImage1.setImageURI((Uri) null);
            }
            // The icon, avatar and content listeners carry the item's target_type. The delete and
            // ignore listeners below carry mode in that same slot, so showReportMenu receives mode
            // for them.
            reportHolder.messageIcon.setOnClickListener(new ReportClickListener(items.get(position)
                    .getTarget_type(), position, items.get(position)));
            reportHolder.themeImage.setOnClickListener(new ReportClickListener(items.get(position)
                    .getTarget_type(), position, items.get(position)));

            reportHolder.deleteButton.setOnClickListener(new ReportClickListener(mode, position,
                    items.get(position)));
            reportHolder.ignoreButton.setOnClickListener(new ReportClickListener(mode, position,
                    items.get(position)));
            // 如果点击正文
            if (mode == 0) {
                // Only mode 0 sets a content listener. In mode 1 a tap on the content is not
                // handled here.
                reportHolder.contentLayout.setOnClickListener(new ReportClickListener(items.get(position)
                        .getTarget_type(), position, items.get(position)));
            }

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;

            // STATE_LOADING shows the spinner with loading text. STATE_HIDDEN blanks the footer,
            // which still takes up its row. STATE_PULL_UP_LOAD_MORE shows the pull-up hint, and
            // any other value changes nothing.
            switch (loadState) {
                case STATE_LOADING:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.hintText.setText(context.getResources().getString(R.string.loaing_now));
                    break;
                case STATE_HIDDEN:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.hintText.setText("");
                    break;
                case STATE_PULL_UP_LOAD_MORE:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.hintText.setText(context.getResources().getString(R.string.pullup_load_more));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置按钮样式
     */
    public void applyDrawable(TextView textView, Drawable drawable) {
        // 标记按钮的大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Logger.logInfoWithTag("", "");
        // 给按钮设置标记
        textView.setCompoundDrawables(drawable, null, null, null);

    }

    /**
     * With a delete label, the two buttons get the delete and ignore icons. With none, as in mode
     * 1, the delete button turns INVISIBLE and the ignore button takes the restore icon. The
     * ignore label is applied only when it is non-empty.
     */
    public void bindActions(ReportViewHolder viewHolder, String deleteString, String ignoreString) {
        // 更改样式
        if (!TextUtils.isEmpty(deleteString)) {
            viewHolder.deleteButton.setText(deleteString);
            this.applyDrawable(viewHolder.deleteButton, context.getResources().getDrawable(R.mipmap.zp_delete));
            this.applyDrawable(viewHolder.ignoreButton, context.getResources().getDrawable(R.mipmap.zp_hulv));
        } else {
            viewHolder.deleteButton.setVisibility(View.INVISIBLE);
            this.applyDrawable(viewHolder.ignoreButton, context.getResources().getDrawable(R.mipmap.zp_huifu));
        }
        if (!TextUtils.isEmpty(ignoreString)) {
            viewHolder.ignoreButton.setText(ignoreString);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. A null list gives 0, which means no footer either.
        return items == null ? 0 : items.size() + 1;
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {
        private View viewTop;
        private View viewButton;
        private TextView deleteButton;
        private TextView ignoreButton;
        private SimpleDraweeView themeImage;
        private SimpleDraweeView themeImage1;
        private ImageView messageIcon;
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;
        private LinearLayout contentLayout;

        public ReportViewHolder(View view) {
            super(view);
            viewTop = view.findViewById(R.id.viewtop);
            viewButton = view.findViewById(R.id.viewbutton);
            deleteButton = (TextView) view.findViewById(R.id.b_delete);
            ignoreButton = (TextView) view.findViewById(R.id.b_ignore);
            themeImage = (SimpleDraweeView) view.findViewById(R.id.all_theme_img);
            themeImage1 = (SimpleDraweeView) view.findViewById(R.id.all_theme_img1);
            messageIcon = (ImageView) view.findViewById(R.id.i_message);
            nameText = (TextView) view.findViewById(R.id.t_name);
            contentText = (TextView) view.findViewById(R.id.t_content);
            timeText = (TextView) view.findViewById(R.id.t_time);
            contentLayout = (LinearLayout) view.findViewById(R.id.l_content);
        }
    }

    /**
     * Shared by every clickable view in a row, with onClick dispatching on the tapped view's id.
     * Ids without a case fall to default and do nothing.
     */
    class ReportClickListener implements View.OnClickListener {
        private int targetType;
        private int position;// 传的是位置
        private ZpReportListBead bean = null;

        public ReportClickListener(int targetType, int position, ZpReportListBead bean) {
            this.targetType = targetType;
            this.position = position;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.all_theme_img:
                    // Opens the reported user's profile through AppUtils.startActivity, with
                    // past_userid as targetid.
                    Intent intent = new Intent();
                    intent.setClass(context, PersonalNewHomeActivity.class);
                    intent.putExtra("targetid", bean.getPast_userid());
                    AppUtils.startActivity(context, PersonalNewHomeActivity.class, intent);
                    break;
                case R.id.b_delete:
                    // The last argument tells showReportMenu whether the delete button (true) or
                    // the ignore/restore button (false) was tapped.
                    presenter.showReportMenu(bean, position, targetType, true);
                    break;
                case R.id.l_content:
                    // 如果点击了正文
                    presenter.openCard(targetType, bean.getTarget_id(), bean.getLink_id());
                    break;
                case R.id.b_ignore:
                    presenter.showReportMenu(bean, position, targetType, false);
                    break;
                default:
                    break;
            }

        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView hintText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            hintText = (TextView) itemView.findViewById(R.id.pull_to_load_footer_hint_textview);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pull_to_load_footer_progressbar);

        }
    }

    @Override
    public void onSelected(int item) {
        // Indexes outside the list are ignored. With 4 items, onSelected(2) removes the third and
        // leaves 3, which is under 4, so the footer is hidden.
        if (items.size() > item) {
            items.remove(item);
            if (items.size() < 4) {
                setLoadState(STATE_HIDDEN);
            }

            // notifyItemRemoved animates the single row. The full refresh 500 ms later rebinds the
            // remaining rows, whose click listeners still hold the positions they had when they
            // were bound.
            notifyItemRemoved(item);

            handler.postDelayed(new Thread(new NotifyRunnable(this)), 500);
        }
    }

    @Override
    public void onMessage(String msg) {
        // Messages from the helper are shown as a short toast.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }
}
