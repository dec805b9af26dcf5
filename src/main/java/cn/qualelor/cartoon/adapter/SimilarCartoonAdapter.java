/*
 * Shows a list of related comics and handles taps on them. setBooks replaces the list and rebuilds
 * a bracketed id string through buildBookIds, while addBook and appendBooks grow the list without
 * rebuilding that string. Binding fills the cover, title, update flag and a space-joined label
 * line, then attaches a SimilarCartoonClickListener. A tap sends analytics events, sends the
 * unique-view events only when shouldRecordView finds no timestamp from the same day for that
 * slot, reports an exposure through ReadingReporter with the id string, and then opens the comic's
 * detail screen.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.BookLabel;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.Navigator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimilarCartoonAdapter extends RecyclerView.Adapter<SimilarCartoonAdapter.SimilarCartoonViewHolder> {

    private List<CartoonBookDetailInfo> books;
    /**
     * Holds a string such as "[12,34]" built from the ids of the list last given to setBooks;
     * empty until then. It is read on click for exposure reports.
     */
    private StringBuffer bookIdsBuffer = new StringBuffer("");
    Context context;
    AppContext appContext;
    final ReadingReporter historyStore;

    public SimilarCartoonAdapter(Context context) {
        this.context = context;
        this.books = new ArrayList<CartoonBookDetailInfo>();
        appContext = AppContext.getInstance();
        historyStore = new ReadingReporter(context);
    }

    /**
     * 设置新数据
     */
    public void setBooks(List<CartoonBookDetailInfo> _books) {
        // A null argument keeps the current books, but buildBookIds then fails on null inside its
        // try block and resets the id string to empty.
        if (_books != null) {
            this.books = _books;
        }
        buildBookIds(_books);
        this.notifyDataSetChanged();
    }

    /**
     * 增加CartoonBookDetailInfo到末尾
     */
    public void addBook(CartoonBookDetailInfo _book) {
        if (_book != null) {
            if (this.books == null) {
                this.books = new ArrayList<CartoonBookDetailInfo>();
            }
            this.books.add(_book);
        }

        this.notifyDataSetChanged();
    }

    /**
     * 增加列表到当前列表的末尾
     */
    public void appendBooks(List<CartoonBookDetailInfo> _books) {
        // Items are added into the current list object, which can be the very list a caller
        // earlier passed to setBooks.
        if (_books != null) {
            if (this.books == null) {
                this.books = _books;
            } else {
                this.books.addAll(_books);

            }
        }

        this.notifyDataSetChanged();
    }

    public SimilarCartoonViewHolder createSimilarViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.ltgridviewitem,parent,false);

        return new SimilarCartoonViewHolder(view);

    }

    /**
     * A value of 1 makes clicks report the exposure with "gxqmh" and "yuedu" and send an extra
     * event; any other value reports with "tlzp" and "xiangqing".
     */
    int listType;//列表类型

    public void setListType(int type) {

        this.listType = type;
    }

    public void bindSimilarViewHolder(final SimilarCartoonViewHolder viewHolder, final int position) {

        CartoonBookDetailInfo book = books.get(position);

        // Only the first item hides its divider; the visibility checks avoid redundant
        // setVisibility calls on recycled holders.
        if (position==0){
            if(viewHolder.divider.getVisibility()==View.VISIBLE){
                viewHolder.divider.setVisibility(View.GONE);
            }
        }else {
            if(viewHolder.divider.getVisibility()==View.GONE){
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
        // 设置封面。
        if (book.getThumb() != null) {
            Uri uri = Uri.parse(book.getThumb());
            viewHolder.cover.setImageURI(uri);
        }

        if (book.getTitle() != null) {
            viewHolder.title.setText(book.getTitle());
        } else {
            viewHolder.title.setText("");
        }

        // The update-flag view may be absent from the layout, and a resource id of 0 means there
        // is no flag to show.
        if (viewHolder.updateFlag != null && book.getGxTypeResId2()!=0) {
            viewHolder.updateFlag.setImageResource(book.getGxTypeResId2());
        }

        List<BookLabel> labels = book.getLabel();

        // Label names are joined with a trailing space each, and the last space is cut off, e.g.
        // ["A","B"] builds "A B " and shows "A B". An empty list leaves the label text unchanged.
        if (labels != null && labels.size() > 0) {
            StringBuffer buf = new StringBuffer();
            for (int x = 0; x < labels.size(); x++) {

                BookLabel vo = labels.get(x);
                buf.append(vo.getLabelname() + " ");

            }

            if (!TextUtils.isEmpty(buf.toString().trim())) {
                buf.delete(buf.length() - 1, buf.length());
                viewHolder.latest.setText(buf.toString().trim());
            }

        }

        viewHolder.itemView.setOnClickListener(new SimilarCartoonClickListener(position,book));

    }

    class SimilarCartoonViewHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView cover;
        public TextView title, latest;
        private ImageView updateFlag;
        public View divider;
        public SimilarCartoonViewHolder(View view) {
            super(view);
            bindViews();
        }

        private void bindViews() {
            cover = (SimpleDraweeView)itemView.findViewById(R.id.item_image);
            updateFlag = (ImageView)itemView.findViewById(R.id.update_flag);
            title = (TextView)itemView.findViewById(R.id.item_name);
            latest = (TextView)itemView.findViewById(R.id.item_latest);
            divider = itemView.findViewById(R.id.item_line_horizontal);
        }

    }

    class SimilarCartoonClickListener implements View.OnClickListener{

        final int position;
        final CartoonBookDetailInfo book;
        SimilarCartoonClickListener(int position, CartoonBookDetailInfo book){
            this.position = position;
            this.book = book;
        }
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(appContext, "event_cartoon_similar");

            HashMap<String,String> umengEventMap = new HashMap<String,String>();
            // The value carries the 1-based slot, e.g. the third item sends "普通漫画详情页兴趣点3".
            umengEventMap.put("点击普通漫画详情页兴趣点", "普通漫画详情页兴趣点"+(position+1));


            MobclickAgent.onEvent(appContext, "event_ordinarycartoon_detailsview_interest_pv",umengEventMap);

            EventSender.trackUmsEvent(appContext, "event_ordinarycartoon_detailsview_interest_pv",0,umengEventMap);

            Long nowtime = System.currentTimeMillis();

            //判断一下是否已经有了同样的记录。
            if(shouldRecordView(position+1, nowtime, 0)){

                // 在数据库中缓存一次访问。
                appContext.getApiClient().saveSameWorksTime(position+1, nowtime, 0, 0, 0);

                MobclickAgent.onEvent(appContext, "event_ordinarycartoon_detailsview_interest_uv",umengEventMap);

                EventSender.trackUmsEvent(appContext, "event_ordinarycartoon_detailsview_interest_uv",0,umengEventMap);

            }

            if (historyStore != null && book != null) {

                if (listType == 1) {

                    historyStore.reportExposure(book.getBookid(), getBookIds().toString(), "gxqmh", "yuedu");

                    MobclickAgent.onEvent(context, "event_cartoon_lnterest");
                } else {
                    historyStore.reportExposure(book.getBookid(), getBookIds().toString(), "tlzp", "xiangqing");
                }

            }

            // A view type of 0 opens the regular detail screen with the whole book; any other
            // value opens the strip-comic detail by the book's id.
            if (book.getView_type() == 0) { //0普通

                Navigator.openCartoonDetailWithInfo(context, book);

            } else {
                //如果是条漫 跳到条漫
                CartoonApiUtils.openTiaomanDetail(context, book.getId(), true, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public void onBindViewHolder(SimilarCartoonViewHolder holder, int position) {
        bindSimilarViewHolder(holder,position);
    }

    @Override
    public SimilarCartoonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSimilarViewHolder(parent,viewType);
    }

    /**
     * A stored timestamp of 0 means the slot was never recorded, so it counts; otherwise it counts
     * only when StringUtils.isSameDay says the two times fall on different days, e.g. a record
     * from yesterday returns true and one from earlier today returns false.
     */
    final boolean shouldRecordView(int bookid, Long ts , int bookType){

        Long lastAccessedTS = appContext.getApiClient().getSameWorksTime(bookid, bookType, 0, 0);

        if(lastAccessedTS.longValue() == 0){
            return true;
        }

        boolean theSameDay = StringUtils.isSameDay(lastAccessedTS.longValue(), ts.longValue());

        return !theSameDay;
    }

    /*
     * 获取漫画id组
     */
    public void buildBookIds(List<CartoonBookDetailInfo> books) {
        // Ids 5 and 9 give "[5,9]": each id is followed by a comma, the last comma is swapped for
        // "]". An empty list leaves the buffer empty, and it is still stored.
        StringBuffer stringBuffer = new StringBuffer("");
        try {
            if (books.size() > 0) {
                stringBuffer.append("[");
                for (CartoonBookDetailInfo albumBook : books) {
                    stringBuffer.append(albumBook.getBookid());
                    stringBuffer.append(",");
                }
                int len = stringBuffer.length();
                if (len > 1) {
                    stringBuffer.deleteCharAt(len - 1);
                    stringBuffer.append("]");
                } else {
                    return;
                }
            }

        } catch (Exception e) {
        }
        bookIdsBuffer = stringBuffer;
    }


    public StringBuffer getBookIds() {
        return bookIdsBuffer;
    }
}
