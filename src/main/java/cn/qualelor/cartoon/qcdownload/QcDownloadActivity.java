/*
 * Lets the user pick chapters of one book and queue them for download. onCreate reads the book id,
 * name and thumbnail from the intent and loads the catalogue from the API client, requesting it
 * over the network when it is empty. It then marks chapters that are already extracted and groups
 * the chapters into volumes for the expandable list. Each chapter carries an int state that
 * selection, download and cancel move between, while selectedCount and the count badge follow the
 * state-1 chapters. The download bar first makes sure the book is in the user's collection;
 * toggleDownload then turns the selected chapters into task records on the DownloadQueue, and a
 * second press cancels them. Progress comes through a listener set on the book's BookDownloadData
 * and removed in onDestroy.
 */
package cn.qualelor.cartoon.qcdownload;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.VolumeAdapter;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcbean.NovelAddCollect;
import cn.qualelor.cartoon.qcbean.VolumeInfo;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.collect.CollectManager;

import com.d.a.a.volley.VolleyDispatcher;
import com.d.http.client.LoadingDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class QcDownloadActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Per-book download data taken from DownloadQueue; its listener points at this activity until
     * onDestroy removes it.
     */
    protected BookDownloadData downloadTask;
    protected DownloadQueue downloadManager;

    ArrayList<ChapterInfo> chapters;
    AppContext appContext;
    TextView titleView;
    ExpandableListView chapterList ;
    private LinearLayout bottomBar;

    private Button selectAllButton;
    TextView downloadText;

    VolumeAdapter adapter;
    private VolleyDispatcher requestQueue;
    /*
     * chapter states: 0 normal, 1 selected, 2 downloading, 3 downloaded
     */
    int selectedCount;
    /**
     * Chapters moved from state 1 to 2 by the current run. It is cleared in the cancel branch of
     * toggleDownload.
     */
    protected ArrayList<ChapterInfo> pendingChapters = new ArrayList<ChapterInfo>();
    ArrayList<VolumeInfo> volumes= new ArrayList<VolumeInfo>();
    /**
     * Tracks which label the select-all button shows: true while the button offers cancel.
     */
    boolean allSelected = false;
    /**
     * True between starting and cancelling a run; it blocks chapter taps and decides which branch
     * toggleDownload takes.
     */
    boolean  downloading = false;
    int downloadIndex = 0;
    TextView downloadCountView;
    private RelativeLayout downloadBar;
    private String countFormat;
    int bookId ;
    String bookName, bookThumb;
    String tag = QcDownloadActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_qcdownload);
        countFormat = getResources().getString(R.string.all_count);
        setPageName(tag);
        Intent intent =getIntent();
         // The id extra must be a decimal string; a missing or non-numeric value makes parseInt
         // throw a NumberFormatException and onCreate fail.
         bookId =  Integer.parseInt(intent.getStringExtra("id"));
         bookName = intent.getStringExtra("name");
         bookThumb = intent.getStringExtra("thumb");
        System.out.println("--接收到书id--"+bookId+",name---"+bookName+",bookthumb----"+bookThumb);

         chapterList =(ExpandableListView)findViewById(R.id.expandlistview);
         chapterList.setGroupIndicator(null);
         chapterList.setOnChildClickListener(this);
         adapter =  new VolumeAdapter(this, true) ;//下载的adapter
         chapterList.setAdapter(adapter);
         chapterList.setOnGroupClickListener(new VolumeGroupClickListener(this));
         bottomBar = (LinearLayout)findViewById(R.id.ll_bottom);
         selectAllButton =(Button) findViewById(R.id.btn_select_all);
         selectAllButton.setOnClickListener(this);
         downloadText=(TextView)findViewById(R.id.tv_download);
         downloadBar = (RelativeLayout)findViewById(R.id.rl_btn_download);
         downloadCountView = (TextView) findViewById(R.id.tv_down_count);
         titleView =(TextView)findViewById(R.id.title_txt);
         titleView.setText(bookName);
         downloadBar.setOnClickListener(this);
         appContext =((AppContext)getApplicationContext());
         // initDownloader looks up data by bookId, so it has to run after the intent has been
         // parsed.
         initDownloader();
         /*
          * get chapter list from db, if it is empty
          * request catalog from service
          */
         if (bookId      !=0) {
             chapters =appContext.getApiClient().getNovelCatalogue(bookId);
             // With no local catalogue and no connection, volumes stays empty, so select-all and
             // collecting chapters do nothing.
             if (chapters==null || chapters.size() == 0) {
                 if (appContext.isNetworkConnected()) {
                     if(null == requestQueue) {
                         requestQueue = new VolleyDispatcher(QcDownloadActivity.this);
                     }
                     requestCatalogue();
                 }
             } else {
                 Logger.logErrorWithTag(QcDownloadActivity.class.getSimpleName(), chapters.size()+"");
                 //check if chapter is already downloaded
                 for (int i = 0; i<chapters.size(); i++) {
                     ChapterInfo chapter = chapters.get(i);
                     int bookId = chapter.getBookid();
                     int cid = chapter.getCid();
                     // A chapter counts as downloaded (state 3) when its extracted folder holds
                     // 1.json, e.g. BOOKS_ROOT_DIR + "12/345/1.json". Only the root directory is
                     // checked, not the cache one, and the loop's bookId is each chapter's own
                     // value, which shadows the field.
                     File dir =new File(AppSettings.BOOKS_ROOT_DIR+bookId+"/"+cid+"/1.json");
                     if (dir.exists()) {
                         chapter.setState(3);
                     }
                 }
                 groupIntoVolumes(chapters);
                 adapter.setVolumes(volumes);
                 adapter.notifyDataSetChanged();
                 // Every volume group starts expanded.
                 for(int i=0; i<adapter.getGroupCount(); i++){
                	 chapterList.expandGroup(i);
                 }
             }
         }else {
             System.out.println("bookid===="+bookId);
         }
    }
    /**
     * Hides the badge at zero or below; otherwise it fills countFormat with the count and renders
     * the result as HTML.
     */
    final void updateCountView() {
        if (selectedCount<=0) {
            downloadCountView.setVisibility(View.GONE);
        }  else {
            downloadCountView.setVisibility(View.VISIBLE);
            String text =String.format(countFormat, selectedCount);
            downloadCountView.setText(Html.fromHtml(text));
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_select_all:

            // Each press flips allSelected and relabels the button. selectChapters touches only
            // chapters in states 0 and 1, so chapters that are downloading or downloaded keep
            // their state.
            if (!allSelected) {
                allSelected =true;
                selectChapters(allSelected);
                adapter.notifyDataSetChanged();
                selectAllButton.setText(R.string.cancel);
            } else {
                allSelected =false;
                selectChapters(allSelected);
                adapter.notifyDataSetChanged();
                selectAllButton.setText(R.string.bsAllSel);
            }
            adapter.notifyDataSetChanged();
            break;
        case R.id.rl_btn_download:
    	       // Both starting and cancelling a run need a connection. A book not yet in the
    	       // user's collection is first added through the collect request, which sets the
    	       // CollectManager flag; on that path toggleDownload is not called here.
    	       if(appContext.isNetworkConnected()){
                   int userId = appContext.getUserId();
                   if(appContext.getApiClient().getQcNovelCollect(bookId,userId ) == null)
                   {
                       CollectManager.initialLoad = true;
                       //收藏
                       ApiRequest requestadd = new ApiRequest(QcDownloadActivity.this, NovelAddCollect.class, new SaveResultListener(this));
                       requestadd.setErrorListener(new ErrorResultListener(this));
                       requestadd.addParam("bid",bookId);
                       requestadd.addParam("userid", appContext.getUserId());
                       requestadd.setUiName(tag);
                       requestadd.setUiId(0);
                       requestadd.setUrl(ApiUrls.ADD_COLLECT_URL);
                       requestadd.setCacheable(true);
                       requestadd.execute();
                   }else{
                       toggleDownload();
                   }
                }else{
                    Toast.makeText(this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            break;
        case R.id.back_layout:
            finish();
            break;
        default:
            break;
        }
    }

    /*
     * select or remove chapter from selected list
     */
    private void selectChapters(boolean allsel) {
        // Example: a volume whose chapters have states 0, 3, 1 becomes 1, 3, 1 on select-all and
        // adds one to selectedCount; deselecting turns only the 1s back to 0. A volume's select
        // flag is set whenever one of its chapters changes, and the badge refreshes once per
        // volume.
        if (volumes ==null || volumes.size() == 0) {
            return;
        }	
        for (int i = 0; i<volumes.size(); i++) {
            for (int j = 0; j<volumes.get(i).getChapterlist().size(); j++) {
                if (allsel) {
                    if (volumes.get(i).getChapterlist().get(j).getState() ==0) {
                        selectedCount++;
                        volumes.get(i).getChapterlist().get(j).setState(1);
                        volumes.get(i).setIsSelect(true);
                    }
                } else {
                    if (volumes.get(i).getChapterlist().get(j).getState() ==1) {
                        selectedCount--;
                        volumes.get(i).getChapterlist().get(j).setState(0);
                        volumes.get(i).setIsSelect(false);
                    }
                }
            }
            updateCountView();
        }
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
    		int childPosition, long id) {
        // While a run is active, taps are refused with a toast and still reported as handled.
        if (downloading) {
        	Toast.makeText(this, "正在下载,请稍后操作...", Toast.LENGTH_SHORT).show();
			return true;
		}
            VolumeInfo volumeinfo = volumes.get(groupPosition);
            ChapterInfo info = volumeinfo.getChapterlist().get(childPosition);
            	
            // Taps toggle only between 0 and 1; chapters in states 2 and 3 keep their state,
            // although the views still refresh.
            if (info.getState() == 1) {
                info.setState(0);
                selectedCount--;
                // Unselecting one chapter after select-all restores the select-all label and
                // clears allSelected, so the next press selects again.
                if (selectAllButton.getText().equals("取消")) {
                    selectAllButton.setText("全选");
                    allSelected = false;
                }
            } else if (info.getState() == 0) {
                info.setState(1);
                selectedCount++;
            } 
            updateCountView();
            adapter.notifyDataSetChanged();
        
        return true;
    }

    private void requestCatalogue()
    {
        LinkedHashMap<String,Object> param = new LinkedHashMap<String,Object>();
        param.put("id", bookId);
        // A user who is not logged in is sent with user id 0.
        param.put("userid", appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0);
        param.put("ui", "CatalogueFragment");
        param.put("ui_id", 0);

        LoadingDialog2 request = new LoadingDialog2(this);
        request.setMultipart(false);
        request.setUrl(ApiUrls.CHAPTER_LIST_URL);
        request.setParams(param);
        ChapterListHandler handler = new ChapterListHandler(this);
        // The request is queued first and the dispatcher is started afterwards. The dispatcher is
        // created lazily in onCreate, so this method must only run after that step.
        requestQueue.dispatch(request, handler);
        requestQueue.start();
    }

    /*
     * group chapter into volume list
     */
    void groupIntoVolumes(ArrayList<ChapterInfo> chapters2) {
        // Chapters are keyed by getSpage, and LinkedHashMap keeps the volumes in first-seen order.
        // The first chapter of a key is passed to the new VolumeInfo through setChapter; later
        // ones are appended unless a chapter with the same cid is already in that volume's list.
        LinkedHashMap<Integer, VolumeInfo> volMap = new LinkedHashMap<Integer, VolumeInfo>();
        for (int i = 0; i<chapters2.size(); i++) {
            ChapterInfo chapter = chapters2.get(i);
            VolumeInfo volume;
            if (volMap.containsKey(chapter.getSpage())) {
                volume = volMap.get(chapter.getSpage());
                ArrayList<ChapterInfo> chapterslist = volume.getChapterlist();
                if( chapterslist.size() > 0){
                	// Example: the list holds cids 5 and 7. An incoming 7 matches at j=1 and
                	// breaks, so nothing is added. An incoming 9 reaches j=1, the last index, and
                	// is appended; the next pass then meets 9 itself and breaks.
                	for(int j = 0; j < chapterslist.size(); j++){
                		if(chapter.getCid() == chapterslist.get(j).getCid()){
                			break;
                		}
                		if(j == chapterslist.size() - 1){
                    		chapterslist.add(chapter);
                    	}
                	}
                	
                }else{
                	chapterslist.add(chapter);
                }
            } else {
                volume = new VolumeInfo();
                volume.setBookid(chapter.getBookid());
                volume.setSid(chapter.getSid());
                volume.setSname(chapter.getSname());
                volume.setSpage(chapter.getSpage());
                volume.setChapter(chapter);
                volMap.put(volume.getSpage(), volume);
            }
        }

        // Results are appended to the volumes field, which is not cleared first.
        for (VolumeInfo vol : volMap.values()) {
            volumes.add(vol);
        }
        volMap.clear();
    }
    private void initDownloader() {
        // Fetches this book's download data from the DownloadQueue instance and attaches the
        // progress listener; bookId must already be set.
        downloadManager = DownloadQueue.getInstance();
        downloadTask = downloadManager.getBookData(bookId, this);
        downloadManager.setFlag(false);
        downloadTask.setListener(new DownloadProgressListener(this));
    }

    /**
     * 开始下载已选章节，下载中时取消下载
     */
    public void toggleDownload() {
        // Cancel branch: each chapter in state 2 is cancelled in the queue and set back to 0, so
        // afterwards it is neither selected nor counted. The counters, pending list and label are
        // all reset.
        if (downloading) {
            for (int i = 0; i<volumes.size(); i++) {
                for (int j = 0; j<volumes.get(i).getChapterlist().size(); j++) {
                    ChapterInfo info = volumes.get(i).getChapterlist().get(j);
                    if (info.getState() ==2) {
                        downloadManager.cancel(info.getBookid(), info.getSid(), info.getCid(), null, this);
                        info.setState(0);
                    }
                }
            }
            selectedCount = 0;
            downloading = false;
            pendingChapters.clear();
            downloadIndex = 0;
			downloadText.setText("下载");
			downloadCountView.setVisibility(View.GONE);
        } else {
            // Start branch: collectSelectedChapters moves state-1 chapters to state 2 and into
            // pendingChapters. With nothing selected, the flag and the label stay unchanged.
            collectSelectedChapters();
            if (!pendingChapters.isEmpty()) {
            	downloadCountView.setVisibility(View.VISIBLE);
                downloading = true;
                downloadText.setText("取消下载");
                enqueueDownloads(downloadTask, pendingChapters,bookName,bookThumb);
            }
        }
    }

    /*
     * add chapters to download list
     */
    private void collectSelectedChapters() {
        // Walks the volumes in order, so pendingChapters follows list order; selectedCount is not
        // changed here.
        if (volumes ==null || volumes.size() == 0) {
            return;
        }   
        for (int i = 0; i<volumes.size(); i++) {
            for (int j = 0; j<volumes.get(i).getChapterlist().size(); j++) {
                if (volumes.get(i).getChapterlist().get(j).getState() ==1) {
                    pendingChapters.add(volumes.get(i).getChapterlist().get(j));
                    volumes.get(i).getChapterlist().get(j).setState(2);
                }
            }   
        }
    }


    /*
     * add download task to download queue
     */
    private void enqueueDownloads(BookDownloadData downloadTask2, ArrayList<ChapterInfo> chapters2,String name,String bookthumb) {
        // With no downloading group nothing is queued, and the chapters stay in state 2.
        DownloadTaskGroup downloadingGroup = downloadTask2.getDowningGroup();
        if(downloadingGroup!=null) {
            // A leading entry flagged as first page is dropped from the group before the new
            // records are added.
            if (downloadingGroup.size() != 0 && downloadingGroup.get(0).isFirstPage()) {
                Log.d("down", "remove normal 0");
                downloadingGroup.removeAt(0);
            }

            for (int i = 0; i < chapters2.size(); i++) {
                // Record fields mirror ChapterDownloadTask's reverse mapping: sid becomes the
                // volume id, sname the chapter url and spage the page total. Extra carries the zip
                // path that the task appends to the CDN URL.
                DownloadTask taskData = new DownloadTask();
                taskData.setBookId(chapters2.get(i).getBookid());
                taskData.setVolumeName(name);
                taskData.setThumbUrl(bookthumb);
                taskData.setVolumeId(chapters2.get(i).getSid());
                taskData.setChapterUrl(chapters2.get(i).getSname());
                taskData.setPageTotal(chapters2.get(i).getSpage());
                taskData.setTotalBytes(chapters2.get(i).getSize());
                taskData.setChapterId(chapters2.get(i).getCid());
                taskData.setChapterName(chapters2.get(i).getName());
                taskData.setPageNo(chapters2.get(i).getPage());
                taskData.setUpdateTime(chapters2.get(i).getSubmit_time());
                taskData.setCreateTime(chapters2.get(i).getUpdatetime());
                taskData.setExtra(chapters2.get(i).getUrlzip());
                downloadingGroup.add(taskData);
                // Each record is added to the group and executed at once, with its chapter id
                // passed as the task argument.
                downloadManager.executeTask(this, taskData, new Integer[] {taskData.getChapterId()});
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //able to release resource
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue.cancel();
            requestQueue = null;
        }

        // Removing the listener leaves the book's download data without a reference to this
        // activity; queued downloads are not cancelled here.
        if (downloadTask != null) {
            downloadTask.setListener(null);
        }
        if(null != volumes){
        	volumes.clear();
        	volumes = null;
        } 
        System.gc();
    }
}
