package cn.qualelor.cartoon.ui.search;

class SearchResultLoadListener {
    final SearchResult searchResult;

    SearchResultLoadListener(SearchResult searchResult) {
        this.searchResult = searchResult;
    }
}
