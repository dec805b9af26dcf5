/*
 * Extends the network suggestion helper so suggestions also appear in a separate ListView. render
 * builds or refreshes a FilterArrayAdapter bound to that list and shows the list only when items
 * exist. The search hooks then toggle list visibility and the enabled flag, and an optional
 * VisibilityListener is told about every visibility change.
 */
package cn.qualelor.cartoon.sortlist;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FilterArrayAdapter;

import java.util.List;

public class ListSearchHelper extends NetSearchHelper{
	public static interface VisibilityListener{
		public void onVisibilityChanged(boolean status);
	}
	protected ListView listView;
	
	protected VisibilityListener visibilityListener;
	
	public ListSearchHelper(Context context, ClearAutoCompleteTextView view, String[] list, ListView listView, int searchType) {
		super(context, view, list, searchType);
		this.listView = listView;
	}
	
	public void setVisibilityListener(VisibilityListener listener){
		visibilityListener = listener;
	}
	
	/**
	 * Replaces the superclass render entirely, so this class never attaches an adapter to the text
	 * view's own dropdown.
	 */
	@Override
	protected void render(){
		if (this.adapter == null) {
			this.adapter = new FilterArrayAdapter<SortItem>(getContext(), R.layout.list_view_text_item, R.id.list_txt, getItems());
			if (listView != null) {
				listView.setAdapter(this.adapter);
				listView.setOnItemClickListener(new ListItemClickListener(this));
			}
			
			// Passes a limit of 0, unlike the dropdown's maxItems of 5. FilterArrayAdapter decides
			// what 0 means.
			this.adapter.setLimit(0);
			this.adapter.setFilterCallback(new ListFilterCallback(this));
		}
		else {
			this.adapter.setList(getItems());
		}
		//show the list if there is items
		setListVisibility( getItems() != null && !getItems().isEmpty());
	}
	
	/**
	 * With no ListView this does nothing, and the listener is not notified either.
	 */
	protected void setListVisibility(boolean show) {
		if (listView != null) {
			int visible = (show ? View.VISIBLE : View.GONE);
			listView.setVisibility(visible);
			if (visibilityListener != null) {
				visibilityListener.onVisibilityChanged(show);
			}
		}
	}
	
	@Override
	protected void onNoNetwork(){
		super.onNoNetwork();
	}
	
	@Override
	protected void onSearchSuccess(String result){
		super.onSearchSuccess(result);
		setListVisibility(true);
		this.setEnabled(true);
	}
	
	@Override
	protected void onEmptyInput() {
		super.onEmptyInput();
		// Empty input hides the list and clears the enabled flag. It also resets the adapter to
		// the full current items, so the next search starts from an unfiltered list.
		setListVisibility(false);
		this.setEnabled(false);
		if (this.adapter != null) {
			this.adapter.setList(getItems());
		}
	}
	
	@Override
	protected void onSearchStart(String keyword){
		super.onSearchStart(keyword);
		this.setEnabled(false);
	}
	
	@Override
	protected void onSearchFailed(String keyword){
		super.onSearchFailed(keyword);
		this.setEnabled(true);
	}
	
	@Override
	protected void showItems(List<SortItem> items) {
		super.showItems(items);
		if (this.adapter != null) {
			this.adapter.setList(items);
		}
	}
}
