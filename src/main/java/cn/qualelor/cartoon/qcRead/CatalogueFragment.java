/*
 * Lists a book's chapters grouped by volume in an ExpandableListView whose groups stay expanded,
 * and opens ReadActivity for a tapped chapter. onCreateView reads the book details from
 * ChapterActivity. It then requests the chapter list from the server when the network is up, or
 * otherwise reads the catalogue through the API client. Both paths run buildChapterList, which
 * orders the chapters and marks those found on disk, and then groupByVolume, which fills volumes
 * for the VolumeAdapter. refreshChapters repeats these two steps to switch between ascending and
 * descending order, and chapters, sortedChapters and volumes are shared with CatalogueCallback and
 * ChapterCacheTask.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.VolumeAdapter;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcbean.VolumeInfo;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * 章节列表
 *
 */
public class CatalogueFragment extends BaseFragment implements
        ExpandableListView.OnChildClickListener
{

    public CatalogueFragment()
    {
        // volumes exists from construction, so the callback and refreshChapters can clear it;
        // sortedChapters is only created in onCreate.
        isAgain = false;
        volumes = new ArrayList<VolumeInfo>();
        pageName = "CatalogueFragment";
    }

    /**
     * Copies chapters into sortedChapters in the requested order and sets state 3 on each chapter
     * whose file BOOKS_ROOT_DIR + bookid/cid/1.json exists.
     */
    void buildChapterList(boolean ascend)
    {
        // With null or empty chapters, sortedChapters keeps its previous contents.
        if (chapters == null || chapters.size() == 0)
            return;
        sortedChapters.clear();
        if (ascend) //正序
        {
            for (int i = 0; i < chapters.size(); i++)
            {
                ChapterInfo chapterinfo = chapters.get(i);
                int j = chapterinfo.getBookid();
                int k = chapterinfo.getCid();
                // For example, book 12 and chapter 345 check BOOKS_ROOT_DIR followed by
                // "12/345/1.json".
                if (new File((new StringBuilder()).append(AppSettings.BOOKS_ROOT_DIR).append(j).append("/").append(k).append("/1.json").toString()).exists())
                {
                    chapterinfo.setState(3);
                }
                sortedChapters.add(chapters.get(i));
            }

        }
        else //倒序
        {
            for (int i = 0; i < chapters.size(); i++)
            {
                ChapterInfo chapterinfo = chapters.get(i);
                int j = chapterinfo.getBookid();
                int k = chapterinfo.getCid();
                if (new File((new StringBuilder()).append(AppSettings.BOOKS_ROOT_DIR).append(j).append("/").append(k).append("/1.json").toString()).exists())
                {
                    chapterinfo.setState(3);
                }
                // Index i always equals the current size, so this appends and [A, B, C] becomes
                // [C, B, A]; the state check above uses chapters.get(i), which still reaches every
                // chapter over the whole loop.
                sortedChapters.add(i, chapters.get(chapters.size() - 1 - i));
            }

        }
    }

    /**
     * Sends the book id, the user id (0 for guests), the page name and ui_id 0 to
     * CHAPTER_LIST_URL, and CatalogueCallback handles the reply. requestClient must already exist,
     * which onCreateView ensures before calling this.
     */
    private void loadRemoteChapters()
    {
        LinkedHashMap linkedhashmap = new LinkedHashMap();
        linkedhashmap.put("id", bookId);
        int i;
        LoadingDialog2 loadingdialog;
        long startTime;
        CatalogueCallback cataloguecallback;
        if (appContext.isUserLoggedInFlag())
        {
            i = appContext.getUserId();
        } else
        {
            i = 0;
        }
        linkedhashmap.put("userid", Integer.valueOf(i));
        linkedhashmap.put("ui", pageName);
        linkedhashmap.put("ui_id", Integer.valueOf(0));
        // Taken before dispatch, so the times CatalogueCallback logs include the network round
        // trip.
        startTime = System.currentTimeMillis();
        Log.i("------------>", (new StringBuilder()).append("  timeStart=").append(startTime).toString());
        loadingdialog = new LoadingDialog2(getActivity());
        loadingdialog.setMultipart(false);
        loadingdialog.setUrl(ApiUrls.CHAPTER_LIST_URL);
        loadingdialog.setParams(linkedhashmap);
        cataloguecallback = new CatalogueCallback(this, startTime);
        requestClient.dispatch(loadingdialog, cataloguecallback);
        requestClient.start();
    }

    /* 分卷显示 */
    void groupByVolume(ArrayList<ChapterInfo> chapterList)
    {
        // A LinkedHashMap keyed by spage keeps the volumes in the order their first chapter
        // appears.
        LinkedHashMap linkedhashmap = new LinkedHashMap();
        for (int i = 0; i < chapterList.size(); i++)
        {
            ChapterInfo chapterInfo = chapterList.get(i);
            if (linkedhashmap.containsKey(chapterInfo.getSpage()))
            {
                ArrayList<ChapterInfo> arraylist = ((VolumeInfo) linkedhashmap.get(chapterInfo.getSpage())).getChapterlist();
                if (arraylist.size() > 0)
                {
                    // 该卷中没有相同章节时追加到末尾
                    for (int j = 0; j < arraylist.size() && chapterInfo.getCid() != arraylist.get(j).getCid(); j++)
                    {
                        // Reached only if no earlier entry matched. With cids [5, 7], an incoming
                        // 9 is appended at j = 1, and the grown list then stops the loop at the
                        // new entry; an incoming 7 stops the loop at j = 1 before this test and is
                        // not added.
                        if (j == arraylist.size() - 1)
                        {
                            arraylist.add(chapterInfo);
                        }
                    }
                } else
                {
                    arraylist.add(chapterInfo);
                }
            } else
            {
                VolumeInfo volumeInfo = new VolumeInfo();
                volumeInfo.setBookid(chapterInfo.getBookid());
                volumeInfo.setSid(chapterInfo.getSid());
                volumeInfo.setSname(chapterInfo.getSname());
                volumeInfo.setSpage(chapterInfo.getSpage());
                volumeInfo.setChapter(chapterInfo);
                linkedhashmap.put(volumeInfo.getSpage(), volumeInfo);
            }
        }
        // Volumes are appended to the existing list, so callers clear volumes first.
        for (VolumeInfo volumeInfo : (Collection<VolumeInfo>) linkedhashmap.values())
        {
            volumes.add(volumeInfo);
        }
        linkedhashmap.clear();
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        return;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // appContext is used by loadRemoteChapters and, through this fragment, by
        // CatalogueCallback and ChapterCacheTask.
        appContext = (AppContext) getActivity().getApplicationContext();
        // Created here so it exists before onCreateView can call buildChapterList.
        sortedChapters = new ArrayList<ChapterInfo>();
        setPageName(pageName);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view;
        view = layoutinflater.inflate(R.layout.fragment_catalogue, null);
        expandableList = (ExpandableListView) view
                .findViewById(R.id.expandlistview);
        expandableList.setGroupIndicator(null);
        //导入分组和子项的监听器
        expandableList.setOnChildClickListener(this);
        adapter = new VolumeAdapter(getActivity(), false);
        expandableList.setAdapter(adapter);
        expandableList.setOnGroupClickListener (new CatalogueGroupClickListener(this));
        // parseInt throws NumberFormatException for a non-numeric id, and an id of 0 skips the
        // offline load below.
        bookId = Integer.parseInt(
                ((ChapterActivity) getActivity()).getChapterId());
        bookThumb = ((ChapterActivity) getActivity()).getThumbUrl();
        bookName = ((ChapterActivity) getActivity()).getChapterName();
        collected = ((ChapterActivity) getActivity()).isCollected();
        AppContext appcontext = (AppContext) getActivity().getApplicationContext();

        //有网络
        if (appcontext.isNetworkConnected())
        {
            // The dispatcher is made only when needed and is released in onDestroy.
            if (requestClient == null)
                requestClient = new VolleyDispatcher(getActivity());
            loadRemoteChapters();
        } else if (bookId != 0)
        {
            // Offline, the catalogue is read through the API client instead and goes through the
            // same ordering and grouping as a server response.
            chapters = appcontext.getApiClient().getNovelCatalogue(bookId);
            if (chapters != null && chapters.size() != 0)
            {
                System.out.println((new StringBuilder()).append("bendi list-------")
                        .append(chapters).toString());
                buildChapterList(true);
                volumes.clear();
                groupByVolume(sortedChapters);
                adapter.setVolumes(volumes);
                adapter.notifyDataSetChanged();
                for (int i = 0; i < adapter.getGroupCount(); i++)
                    expandableList.expandGroup(i);
            }
        } else
        {
            System.out.println((new StringBuilder()).append("bookid====")
                    .append(bookId).toString());
        }
        return view;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long id)
    {
        // Group and child positions index volumes and each volume's chapter list, which
        // groupByVolume built from sortedChapters.
        ChapterInfo chapterInfo = volumes.get(i).getChapterlist()
                .get(j);
        Intent intent = new Intent(getActivity(), ReadActivity.class);
        intent.putExtra("chapterinfo", chapterInfo);
        intent.putExtra("bookid", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("bookThumb", bookThumb);
        if (AppConstants.chapterList != null)
            AppConstants.chapterList.clear();
        // The reader receives the whole book through the static AppConstants.chapterList. It is
        // replaced with a shallow copy of chapters in the order received, not in the displayed
        // order.
        AppConstants.chapterList = (ArrayList) chapters.clone();
        intent.putExtra("collected", collected);
        intent.putExtra("again", isAgain);
        startActivity(intent);
        return true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (requestClient != null)
        {
            requestClient.stop();
            requestClient.cancel();
            requestClient = null;
        }
        if (volumes != null) {
            volumes.clear();
            volumes = null;
        }
        if (sortedChapters != null) {
            sortedChapters.clear();
            sortedChapters = null;
        }
        if (volumes != null) {
            volumes.clear();
            volumes = null;
        }
        System.gc();
    }

    /**
     * Regroups the chapters in the given order, clearing volumes first because groupByVolume
     * appends to it. If chapters is empty, buildChapterList leaves sortedChapters as it was.
     */
    public void refreshChapters(boolean ascend)
    {
        volumes.clear();
        buildChapterList(ascend);
        groupByVolume(sortedChapters);
        adapter.setVolumes(volumes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Read on every resume, so the value passed to ReadActivity reflects the activity's
        // current flag.
        isAgain = ((ChapterActivity) getActivity()).isAgain();
    }

    ExpandableListView expandableList;
    AppContext appContext;
    VolumeAdapter adapter;
    ArrayList<ChapterInfo> chapters;
    ArrayList<ChapterInfo> sortedChapters;
    int bookId;
    private String bookThumb;
    private String bookName;
    private VolleyDispatcher requestClient;
    String cdnHost;
    private boolean collected;
    boolean isAgain;
    ArrayList<VolumeInfo> volumes;
    String pageName;

}
