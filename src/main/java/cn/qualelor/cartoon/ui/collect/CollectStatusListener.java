/*
 * Page listener for update-time refreshes that only publishes status. It ignores the page it is
 * given and checks the shared list instead, sending 1 to statusReporter when any entry is outdated
 * and 2 otherwise.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.BookCacheEntry;

import java.util.List;

final class CollectStatusListener implements CollectManager2.CollectPageListener {
    final AppContext appContext;

    CollectStatusListener(AppContext context) {
		this.appContext=context;
	}

	@Override
    public void onPageLoaded(List<BookCacheEntry> collects, int startIndex,
                             int endIndex, int status) {
        if (!CollectManager2.hasUpdates()) {
            CollectManager2.statusReporter.trigger(appContext, 2);
        }else{
            CollectManager2.statusReporter.trigger(appContext, 1);
        }
    }

    @Override
    public void onFinished() {

    }
}
