/*
 * Shows the current user's bookmarks for one book and lets them select and delete bookmarks in
 * edit mode. onCreateView reads the book id, name, thumbnail and again flag from the hosting
 * ChapterActivity. onResume loads the bookmarks through the API client into bookFlags, which the
 * adapter, both listener classes and the bottom bar all work on. Selection is kept in each
 * BookFlagBean, and each change to it is followed by updateSelectionState, which brings the
 * select-all label and allSelected back in line with the beans. The btn_download button deletes
 * the selected bookmarks through the API client.
 */
package cn.qualelor.cartoon.qcRead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookFlagAdapter;
import cn.qualelor.cartoon.qcbean.BookFlagBean;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 书签tab标签页面
 *
 */
public class BookFlagFragment extends BaseFragment implements View.OnClickListener {

	private ListView listView;
	BookFlagAdapter adapter;

	Button selectAllButton;

	TextView emptyView;
	AppContext appContext;
	ArrayList<BookFlagBean> bookFlags;

	String bookName;
	String bookThumb;
	int bookId;
	String pageName = "BookFlagFragment";
	boolean isAgain = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here because deleteSelected and BookFlagItemClickListener make their API calls
		// through it.
		appContext = (AppContext) getActivity().getApplicationContext();
		setPageName(pageName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle save) {
		View view = inflater.inflate(R.layout.fragment_bookflag,null);
		listView = (ListView) view.findViewById(R.id.lv_bookflag);
		adapter = new BookFlagAdapter(getContext());
		listView.setAdapter(adapter);
		// Checkbox changes reported by the adapter go through BookFlagSelectListener, which writes
		// them back into bookFlags.
		adapter.setListener(new BookFlagSelectListener(this));
		bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);

		selectAllButton = (Button) view.findViewById(R.id.btn_select_all);
		selectAllButton.setOnClickListener(this);
		downloadButton = (Button) view.findViewById(R.id.btn_download);
		downloadButton.setOnClickListener(this);

		emptyView = (TextView) view.findViewById(R.id.tv_no_login);

		// Integer.parseInt throws NumberFormatException if the activity's id is not a decimal
		// integer, and an id of 0 makes onResume skip loading.
		bookId = Integer.parseInt(((ChapterActivity) getActivity())
				.getChapterId());
		bookThumb = ((ChapterActivity) getActivity()).getThumbUrl();
		bookName = ((ChapterActivity) getActivity()).getChapterName();
		isAgain = ((ChapterActivity) getActivity()).isAgain();

		listView.setOnItemClickListener(new BookFlagItemClickListener(this));
		return view;
	}

	/**
	 * Set when every bookmark is selected, either found so by updateSelectionState or done by the
	 * select-all button; onClick reads it to decide whether the next press selects or clears all.
	 */
	boolean allSelected = false;
	private LinearLayout bottomLayout;
	private Button downloadButton;

	/**
	 * 更新底部选择状态区
	 */
	final void updateSelectionState() {
		// bookFlags is null before onResume has loaded anything and empty when the book has no
		// bookmarks; both cases only grey the download button.
		if (bookFlags != null && bookFlags.size() != 0) {
			System.out.println("-----------------------bookFlaglist.size():"
					+ bookFlags.size());
			int count = 0;
			for (int i = 0; i < bookFlags.size(); i++) {
				System.out.println("-----------------------:" + i);
				if (bookFlags.get(i).isSelect()) {
					downloadButton.setBackgroundColor(getResources().getColor(
							R.color.text_gray_7));
					count++;
				}
				if (i == bookFlags.size() - 1) {
					downloadButton.setBackgroundColor(getResources().getColor(
							R.color.download_gray));
				}
			}

			// Example: with 3 bookmarks and 3 selected, count is 3, so the label becomes "取消全选"
			// and allSelected is true; with 2 of 3 selected, the label goes back to "全选".
			if (count == bookFlags.size()) {
				selectAllButton.setText("取消全选");
				allSelected = true;
			} else {
				selectAllButton.setText("全选");
				allSelected = false;
			}
		} else {
			downloadButton.setBackgroundColor(getResources().getColor(
					R.color.download_gray));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
		AppContext app = (AppContext) getActivity().getApplicationContext();
		// Bookmarks are loaded per user id, so without a login the empty view stays shown with
		// whatever text it already has.
		if (app.isUserLoggedInFlag()) { // 判断是否登录
			if (bookId != 0) {
				// Reloaded on every resume, and the adapter is given the new list before
				// notifyDataSetChanged so it renders this book's bookmarks.
				bookFlags = app.getApiClient().getBookFlagsByBook(app.getUserId(), bookId);
				if (bookFlags.size() != 0) {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adapter.setFlags(bookFlags);
					adapter.notifyDataSetChanged();
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setText("还没有添加书签╮(╯▽╰)╭");
				}
			}			
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_select_all:
			if (allSelected) {
				allSelected = false;
				selectAll(allSelected);
				selectAllButton.setText(R.string.bsAllSel);
			} else {
				allSelected = true;
				selectAll(allSelected);
				selectAllButton.setText(R.string.bsAllCancel);
			}
			// selectAll has already changed every bean, so this recomputes the label and
			// allSelected from the beans themselves.
			updateSelectionState();
			break;
		case R.id.btn_download:
			// This button deletes the selected bookmarks; the selection state is then recomputed
			// for the shorter list.
			deleteSelected();
			updateSelectionState();
			break;
		}
	}

	public void setEditMode(boolean mode) {
		// bottomLayout is only set in onCreateView, so a call made before the view exists does
		// nothing.
		if (bottomLayout != null) {
			adapter.setCheckable(mode);
			adapter.notifyDataSetChanged();
			if (mode) {
				bottomLayout.setVisibility(View.VISIBLE);
			} else {
				bottomLayout.setVisibility(View.GONE);
				// Leaving edit mode clears every selection, so none carries over into the next
				// edit session.
				if (adapter != null) {
					allSelected = false;
					selectAll(allSelected);
					selectAllButton.setText(R.string.bsAllSel);
				}
			}
		}
	}

	private void deleteSelected() {
		if (bookFlags != null && bookFlags.size() != 0) {
			// Selected items are collected first and removed in a second pass; removing them
			// inside the index loop would shift the list and skip the item after each removal.
			ArrayList<BookFlagBean> removeList = new ArrayList<BookFlagBean>();
			for (int i = 0; i < bookFlags.size(); i++) {
				BookFlagBean flag = bookFlags.get(i);
				if (flag.isSelect()) {
					// Each selected bookmark is deleted from storage, by its user id and time,
					// before it leaves the in-memory list.
					appContext.getApiClient().deleteNovelBookFlagByTime(flag.getUserid(),
							flag.getTime());
					removeList.add(flag);
				}
			}
			for (int k = 0; k < removeList.size(); k++) {
				bookFlags.remove(removeList.get(k));
			}
			removeList.clear();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 全选
	 */
	private void selectAll(boolean checked) {
		// Only the beans and the list view are updated here; callers set the button label
		// themselves.
		if (bookFlags != null) {
			for (int i = 0; i < bookFlags.size(); i++) {
				bookFlags.get(i).setIsSelect(checked);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
