/*
 * Feeds a ListView with a coin ranking: row 0 is a podium head showing up to three leaders plus
 * the viewer's own entry, and each later row lists one remaining entry. setRankList or
 * appendRankList split entries into topRanks and otherRanks and then notify the list. getCount,
 * getItemViewType and getView read those lists, so row 0 maps to topRanks and row n maps to
 * otherRanks index n - 1. HeadRankHolder builds the head row from topRanks and selfRank.
 * setSelfRank does not notify, so a new selfRank appears only after the next refresh. Taps go to
 * listener classes that open a profile screen with the entry's userid.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CoinRankData;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CoinRankAdapter2 extends BaseAdapter {

    /**
     * Row 0 uses TYPE_HEAD while topRanks is non-empty; every other row uses TYPE_ITEM.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * The viewer's own entry for the head row; when it is null, the self section is hidden.
     */
    CoinRankData selfRank;
    Context context;
    /**
     * topRanks holds at most three entries for the podium; otherRanks holds the rest in order and
     * backs rows 1 onward.
     */
    private List<CoinRankData> topRanks, otherRanks;

    private Display display;// 得到屏幕分辨率
    private DisplayMetrics metrics;

    public CoinRankAdapter2(Context context) {
        this.context = context;
        topRanks = new ArrayList<CoinRankData>();
        otherRanks = new ArrayList<CoinRankData>();
        display = AppUtils.getDisplay(context);
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
    }

    public CoinRankData getSelfRank() {
        return selfRank;
    }

    public void setSelfRank(CoinRankData selfRank) {
        this.selfRank = selfRank;
    }

    /**
     * Splits a fresh list: for example, 5 entries give topRanks 0 to 2 and otherRanks 3 to 4.
     * Both lists are reset first, so a second call replaces the earlier entries.
     */
    public void setRankList(List<CoinRankData> rankList) {

        if (rankList == null) {
            return;
        }
        topRanks.clear();
        // otherRanks is replaced rather than cleared, because it may be a subList view from an
        // earlier call; clearing that view would remove the entries from the caller's list.
        otherRanks = new ArrayList<CoinRankData>();
        int Length = rankList.size();
        if (Length > 0) {
            // Fewer than four entries all go to the podium and otherRanks stays empty; for
            // example, 2 entries give a count of 1, which is the head row only.
            if (Length < 4) {
                for (int i = 0; i < Length; i++) {
                    topRanks.add(rankList.get(i));
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    topRanks.add(rankList.get(i));
                }
                // subList returns a view backed by rankList, so appendRankList's addAll on
                // otherRanks writes through to that list.
                otherRanks = rankList.subList(3, Length);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Fills the podium up to three, then appends the rest. For example, with 1 podium entry and 5
     * new entries, needFill is 2: new entries 0 and 1 join topRanks and entries 2 to 4 go to
     * otherRanks.
     */
    public void appendRankList(List<CoinRankData> rankList) {

        if (rankList == null) {
            return;
        }
        if (topRanks == null) {
            topRanks = new ArrayList<CoinRankData>();
        }
        if (otherRanks == null) {
            otherRanks = new ArrayList<CoinRankData>();
        }
        if ((topRanks.size() >= 0 && topRanks.size() < 3)) {
            int needFill = 3 - topRanks.size();
            if (rankList.size() <= needFill) {
                for (int i = 0; i < rankList.size(); i++) {
                    topRanks.add(rankList.get(i));
                }
            } else {
                for (int i = 0; i < needFill; i++) {
                    topRanks.add(rankList.get(i));
                }
                otherRanks.addAll(rankList.subList(needFill, rankList.size()));
            }
        } else {
            // Once the podium holds three entries, every new entry becomes a list row.
            otherRanks.addAll(rankList);
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // With no podium entry there are no rows at all; otherwise the count is the head row plus
        // one row per otherRanks entry, so 3 podium entries and 2 others give 3.
        if (topRanks == null || topRanks.size() <= 0) {
            return 0;
        } else {
            return otherRanks == null ? 1 : otherRanks.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Row 0 returns the whole topRanks list rather than one entry, so a caller must check the
        // position before casting.
        return position == 0 ? topRanks : otherRanks.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 && (topRanks != null && topRanks.size() > 0)) ? TYPE_HEAD
                : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContributionItemHolder holder;
        switch (getItemViewType(position)) {
            case TYPE_HEAD:
                // The head row is inflated and bound again on every call and convertView is
                // ignored, so no values from a recycled view carry over.
                convertView = View.inflate(context,
                        R.layout.head_contribution_rank, null);

                HeadRankHolder headHolder = new HeadRankHolder(convertView);
                if (headHolder != null){
                    headHolder.bindData();
                }
                break;
            case TYPE_ITEM:
                CoinRankData data;
                if (convertView == null) {
                    convertView = View.inflate(context,
                            R.layout.item_contribution, null);
                    holder = new ContributionItemHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ContributionItemHolder) convertView.getTag();
                }
                // A recycled head view has no tag, so getTag gives null here, and an item layout
                // is inflated in its place.
                if (holder == null) {
                    convertView = View.inflate(context,
                            R.layout.item_contribution, null);
                    holder = new ContributionItemHolder(convertView);
                    convertView.setTag(holder);
                }
                // Item rows start at 1, so position - 1 indexes otherRanks.
                if (position >= 1) {
                    data = otherRanks.get(position - 1);
                    if (data != null) {
                        holder.headImage.setImageURI(UriUtil.parseUriOrNull(data.head));
                        holder.nameText.setText(StringUtils.formatText(
                                TextUtils.isEmpty(data.nickname) ? "" : data.nickname));
                        String title = "";
                        title = TextUtils.isEmpty(data.cur_title) ? "" : title + data.cur_title;
                        holder.countText.setText(title);
                        holder.contributionText.setText(formatContribution(data.contribute));
                        holder.rankText.setText(data.rank_id + "");
                        // Clearing the auth icon when the URL is null keeps a recycled row from
                        // showing the previous user's icon.
                        if(data.user_auth_url!=null){
                            holder.authImage.setImageURI(Uri.parse(data.user_auth_url));
                        } else {
                            holder.authImage.setImageURI((Uri) null);
                        }

                        // A fresh listener is set on each bind, so a recycled row opens the
                        // profile of the entry it now shows.
                        holder.rootLayout
                                .setOnClickListener(new CoinRankItemClickListener(this,data));

                    }
                }
                break;
        }
        return convertView;
    }

    /**
     * Fills one podium column. A null bean, meaning fewer than three podium entries, blanks the
     * texts and shows a bold placeholder in the contribution field. The image is left as inflated,
     * which is empty because the head view is new on each getView.
     */
    private void bindRankColumn(CoinRankData bean, SimpleDraweeView iv,
                                TextView nameText, TextView contributionText, TextView countText) {
        if (bean != null) {
            // A null head gives a null Uri here, as in the list rows, which also use
            // parseUriOrNull.
            iv.setImageURI(UriUtil.parseUriOrNull(bean.head));
            nameText.setText(StringUtils.formatText(TextUtils.isEmpty(bean.nickname) ? "" : bean.nickname));
            contributionText.setText(formatContribution(bean.contribute));
            // Normal weight is set explicitly because the empty case uses bold.
            contributionText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            countText.setText(bean.cur_title);

        } else {
            nameText.setText("");
            contributionText.setText("暂缺");
            contributionText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            countText.setText("");
        }

    }

    /**
     * Missing, non-numeric or non-positive values give "". A positive number is formatted by
     * AppUtils.formatCount and followed by a suffix; for example "120" gives formatCount(120) plus the
     * suffix.
     */
    private String formatContribution(String contribution) {

        if (TextUtils.isEmpty(contribution)) {
            contribution = "";
        }
        int contributed = 0;
        // An empty or non-numeric value fails to parse and counts as zero, which yields an empty
        // string.
        try {
            contributed = Integer.parseInt(contribution);
        } catch (Exception e) {
            contributed = 0;
        }
        if(contributed > 0) {
            return AppUtils.formatCount(contributed) + "贡献";
        }
        return "";
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel; at density 1.5, 7
     * dp gives 10.5 + 0.5 = 11 px.
     */
    public int dip2px(Context context, float dpValue) {
        return (int) (context.getResources().getDisplayMetrics().density * dpValue + 0.5F);
    }

    /**
     * Inverse of dip2px with the same rounding; at density 1.5, 11 px gives 7.33 + 0.5, which
     * truncates to 7 dp.
     */
    public int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Caches one list row's views and is stored as that row's tag, so getView can rebind without
     * calling findViewById again.
     */
    class ContributionItemHolder {
        LinearLayout rootLayout;
        ImageView headImage;
        TextView nameText, countText;
        TextView contributionText;
        TextView rankText;
        RelativeLayout headRelay;
        RelativeLayout headRelayAlt;
        SimpleDraweeView authImage;

        // 金币排行列表项的holder
        public ContributionItemHolder(View root) {
            rootLayout = (LinearLayout) root
                    .findViewById(R.id.ll_contribution_rank);
            headImage = (ImageView) root.findViewById(R.id.iv_contribution_head);
            nameText = (TextView) root.findViewById(R.id.tv_contribution_name);
            countText = (TextView) root.findViewById(R.id.tv_contribution_count);
            rankText = (TextView) root.findViewById(R.id.tv_contribution_rank);
            contributionText = (TextView) root.findViewById(R.id.tv_contribution);
            headRelay = (RelativeLayout) root
                    .findViewById(R.id.iv_contribution_head_relay);
            headRelayAlt = (RelativeLayout) root
                    .findViewById(R.id.iv_contribution_head_relay);
            authImage = (SimpleDraweeView) root.findViewById(R.id.author_img);
        }

    }

    /**
     * Binds the head layout: three podium columns and the viewer's own row. Each is wired to a
     * click listener that reads this holder's fields when tapped.
     */
    class HeadRankHolder {
        /**
         * Gives the listener classes access to the adapter, through which they read context and
         * selfRank.
         */
        CoinRankAdapter2 owner = CoinRankAdapter2.this;

        RelativeLayout firstRank, secondRank, thirdRank;
        SimpleDraweeView firstImage, secondImage, thirdImage;
        TextView firstName, secondName, thirdName;
        TextView firstNum, secondNum, thirdNum;
        TextView firstOther, secondOther, thirdOther;
        LinearLayout selfLayout;
        TextView selfRankText;
        SimpleDraweeView selfHead;
        SimpleDraweeView selfAuth;
        TextView selfName;
        TextView selfContribution;
        TextView selfOther;

        /**
         * Set by bindData and read by HeadFirst, HeadSecond and HeadThirdClickListener when a
         * podium image is tapped; each stays null until bound or while that place is empty.
         */
        CoinRankData firstData = null, secondData = null, thirdData = null;

        public HeadRankHolder(View root) {
            // Views must exist before listeners are attached to them, so bindViews runs first.
            bindViews(root);
            setClickListeners();
        }

        public void bindViews(View root) {
            firstRank = (RelativeLayout) root
                    .findViewById(R.id.contribution_rank_first_rl);
            firstImage = (SimpleDraweeView) root
                    .findViewById(R.id.contribution_rank_image_first_iv);
            firstName = (TextView) root.findViewById(R.id.contribution_rank_name_first_tv);
            firstNum = (TextView) root
                    .findViewById(R.id.contribution_rank_num_first_tv);
            firstOther = (TextView) root
                    .findViewById(R.id.contribution_rank_other_first_tv);

            secondRank = (RelativeLayout) root
                    .findViewById(R.id.contribution_rank_sec_rl);
            secondImage = (SimpleDraweeView) root
                    .findViewById(R.id.contribution_rank_image_sec_iv);
            secondName = (TextView) root
                    .findViewById(R.id.contribution_rank_name_sec_tv);
            secondNum = (TextView) root.findViewById(R.id.contribution_rank_num_sec_tv);
            secondOther = (TextView) root
                    .findViewById(R.id.contribution_rank_other_sec_tv);

            thirdRank = (RelativeLayout) root
                    .findViewById(R.id.contribution_rank_three_rl);
            thirdImage = (SimpleDraweeView) root
                    .findViewById(R.id.contribution_rank_image_three_iv);
            thirdName = (TextView) root
                    .findViewById(R.id.contribution_rank_name_three_tv);
            thirdNum = (TextView) root
                    .findViewById(R.id.contribution_rank_num_three_tv);
            thirdOther = (TextView) root
                    .findViewById(R.id.contribution_rank_other_three_tv);

            selfLayout = (LinearLayout) root
                    .findViewById(R.id.head_contribution_rank_self_ll);
            selfRankText = (TextView) root
                    .findViewById(R.id.head_contribution_rank_self_tv);
            selfHead = (SimpleDraweeView) root
                    .findViewById(R.id.head_contribution_rank_self_head_iv);
            selfAuth = (SimpleDraweeView) root.findViewById(R.id.author_img);
            selfName = (TextView) root
                    .findViewById(R.id.tv_contribution_name);
            selfContribution = (TextView) root
                    .findViewById(R.id.tv_contribution);
            selfOther = (TextView) root
                    .findViewById(R.id.tv_contribution_other);
        }

        /**
         * Each listener keeps this holder and reads its data at click time, so setting the
         * listeners before bindData still reaches the bound entries.
         */
        public void setClickListeners() {
            firstImage.setOnClickListener(new HeadFirstClickListener(this));


            secondImage.setOnClickListener(new HeadSecondClickListener(this));

            thirdImage.setOnClickListener(new HeadThirdClickListener(this));


            selfLayout.setOnClickListener(new HeadSelfClickListener(this));
        }

        public void bindData() {

            if (topRanks.size() > 0) {
                firstData = topRanks.get(0);
                // Second and third are reset before filling, so a re-bind with fewer entries shows
                // placeholders instead of earlier entries.
                secondData = null;
                thirdData = null;
                if (topRanks.size() > 1) {
                    secondData = topRanks.get(1);
                    if (topRanks.size() > 2) {
                        thirdData = topRanks.get(2);
                    }
                }
                bindRankColumn(firstData, firstImage, firstName, firstNum, firstOther);
                bindRankColumn(secondData, secondImage, secondName, secondNum,
                        secondOther);
                bindRankColumn(thirdData, thirdImage, thirdName, thirdNum, thirdOther);
            }
            if (selfRank != null) {
                if (selfLayout.getVisibility() == View.GONE) {
                    selfLayout.setVisibility(View.VISIBLE);
                }
                // A rank_id of 0 means the viewer is not on the board, shown as a label in 10 sp
                // text; any other rank is shown as a number in 16 sp.
                if (selfRank.rank_id == 0) {
                    selfRankText.setText("未上榜");
                    selfRankText.setTextSize(10);
                } else {
                    selfRankText.setTextSize(16);
                    selfRankText.setText(String.valueOf(selfRank.rank_id));
                }
                // A null selfRank.head gives a null Uri and no image.
                selfHead.setImageURI(UriUtil.parseUriOrNull(selfRank.head));

                // With a null auth URL the icon stays as inflated.
                if (selfRank.user_auth_url != null) {
                    selfAuth.setImageURI(Uri.parse(selfRank.user_auth_url));
                }
                selfName.setText(StringUtils.formatText(
                        TextUtils.isEmpty(selfRank.nickname) ? "" : selfRank.nickname));
                selfContribution.setText(formatContribution(selfRank.contribute));
                selfOther.setText(selfRank.cur_title);

            } else {
                // Without selfRank the self section is hidden; HeadSelfClickListener also checks
                // for null, so a tap does nothing.
                if (selfLayout.getVisibility() == View.VISIBLE) {
                    selfLayout.setVisibility(View.GONE);
                }
            }
        }
    }

}
