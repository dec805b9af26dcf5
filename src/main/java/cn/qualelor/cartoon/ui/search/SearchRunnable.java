/*
 * Holds a content-screen search for later: when run, it passes the captured params to the
 * activity's doSearch with true.
 */
package cn.qualelor.cartoon.ui.search;

class SearchRunnable implements Runnable {
    final SearchContentActivity activity;
    final SearchResult.SearchParams params;

    SearchRunnable(SearchContentActivity activity, SearchResult.SearchParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        activity.doSearch(params, true);
    }
}
