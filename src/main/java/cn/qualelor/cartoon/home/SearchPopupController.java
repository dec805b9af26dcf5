/*
 * Controls a search popup that opens from an anchor view and collects a keyword from an
 * auto-complete text box with network suggestions. Both constructors end in bindViews, which hides
 * the popup and attaches listeners for opening, closing, clearing, submitting, picking a
 * suggestion and pressing the search button. Every submit path calls search, which records a
 * non-empty keyword, notifies the SearchPopupListener and closes the popup. startSearch then
 * either opens the full result screen or runs a book search whose result type and page are stored
 * back on the controller.
 */
package cn.qualelor.cartoon.home;

import android.app.Activity;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request.SearchBooksRequest;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.sortlist.NetSearchHelper;
import cn.qualelor.cartoon.ui.search.SearchResult;

import java.util.List;

public class SearchPopupController {

    /**
     * Mode values stored in mode and later sent as the search type by startSearch.
     */
    public static int SEARCH_MODE_NONE = 0;
    public static int SEARCH_MODE_HISTORY = 1;
    public static int SEARCH_MODE_HOT = 2;
    public static int SEARCH_MODE_CLASSIFY = 3;
    public static int SEARCH_MODE_RESULT = 4;

    public interface SearchPopupListener {
        void onCancel();

        void onResultCleared();

        void onSearch(View view, String keyword);

        void onKeywordChanged(String keyword, boolean fromResult);

        void onResult(List<CartoonBookDetailInfo> list);

        void onBackClick(View view);
    }

    protected int mode = SEARCH_MODE_NONE;
    protected String keyword;
    protected SearchPopupListener listener;
    protected Activity hostActivity;
    protected View anchorView;
    protected View backButton;
    protected View searchButton;
    protected ClearAutoCompleteTextView searchEdit;
    protected NetSearchHelper suggestionView;
    protected int resultType;
    protected int resultPage;

    /**
     * Package-private; SearchOpenClickListener sets its visibility directly.
     */
    View popupView;
    /**
     * Passed to NetSearchHelper in bindViews; the four-view constructor never sets it, so it stays
     * 0 there.
     */
    int suggestLimit;

    public SearchPopupController(Activity act, View anchor,
                                 int threshold, int mode, SearchPopupListener listener) {
        initViews(act, anchor, threshold, mode, listener);
    }

    public SearchPopupController(Activity act,
                                 View anchor, View popup, ClearAutoCompleteTextView edit,
                                 View search, View back, int threshold, int mode,
                                 int suggestLimit, SearchPopupListener listener) {
        // Must be set before bindViews, which reads it when creating the suggestion helper.
        this.suggestLimit = suggestLimit;
        bindViews(act, anchor, popup, edit, search, back, threshold, mode, listener);
    }

    protected void initViews(Activity act, View anchor, int threshold,
                             int mode, SearchPopupListener listener) {
        // Looks up the popup, text box, search button and back button by fixed ids in the
        // activity's layout, so these views must exist there.
        View popup = act.findViewById(R.id.pop_search);
        ClearAutoCompleteTextView edit =
                (ClearAutoCompleteTextView) act.findViewById(R.id.search_edit);
        View search = act.findViewById(R.id.pop_search_btn);
        View back = act.findViewById(R.id.back_btn);

        bindViews(act, anchor, popup, edit, search, back, threshold, mode, listener);
    }

    protected void bindViews(Activity act, View anchor, View popup,
                             ClearAutoCompleteTextView edit, View search, View back,
                             int threshold, int mode, SearchPopupListener listener) {
        hostActivity = act;
        this.listener = listener;
        anchorView = anchor;
        popupView = popup;
        searchEdit = edit;
        backButton = back;
        this.mode = mode;
        searchButton = search;

        // Starts hidden, so the popup appears only after the anchor is tapped.
        popupView.setVisibility(View.GONE);

        anchorView.setOnClickListener(new SearchOpenClickListener(this));
        backButton.setOnClickListener(new SearchCloseClickListener(this));
        searchEdit.setText("");
        searchEdit.setOnClickClearListener(new SearchClearListener(this));
        searchEdit.setOnClickSearchListener(new SearchSubmitListener(this));
        searchEdit.setThreshold(threshold);
        // Suggestion helper on the same edit box, limited by suggestLimit.
        suggestionView = new NetSearchHelper(hostActivity, edit, null, suggestLimit);
        suggestionView.setSelectListener(new SuggestionPickListener(this));
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    public boolean isPopupShowing() {
        return popupView.getVisibility() == View.VISIBLE;
    }

    public void hidePopup() {
        popupView.setVisibility(View.GONE);
        // Clearing the text on every hide means the next opening starts with an empty box.
        searchEdit.setText("");
        AppUtils.hideSoftInput(hostActivity);
    }

    /**
     * Passes true as fromResult on every call.
     */
    public void search(String keyword) {
        submitSearch(keyword, true);
    }

    public void submitSearch(String keyword, boolean fromResult) {
        // A keyword that StringUtils.isEmpty rejects keeps the previous keyword and notifies no
        // one, yet the popup still closes.
        if (!StringUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            if (listener != null) {
                listener.onKeywordChanged(keyword, fromResult);
            }
        }
        hidePopup();
    }

    public String getKeyword() {
        return keyword;
    }

    public int getMode() {
        return mode;
    }

    public Activity getActivity() {
        return hostActivity;
    }

    public SearchPopupListener getListener() {
        return listener;
    }

    public void setSuggestionQuery(String query) {
        suggestionView.setSearchUrl(query);
    }

    public void setResultType(int type) {
        this.resultType = type;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultPage(int page) {
        this.resultPage = page;
    }

    public int getResultPage() {
        return resultPage;
    }

    /**
     * With append true it opens the SearchResult screen with the controller's mode as search type
     * and the enableIncrease flag. Otherwise it runs a SearchBooksRequest with the last stored
     * result type and delivers the books to the controller's listener through
     * SearchResultCallback.
     */
    public static void startSearch(SearchPopupController controller, String keyword,
                                   boolean append, boolean enableIncrease, boolean showProgress) {
        int searchType = controller.getMode();
        Activity act = controller.getActivity();
        SearchPopupListener listener = controller.getListener();

        if (append) {
            SearchResult.SearchParams param = new SearchResult.SearchParams();
            param.searchType = searchType;
            param.keyword = keyword;
            SearchResult.start(act, param, enableIncrease);
        } else {
            new SearchBooksRequest(act, controller.getResultType(), searchType,
                    keyword, new SearchResultCallback(listener, controller), showProgress).start2();
        }
    }

}
