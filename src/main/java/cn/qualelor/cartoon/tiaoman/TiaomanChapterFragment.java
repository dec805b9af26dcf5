/*
 * Shows a book's chapter list on the vertical comic detail page and opens chapters in the reader.
 * The host must call setBookInfo before the view is created. onCreateView then builds the views,
 * binds the sale and update text, and has CartoonChapterLoader fetch chapters, which come back
 * through onPrimary to fill chapterList. chapterList is the same instance the adapter holds, so
 * sorting in onClick and refills in onPrimary only need a notify. Row taps go through
 * ChapterClickListener2 to openChapter, which opens the reader directly when offline, or loads
 * content first when online.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ChapterListAdapter2;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.ClickThrottle;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.request2.CartoonChapterLoader;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.download.DownloadQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TiaomanChapterFragment extends BaseFragment implements  View.OnClickListener,
        TextActionListener {

    private View rootView;
    private TextView sortText;
    private TextView  gxTypeText;
    private LinearLayout limitLayout;
    private TextView limitDetailsText;
    /**
     * Chapters in display order. The adapter holds this same instance, so it is changed in place
     * rather than replaced once initViews has created it.
     */
    private ArrayList<CartoonBookChapterInfo> chapterList = null;
    RecyclerView recyclerView;

    /**
     * When set, the chapters are reloaded on the next onResume, and the flag is cleared after that
     * reload.
     */
    public boolean resumeRefresh = false;


    /**
     * Download data for this book from the shared DownloadQueue, given to the adapter as its
     * listener and released in onDestroy.
     */
    private CartoonDownloadData downloadTask;
    private DownloadQueue downloadManager;

    private AppContext appContext;
    private CartoonChapterLoader chapterLoader;
    private boolean openedFlag;
    private boolean needRefresh;

    private int bookId = 0;


    private CartoonBookDetailInfo bookInfo;
    ChapterListAdapter2 chapterAdapter;


    /**
     * Current sort direction. It starts false, so onPrimary shows chapters in the reverse of the
     * loader's order.
     */
    private boolean ascending=false;
    /**
     * Index in the displayed list of the last chapter opened through openChapter.
     */
    private int currentIndex=0;
    /**
     * Number of chapters from the opened one to the end of the list, as passed to the content
     * loader.
     */
    private int chapterCount;

    HomeEventReporter statistics;

    /**
     * Builds everything only on the first call and returns the cached rootView afterwards, so
     * loaders and listeners are not created again. downloadTask is fetched before initViews
     * because the adapter takes it as its listener, and bindBookInfo needs the views that
     * initViews looks up. bookId and bookInfo must already be set, because the download data, the
     * adapter and the chapter loader are all created from them.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tiaoman_directory_fragment, null);
            appContext = AppUtils.getAppContext((Context) getActivity());
            statistics=new HomeEventReporter(getContext());
            downloadManager = DownloadQueue.getInstance();

            downloadTask = downloadManager.getDownData(bookId, null);

            initViews();
            bindBookInfo();
            // The fragment is the loader's text callback and receives chapters in onPrimary. The
            // first load passes true, and the reload in onResume passes false.
            chapterLoader = new CartoonChapterLoader(getActivity(), bookInfo, this, bookId);
            chapterLoader.loadChapters(true);


        }
        return rootView;
    }


    /**
     * 接收bookinfo的参数
     *
     * @param bookId
     * @param bookInfo
     */
    public void setBookInfo(int bookId, CartoonBookDetailInfo bookInfo) {

        // Only stores the values and rebinds no views, so it must be called before onCreateView.
        this.bookId = bookId;
        this.bookInfo = bookInfo;

    }

    /**
     * Reloads chapters when resumeRefresh is set, resetting the flag so the reload runs once;
     * otherwise it only redraws the existing rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumeRefresh) {
            chapterLoader.loadChapters(false);
            resumeRefresh = false;
        } else {
            if (chapterAdapter != null) chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up the views and creates the adapter over the existing chapterList instance, so later
     * in-place changes appear after a notify. It then attaches the row and sort click listeners.
     */
    private void initViews() {
        sortText = (TextView) rootView.findViewById(R.id.sort_txt);
        limitLayout = (LinearLayout) rootView.findViewById(R.id.limit_ll);
        limitDetailsText = (TextView) rootView.findViewById(R.id.limit_details_tv);
        gxTypeText = (TextView)rootView.findViewById(R.id.tv_gx_type);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (chapterList == null) {
            chapterList = new ArrayList<CartoonBookChapterInfo>();
        }
        chapterAdapter = new ChapterListAdapter2(getActivity(), bookId, chapterList);

        chapterAdapter.setListener(downloadTask);
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setClickListener(new ChapterClickListener2(this));
        sortText.setOnClickListener(this);
    }

    /**
     * Shows the limit banner with the sale description when there is one and hides it otherwise,
     * then sets the update type text. It does nothing when bookInfo is null.
     */
    private void bindBookInfo() {
        if (bookInfo != null) {
            if (!TextUtils.isEmpty(bookInfo.getSale_des())) {
                if (limitLayout.getVisibility() == View.GONE) {
                    limitLayout.setVisibility(View.VISIBLE);
                }
                limitDetailsText.setText(bookInfo.getSale_des());
            } else {
                if (limitLayout.getVisibility() == View.VISIBLE) {
                    limitLayout.setVisibility(View.GONE);
                }
            }
            gxTypeText.setText(bookInfo.getGx_TypeTextTow());
        }
    }
    /**
     * Reports the click, works out the sort direction, then opens the chapter at position in the
     * displayed list. For example, with 10 chapters and position 3, count is 7, the number of
     * chapters from the tapped one to the end. A position at or beyond the list size does nothing.
     */
    void openChapter(final int position) {

        HashMap<String, String> map = new HashMap<>();
        map.put("条漫主页_章节按钮", "条漫主页_章节按钮");
        AppSettings.reportWorkChapterClick(getContext());
        EventSender.trackEvent(getActivity().getApplicationContext(), map, "event_verticalcomic_home_chapter_pv", "event_verticalcomic_home_chapter_uv",
                231);
        boolean isAsc;

        // The direction comes from the label rather than the ascending field; the two agree
        // because onClick changes them together.
        String sortType = sortText.getText().toString().trim();
        if (!TextUtils.isEmpty(sortType) && sortType.equals("正序")) {
            isAsc = true;
        } else {
            isAsc = false;
        }
        currentIndex = position;
        // When offline, the reader is opened both through the local openReader and through the
        // chapter loader, without loading content first.
        if (!appContext.isNetworkConnected()) {
            if (chapterList != null && chapterList.size() > position) {
                int count = chapterList.size() - position;
                openReader(bookId, chapterList.get(position).getCid(), count);
                chapterLoader.openReader(isAsc, bookId, chapterList.get(position).getCid(), count, bookInfo.getTitle(), bookInfo.getThumb());
            }

        } else {
            if (chapterList != null && chapterList.size() > position) {
                int count = chapterList.size() - position;
                currentIndex = position;
                chapterCount=count;
                CartoonBookChapterInfo chapterinfo = chapterList.get(currentIndex);
                // When online, the loader fetches the chapter content first. It is given
                // ChapterChangeListener, whose onSelected redraws the row at the index it
                // receives.
                chapterLoader.loadChapterContent(chapterinfo, count, isAsc, currentIndex, new ChapterChangeListener(this));
            }


        }

    }



    /**
     * openFirst is true only when count is 0 and the label reads 正序. The reader is started unless
     * ClickThrottle reports a long click. When count equals the list size minus one, the label
     * reads 倒序 and needRefresh is set, the host activity is finished first.
     */
    protected void openReader(int bookId, int chapterId, int count) {
        boolean openFirst = true;
        openedFlag = true;
        if (count == 0 && sortText.getText().toString().equals("正序")) {
            openFirst = true;
        } else if (count == (chapterList.size() - 1) && sortText.getText().toString().equals("倒序") && needRefresh) {
            ActivityStackManager.getInstance().finishActivity(getActivity());

            openFirst = false;
        } else {
            openFirst = false;
        }



        if(!ClickThrottle.isLongClick()) {
            TiaomanReadActivity.start(bookId, chapterId, count, openFirst, getActivity(), bookInfo.getTitle(), bookInfo.getThumb(),null,false);
        }
    }
    /**
     * Switches the sort between 正序 and 倒序 by updating the flag, the label and the arrow icon, then
     * reversing chapterList in place and redrawing. Reversing rather than re-sorting relies on the
     * current order being the exact opposite of the new one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_txt:
                // Taps are disabled while the switch runs and enabled again at the end.
                sortText.setClickable(false);
                if (ascending) {
                    sortText.setText("倒序");
                    ascending = false;
                    Drawable drawable;
                    drawable = getActivity().getResources().getDrawable(R.drawable.strip_chapter_sort_inverted);
                    // setCompoundDrawables draws nothing without bounds, so the bounds are taken
                    // from the drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    sortText.setCompoundDrawables(null, null, drawable, null);
                    Collections.reverse(chapterList);
                    chapterAdapter.notifyDataSetChanged();
                } else {
                    sortText.setText("正序");
                    ascending = true;
                    Drawable drawable;
                    drawable = getActivity().getResources().getDrawable(R.drawable.strip_chapter_sort_positive);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    sortText.setCompoundDrawables(null, null, drawable, null);
                    Collections.reverse(chapterList);
                    chapterAdapter.notifyDataSetChanged();
                }
                sortText.setClickable(true);
                break;
           default:
               break;
        }
    }



    /**
     * Replaces chapterList's contents with the loader's chapters, reversed when the direction is
     * descending; for example, loader order 1,2,3 shows as 3,2,1. bookInfo gets the loader's own
     * list in its original order, and a TiaomanNewDetailActivity host gets the chapter count. The
     * adapter receives the CDN base, lock type, default cover and praised ids before a single
     * redraw. A null or empty loader list leaves everything unchanged.
     */
    @Override
    public void onPrimary(String data) {
        if (chapterList == null) {
            chapterList = new ArrayList<CartoonBookChapterInfo>();
        }
        if (chapterLoader.getChapters() != null && chapterLoader.getChapters().size() > 0) {
            if (chapterList.size() > 0) chapterList.clear();
            chapterList.addAll(chapterLoader.getChapters());
            if (!ascending) {
                Collections.reverse(chapterList);
            }
            bookInfo.setChapterList(chapterLoader.getChapters());
            if(getActivity() instanceof  TiaomanNewDetailActivity){
                ((TiaomanNewDetailActivity)getActivity()).setChapterCount(chapterList.size());
            }


            chapterAdapter.setImageBaseUrl(chapterLoader.getCdn());
            chapterAdapter.setUserLevel(chapterLoader.getLockType());

            chapterAdapter.setDefaultCover(chapterLoader.getChapterCover());

            chapterAdapter.setPraisedIds(chapterLoader.getPraiseInfo());
            chapterAdapter.notifyDataSetChanged();

        }
    }




    /**
     * The loader's secondary text callback is ignored.
     */
    @Override
    public void onSecondary(String data) {

    }



    /**
     * Clears the listeners registered on the download data, then drops the references to it and to
     * the queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(downloadTask!=null){
            downloadTask.clearListener();
            downloadTask = null;
        }
        if(downloadManager!=null){
            downloadManager = null;
        }
    }






}
