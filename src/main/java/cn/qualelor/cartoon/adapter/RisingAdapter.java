/*
 * Shows a ranked list in a RecyclerView where each row holds up to three books from one inner
 * group, and the ranks continue from row to row. Binding fills each slot from the group, colours
 * it by rank parity and tags it with the book id. It also attaches a click listener that receives
 * this adapter, the group and the row position. A separate comma-joined id string, built by
 * buildIdString or updateItems, is read by those listeners through getIds for exposure reports.
 * The type set through setType decides whether the listeners send click analytics.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpRisingBean;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.stats.ReadingReporter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RisingAdapter extends RecyclerView.Adapter<RisingAdapter.RisingViewHolder> {

    Context context;
    /**
     * The outer index is the row position. Each inner group feeds at most three slots, and books
     * past the third are not shown.
     */
    private List<List<ZpRisingBean>> items = null;
    /**
     * Starts empty and is replaced only by buildIdString; the click listeners read it through
     * getIds.
     */
    private StringBuffer ids = new StringBuffer("");
    /**
     * Exposure reporter built from the constructor's context and used by the click listeners.
     */
    ReadingReporter helper;

    public RisingAdapter(Context context, List<List<ZpRisingBean>> items) {
        this.items = items;
        this.context = context;
        helper = new ReadingReporter(context);


    }

    class RisingViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private LinearLayout item1Layout;
        private LinearLayout item2Layout;
        private LinearLayout item3Layout;
        private SimpleDraweeView cover1;
        private TextView rank1;
        private TextView title1;
        private TextView author1;
        private SimpleDraweeView cover2;
        private TextView rank2;
        private TextView title2;
        private TextView author2;
        private SimpleDraweeView cover3;
        private TextView rank3;
        private TextView title3;
        private TextView author3;

        public RisingViewHolder(View itemView) {
            super(itemView);
            // The context given to the constructor must be an Activity, or this cast fails when a
            // holder is created.
            int windowwidth = ((Activity) context).getWindowManager()
                    .getDefaultDisplay().getWidth();

            // each row takes three fifths of the screen width
            ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(
                    windowwidth / 5 * 3, LinearLayout.LayoutParams.WRAP_CONTENT);

            itemView.setLayoutParams(param);


            item1Layout = (LinearLayout) itemView.findViewById(R.id.item_home_shangshen_1);
            item2Layout = (LinearLayout) itemView.findViewById(R.id.item_home_shangshen_2);
            item3Layout = (LinearLayout) itemView.findViewById(R.id.item_home_shangshen_3);

            cover1 = (SimpleDraweeView) itemView.findViewById(R.id.simpledraweeview1);
            rank1 = (TextView) itemView.findViewById(R.id.t_ranking_1);
            title1 = (TextView) itemView.findViewById(R.id.t_name_1);
            author1 = (TextView) itemView.findViewById(R.id.t_author_1);

            cover2 = (SimpleDraweeView) itemView.findViewById(R.id.simpledraweeview2);
            rank2 = (TextView) itemView.findViewById(R.id.t_ranking_2);
            title2 = (TextView) itemView.findViewById(R.id.t_name_2);
            author2 = (TextView) itemView.findViewById(R.id.t_author_2);

            cover3 = (SimpleDraweeView) itemView.findViewById(R.id.simpledraweeview3);
            rank3 = (TextView) itemView.findViewById(R.id.t_ranking_3);
            title3 = (TextView) itemView.findViewById(R.id.t_name_3);
            author3 = (TextView) itemView.findViewById(R.id.t_author_3);

        }
    }

    /**
     * The click listeners send rank and gender analytics only when type is 1.
     */
    public void setType(int type) {
        this.type = type;
    }

    int type;

    // only the id string is rebuilt; the displayed list is left as it is
    public void updateItems(List<List<ZpRisingBean>> items) {
        buildIdString(items);
    }


    @Override
    public void onBindViewHolder(RisingViewHolder holder, int position) {
        bindRow(holder, position);
    }


    /**
     * Inflating with a null parent drops the layout root's own params, which the holder
     * constructor replaces with its width-based ones.
     */
    public RisingViewHolder inflateRow(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_zprisingadapter, null);
        return new RisingViewHolder(itemView);
    }


    public void bindRow(RisingViewHolder itemViewHolder,
                        final int position) {
        // position must be a valid index into items. A null group leaves the row exactly as the
        // recycled view had it.
        List<ZpRisingBean> groupDatas = items.get(position);
        if (groupDatas != null) {
            if (groupDatas.size() > 0) {
                itemViewHolder.item1Layout.setVisibility(View.VISIBLE);
                // An empty thumb, title or author leaves that field as it was, so a recycled row
                // can keep an earlier book's value there.
                if (!TextUtils.isEmpty(groupDatas.get(0).getThumb())) {
                    itemViewHolder.cover1.setImageURI(Uri.parse(groupDatas.get(0).getThumb()));
                }

                if (!TextUtils.isEmpty(groupDatas.get(0).getTitle())) {
                    itemViewHolder.title1.setText(groupDatas.get(0).getTitle());
                }
                if (!TextUtils.isEmpty(groupDatas.get(0).getAuthor())) {
                    itemViewHolder.author1.setText(groupDatas.get(0).getAuthor());
                }
                // Ranks continue across rows: row 2 shows 7, 8 and 9 in its three slots.
                itemViewHolder.rank1.setText(3 * position + 1 + "");

                // Odd ranks use clip_line1 in the first two slots and face_edit in the third, and
                // even ranks are white. Row 0 therefore gives clip_line1, white, face_edit.
                if ((3 * position + 1) % 2 == 0)
                    itemViewHolder.item1Layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                else
                    itemViewHolder.item1Layout.setBackgroundColor(context.getResources().getColor(R.color.clip_line1));

                // The tag holds the book id; the click listeners read the id from the group
                // instead.
                itemViewHolder.item1Layout.setTag(groupDatas.get(0).getBookid());
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining slots
                // stay in place within the row.
                itemViewHolder.item1Layout.setVisibility(View.INVISIBLE);
            }

            if (groupDatas.size() > 1) {
                itemViewHolder.item2Layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(groupDatas.get(1).getThumb())) {
                    itemViewHolder.cover2.setImageURI(Uri.parse(groupDatas.get(1).getThumb()));
                }
                if (!TextUtils.isEmpty(groupDatas.get(1).getTitle())) {
                    itemViewHolder.title2.setText(groupDatas.get(1).getTitle());
                }
                if (!TextUtils.isEmpty(groupDatas.get(1).getAuthor())) {
                    itemViewHolder.author2.setText(groupDatas.get(1).getAuthor());
                }
                itemViewHolder.rank2.setText(3 * position + 2 + "");

                if ((3 * position + 2) % 2 == 0)
                    itemViewHolder.item2Layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                else
                    itemViewHolder.item2Layout.setBackgroundColor(context.getResources().getColor(R.color.clip_line1));

                itemViewHolder.item2Layout.setTag(groupDatas.get(1).getBookid());
            } else {
                itemViewHolder.item2Layout.setVisibility(View.INVISIBLE);
            }

            if (groupDatas.size() > 2) {
                itemViewHolder.item3Layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(groupDatas.get(2).getThumb())) {
                    itemViewHolder.cover3.setImageURI(Uri.parse(groupDatas.get(2).getThumb()));
                }
                if (!TextUtils.isEmpty(groupDatas.get(2).getTitle())) {
                    itemViewHolder.title3.setText(groupDatas.get(2).getTitle());
                }
                if (!TextUtils.isEmpty(groupDatas.get(2).getAuthor())) {
                    itemViewHolder.author3.setText(groupDatas.get(2).getAuthor());
                }
                itemViewHolder.rank3.setText(3 * position + 3 + "");

                if ((3 * position + 3) % 2 == 0)
                    itemViewHolder.item3Layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                else
                    itemViewHolder.item3Layout.setBackgroundColor(context.getResources().getColor(R.color.face_edit));

                itemViewHolder.item3Layout.setTag(groupDatas.get(2).getBookid());
            } else {
                itemViewHolder.item3Layout.setVisibility(View.INVISIBLE);
            }

            // Each listener gets the whole group and checks its size itself before reading its
            // slot.
            itemViewHolder.item1Layout.setOnClickListener(new RisingItemOneClickListener(this, groupDatas, position));

            itemViewHolder.item2Layout.setOnClickListener(new RisingItemTwoClickListener(this, groupDatas, position));

            itemViewHolder.item3Layout.setOnClickListener(new RisingItemThreeClickListener(this, groupDatas, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public RisingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent, viewType);
    }

    // collects all book ids as "[id1,id2,...]"; the previous string is kept when no id was found
    public void buildIdString(List<List<ZpRisingBean>> items) {
        // Example: groups [[1,2],[3]] give "1,2,3," and then "[1,2,3]". If every group is empty
        // only "[" is built, the length is 1 and the method returns with ids unchanged.
        StringBuffer idsBuf = new StringBuffer("");
        try {
            // An empty outer list skips this block, so ids becomes an empty buffer. A null list or
            // a null group throws here; the exception is swallowed, and ids takes whatever had
            // been appended so far.
            if (items.size() > 0) {
                idsBuf.append("[");
                Iterator<List<ZpRisingBean>> iterator = items.iterator();
                while (iterator.hasNext()) {
                    for (ZpRisingBean cartoon : iterator.next()) {
                        idsBuf.append(cartoon.getBookid());
                        idsBuf.append(",");
                    }
                }
                int length = idsBuf.length();
                if (length > 1) {
                    idsBuf.deleteCharAt(length - 1);
                    idsBuf.append("]");
                } else
                    return;
            }
        } catch (Exception e) {

        }
        ids = idsBuf;
    }


    /**
     * Returns the live buffer, which callers turn into a string with toString.
     */
    public StringBuffer getIds() {
        return ids;
    }

    /**
     * The name is stored under one fixed key. EventSender receives both event names together with
     * the numeric id.
     */
    public void reportRisingClick(String name, int id) {
        HashMap<String, String> props = new HashMap<String, String>();
        props.put("首页上升最快", name);
        EventSender.trackEvent(context, props,
                "event_tuijian_sszk_pv", "event_tuijian_sszk_uv", id);
    }


}
