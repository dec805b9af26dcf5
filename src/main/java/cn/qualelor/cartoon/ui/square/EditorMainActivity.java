/*
 * Runs a multi-page comic editor in which each page is a ViewGroup kept in the pages list and
 * shown by EditorPagerAdapter inside a ViewPager. A page is either a drawing page around an
 * EditorPageView or a template page around a TemplateEditorView cut into polygon shapes, and
 * either kind can carry EditorTextView text layers. onCreate must call loadEditData before
 * initViews and loadInitialPages, because those read the pages list, the api client and the Intent
 * fields it sets. Appended pages are followed by notifyDataSetChanged and refreshPageState, which
 * keeps the page counter, arrows and tool buttons in step with currentPage. saveDraft and
 * exportPagesToFiles walk every page's children, rendering page bitmaps through renderPage and
 * writing layer records and image files, after measurePages has attached any page that has not
 * been laid out.
 */
package cn.qualelor.cartoon.ui.square;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.EditorImageAdapter;
import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.editor.DragZoomImageView;
import cn.qualelor.cartoon.editor.EditorPageView;
import cn.qualelor.cartoon.editor.EditorStorage;
import cn.qualelor.cartoon.editor.EditorTextView;
import cn.qualelor.cartoon.editor.TemplateEditorView;
import cn.qualelor.cartoon.editor.brush.EditState;
import cn.qualelor.cartoon.editor.brush.ImageInfo2;
import cn.qualelor.cartoon.editor.brush.LayerInfo;
import cn.qualelor.cartoon.editor.brush.PolygonMask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.EditorChooseImageDialog;
import cn.qualelor.cartoon.widget.EditorTemplateDialog;
import cn.qualelor.cartoon.widget.LoadingAnimDialog;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 编辑器
 */
public class EditorMainActivity extends BaseActivity {

    /** 请求码 */
    public static final int REQUEST_PICK_IMAGE_FOR_TEMPLATE = 0;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the TEMPLATE
     * variants fill the selected shape of the current template page, while the TU variants append
     * a new drawing page.
     */
    public static final int REQUEST_CAPTURE_IMAGE_FOR_TEMPLATE = 1;
    public static final int REQUEST_PICK_IMAGE_FOR_TU = 2;
    public static final int REQUEST_CAPTURE_IMAGE_FOR_TU = 3;
    public static final int REQUEST_SELECT_TEMPLATE = 4;
    public static final int REQUEST_RESERVED = 5;
    public static final int REQUEST_CHOOSE_MATERIAL_FOR_TEMPLATE = 6;
    public static final int REQUEST_CHOOSE_MATERIAL = 7;

    /** 最大页数 */
    private static final int MAX_PAGE_COUNT = 9;

    /**
     * 全局引用：草稿箱
     */
    AppDataDao draftApi;

    /**
     * 全局引用：UI处理器
     */
    Handler uiHandler = new SaveResultHandler(this);

    /**
     * 全局引用：编辑器存储
     */
    private EditorStorage editorFileUtils;

    /********************************************************** Intent携带参数 ********************************************************* */

    /**
     * Intent携带参数：编辑类型
     */
    int editType;

    /**
     * Intent携带参数：编辑类型
     */
    static final int MODE_NEW = 0;
    /**
     * Values of editType read from the Intent "type" extra; loadEditPages chooses how to build the
     * initial pages from them, and loadInitialPages loads MODE_NEW, MODE_IMAGES and MODE_DRAFT
     * asynchronously.
     */
    static final int MODE_IMAGES = 1;
    static final int MODE_POINTS = 2;
    static final int MODE_DRAFT = 3;


    /**
     * Intent携带参数：模板ID
     */
    String themeId;

    /**
     * Intent携带参数：模板名称
     */
    String themeName;

    /**
     * Intent携带参数：模板预览图
     */
    String themeImage;

    /**
     * Intent携带参数：素材图片路径集合
     */
    List<String> imagePaths;

    /**
     * Intent携带参数：素材图片加载源
     */
    String sourceUrl;

    /**
     * Intent携带参数：模板每页信息
     */
    private ArrayList<ArrayList<PointF>> templatePoints;

    /**
     * Intent携带参数：草稿保存key
     */
    String draftKey;

    /**
     * Intent携带参数：新建草稿保存
     */
    private boolean isBlankDraft;

    /**
     * 页面：是否为单页模式
     */
    boolean isSingleMode;

    /********************************************************** Intent携带参数 ********************************************************* */

    String savedDraftTime;

    /** 页面：页数 */
    private TextView pageCountText;

    /** 页面：草稿箱是否已满 */
    private boolean isDraftBoxFull;

    /** 页面：是否取消保存草稿 */
    boolean shouldDeleteDraft;

    /**
     * Working flags for the save and publish flows; isUnchanged starts true only when a draft key
     * was passed, and any edit in this class resets it to false so that leaving the screen asks
     * before discarding.
     */
    boolean isSaving;

    /** 页面：是否正在发布 */
    boolean isPublishing;

    /** 页面：没有任何修改 */
    boolean isUnchanged;

    /** 页面：当前页码 */
    int currentPage = 0;
    /**
     * Index of the template shape that applyTemplateImage fills; selectedShape is the mask whose
     * bitmap decides which options showTemplateDialog offers and what showSingleViewPopup
     * previews.
     */
    int currentShape;
    PolygonMask selectedShape;
    Boolean stateFlag = false;

    /**
     * Screen name handed to setPageName in onCreate.
     */
    private static final String PAGE_NAME = "MainEditorActivity";

    /**
     * Title bar view; showSingleViewPopup uses its height to place the preview popup over it.
     */
    private View headView;
    View addPhotoLayout;
    View textSizeLayout;
    ImageView addTemplateView;
    View danmaEditLayout;
    EditText danmaEditText;
    CheckBox addTextCheck;
    RecyclerView bubbleRecycler;
    private EditorImageAdapter bubbleAdapter;
    private CheckBox eraserCheck;
    private CheckBox controlSizeCheck;
    private CheckBox controlDialogCheck;
    ViewPager pagerView;
    FrameLayout mainFrame;
    private TextView titleText;

    private View nextButton;
    private View prevButton;
    private View backLayout;
    private View addButton;
    private View deleteButton;
    private ImageView addPaintView;
    private ImageView addCameraView;
    private View addMaterialView;
    View btnUndo;
    private View sizePlusButton;
    private View sizeMinusButton;
    private View completeButton;
    private View saveButton;

	/**
	 * Every editor page in display order; the pager adapter, the save and publish loops and
	 * getEditorAt all index into this list, so its order is the page order.
	 */
	List<ViewGroup> pages;
	/**
	 * Text view awaiting input from the text panel, alongside the bubble styles shown in the
	 * bubble strip and the file Uri the camera writes into.
	 */
	EditorTextView pendingTextView;
    private List<EditState> bubbleList;
	/**
	 * Set by createCameraUri and read back in onActivityResult, since the capture result is taken
	 * from this saved Uri and not from the returned Intent.
	 */
	private Uri cameraUri;

    /**
     * Draft layer lists refilled by exportPagesToFiles for the publish step, plus lazily created
     * dialogs.
     */
    EditorPagerAdapter pagerAdapter;
    LoadingDialog savingDialog;
    ArrayList<LayerInfo> textDrafts;
    ArrayList<ImageInfo2> bitmapDrafts;
    private EditorTemplateDialog templateDialog;
	protected PromptDialog deletePageDialog;
	protected PromptDialog exitDialog;
	/**
	 * Colour picker state: the five button views, their selection marks and resolved colours share
	 * indices 0 to 4, and -1 means no colour is chosen.
	 */
	protected int colorTagIndex;
	protected int selectedColorIndex;
	protected View[] colorButtons = new View[5];
	protected View[] colorMarks = new View[5];
	protected int[] colorValues = new int[5];

    /**
     * 创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(PAGE_NAME);
        // The layout must be set before initViews looks up views, and loadEditData runs next so
        // the pages list and draftApi exist before any UI reads them.
        setContentView(R.layout.activity_editor_main);
        // 读取展示数据
        loadEditData();
        // 初始化界面
        initViews();
        // 加载已编辑模块
        loadInitialPages();
        // 检查草稿箱状态
        checkDraftBoxFull();
    }

    /**
     * 展示草稿箱状态
     */
    private void checkDraftBoxFull() {
        // 判断草稿箱是否已满
        isDraftBoxFull = draftApi.getDraftPaths().size() >= 12 && TextUtils.isEmpty(draftKey);
        // 提示草稿箱已满
        if(isDraftBoxFull){
            // Reached when twelve or more draft paths are stored and no draftKey was passed,
            // meaning this session would create a new draft; saveDraftBox then refuses to save and
            // handleBackPress closes without prompting.
            AppUtils.showToast(this, "您的草稿箱已满，本次编辑将无法存至草稿箱");
        }
    }

    /**
     * 处理新传入的图片
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // 调用父类Intent
        super.onNewIntent(intent);
        // 处理选择图片回传
        List<String> newImages = intent.getStringArrayListExtra("paths");
        // The new Intent carries the same "paths" and "srcUrl" extras as the launching Intent; an
        // absent or empty list leaves the editor untouched.
        String src = intent.getStringExtra("srcUrl");
        // 加载新图的页面
        if (newImages == null || newImages.size() == 0) {
            return;
        }
        // 多图模式
        if (!isSingleMode) {
            // In multi-page mode every returned path becomes its own drawing page appended after
            // the existing ones.
            for (int i = 0; i < newImages.size(); i++) {
                // 计算图片路径
                String newImage = (TextUtils.isEmpty(src) ? "" : src) + newImages.get(i);
                // 加载图粗编辑模板
                ViewGroup templateView = (ViewGroup) View.inflate(this, R.layout.layout_editor_tuya, null);
                // 为图粗编辑模板设置图片
                setupEditorView(templateView, newImage, null);
                // 将图粗编辑模块添加到模块集合
                pages.add(templateView);
                // Checked after each addition, so the loop stops as soon as the page count equals
                // nine.
                if (pages.size() == 9) {
                    break;
                }
            }
            // POSITION_NONE in the adapter makes this rebuild every page, after which the view
            // jumps to the last, newly added page and the counter and tools are refreshed.
            pagerAdapter.notifyDataSetChanged();
            pagerView.setCurrentItem(pages.size() - 1);
            refreshPageState();
            return;
        }

        // 单页模式，为编辑模块直接设置图片
        String newImage = (TextUtils.isEmpty(src) ? "" : src) + newImages.get(0);
        // In single-page mode only the first path is used, and it fills the current shape of the
        // current template page instead of adding a page; a "srcUrl" prefix of "dir/" and a path
        // "a.jpg" give "dir/a.jpg".
        applyTemplateImage(newImage);
    }

    /**
     * 【加载数据】 读取意图传值和定义全局变量
     */
    private void loadEditData() {
        // 读意图数据
        Intent intent = getIntent();
        // 获取Intent携带参数
        themeId = getIntent().getStringExtra("themeId");
        // These extras stay null when absent; loadEditPages checks imagePaths for null before
        // using it.
        themeName = getIntent().getStringExtra("themeName");
        themeImage = getIntent().getStringExtra("themeImage");
        editType = intent.getIntExtra("type", MODE_NEW);
        imagePaths = intent.getStringArrayListExtra("paths");
        sourceUrl = intent.getStringExtra("srcUrl");
        // The "points" extra is a list of pages, each an ordered list of fractional points used by
        // MODE_POINTS; getExtras() must be non-null here or the call throws.
        templatePoints = (ArrayList<ArrayList<PointF>>) intent.getExtras().getSerializable("points");
        // Fixed once per editor session, so every saveDraft call writes to the same draft folder
        // and replaces what the previous save stored there.
        timeStamp = String.valueOf(System.currentTimeMillis());
        // 草稿保存key
        draftKey = intent.getStringExtra("saveKey");
        // isBlankDraft is stored but not read in the shown code.
        isBlankDraft = intent.getBooleanExtra("isBlank", false);
        // 更新草稿时修改状态为没有编辑
        if (!TextUtils.isEmpty(draftKey)) {
            // Reopening an existing draft starts as unchanged, so backing out without edits
            // finishes at once without the exit prompt.
            isUnchanged = true;
        }
        // 初始化草稿
        textDrafts = new ArrayList<LayerInfo>();
        bitmapDrafts = new ArrayList<ImageInfo2>();
        // 初始化画布模块列表
        pages = new ArrayList<ViewGroup>();
        // 获取草稿箱对象和实例化存储类
        draftApi = AppUtils.getAppContext(this).getApiClient();
        // Client used for all draft database calls and the storage helper for files, both needed
        // before checkDraftBoxFull.
        editorFileUtils = new EditorStorage(this);
    }

    /************************************************** 【加载数据-编辑数据装配UI】 *********************************************************/

    final void loadEditPages() {
        // 清空原来页数列表
        pages.clear();
        // Rebuilds the whole pages list from the Intent data; clearing first keeps a repeated call
        // from duplicating pages.
        ViewGroup templateView;
        // 由图片路径创建涂鸦页
        if (editType == MODE_NEW) {
            // With no paths in MODE_NEW the method returns before refreshing the adapter, leaving
            // an empty editor.
            if (imagePaths == null) {
                return;
            }
            // 遍历新创建的编辑模板
            for (int i = 0; i < imagePaths.size(); i++) {
                // Each path becomes one drawing page; like onNewIntent, the count is checked after
                // each addition and stops at nine.
                templateView = (ViewGroup) View.inflate(this, R.layout.layout_editor_tuya, null);
                setupEditorView(templateView, imagePaths.get(i), null);
                pages.add(templateView);
                if (pages.size() == 9) {
                    break;
                }
            }
        }
        // 从草稿箱进入编辑模板
        else if (editType == MODE_IMAGES) {
            // In MODE_IMAGES each path is the key of one saved draft page, and its bitmap and text
            // layers are read from the draft store.
            List<LayerInfo> texts;
            List<ImageInfo2> images;
            // 模板相应的本地路径列表为空则直接返回
            if (imagePaths == null || imagePaths.size() == 0) {
                return;
            }
            // 遍历所有草稿箱模板
            for (int i = 0; i < imagePaths.size(); i++) {
                // Reset per iteration so a page whose layers fit neither branch below is not
                // confused with the previous page.
                templateView = null;
                // 加载图片层和文字层的数据
                String layerPath = imagePaths.get(i);
                images = draftApi.getDraftBitmaps(layerPath);
                texts = draftApi.getDraftTexts(layerPath);

                // 有图片图层时才生成页面
                if (images != null && images.size() > 0) {
                    // 单张普通图片：涂鸦页
                    if (images.size() == 1 && images.get(0).getType() != 1) {
                        // One layer whose type is not 1 is a drawing page; its stored matrix
                        // string restores the pan and zoom it had when saved.
                        ImageInfo2 image = images.get(0);
                        templateView = (ViewGroup) View.inflate(this, R.layout.layout_editor_tuya, null);
                        setupEditorView(templateView, image.getPath(), image.getMatrix());
                    } else if (images.size() > 1 || (images.size() == 1 && images.get(0).getType() == 1)) {
                        // 模板页
                        templateView = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_editor_template, null);
                        // More than one layer, or a single layer of type 1, is rebuilt as a
                        // template page from each layer's stored points, path and matrix.
                        setupTemplatePage(images, templateView);
                    }
                    // 设置草稿文字信息
                    for (LayerInfo layerText : texts) {
                        // Restored text layers are configured the same way as new ones so delete,
                        // edit and focus callbacks work, then drawn over the page.
                        EditorTextView textView = new EditorTextView(this);
                        configureTextView(templateView, textView);
                        textView.setDraft(layerText);
                        templateView.addView(textView);
                    }
                    pages.add(templateView);
                }
            }
        } else if (editType == MODE_POINTS) {
            // 使用传入的模板格式
            addTemplatePage(templatePoints, false);
        } else if (editType == MODE_DRAFT) {
            // 使用默认的模板格式
            addTemplatePage(buildDefaultPoints(), false);
        }
        // The adapter is null only if this runs before initViews has created it.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        // 刷新页面状态
        refreshPageState();
        // 为新编辑模板绘制图片素材
        if (editType == MODE_DRAFT && imagePaths != null && imagePaths.size() > 0) {
            // For MODE_DRAFT the first path goes into currentShape of the template page built just
            // above by addTemplatePage.
            applyTemplateImage(imagePaths.get(0));
        }
    }

    /**
     * 决定加载编辑页面加载方式（同步或者异步）
     */
    private void loadInitialPages() {
        // 需要读取图片或草稿的类型异步加载
        if (editType == MODE_NEW || editType == MODE_IMAGES || editType == MODE_DRAFT) {
            // These modes read image files or draft records and are handed to LoadImagePathsTask;
            // MODE_POINTS builds its template synchronously from the Intent points.
            loadPagesAsync();
        } else {
            // 其余类型直接加载模板
            loadEditPages();
        }
    }

    /**
     * 构建默认模板
     */
    private ArrayList<ArrayList<PointF>> buildDefaultPoints() {
        // Builds one page with four fractional corners listed top-left, top-right, bottom-right,
        // bottom-left; scalePoints multiplies x by width and y by height, so on a 1000 by 1000
        // page the first corner becomes (72, 48).
        ArrayList<ArrayList<PointF>> templatePoints = new ArrayList<ArrayList<PointF>>();
        ArrayList<PointF> pagePoints = new ArrayList<PointF>();
        PointF pointF1 = new PointF(0.072222225f, 0.048148148f);
        PointF pointF2 = new PointF(0.92777777f, 0.048148148f);
        PointF pointF3 = new PointF(0.92777777f, 0.95185184f);
        PointF pointF4 = new PointF(0.072222225f, 0.95185184f);
        pagePoints.add(pointF1);
        pagePoints.add(pointF2);
        pagePoints.add(pointF3);
        pagePoints.add(pointF4);
        templatePoints.add(pagePoints);
        return templatePoints;
    }

    /**
     * Starts the background loader for the modes chosen in loadInitialPages.
     */
    private void loadPagesAsync() {
        new LoadImagePathsTask(this).execute();
    }

    /** 自定义加载动画 */
    LoadingAnimDialog loadingAnimDialog;

    /**
     * Creates the loading dialog and its callback once and reuses them on later calls.
     */
    final void showLoadingAnim(){
        // 分配自定义加载动画
        if(loadingAnimDialog == null) {
            loadingAnimDialog = new LoadingAnimDialog(this, true, false);
            loadingAnimDialog.setMyCallBacklistener(new LoadingDialogCallback(this));
        }
        loadingAnimDialog.show();
    }

    /**
     * Expects showLoadingAnim to have run first, since loadingAnimDialog is only created there.
     */
    final void hideLoadingAnim(){
        if(loadingAnimDialog.isShowing()) {
            loadingAnimDialog.disdialog();
        }
    }

    /************************************************** 【加载数据-编辑数据装配】 **************************************************************/
    private void setupEditorView(ViewGroup templateView, String newBitmap, String matrixString) {
        // Drawing pages use the layout with an EditorPageView under id editorView; the bitmap is
        // given as a path.
        EditorPageView editorView = (EditorPageView)templateView.findViewById(R.id.editorView);
        editorView.setBitmap(newBitmap);
        // 有矩阵信息时恢复矩阵
        if (!TextUtils.isEmpty(matrixString)) {
            editorView.setMatrix(matrixString);
        }
        // Lets the page enable or disable the undo button as its history changes.
        editorView.setOnCanUndoListener(new EditorEnabledListener(this));
    }

    private void setupTemplatePage(List<ImageInfo2> images, ViewGroup templateView) {
        // Each ImageInfo2 becomes one PolygonMask carrying its outline, its image and its
        // placement matrix, in the saved layer order.
        List<PolygonMask> scaledPoints = new ArrayList<PolygonMask>();
        // 根据草稿图片信息构建模板形状
        for (ImageInfo2 image : images) {
            PolygonMask point = new PolygonMask();
            point.setPointsFromString(image.getPoints());
            point.loadImage(image.getPath());
            point.setMatrixFromString(image.getMatrix());
            scaledPoints.add(point);
        }
        // 绘制前布局模板形状
        TemplateEditorView template = (TemplateEditorView) templateView.findViewById(R.id.templateView);
        // The pre-draw listener receives the shapes so it can work once the template view has a
        // size; the shapes are also set right away.
        OnPreDrawListener listener = new ShapesDrawListener(this, template, scaledPoints);
        template.getViewTreeObserver().addOnPreDrawListener(listener);
        // 设置窗口UI模板
        template.setShapes(scaledPoints);
        // Template pages share the undo, shape tap, shape menu and long-press callbacks bound in
        // bindTemplateListeners.
        bindTemplateListeners(template);
    }

    /**
     * Maps the five colour buttons to indices 0 to 4 of colorValues and colorMarks; other view ids
     * are ignored.
     */
    protected class ColorButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.color_btn1:
				selectColor(0);
				break;
				
			case R.id.color_btn2:
				selectColor(1);
				break;
				
			case R.id.color_btn3:
				selectColor(2);
				break;
				
			case R.id.color_btn4:
				selectColor(3);
				break;
				
			case R.id.color_btn5:
				selectColor(4);
				break;
			}
		}
	}

    /************************************************** 【初始化UI】 **************************************************************/

    private void initViews() {
        // 蒙层点击事件
        View mask = findViewById(R.id.ll_editor_mask);
        // The guide overlay is shown only until the app records that the editor guide has been
        // seen.
        mask.setOnClickListener(new HideBannerClickListener(this));
        if(AppUtils.getAppContext(this).isEditorGuideShown()){
            mask.setVisibility(View.GONE);
        }else{
            mask.setVisibility(View.VISIBLE);
        }
        // 标题栏与分页指示
        headView = findViewById(R.id.cartoon_book_head);
        titleText = (TextView) findViewById(R.id.title_txt);
        titleText.setText(R.string.title_editor_doujin);
        pageCountText = (TextView) findViewById(R.id.tv_editor_count);
        // 顶部返回按钮
        backLayout = findViewById(R.id.back_layout);
        // The pager adapter is created and the page-change listener added before setAdapter so the
        // first page callbacks are handled.
        backLayout.setOnClickListener(new EditorActionClickListener2(this));
        pagerView = (ViewPager) findViewById(R.id.vp_editor_images);
        pagerAdapter = new EditorPagerAdapter(this);
        pagerView.addOnPageChangeListener(new EditorPageChangeListener(this));
        prevButton = findViewById(R.id.iv_editor_pre);
        prevButton.setOnClickListener(new PreviousPageClickListener(this));
        nextButton = findViewById(R.id.iv_editor_next);
        nextButton.setOnClickListener(new NextPageClickListener(this));
        pagerView.setAdapter(pagerAdapter);
        // 底部橡皮擦工具
        eraserCheck = (CheckBox) findViewById(R.id.btn_eraser);
        // Eraser, undo and the text controls below are enabled or disabled later by
        // refreshPageState and updateTextToolState according to what the current page holds.
        eraserCheck.setOnCheckedChangeListener(new ThemeCheckedListener(this));
        // 底部撤销工具
        btnUndo = findViewById(R.id.btn_undo);
        btnUndo.setOnClickListener(new UndoClickListener(this));
        // 文字控制
        controlDialogCheck = (CheckBox) findViewById(R.id.btn_control_dialog);
        controlDialogCheck.setOnCheckedChangeListener(new EditorCheckToggleListener(this));
        // 字号调整面板
        textSizeLayout = findViewById(R.id.layout_control_text_size);
        // 底部增加元素
        addPhotoLayout = findViewById(R.id.layout_add_photo);
        // 增加元素添加素材
        addMaterialView = addPhotoLayout.findViewById(R.id.iv_add_material);
        // The add panel offers material, template change, paint and camera; each icon has its own
        // listener class.
        addMaterialView.setOnClickListener(new EditorHideClickListener(this));
        // 增加元素更换模板
        addTemplateView = (ImageView) addPhotoLayout.findViewById(R.id.iv_add_template);
        addTemplateView.setOnClickListener(new OpenTemplateListClickListener(this));
        // 增加元素添加涂鸦
        addPaintView = (ImageView) addPhotoLayout.findViewById(R.id.iv_add_paint);
        addPaintView.setOnClickListener(new EditorTabTwoClickListener(this));
        // 增加元素添加相机
        addCameraView = (ImageView) addPhotoLayout.findViewById(R.id.iv_add_camera);
        addCameraView.setOnClickListener(new EditorTabThreeClickListener(this));
        // 字号控制
        controlSizeCheck = (CheckBox) findViewById(R.id.btn_control_size);
        controlSizeCheck.setOnCheckedChangeListener(new EditorToggleCheckListener(this));
        // 控制字号加号
        sizePlusButton = textSizeLayout.findViewById(R.id.btn_size_plus);
        sizePlusButton.setOnClickListener(new EnableTextSizeClickListener(this));
        // 控制字号减号
        sizeMinusButton = textSizeLayout.findViewById(R.id.btn_size_minus);
        sizeMinusButton.setOnClickListener(new DisableTextSizeClickListener(this));
        // 底部编辑栏添加
        addButton = findViewById(R.id.iv_editor_add);
        addButton.setOnClickListener(new MaxTemplateCountClickListener(this));
        // 底部编辑栏删除
        deleteButton = findViewById(R.id.iv_editor_delete);
        deleteButton.setOnClickListener(new EditorActionClickListener(this));
        // 文字输入面板
        danmaEditLayout = findViewById(R.id.danma_edit_layout);
        danmaEditLayout.setOnClickListener(new HideEditPanelClickListener(this));
        // 底部编辑栏编辑文本框
        danmaEditText = (EditText) danmaEditLayout.findViewById(R.id.danma_edit);
        // 底部编辑栏文本，确定按钮与五种颜色选择
        View editConfirmButton = danmaEditLayout.findViewById(R.id.confirm_btn);
        // The colour buttons live inside the text panel and must be wired before text can be
        // confirmed with a colour.
        initColorButtons();
        editConfirmButton.setOnClickListener(new SubmitTextClickListener(this));
        // 底部编辑栏文本，关闭文本框输入
        danmaEditLayout.findViewById(R.id.close_btn).setOnClickListener(new ClearTextClickListener(this));
        // 底部编辑栏文本添加
        addTextCheck = (CheckBox) findViewById(R.id.btn_add_textview);
        addTextCheck.setOnClickListener(new ShowInputClickListener(this));
        // 底部编辑栏保存
        saveButton = findViewById(R.id.editor_save);
        saveButton.setOnClickListener(new ToggleInputClickListener(this));
        // 底部编辑栏完成
        completeButton = findViewById(R.id.tv_editor_main_complete);
        completeButton.setOnClickListener(new FocusClickListener(this));
        // 底部气泡轮播工具
        bubbleRecycler = (RecyclerView) findViewById(R.id.recycle_bubble);
        // The bubble styles scroll horizontally, and tapping one routes to insertBubble through
        // TemplateItemClickCallback.
        LinearLayoutManager bubblelayoutManager = new LinearLayoutManager(this);
        bubblelayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bubbleRecycler.setLayoutManager(bubblelayoutManager);
        bubbleList = createBubbleList();
        bubbleAdapter = new EditorImageAdapter(bubbleList);
        bubbleAdapter.setItemClickListener(new TemplateItemClickCallback(this));
        bubbleRecycler.setAdapter(bubbleAdapter);

        // Pages are still empty at this point because loading runs after initViews, so both arrows
        // start hidden until refreshPageState runs.
        if (pages.size() <= 1) {
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.INVISIBLE);
        }

        // Hidden host frame into which measurePages attaches pages that have not been laid out, so
        // they get a size before rendering.
        mainFrame = (FrameLayout)findViewById(R.id.fl_editor_main);
    }

    // 初始化底色
    private void initColorButtons() {
        // One shared listener serves all five buttons, and each slot pairs a button, its selection
        // mark and a resolved colour.
        ColorButtonClickListener colorListener = new ColorButtonClickListener();
        Resources r = getResources();
        // 白色
        colorButtons[0] = findViewById(R.id.color_btn1);
        colorMarks[0] = findViewById(R.id.color_k1);
        colorValues[0] = r.getColor(R.color.white);
        colorButtons[0].setOnClickListener(colorListener);
        // 蓝色
        colorButtons[1] = findViewById(R.id.color_btn2);
        colorMarks[1] = findViewById(R.id.color_k2);
        colorValues[1] = r.getColor(R.color.blue_danmu);
        colorButtons[1].setOnClickListener(colorListener);
        // 绿色
        colorButtons[2] = findViewById(R.id.color_btn3);
        colorMarks[2] = findViewById(R.id.color_k3);
        colorValues[2] = r.getColor(R.color.gree_danmu);
        colorButtons[2].setOnClickListener(colorListener);
        // 黄色
        colorButtons[3] = findViewById(R.id.color_btn4);
        colorMarks[3] = findViewById(R.id.color_k4);
        colorValues[3] = r.getColor(R.color.yellow_danmu);
        colorButtons[3].setOnClickListener(colorListener);
        // 红色
        colorButtons[4] = findViewById(R.id.color_btn5);
        colorMarks[4] = findViewById(R.id.color_k5);
        colorValues[4] = r.getColor(R.color.red_danmu);
        colorButtons[4].setOnClickListener(colorListener);
        // 无色
        colorTagIndex = -1;
        selectedColorIndex = -1;
    }

    // 选择颜色
    protected void selectColor(int colorIndex) {
        // Choosing the already selected colour does nothing; otherwise only the chosen mark is
        // visible, so selectColor(2) shows mark 2 and hides 0, 1, 3 and 4.
        if (selectedColorIndex != colorIndex) {
            selectedColorIndex = colorIndex;
            int visibility;
            int len = colorMarks.length;
            for (int i = 0; i < len; i++) {
                visibility = i == colorIndex ? View.VISIBLE : View.INVISIBLE;
                colorMarks[i].setVisibility(visibility);
            }
        }
    }

    /************************************************** 【初始化UI】 **************************************************************/

    /************************************************** 【编辑UI】 **************************************************************/

    final void showDeletePageDialog(){
        // With no pages there is nothing to delete and no dialog is shown.
        if (pages.size() == 0) {
            return;
        }
        // The prompt is built once and reused; DeletePromptListener handles the answer.
        if (deletePageDialog == null) {
            deletePageDialog = new PromptDialog(this, true);
            Resources res = getResources();
            deletePageDialog.setPromptText("是否删除当前页?");
            String yes = res.getString(R.string.yes);
            deletePageDialog.setConfirmText(yes);
            String no = res.getString(R.string.no);
            deletePageDialog.setCancelText(no);
            deletePageDialog.setOnPromptListener(new DeletePromptListener(this));
        }
        deletePageDialog.show();
    }

    /**
     * 刷新页面状态
     */
    final void refreshPageState() {
        // The counter is one-based: currentPage 1 of 3 pages shows "2/3" with both arrows, and
        // currentPage 2 shows "3/3" with the next arrow hidden.
        if (pages.size() == 0) {
            pageCountText.setText("0/0");
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            int pageNum = currentPage + 1;
            pageCountText.setText(pageNum + "/" + pages.size());
            prevButton.setVisibility(currentPage == 0 ? View.INVISIBLE : View.VISIBLE);
            nextButton.setVisibility(currentPage == pages.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
        // getEditorAt returns null when currentPage is past the end, which covers an empty editor.
        EditorPageView editor = getEditorAt(currentPage);
        if (editor != null) {
            // Puts the current page back into edit mode after renderPage turned it off, and
            // unchecks the eraser so each page starts in normal drawing.
            editor.setEditMode(true);
            editor.refreshState();
            eraserCheck.setChecked(false);
            btnUndo.setEnabled(editor.canUndo());
        } else {
            btnUndo.setEnabled(false);
        }
        // Eraser and add-text need an editor on the current page and are disabled when there is
        // none.
        eraserCheck.setEnabled(editor != null);
        addTextCheck.setEnabled(editor != null);
    }

    /**
     * 底部气泡轮播工具选择回调
     */
    void insertBubble(int pos) {
        // A bubble style applies only to the focused text box on the visible page; pos indexes
        // bubbleList in the same order as the strip.
        EditorTextView textEditor = getFocusedTextView();
        if (textEditor == null) {
            Toast.makeText(this, "请选择文字输入框！", Toast.LENGTH_SHORT).show();
            return;
        }
        textEditor.setBubble(bubbleList.get(pos));
        isUnchanged = false;
    }

    /**
     * 添加气泡
     */
    private List<EditState> createBubbleList() {
        // Eleven styles; only the first is marked selected. Each call gives the text box offset,
        // the text area size, the image size, the image resource and a text size factor.
        List<EditState> templateList = new ArrayList<EditState>();
		EditState defaultBubble = new EditState();
		defaultBubble.setSelected(true);
        addBubble(templateList, defaultBubble, new PointF(32, 32), 526, 340, 592, 402, R.mipmap.bubble0, 0.3f);
        addBubble(templateList, new EditState(), new PointF(32, 32), 526, 340, 592, 402, R.mipmap.bubble1, 0.3f);
        addBubble(templateList, new EditState(), new PointF(74, 124), 520, 293, 737, 532, R.mipmap.bubble2, 0.3f);
        addBubble(templateList, new EditState(), new PointF(198, 208), 380, 160, 774, 561, R.mipmap.bubble3, 0.3f);
        addBubble(templateList, new EditState(), new PointF(83, 162), 605, 309, 850, 642, R.mipmap.bubble4, 0.3f);
        addBubble(templateList, new EditState(), new PointF(37, 56), 230, 128, 364, 241, R.mipmap.bubble5, 0.6f);
        addBubble(templateList, new EditState(), new PointF(106, 86), 406, 248, 587, 429, R.mipmap.bubble6, 0.4f);
        addBubble(templateList, new EditState(), new PointF(83, 92), 404, 256, 598, 543, R.mipmap.bubble7, 0.4f);
        addBubble(templateList, new EditState(), new PointF(99, 143), 561, 311, 774, 629, R.mipmap.bubble8, 0.3f);
        addBubble(templateList, new EditState(), new PointF(102, 94), 426, 283, 652, 517, R.mipmap.bubble9, 0.4f);
        addBubble(templateList, new EditState(), new PointF(86, 104), 500, 297, 756, 512, R.mipmap.bubble10, 0.4f);
        return templateList;
    }

    /**
     * 加载气泡模板，文字区域按图片尺寸换算为比例坐标
     */
    private void addBubble(List<EditState> container, EditState item, PointF _point, int topWidth, int topHeight, int width, int height, int resId, float wordsSize) {
    	// A null item or container is replaced with a new one; a replaced container is not
    	// returned, so the item then goes nowhere the caller sees.
    	if (item == null) {
    		item = new EditState();
    	}
        if (container == null) {
            container = new ArrayList<EditState>();
        }
        // The drawable resource id serves as the style's type.
        item.setType(resId);
        // The text area corners become fractions of the bubble image: for bubble0, offset (32,
        // 32), area 526 by 340, image 592 by 402, gives origin about (0.054, 0.080), corner
        // (0.943, 0.080), pivot (0.943, 0.925) and anchor (0.054, 0.925).
        item.setOrigin(new PointF(_point.x / width, _point.y / height));
        item.setCorner(new PointF((_point.x+topWidth) / width, (_point.y) / height));
        item.setPivot(new PointF((_point.x + topWidth) / width, (_point.y + topHeight) / height));
        item.setAnchor(new PointF((_point.x) / width, (_point.y + topHeight) / height));
        // The last argument, such as 0.3 or 0.6, is stored through setWidth.
        item.setWidth(wordsSize);
        container.add(item);
    }

    /************************************************** 【编辑UI】 **************************************************************/

    @Override
    protected void onStart() {
        // Only calls the superclass.
        super.onStart();
    }

    /************************************************** 【添加模板单页】 **************************************************************/

    /**
     * 添加信息模板图片编辑板
     */
    private void addTemplatePage(ArrayList<ArrayList<PointF>> templateObj, boolean shouldSwitch) {
        // Null or empty point data adds no page.
        if (templateObj == null || templateObj.size() == 0) {
            return;
        }
        ViewGroup templateView = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_editor_template, null);
        TemplateEditorView template = (TemplateEditorView) templateView.findViewById(R.id.templateView);
        // The fractional points are passed to the pre-draw listener, and scalePoints turns them
        // into pixels once the page has a size.
        OnPreDrawListener listener = new ShapesPreDrawListener(this, template, templateObj);
        template.getViewTreeObserver().addOnPreDrawListener(listener);

        bindTemplateListeners(template);
        pages.add(templateView);
        // Initial loading passes false because loadEditPages refreshes the adapter once after
        // building all pages; user-added templates pass true to refresh and jump to the new last
        // page.
        if(shouldSwitch){
            pagerAdapter.notifyDataSetChanged();
            pagerView.setCurrentItem(pages.size()-1);
            refreshPageState();
        }
    }

    /**
     * 绑定模板UI监听
     */
    private void bindTemplateListeners(TemplateEditorView template) {
        // Template views report undo availability through their own listener type and report shape
        // taps, menu taps and long presses separately.
        template.setOnCanUndoListener(new EditorEnabledListenerAlt(this));
        template.setOnModuleClickListener(new TemplateSelectCallback(this));
        template.setOnModuleMoreClickListener(new TemplateEditCallback(this));
        template.setOnModuleLongClickListener(new TemplateTouchCallback(this));
        // Focus is requested so the template takes touch input as soon as it is shown.
        template.requestFocus();
        template.requestFocusFromTouch();
    }

    /**
     * 展示选择模板对话框
     */
    final void showTemplateDialog() {
        // The dialog is built once with the full option list; each show only changes which options
        // can be tapped.
        String[] list = getResources().getStringArray(R.array.editor_template_dialog_content);
        if (templateDialog == null) {
            templateDialog = new EditorTemplateDialog(this, list, new TemplateOptionsListener(this));
            templateDialog.setTitleTxt(getString(R.string.editor_template_dialog_title));
        }
        // Requires selectedShape to be set. An empty shape gets a reduced option array, while a
        // shape that already has an image gets all options.
        if(selectedShape.getBitmap() == null) {
            templateDialog.setClickable(new String[]{ "", "选择图片", "", "取消" });
        } else {
            templateDialog.setClickable(list);
        }
        templateDialog.show();
    }

    /**
     * 拍摄或选择照片后的图粗编辑模块加入模块集合中
     */
    private void addTuyaPage(String picturePath) {
        // 创建图粗编辑模块
        ViewGroup templateView = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_editor_tuya, null);
        // 设置图片
        setupEditorView(templateView, picturePath, null);
        // Appends the new drawing page and switches to it so the captured or picked photo is shown
        // at once.
        pages.add(templateView);
        // 切换到页面展示
        pagerAdapter.notifyDataSetChanged();
        pagerView.setCurrentItem(pages.size()-1);
        refreshPageState();
    }

    /**
     * 单个模块的预览弹窗
     */
    final void showSingleViewPopup(){
        // Only a selected shape with an image can be previewed.
        if(selectedShape != null && selectedShape.getBitmap() != null){
            LayoutInflater inflater = getLayoutInflater();
            ViewGroup singleView = (ViewGroup) inflater.inflate(R.layout.editor_template_single_view, null);
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            // The popup fills the display's pixel size, while its header and image are sized to
            // the shape's width and height.
            final PopupWindow pop = new PopupWindow(singleView, metric.widthPixels, metric.heightPixels);
            DragZoomImageView singleImage = (DragZoomImageView) singleView.findViewById(R.id.drag_zoom_view);
            View headView = singleView.findViewById(R.id.cartoon_book_head);
            singleView.findViewById(R.id.editor_edit_confirm).setOnClickListener(new TemplatePopupClickListener(this, pop));
            LinearLayout.LayoutParams requestParams = new LinearLayout.LayoutParams((int) selectedShape.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            headView.setLayoutParams(requestParams);
            requestParams = new LinearLayout.LayoutParams((int) selectedShape.getWidth(), (int) selectedShape.getHeight());
            singleImage.setLayoutParams(requestParams);
            singleImage.setShape(selectedShape);
            // A negative y offset equal to the activity header's height places the popup over the
            // header instead of under it.
            pop.showAsDropDown(this.headView, 0, -this.headView.getHeight());
        }
    }

    /************************************************** 【添加模板单页】 **************************************************************/

    /************************************************** 【获取系统资源页】 **************************************************************/

    /**
     * 展示选择图片框
     */
    final void showChooseImageDialog()
    {
        // The image source dialog reports the user's choice to ImageSourceSelectListener.
        EditorChooseImageDialog dialog = new EditorChooseImageDialog(EditorMainActivity.this, R.style.EditorChooseImageDialog,
                new ImageSourceSelectListener(this));
        dialog.show();
    }

    /**
     * 打开素材选择页面
     */
    final void openMaterialPicker() {
        // maxSize keeps the total at nine pages, so with four pages the picker may return at most
        // five materials.
        Intent addBackgroundIntent = new Intent(EditorMainActivity.this, ColleaguesMaterialActivity.class);
        addBackgroundIntent.putExtra("maxSize", 9 - pages.size());
        addBackgroundIntent.putExtra("isNeedRequest", true);
        EditorMainActivity.this.startActivityForResult(addBackgroundIntent, REQUEST_CHOOSE_MATERIAL);
    }

    /**
     * 拍摄照片
     */
    final void openCamera(int requestCode) {
        // The camera writes the photo to the Uri from createCameraUri, which is also kept in
        // cameraUri for onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri());
        startActivityForResult(intent, requestCode);
    }

    /**
     * 为拍摄照片创建存储路径
     */
    private Uri createCameraUri(){
        // Returns null when external storage is not mounted, after showing a toast.
        Uri imageFileUri = null;
        String sdcardState = Environment.getExternalStorageState();
        String sdcardPathDir =AppSettings.CAMERA_DIR;
        if (sdcardState.equals(Environment.MEDIA_MOUNTED))
        {
            File tempFile = new File(sdcardPathDir);
            if (!tempFile.exists())
            {
                // Creates the camera folder on first use.
                tempFile.mkdirs();
            }
            // File names use the current time to the second, so two captures within the same
            // second get the same name.
            String fileNameStr = "ksPhone_camera_"+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            String file = sdcardPathDir+fileNameStr;
            cameraUri = Uri.fromFile(new File(file));
            imageFileUri = cameraUri;
        }
        else
        {
            AppUtils.showToast(this, "无法保存编辑的照片，请检查SD卡是否挂载");
        }
        return imageFileUri;
    }

    /**
     * 选择相片
     */
    final void pickImage(int requestCode) {
        // Picks from the shared image store through a system chooser; the result Uri is turned
        // into a file path in onActivityResult.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent finalIntent = Intent.createChooser(photoPickerIntent, "选择图片");
        startActivityForResult(finalIntent, requestCode);
    }

    /**
     * 设置图片到单页当前显示模版中
     */
    void applyTemplateImage(final String newImage) {
        // Only a template page can take a shape image; on a drawing page or with no page the path
        // is ignored.
        EditorPageView editor = getEditorAt(currentPage);
        if (editor == null || !(editor instanceof TemplateEditorView)) {
            return;
        }
        ((TemplateEditorView) editor).setModuleImage(currentShape, newImage, new EditorViewCallback(this));
        isUnchanged = false;
    }

    /**
     * 处理图片选取后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent pictureData) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_IMAGE_FOR_TEMPLATE:
                // The picked Uri is resolved to a file path before it goes into the current
                // template shape.
                Uri photoFileUri = pictureData.getData();
                String chosenPicturePath = EditorStorage.getRealPathFromUri(this, photoFileUri);
                // 设置到当前模板
                applyTemplateImage(chosenPicturePath);
                break;

            case REQUEST_CAPTURE_IMAGE_FOR_TEMPLATE:
                // The capture result is read from the saved cameraUri, since the camera writes to
                // the location passed as EXTRA_OUTPUT.
                if (!(cameraUri == null)){
                    chosenPicturePath = EditorStorage.getRealPathFromUri(this, cameraUri);
                    applyTemplateImage(chosenPicturePath);
                }
                break;

            //选择图片
            case REQUEST_PICK_IMAGE_FOR_TU:
                photoFileUri = pictureData.getData();
                chosenPicturePath = EditorStorage.getRealPathFromUri(this, photoFileUri);
                // A path that cannot be resolved adds no page and leaves isUnchanged as it was.
                if (!TextUtils.isEmpty(chosenPicturePath)) {
                    addTuyaPage(chosenPicturePath);
                    isUnchanged = false;
                }
                break;

            //打开摄影
            case REQUEST_CAPTURE_IMAGE_FOR_TU:
                if (!(cameraUri == null)) {
                    chosenPicturePath = EditorStorage.getRealPathFromUri(this, cameraUri);
                    if (!TextUtils.isEmpty(chosenPicturePath)) {
                        addTuyaPage(chosenPicturePath);
                        // Cleared after use so a later capture result cannot reuse this photo.
                        cameraUri = null;
                        isUnchanged = false;
                    }
                }
                break;

            case REQUEST_SELECT_TEMPLATE:
                // The chosen template arrives as the same fractional point lists that the "points"
                // extra uses at launch.
                ArrayList<ArrayList<PointF>> newTemplate = (ArrayList<ArrayList<PointF>>) pictureData.getExtras().getSerializable("points");
                addTemplatePage(newTemplate, true);
                isUnchanged = false;
                break;

            case REQUEST_CHOOSE_MATERIAL_FOR_TEMPLATE:
                ArrayList<String> paths = pictureData.getStringArrayListExtra("paths");
                if (paths != null && paths.size() > 0) {
                    // Only the first chosen material is used for the shape.
                    applyTemplateImage(paths.get(0));
                }
                break;

            case REQUEST_CHOOSE_MATERIAL:
                // Each material becomes a drawing page; srcUrl is prefixed directly here without
                // the empty check onNewIntent makes.
                ArrayList<String> newImages = pictureData.getStringArrayListExtra("paths");
                String src = pictureData.getStringExtra("srcUrl");
                // 加载新图的页面
                for (int i = 0; i < newImages.size(); i++) {
                    String newImage = src + newImages.get(i);
                    // 加载图粗编辑模板
                    ViewGroup templateView = (ViewGroup) View.inflate(this, R.layout.layout_editor_tuya, null);
                    // 为图粗编辑模板设置图片
                    setupEditorView(templateView, newImage, null);
                    // 将图粗编辑模块添加到模块集合
                    pages.add(templateView);
                    // Checked after each addition, so adding stops once the count equals nine.
                    if (pages.size() == 9) {
                        break;
                    }
                }
                pagerAdapter.notifyDataSetChanged();
                pagerView.setCurrentItem(pages.size() - 1);
                refreshPageState();
                break;
        }
    }

    /**
     * 按比例缩放点坐标
     */
    List<PolygonMask> scalePoints(ArrayList<ArrayList<PointF>> defPoints, int pageHeight, int pageWidth) {
        // Turns each page's fractional points into pixel points; note the order of the arguments,
        // height then width. With width 1000 and height 500, (0.072222225, 0.048148148) rounds to
        // (72, 24).
        List<PolygonMask> scaledPoints = new ArrayList<PolygonMask>();
        for (ArrayList<PointF> points : defPoints) {
            PolygonMask point = new PolygonMask();
            List<PointF> ps = new ArrayList<PointF>();
            for (PointF dp : points) {
                PointF np = new PointF(Math.round(dp.x * pageWidth), Math.round(dp.y * pageHeight));
                ps.add(np);
            }
            // One PolygonMask per inner list, keeping the point order so the outline is drawn as
            // given.
            point.setPoints(ps);
            scaledPoints.add(point);
        }
        return scaledPoints;
    }

    /************************************************** 【获取系统资源页】 **************************************************************/

    /************************************************** 【草稿生成功能】 **************************************************************/

    /** 页面：草稿路径 */
    String tempDir;

    /** 页面：草稿保存时间 */
    private String timeStamp;

    /**
     * 具体保存草稿方法
     */
    final void saveDraft() {
        // 原有草稿清空，重新保存新草稿
        EditorStorage.deleteDraft(timeStamp);
        // Deletes the session's draft folder and writes everything again, so a save always
        // reflects the current pages.
        tempDir = EditorStorage.draftPath(timeStamp);
        // 获取原草稿名称
        String draftName = draftApi.getDraftName(draftKey);
        // The previous name for draftKey is kept, and the folder is linked to the theme id.
        draftApi.saveDraftName(tempDir, draftName, themeId);
        // 页码格式化
        DecimalFormat df = new DecimalFormat("00");
        // 保存每个页面信息
        for (int i = 0; i < pages.size(); i++) {
            try {
                // 获得对应分镜的模板
                ViewGroup pageView = pages.get(i);
                // Only the first page gets a cover image, named with page index plus timeStamp and
                // ".d".
                if (i == 0) {
                    // 为第一页生成缩略图
                    Bitmap draftPreview = renderPage(i);
                    // 封面图名含时间戳
                    String draftImageId = String.valueOf(i) + timeStamp + ".d";
                    EditorStorage.saveCompressed(tempDir, draftImageId, draftPreview);
                    // 储存之后旧封面资源立即释放
                    if (draftPreview != null) {
                        draftPreview.recycle();
                    }
                }
                // 生成当前模板的草稿名，0.d、1.d ...
                String pageDraftId = tempDir + File.separator +  String.valueOf(i) + ".d";
                // 清除该页旧的草稿记录
                draftApi.deleteDraftBitmap(pageDraftId);
                draftApi.deleteDraftText(pageDraftId);
                // 时间戳加上页码和子视图序号构成唯一的key
                for (int j = 0; j < pageView.getChildCount(); j++) {
                    View v = pageView.getChildAt(j);
                    // 保存文字数据
                    if (v instanceof EditorTextView) {
                        // Text keys join timeStamp, a two-digit page number and the child index,
                        // so page 3 child 5 gives timeStamp + "03" + "5".
                        String pageTextId = timeStamp + df.format(i) + j;
                        LayerInfo text = ((EditorTextView) v).getEditorDraftsText();
                        text.setAuthor(pageDraftId);
                        text.setTitle(pageTextId);
                        // 更新草稿文本框信息
                        draftApi.saveDraftText(text);
                    }
                    // 保存图片图层数据
                    if (v instanceof EditorPageView) {
                        // The info list and bitmap list are read by the same index k, so they must
                        // be in step.
                        List<ImageInfo2> pageImageInfos = ((EditorPageView) v).getDraftsBitmapInfo();
                        List<Bitmap> pageImages = ((EditorPageView) v).getDraftsBitmap();
                        // 每个图层单独保存
                        String pageImageId;
                        for (int k = 0; k < pageImageInfos.size(); k++) {
                            ImageInfo2 pageImageInfo = pageImageInfos.get(k);
                            // 记录所属页的草稿名，0.d、1.d ...
                            pageImageInfo.setName(pageDraftId);
                            // Layer k of page i is stored as file "i_k.d" in the draft folder, and
                            // its record points to that full path.
                            pageImageId = tempDir + File.separator +  String.valueOf(i) + "_" + k + ".d";
                            // 每个图层的id为时间戳加上页码加上图层号
                            String draftImageId = String.valueOf(i) + "_" + k + ".d";
                            EditorStorage.saveCompressed(tempDir, draftImageId, pageImages.get(k));
                            pageImageInfo.setPath(pageImageId);
                            String pageImageKey = timeStamp + df.format(i) + k;
                            pageImageInfo.setMd5(pageImageKey);
                            // 更新草稿图片信息
                            draftApi.saveDraftBitmap(pageImageInfo);
                        }
                        // 非当前页面时释放资源占用
                        if (i != currentPage) {
                            ((EditorPageView) v).release();
                        }
                    }
                }
            } catch (IOException e) {
                // An IOException on one page is logged and the loop moves on to the next page, so
                // one failed page does not stop the rest.
                e.printStackTrace();
            }
        }
    }

    /**
     * 具体保存草稿到草稿箱
     */
    void saveDraftBox(boolean finishOnSave) {
        // 草稿箱已满
        if (isDraftBoxFull) {
            // The checks run in this order: full draft box, no pages, storage not mounted, pages
            // not measured.
            AppUtils.showToast(this, "您的草稿箱已满，本次编辑将无法存至草稿箱");
            return;
        }
        // 判断是否有可保存的内容
        if (pages.size() == 0) {
            AppUtils.showToast(this, "编辑内容空，无法保存至草稿箱");
        }
        // 判断系统存储
        else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            AppUtils.showToast(this, "无法保存至草稿箱，请检查SD卡是否挂载");
        }
        // 页面测量完毕则可保存信息
        else if (measurePages()) {
            // The save itself runs in SaveTask; finishOnSave is passed on to it.
            SaveTask task = new SaveTask(this, finishOnSave);
            task.execute();
        } else {
            AppUtils.showToast(this, getString(R.string.editor_no_measure_toast));
        }
    }

    /**
     * Only calls the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 清空草稿
     */
    public void clearDraftFiles() {
        // The folder at draftKey is deleted only when a key is set, while the record delete is
        // called either way.
        if (!TextUtils.isEmpty(draftKey)) {
            // 删除文件
            EditorStorage.deleteRecursively(new File(draftKey));
        }
        // 删除数据库记录
        draftApi.deleteDraft(draftKey);
    }

    /************************************************** 【草稿生成功能】 **************************************************************/

    /************************************************** 【发布功能】 **************************************************************/

    /**
     * 发布
     */
    final void publish() {
        // Locks on the activity and is guarded by isPublishing so only one publish starts at a
        // time.
        synchronized(this) {
            // 未在发布中
            if (!isPublishing) {
                // 编辑内容为空，不给发布
                if (pages.size() == 0) {
                    // An editor with no pages cannot be published.
                    AppUtils.showToast(this, "编辑内容空，无法发布");
                    isPublishing = false;
                    return;
                }
                // 显示保存中对话框
                if (savingDialog == null) {
                    // The saving dialog is created once and shown unless it is already visible.
                    savingDialog = new LoadingDialog(this, true);
                }
                if (!savingDialog.isShowing()) {
                    savingDialog.show();
                }
                // 没有测量到有效的页面大小
                boolean measured = measurePages();
                if (!measured) {
                    AppUtils.showToast(this, getString(R.string.editor_no_measure_toast));
                    savingDialog.dismiss();
                    isPublishing = false;
                    return;
                }
                // 马上发布
                PreviewTask previewTask = new PreviewTask(this);
                previewTask.execute();
            }
        }
    }

    /************************************************** 【发布功能】 **************************************************************/

    /************************************************** 【控制系统输入法】 **************************************************************/

    /**
     *  隐藏系统键盘
     */
    final void hideKeyboard(){
        // peekDecorView returns null if the window has no decor view yet, in which case there is
        // no keyboard to hide.
        Window window = getWindow();
        View keyboardView = window.peekDecorView();
        if (keyboardView != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(keyboardView.getWindowToken(), 0);
        }
    }

    /************************************************** 【控制系统输入法】 **************************************************************/

    /************************************************** 【发布功能】 **************************************************************/

    String timesString;

    /**
     * 准备本地文件导入相关信息并保存
     */
    final boolean exportPagesToFiles(){
        // Exports every page into a new publish folder and fills textDrafts and bitmapDrafts for
        // the next publish step; it returns true only if no IOException occurred.
        boolean ret = false;
        timesString = String.valueOf(System.currentTimeMillis());
        try {
            // A fresh timesString per call names a new publish folder, and any folder of that name
            // is deleted first.
            EditorStorage.deletePublish(timesString);
            savedDraftTime = EditorStorage.publishPath(timesString);
            DecimalFormat df = new DecimalFormat("00");
            // Cleared so repeated calls do not keep layers from an earlier export.
            textDrafts.clear();
            bitmapDrafts.clear();
            Bitmap pageImage = null;
            // 保存分页信息
            for (int i = 0; i < pages.size(); i++) {
                ViewGroup pageView = pages.get(i);
                // 生成当前模板结果预览图
                pageImage = renderPage(i);
                // Each page that has a size is rendered to "p" + index + timeStamp + ".jpg"; a
                // page with no size gets no preview file.
                if (pageImage != null) {
                    String pageImageId = "p" + String.valueOf(i) + timeStamp + ".jpg";
                    EditorStorage.saveBitmap(savedDraftTime, pageImageId, pageImage);
                }
                // Every layer of page i is keyed by the folder path plus "p" + i + ".jpg".
                String pageDraftId = savedDraftTime + File.separator +  "p" + String.valueOf(i) + ".jpg";
                // 每个模板的预览文件名
                for (int j = 0; j < pageView.getChildCount(); j++) {
                    View v = pageView.getChildAt(j);
                    // 保持文字信息
                    if (v instanceof EditorTextView) {
                        // Text keys are "p" + timesString + two-digit page + child index, which
                        // keeps publish keys apart from draft keys.
                        String pageTextId = "p" + timesString + df.format(i) + j;
                        LayerInfo text = ((EditorTextView) v).getEditorDraftsText();
                        text.setAuthor(pageDraftId);
                        text.setTitle(pageTextId);
                        textDrafts.add(text);
                    }
                    // 保存图片信息
                    if (v instanceof EditorPageView) {
                        List<ImageInfo2> pageImageInfos = ((EditorPageView) v).getDraftsBitmapInfo();
                        List<Bitmap> pageImages = ((EditorPageView) v).getDraftsBitmap();
                        String imagePageId;
                        for (int k = 0; k < pageImageInfos.size(); k++) {
                            ImageInfo2 pageImageInfo = pageImageInfos.get(k);
                            pageImageInfo.setName(pageDraftId);
                            // 生成当前模板的图片路径
                            imagePageId = savedDraftTime + File.separator + "p" + String.valueOf(i) + "_" + k + ".jpg";
                            String draftImageId = "p" + String.valueOf(i) + "_" + k + ".jpg";
                            EditorStorage.saveCompressed(savedDraftTime, draftImageId, pageImages.get(k));
                            pageImageInfo.setPath(imagePageId);
                            String pageImageKey = "p" + timesString + df.format(i) + k;
                            pageImageInfo.setMd5(pageImageKey);
                            bitmapDrafts.add(pageImageInfo);
                        }
                        // Editors of pages other than the visible one are released after their
                        // layers are written.
                        if (i != currentPage) {
                            ((EditorPageView) v).release();
                        }
                    }
                }
            }
            // Recycles the bitmap still held by pageImage once the loop is done.
            if (pageImage != null && !pageImage.isRecycled()) {
                pageImage.recycle();
            }
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 未测量的页面加入布局以便渲染
     */
    private boolean measurePages() {
        // A page with zero width or height has not been laid out; attaching it to mainFrame lets
        // the framework measure it so renderPage can draw it.
        for (ViewGroup page : pages) {
            if (page.getWidth() == 0 || page.getHeight() == 0) {
                mainFrame.addView(page);
            }
        }
        // The result is always true.
        return true;
    }

    /**
     * 为每页信息渲染缩略图
     */
    private Bitmap renderPage(int pageIndex) {
        // An unmeasured page yields null, and callers skip the image for it.
        ViewGroup template = pages.get(pageIndex);
        if (template.getWidth() == 0 || template.getHeight() == 0) {
            return null;
        }
        Bitmap pic = null;
        EditorPageView editorView = null;
        // 模板的展示区域
        TemplateEditorView.TemplateShowParams showParams = null;
        // 渲染前隐藏编辑控件
        for (int i = 0; i < template.getChildCount(); i++) {
            View pv = template.getChildAt(i);
            if (pv instanceof EditorPageView) {
                editorView = (EditorPageView) pv;
                editorView.setEditMode(false);
                editorView.setShowMore(false);
                if (editorView instanceof TemplateEditorView) {
                    showParams = ((TemplateEditorView) editorView).getShowParams();
                }
            }
            if (pv instanceof EditorTextView) {
                ((EditorTextView) pv).setCanAdjustLayout(false);
            }
        }
        // 转模板为图片资源
        Bitmap cartoonResultBitmap = Bitmap.createBitmap(template.getWidth(), template.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas resultSavePageCanvas = new Canvas(cartoonResultBitmap);
        template.draw(resultSavePageCanvas);
        // 切割保留图片
        if (showParams != null) {
            // 截取模板展示区域
            pic = Bitmap.createBitmap(cartoonResultBitmap, (int) showParams.origin.x, (int) showParams.origin.y, (int) showParams.width,
                    (int) showParams.height);
            // 更新资源引用
            cartoonResultBitmap.recycle();
            cartoonResultBitmap = pic;
        } else {
            // 常规图粗包含所有结果
            pic = cartoonResultBitmap;
        }
        // 非当前页释放资源
        if (editorView != null && pageIndex != currentPage) {
            // The rendered page's editor is released unless it is the page on screen.
            editorView.release();
        }
        // 恢复编辑状态
        for (int i = 0; i < template.getChildCount(); i++) {
            View pv = template.getChildAt(i);
            if (pv instanceof EditorTextView) {
                ((EditorTextView) pv).setCanAdjustLayout(true);
            }
            if (pv instanceof EditorPageView) {
                ((EditorPageView) pv).setShowMore(true);
            }
        }
        return pic;
    }

    /************************************************** 【发布功能】 **************************************************************/


    /************************************************** 【文字编辑相关功能】 **************************************************************/

    /**
     * 添加可手工编辑的文字到模板视图
     */
    protected void addTextBubble(ViewGroup container, String hint) {
        // 构造文字编辑器
        EditorTextView textLayout = new EditorTextView(this);
        // A new text box gets the same callbacks as restored ones, starts with the given text and
        // the selected colour index, which may be -1, and takes focus.
        configureTextView(container, textLayout);
        textLayout.setTextWithColor(hint, selectedColorIndex);
        textLayout.requestFocus();
        textLayout.requestFocusFromTouch();
        container.addView(textLayout);
        // Runs after the box is added and focused so the size and style checkboxes become enabled
        // for it.
        updateTextToolState();
        isUnchanged = false;
    }

    /**
     * Focusability lets getFocusedTextView find the box; the delete callback is given the
     * container so the box can be removed from its own page.
     */
    private void configureTextView(ViewGroup container, EditorTextView textLayout) {
        textLayout.setFocusable(true);
        textLayout.setFocusableInTouchMode(true);
        textLayout.setOnDeleteListener(new EditorRemoveViewCallback(this, container, textLayout));
        textLayout.setOnEditClickListener(new EditorInputCallback(this, textLayout));
        textLayout.setOnFocusChangeListener(new EditorFocusListener(this));
    }

    /**
     * 获取当前页中获得焦点的文字框
     */
    final EditorTextView getFocusedTextView() {
        // Searches only the page the pager last set as primary and returns the first focused text
        // box, or null when there is none.
        ViewGroup focusedTemplate = pagerAdapter.getPrimaryView();
        EditorTextView focusedText = null;
        if (focusedTemplate != null) {
            View pv;
            for (int i = 0; i < focusedTemplate.getChildCount(); i++) {
                pv = focusedTemplate.getChildAt(i);
                if (pv.isFocused() && (pv instanceof EditorTextView)) {
                    focusedText = (EditorTextView) pv;
                    break;
                }
            }
        }
        return focusedText;
    }

    /**
     * 根据文字输入框是否聚焦更新文字输入工具条
     * 使其可编辑
     */
    final void updateTextToolState() {
        // With no focused text box the size and style toggles are unchecked as well as disabled,
        // so their panels do not stay open.
        EditorTextView textView = getFocusedTextView();
        if (textView != null) {
            controlSizeCheck.setEnabled(true);
            controlDialogCheck.setEnabled(true);
        } else {
            controlSizeCheck.setEnabled(false);
            controlDialogCheck.setEnabled(false);
            controlSizeCheck.setChecked(false);
            controlDialogCheck.setChecked(false);
        }
    }

    /************************************************** 【文字编辑相关功能】 **************************************************************/

    /**
     * 退出提示
     */
    @Override
    public void onBackPressed() {
        // Back goes through the same check as the title bar back button.
        handleBackPress();
    }

    final void handleBackPress(){
        // 草稿箱已满，直接关闭
        if (isDraftBoxFull) {
            AppUtils.showToast(this, "您的草稿箱已满，本次编辑将无法存至草稿箱");
            finish();
            return;
        }
        // 编辑内容为空，直接关闭
        if (pages.size() == 0) {
            finish();
            return;
        }
        // 有修改时提示，没修改直接退出
        if (!isUnchanged) {
            if (exitDialog == null) {
                exitDialog = new PromptDialog(this, true);
                Resources res = getResources();
                String message = getString(R.string.editor_main_dialog_back);
                exitDialog.setPromptText(message);
                String confirm = res.getString(R.string.editor_main_dialog_back_yes);
                exitDialog.setConfirmText(confirm);
                String cancel = res.getString(R.string.editor_main_dialog_back_no);
                exitDialog.setCancelText(cancel);
                exitDialog.setOnPromptListener(new EditorPromptListener(this));
            }
            exitDialog.show();
        } else{
            // An unchanged session removes the draft's files and record first when
            // shouldDeleteDraft is set.
            if (shouldDeleteDraft) {
                clearDraftFiles();
            }
            finish();
        }
    }

    /************************************************** 【页面获取方法】 **************************************************************/

    EditorPageView getLastEditorView(ViewGroup template) {
        // Scans every child and keeps the last EditorPageView found, so a template view, which is
        // also an EditorPageView, counts too; returns null for a null page or one without an
        // editor.
        EditorPageView editorView = null;
        if (template != null) {
            View pv;
            for (int i = 0; i < template.getChildCount(); i++) {
                pv = template.getChildAt(i);
                editorView = pv instanceof EditorPageView ? (EditorPageView) pv : editorView;
            }
        }
        return editorView;
    }

    /**
     * Same scan limited to TemplateEditorView children.
     */
    TemplateEditorView getLastTemplateView(ViewGroup template) {
        TemplateEditorView templateView = null;
        if (template != null) {
            View pv;
            for (int i = 0; i < template.getChildCount(); i++) {
                pv = template.getChildAt(i);
                templateView = pv instanceof TemplateEditorView ? (TemplateEditorView) pv : templateView;
            }
        }
        return templateView;
    }

    /**
     * 获取指定位置的模板编辑数据
     */
    EditorPageView getEditorAt(int pageIndex) {
        // Returns null when the index is past the end of pages, which covers an empty editor.
        if (pages != null && pages.size() > pageIndex) {
            ViewGroup template = pages.get(pageIndex);
            return getLastEditorView(template);
        }
        return null;
    }

    /**
     * 本地模板编辑
     */
    class EditorPagerAdapter extends PagerAdapter {

        /**
         * The adapter holds no pages of its own; it reads the activity's pages list.
         */
        private Context context;
        private ViewGroup primaryPage;

        public EditorPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Page count comes straight from the shared list, so the list and notifyDataSetChanged
            // must be kept in step.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 释放对应的编辑资源
            EditorPageView editor = getEditorAt(position);
            if (editor != null) {
                editor.release();
            }
            container.removeView(((View) object));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            // A view can have only one parent. A page still attached elsewhere, for example to
            // mainFrame after measurePages, is detached from it first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null && parent != container) {
                parent.removeView(view);
            }
            // Adds the view only when it has no parent now, so a page already in this container is
            // not added twice.
            if (((ViewGroup) view.getParent()) == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged rebuilds all pages, which is
            // needed because pages are inserted and removed anywhere in the list.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Remembers the visible page for getFocusedTextView and the text tools.
            primaryPage = (ViewGroup) object;
        }

        public ViewGroup getPrimaryView() {
            return primaryPage;
        }
    }

}
