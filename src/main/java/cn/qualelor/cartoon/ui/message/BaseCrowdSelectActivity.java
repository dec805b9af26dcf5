/*
 * Base screen for picking conversations from an alphabetical list. The main list has a sticky
 * letter header and a side letter bar, and a horizontal strip above it shows the picks, with the
 * send button counting them. Subclasses set sessionType in onSetup, fill the lists in
 * initAdapterViews and initExtraViews, and act on the picks in submitSelection. Checking a row
 * arrives through onItemSelected, which resizes the strip and then adds or removes the item.
 * Tapping a strip item removes it at once, while backspace in an empty search box first marks the
 * last pick and removes it on the next press.
 */
package cn.qualelor.cartoon.ui.message;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SelectChatCrowdAdapter;
import cn.qualelor.cartoon.adapter.SelectedCrowdAdapter;
import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ScreenUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.request2.DiscussionManager;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.IHookEditText;
import cn.qualelor.cartoon.widget.TInputConnection;

import com.gallezo.ARecyclerView;

import io.rong.imkit.mention.SideBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCrowdSelectActivity extends BaseActivity
        implements View.OnClickListener,
        SelectChatCrowdAdapter.SelectListener,
        TInputConnection.BackspaceListener {

    private TextView catalogText;
    /**
     * Selection mode handed to the list adapter in initViews. It must be set in onSetup, or by
     * setSessionType before that, to reach the adapter. toggleSelect compares it with
     * MessageConstants.GROUP_TYPE.
     */
    protected int sessionType;
    RelativeLayout suspensionBar;
    /**
     * Adapter position of the first visible row, kept up to date by StickyHeaderScrollListener.
     * updateCatalogText shows the letter of this row.
     */
    int currentSectionPosition = 0;
    /**
     * Height, in pixels, that StickyHeaderScrollListener compares with the next header's top when
     * it pushes the sticky bar up.
     */
    int headerHeight = 0;
    protected float screenWidth;
    protected AppContext appContext;
    /**
     * 40dp in pixels. It is added to the estimated strip width when adjustSelectedWidth decides
     * whether the strip can go back to wrap_content.
     */
    protected int selectedPadding;
    /**
     * Width of one strip item, measured the first time the strip is capped. Until then it is 0, so
     * the shrink check in adjustSelectedWidth reduces to selectedPadding <= maxListWidth and
     * always lets the strip wrap.
     */
    private int singleItemWidth;
    /**
     * Stays true until singleItemWidth has been measured.
     */
    private boolean firstLayout = true;
    /**
     * Largest width the picked strip may take, which is the screen width minus 100dp.
     */
    protected int maxListWidth;
    private ViewGroup.LayoutParams selectedLayoutParams;
    protected InputMethodManager inputMethodManager;
    protected IHookEditText inputEdit;
    protected TextView titleText;
    protected TextView popupText;
    /**
     * Full, unfiltered candidate list. The search watcher filters from it, and toggleSelect clears
     * the selection flag both here and in the adapter's current list.
     */
    protected List<ZpSessionListBean> sessionList;
    protected Button sendButton;
    protected ARecyclerView recyclerView;
    protected ARecyclerView selectedRecyclerView;
    protected ImageView searchIcon;
    protected SelectChatCrowdAdapter listAdapter;
    protected SelectedCrowdAdapter selectedAdapter;
    protected LinearLayoutManager selectedLayoutManager;
    protected SideBar sideBar;
    protected HomeEventReporter presenter;
    protected DiscussionManager sessionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_focus_other_activity);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        screenWidth = ScreenUtils.getScreenWidth(mThis);
        maxListWidth = (int) (screenWidth - DensityUtils.dpToPx(mThis, 100.0F));
        selectedPadding = (int) DensityUtils.dpToPx(mThis, 40.0F);
        appContext = AppUtils.getAppContext((Context) mThis);
        sessionHelper = new DiscussionManager(this);
        // onSetup runs before initViews, so a subclass can set sessionType before the list adapter
        // reads it. No views or adapters exist yet at this point.
        onSetup();
        // initViews must come before initListeners, because the listeners need recyclerView,
        // sideBar, inputEdit and selectedAdapter to exist.
        initViews();
        initListeners();
    }

    private void initViews() {
        presenter = new HomeEventReporter(this);
        suspensionBar = (RelativeLayout) findViewById(R.id.suspension_bar);
        catalogText = (TextView) findViewById(R.id.catalog);
        View backBtn = findViewById(R.id.back_img);
        backBtn.setOnClickListener(this);
        inputEdit = (IHookEditText) findViewById(R.id.rc_edit_text);
        searchIcon = (ImageView) findViewById(R.id.icon_search);
        recyclerView = (ARecyclerView) findViewById(R.id.aRecyclerView);
        selectedRecyclerView = (ARecyclerView) findViewById(R.id.selectedArecyclerView);
        sideBar = (SideBar) findViewById(R.id.rc_sidebar);
        popupText = (TextView) findViewById(R.id.rc_popup_bg);
        titleText = (TextView) findViewById(R.id.title_txt);
        sendButton = (Button) findViewById(R.id.btn_send);
        // This is the plain label. Each change to the picks rewrites it with the count in
        // brackets.
        sendButton.setText("完成");
        // The getColor overload taking a Theme exists from API 23 onward, so older versions use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sendButton.setTextColor(getResources().getColor(R.color.new_homepage_title_more, null));
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.new_homepage_title_more));
        }
        sendButton.setOnClickListener(this);
        View backButton = findViewById(R.id.back_img);
        backButton.setOnClickListener(this);
        sideBar.setTextView(popupText);
        // initAdapterViews runs before listAdapter and selectedAdapter are created, so subclass
        // code there cannot use either of them.
        initAdapterViews();
        listAdapter = new SelectChatCrowdAdapter(mThis);
        listAdapter.setSelectMode(sessionType);
        listAdapter.setSelectListener(this);
        recyclerView.useLinearLayout(mThis).setAdapter(listAdapter);
        sessionList = new ArrayList<>();
        initSelectedList();
    }

    private void initListeners() {
        recyclerView.setOnScrollListener(new StickyHeaderScrollListener(this));
        sideBar.setOnTouchingLetterChangedListener(new LetterScrollListener(this));
        inputEdit.setBackSpaceLisetener(this);
        inputEdit.addTextChangedListener(new ContactSearchWatcher(this));
        selectedAdapter.setListener(new ItemSelectCallback(this));
    }

    void updateCatalogText() {
        // The bounds check skips a position that lies outside the current, possibly filtered,
        // list. The old letter then stays on screen.
        if (listAdapter.getItems().size() > currentSectionPosition && currentSectionPosition >= 0) {
            catalogText.setText(listAdapter.getItems().get(currentSectionPosition).getLetter());
        }
    }

    protected void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * Removes a strip item in two stages. If the bean is already marked (mySelectType 1) or
     * isChecked is true, it is deselected in both lists, the strip and the count. Otherwise it is
     * only marked, so the next call removes it. position must be the bean's index in
     * selectedAdapter.
     */
    final void toggleSelect(int position, ZpSessionListBean bean, boolean isChecked) {
        selectedAdapter.getItems();
        if (bean != null) {
            if (bean.getMySelectType() == 1 || isChecked) {
                bean.setMySelectType(0);
                try {
                    List<ZpSessionListBean> sessions = listAdapter.getItems();
                    if (sessions != null && sessions.size() > 0) {
                        // indexOf matches through equals. A result of -1 means the bean is not in
                        // the shown list, for example because search filtered it out, and this
                        // step is then skipped.
                        int i = sessions.indexOf(bean);
                        if (i != -1) {
                            // GROUP_TYPE uses the two-argument setSelectType, and every other
                            // type uses the one-argument form.
                            if (sessionType == MessageConstants.GROUP_TYPE) {
                                sessions.get(i).setSelectType(0, sessionType);
                            } else {
                                sessions.get(i).setSelectType(0);
                            }
                            // updateSelected removes the bean from the strip and updates the count
                            // and search icon. The removeItem and label update below cover the
                            // case where the bean was filtered out of the shown list.
                            updateSelected(sessions.get(i), false);
                            listAdapter.notifyItemChanged(i);
                        }
                    }
                    if (sessionList != null && sessionList.size() > 0) {
                        int i = sessionList.indexOf(bean);
                        if (i != -1) {
                            if (sessionType == MessageConstants.GROUP_TYPE) {
                                sessionList.get(i).setSelectType(0, sessionType);
                            } else {
                                sessionList.get(i).setSelectType(0);
                            }
                        }
                    }
                    // Runs before listAdapter.deselect, so the selected count it checks still
                    // includes this bean. With false it can only restore wrap_content and never
                    // caps the strip.
                    adjustSelectedWidth(false);
                    listAdapter.deselect(bean);
                    selectedAdapter.removeItem(bean);
                    sendButton.setText("完成(" + selectedAdapter.getItems().size() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // First stage: the bean is only marked, and just its strip row is redrawn. A
                // second call, or a tap passing isChecked true, removes it.
                bean.setMySelectType(1);
                selectedAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Drops a pending backspace mark on the last strip item. The search watcher calls this on each
     * text change, so typing cancels the mark.
     */
    public void clearLastSelection() {
        if (selectedAdapter != null && selectedAdapter.getItems() != null
                && selectedAdapter.getItems().size() != 0) {
            List<ZpSessionListBean> data = selectedAdapter.getItems();
            int lastPosition = data.size() - 1;
            ZpSessionListBean lastItem = data.get(lastPosition);
            if (lastItem != null && lastItem.getMySelectType() == 1) {
                lastItem.setMySelectType(0);
                selectedAdapter.notifyItemChanged(data.size() - 1);
            }
        }
    }

    private void initSelectedList() {
        selectedAdapter = new SelectedCrowdAdapter(mThis);
        selectedLayoutManager = new LinearLayoutManager(mThis);
        selectedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecyclerView.setLayoutManager(selectedLayoutManager);
        selectedRecyclerView.setAdapter(selectedAdapter);
        initExtraViews();
    }

    // Caps the selected list at maxListWidth once it would overflow, otherwise lets it wrap its content
    private void adjustSelectedWidth(boolean isAdding) {
        selectedLayoutParams = selectedRecyclerView.getLayoutParams();
        if (selectedLayoutParams == null) {
            selectedLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int currentWidth = selectedRecyclerView.getWidth();
        // itemCount falls back to 1 so the division never divides by zero. estimatedWidth is the
        // strip's current width per picked item.
        int itemCount = listAdapter.getSelectedItems().size() == 0 ? 1 : listAdapter.getSelectedItems().size();
        int estimatedWidth = currentWidth / itemCount;
        // Example: a 600px strip holding 4 picks gives an estimatedWidth of 150. With maxListWidth
        // 780, adding a fifth pick caps the strip, since 600 + 150 >= 780.
        if (currentWidth + estimatedWidth >= maxListWidth && isAdding) {
            if (firstLayout) {
                // This runs once, the first time the strip is capped, and records the width of one
                // item. Until then singleItemWidth stays 0.
                singleItemWidth = currentWidth / listAdapter.getSelectedItems().size();
                firstLayout = false;
            }
            selectedLayoutParams.width = maxListWidth;
            selectedRecyclerView.setLayoutParams(selectedLayoutParams);
            // The layout manager is set again only if its orientation is no longer horizontal.
            if (selectedLayoutManager.getOrientation() != LinearLayoutManager.HORIZONTAL) {
                selectedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                selectedRecyclerView.setLayoutManager(selectedLayoutManager);
            }
        } else {
            int totalItems = listAdapter.getSelectedItems().size();
            // Example: with singleItemWidth 150, padding 120 and maxListWidth 780, the strip
            // returns to wrap_content at 4 picks or fewer (4*150+120 = 720). At 5 picks it stays
            // capped (870).
            if (totalItems * singleItemWidth + selectedPadding <= maxListWidth) {
                selectedLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                selectedRecyclerView.setLayoutParams(selectedLayoutParams);
                if (selectedLayoutManager.getOrientation() != LinearLayoutManager.HORIZONTAL) {
                    selectedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    selectedRecyclerView.setLayoutManager(selectedLayoutManager);
                }
            }
        }
    }

    /**
     * Keeps the strip, the count label and the search icon in step with one added or removed bean.
     * The label is set before the adapter changes, which is why it uses +1 and -1.
     */
    private void updateSelected(ZpSessionListBean bean, boolean added) {
        if (bean != null) {
            if (added) {
                sendButton.setText("完成(" + (selectedAdapter.getItems().size() + 1) + ")");
                selectedAdapter.addItem(bean);
                // Scrolls to the new last item so it stays visible even when the strip is capped.
                selectedRecyclerView.scrollToPosition(selectedAdapter.getItems().size() - 1);
            } else {
                sendButton.setText("完成(" + (selectedAdapter.getItems().size() - 1) + ")");
                selectedAdapter.removeItem(bean);
            }
        }
        // Runs even for a null bean, so the search icon shows only while nothing is picked.
        if (selectedAdapter.getItems().size() == 0) {
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        if (inputEdit != null) {
            inputEdit.clearFocus();
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
        }
    }

    protected abstract void initAdapterViews();

    protected abstract void initExtraViews();

    protected abstract void submitSelection();

    protected void onSetup() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                hideKeyboard();
                finish();
                break;
            case R.id.btn_send:
                // The keyboard is hidden before the subclass's submitSelection runs.
                hideKeyboard();
                submitSelection();
                break;
        }
    }

    @Override
    public void onItemSelected(int position, ZpSessionListBean bean, boolean added) {
        adjustSelectedWidth(added);
        updateSelected(bean, added);
    }

    @Override
    public boolean onBackspace() {
        if (selectedAdapter.getItems().size() <= 0) {
            return false;
        }
        Editable content = inputEdit.getText();
        if (content.length() == 0) {
            List<ZpSessionListBean> items = selectedAdapter.getItems();
            ZpSessionListBean lastBean = items.get(items.size() - 1);
            toggleSelect(items.size() - 1, lastBean, false);
            return true;
        }
        return false;
    }
}
