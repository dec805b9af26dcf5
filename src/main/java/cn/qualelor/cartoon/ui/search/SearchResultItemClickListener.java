package cn.qualelor.cartoon.ui.search;

import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchResult searchResult;

    SearchResultItemClickListener(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
    }
}
