/*
 * Lets the user pick material images from a book's chapters and send them to the editor. The
 * chapter list and the image grid share checkedMap, whose keys are "chapterIndex-position", and
 * the image descriptions collected in selectedPaths. toggleSelection enforces a limit of 9 images,
 * or 1 in single-select mode. It then updates the counter and slides the edit button in or hides
 * it. The sort button reverses the chapter list, remaps the checked keys to the new indices,
 * rebuilds the grid for the new first chapter and rotates the sort icon. The loader methods each
 * start a request whose callback receives this activity.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ChapterAdapter3;
import cn.qualelor.cartoon.adapter.MaterialDetailAdapter;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.BookMeta;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.BookDetailTask;
import cn.qualelor.cartoon.request.BookDetailTask2;
import cn.qualelor.cartoon.request.PageListTask;
import cn.qualelor.cartoon.request.PageUrlRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.ScrollGridView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ColleaguesMaterialDetailActivity extends BaseActivity implements View.OnClickListener,
        Animation.AnimationListener{
    private TextView titleText;
    private View backLayout;
    private RelativeLayout sortLayout;
    private TextView editButton;
    private ImageView sortImage;
    private SimpleDraweeView coverView;
    private ListView contentList;
    ScrollGridView gridView;
    private TextView selectedCountText;
    /**
     * Prefix of the counter text, followed by "count/limit", for example "0/9".
     */
    private String selectedLabel = "已选择素材";

    /**
     * Flipped by each sortChapters call, and it selects which rotation and key remap are applied.
     */
    boolean sortDescending;
    protected CartoonBookDetailInfo bookInfo;
    protected ChapterAdapter3 chapterAdapter;
    protected MaterialDetailAdapter gridAdapter;
    /**
     * Position part of the key of the item chosen in single-select mode, for example "12" from
     * "3-12". It stays null until such a choice is made.
     */
    String selectedChapterTag;

    /**
     * Base URL given to the grid adapter and to the editor as "srcUrl".
     */
    String sourceUrl = UrlConfig.cdnBaseUrl;

    /**
     * -1 means no book is known; the loaders then show an error toast instead of starting a task.
     */
    protected int bookId = -1;
    protected List<CartoonBookChapterInfo> chapters = new ArrayList<CartoonBookChapterInfo>();
    /**
     * Values record whether an item is checked. Unchecked entries stay in the map as false rather
     * than being removed.
     */
    HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();
    /**
     * Descriptions of the chosen items, in the order they were picked; this list is sent to the
     * editor as "paths".
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    /**
     * Items shown in the grid; the position in a toggle indexes into this list.
     */
    ArrayList<BookMeta> chapterItems = new ArrayList<BookMeta>();
    // 是否是单张选择
    private boolean singleSelect = false;
    /**
     * True while the slide-in animation has not yet been played for the current non-empty
     * selection; updateEditButton sets it false after sliding in and true after hiding.
     */
    private boolean editVisible = true;
    RotateAnimation sortDownAnimation = null;
    RotateAnimation sortUpAnimation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colleagues_material_detail);
        initViews();
    }

    private void initViews() {
        TextView title = (TextView)findViewById(R.id.title_txt);
        backLayout = findViewById(R.id.back_layout);
        titleText = (TextView)findViewById(R.id.colleagues_material_title);
        coverView = (SimpleDraweeView)findViewById(R.id.colleagues_material_cover);
        contentList = (ListView)findViewById(R.id.meterail_detail_listview);
        gridView = (ScrollGridView)findViewById(R.id.colleagues_material_gridview);
        selectedCountText = (TextView)findViewById(R.id.colleagues_material_choose);
        editButton = (TextView)findViewById(R.id.meterail_detail_edit);
        sortLayout = (RelativeLayout)findViewById(R.id.colleagues_material_detail_sort);
        sortImage = (ImageView)findViewById(R.id.colleagues_material_detail_sort_img);

        title.setText(R.string.colleagues_material);

        // The selection is empty at creation, so the edit button starts hidden.
        if (selectedPaths.size() == 0){
            editButton.setVisibility(View.GONE);
        }
        if (singleSelect){
            selectedCountText.setText(selectedLabel + "0/1");
        }else{
            selectedCountText.setText(selectedLabel + "0/9");
        }
        //章节列表
        chapterAdapter =  new ChapterAdapter3(this, bookId, chapters, checkedMap, new ChapterSelectListener(this));
        contentList.setAdapter(chapterAdapter);

        bindListeners();
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
    }

    /**
     * Builds the key from the chapter index and the grid position. Below the limit, a checked key
     * is unchecked and its description removed, while an unchecked or absent key is checked and
     * added. At the limit, only unchecking works. Any other tap stores false and shows a toast.
     * For example, with 9 chosen, tapping "2-5" stores false and the counter stays at 9/9.
     * gridAdapter exists only after refreshGrid has run.
     */
    final void toggleSelection(int chapterIndex, int position) {
        String checkTag = chapterIndex + "-" + position;
        if (!singleSelect){
            if (selectedPaths.size() < 9){
                if (checkedMap.containsKey(checkTag)) {
                    if (checkedMap.get(checkTag)) {
                        checkedMap.put(checkTag, false);
                        selectedPaths.remove(chapterItems.get(position).getDescription());
                        selectedCountText.setText(selectedLabel + String.valueOf((selectedPaths.size())) + "/9");
                    } else {
                        checkedMap.put(checkTag, true);
                        selectedPaths.add(chapterItems.get(position).getDescription());
                        selectedCountText.setText(selectedLabel + String.valueOf((selectedPaths.size())) + "/9");
                    }
                } else {
                    checkedMap.put(checkTag, true);
                    selectedPaths.add(chapterItems.get(position).getDescription());
                    selectedCountText.setText(selectedLabel + String.valueOf((selectedPaths.size())) + "/9");
                }
            } else {
                if (checkedMap.containsKey(checkTag)) {
                    if (checkedMap.get(checkTag)) {
                        checkedMap.put(checkTag, false);
                        selectedPaths.remove(chapterItems.get(position).getDescription());
                        selectedCountText.setText(selectedLabel + String.valueOf((selectedPaths.size())) + "/9");
                    } else {
                        checkedMap.put(checkTag, false);
                        AppUtils.showToast(this, "素材最多选择9张", Toast.LENGTH_LONG);
                    }
                } else {
                    checkedMap.put(checkTag, false);
                    AppUtils.showToast(this, "素材最多选择9张", Toast.LENGTH_LONG);
                }
            }
        } else {
            if (selectedPaths.size() < 1){
                if (checkedMap.containsKey(checkTag)) {
                    if (checkedMap.get(checkTag)) {
                        checkedMap.put(checkTag, false);
                        selectedPaths.remove(chapterItems.get(position).getDescription());
                        selectedCountText.setText(selectedLabel + String.valueOf((selectedPaths.size())) + "/1");
                    } else {
                        checkedMap.put(checkTag, true);
                        // In single-select mode the chosen position is kept, so that sortChapters
                        // can rebuild this key after reversing the chapters.
                        selectedChapterTag = checkTag.split("-")[1];
                        selectedPaths.add(chapterItems.get(position).getDescription());
                        selectedCountText.setText(selectedLabel + String.valueOf((selectedPaths.size())) + "/1");
                    }
                } else {
                    checkedMap.put(checkTag, true);
                    selectedChapterTag = checkTag.split("-")[1];
                    selectedPaths.add(chapterItems.get(position).getDescription());
                    selectedCountText.setText(selectedLabel + String.valueOf((selectedPaths.size())) + "/1");
                }
            } else {
                if (checkedMap.containsKey(checkTag)) {
                    if (checkedMap.get(checkTag)) {
                        checkedMap.put(checkTag, false);
                        selectedPaths.remove(chapterItems.get(position).getDescription());
                        selectedCountText.setText(selectedLabel + String.valueOf((selectedPaths.size())) + "/1");
                    } else {
                        checkedMap.put(checkTag, false);
                        AppUtils.showToast(this, "素材最多选择1张", Toast.LENGTH_LONG);
                    }
                } else {
                    checkedMap.put(checkTag, false);
                    AppUtils.showToast(this, "素材最多选择1张", Toast.LENGTH_LONG);
                }
            }
        }
        gridAdapter.notifyDataSetChanged();
        chapterAdapter.notifyDataSetChanged();
        updateEditButton();
    }

    /**
     * The first non-empty selection slides the button up from twice its own height below into
     * place over 200 ms. onAnimationEnd then adds a follow-up move. An empty selection starts a
     * slide-down but clears it at once and hides the button, so hiding is immediate. A further
     * selection only keeps the button visible.
     */
    private void updateEditButton() {
        if (selectedPaths.size() > 0 && editVisible){
            editButton.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setAnimationListener(this);
            animation.setDuration(200);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setFillAfter(true);
            editButton.startAnimation(animation);
            editVisible = false;
        }else if (selectedPaths.size() == 0){
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2.0f);
            animation.setDuration(200);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setFillAfter(true);
            editButton.startAnimation(animation);
            editButton.clearAnimation();
            editButton.setVisibility(View.GONE);
            editVisible = true;
        }else if (selectedPaths.size() > 0 && !editVisible){
            editButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Only the slide-in animation has this listener. After it finishes, the button moves down by
     * 0.3 of its height over 50 ms, and fillAfter keeps it in that lower resting place.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.3f);
        animation2.setDuration(50);
        animation2.setFillAfter(true);
        editButton.startAnimation(animation2);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Starts a PageUrlRequest with 0 as its second argument; the callback gets this activity.
     */
    protected void loadSelectedMaterials(){
        PageUrlRequest request = new PageUrlRequest(this, 0, new MaterialNameCallback(this));
        request.start2();
    }


    /**
     * Passes the current bookInfo, the user id and true to BookDetailTask2; with bookId -1 only a
     * toast is shown.
     */
    protected void loadBookInfo(int bookId) {
        if (bookId == -1) {
            AppUtils.showToast(this, R.string.CartoonBookId_Error);
        } else {
            AppContext app = AppUtils.getAppContext(this);
            int userId = app.getUserId();
            BookDetailTask2 task = new BookDetailTask2(app, bookId, bookInfo, new BookDetailCallback(this), true, userId);
            task.start2();
        }
    }

    /**
     * The st argument is not used; the chapters are requested through BookDetailTask with the same
     * -1 guard as loadBookInfo.
     */
    protected void loadBookChapters(int bookId, int st) {
        if (bookId == -1) {
            AppUtils.showToast(this, R.string.CartoonBookId_Error);
        } else {
            AppContext app = AppUtils.getAppContext(this);
            BookDetailTask task = new BookDetailTask(app, bookId, bookInfo, new ColleaguesChapterLoadCallback(this));
            task.start2();
        }
    }

    /**
     * Requests the page list of one chapter; refreshGrid calls this for the first chapter after
     * each rebuild.
     */
    protected void loadChapterSummary(int chapterId) {
        AppContext app = AppUtils.getAppContext(this);
        PageListTask pageListTask = new PageListTask(app, chapterId,
                new ColleaguesMaterialListener(this));
        pageListTask.start2();
    }

    /**
     * The thumbnail string is parsed into a Uri for the Fresco view.
     */
    void showBookInfo(CartoonBookDetailInfo info) {
        titleText.setText(info.getTitle());
        Uri uri = Uri.parse(info.getThumb());
        coverView.setImageURI(uri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.colleagues_material_detail_sort:
                sortChapters(sortDescending);

                break;
            case R.id.meterail_detail_edit:
                // The editor receives the new-document mode, the selected description list and the
                // base URL.
                Intent intent = new Intent(this, EditorMainActivity.class);
                intent.putExtra("type",  EditorMainActivity.MODE_NEW);
                intent.putExtra("paths", selectedPaths);
                intent.putExtra("srcUrl", sourceUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * Does nothing while there are no chapters or no adapter. Otherwise it reverses the chapters,
     * mirrors every key in multi-select mode, selects the first chapter and rebuilds the grid for
     * it. In single-select mode it moves the checked key to its mirrored index. With 5 chapters, a
     * checked "1-4" becomes "3-4" in both branches. In multi-select mode selectedChapterTag is
     * null, so keys ending in "-null" never match and the remap does nothing.
     */
    private void sortChapters(boolean sortDescending){
        if (chapters.size() > 0 && chapterAdapter != null){
            Collections.reverse(chapters);
            if (!singleSelect){
                mirrorCheckedChapters();
            }
            chapterAdapter.setSelectedPosition(0);
            refreshGrid();
            int selectedIndex = -1;
            if (this.sortDescending){
                if (sortDownAnimation == null){
                    sortDownAnimation = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                }
                // Turns the icon from 180 to 360 degrees over 500 ms; fillAfter keeps it in its
                // final angle.
                sortDownAnimation.setDuration(500);
                sortDownAnimation.setFillAfter(true);
                sortLayout.startAnimation(sortDownAnimation);
                // selectedIndex ends as the chapter index of the last checked entry in HashMap
                // iteration order, or -1 if none is checked.
                Iterator iter = checkedMap.entrySet().iterator();
                while (iter.hasNext()){
                    Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) iter.next();
                    String[] temp = entry.getKey().split("-");
                    selectedIndex = entry.getValue() ? Integer.parseInt(temp[0]) : selectedIndex;
                }
                String oldPath = String.valueOf(chapters.size() - 1 - selectedIndex) + "-" + selectedChapterTag;
                String newPath = String.valueOf(selectedIndex) + "-" + selectedChapterTag;
                if (checkedMap.containsKey(newPath)){
                    if (checkedMap.get(newPath)){
                        checkedMap.put(newPath, false);
                        checkedMap.put(oldPath, true);
                    }
                }
                this.sortDescending = false;
            } else{
                if (sortUpAnimation == null){
                    sortUpAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                }
                // Turns the icon from 0 to 180 degrees, the reverse of the other branch, so the
                // icon alternates with each tap.
                sortUpAnimation.setDuration(500);
                sortUpAnimation.setFillAfter(true);
                sortLayout.startAnimation(sortUpAnimation);
                Iterator iter = checkedMap.entrySet().iterator();
                while (iter.hasNext()){
                    Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) iter.next();
                    String[] temp = entry.getKey().split("-");
                    selectedIndex = entry.getValue() ? Integer.parseInt(temp[0]) : selectedIndex;
                }
                int oldValues = chapters.size() - 1 - selectedIndex;
                String oldPath = String.valueOf(selectedIndex) + "-" + selectedChapterTag;
                String newPath = String.valueOf(oldValues) + "-" + selectedChapterTag;
                if (checkedMap.containsKey(oldPath)){
                    if (checkedMap.get(oldPath)){
                        checkedMap.put(oldPath, false);
                        checkedMap.put(newPath, true);
                    }
                }
                this.sortDescending = true;
            }
            chapterAdapter.notifyDataSetChanged();
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps chapter index i to size-1-i and keeps the position part, so with 5 chapters "0-3"
     * becomes "4-3". The result is built in a separate map first, so a remapped key cannot
     * overwrite an entry that has not been read yet.
     */
    private void mirrorCheckedChapters() {
        HashMap<String, Boolean> mirrored = new HashMap<String, Boolean>();
        for (Map.Entry<String, Boolean> entry : checkedMap.entrySet()) {
            String[] temp = entry.getKey().split("-");
            mirrored.put((chapters.size() - 1 - Integer.parseInt(temp[0])) + "-" + temp[1], entry.getValue());
        }
        checkedMap.clear();
        checkedMap.putAll(mirrored);
    }

    /**
     * Creates a new grid adapter over chapterItems and the shared checkedMap, then loads the first
     * chapter's pages. chapters.get(0) requires at least one chapter, which sortChapters checks
     * before calling this.
     */
    private void refreshGrid() {
        if (sourceUrl != null && chapters.size() >= 0) {
            gridAdapter = null;
            gridAdapter = new MaterialDetailAdapter(this, sourceUrl, chapterItems, 0, checkedMap);
            System.gc(); // 回收内存
            gridView.setAdapter(gridAdapter);
            loadChapterSummary(chapters.get(0).getCid());
            gridView.setOnItemClickListener(new ColleaguesMaterialItemClickListener(this));
        }
    }
}
