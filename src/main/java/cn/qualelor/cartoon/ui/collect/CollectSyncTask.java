/*
 * Runs on a background thread to copy a list of collects into local storage under the given source
 * id, which is used as the user id. A book that is not yet collected is saved; otherwise it is
 * removed locally, keeping its files, and saved again. The loop pauses 100 ms per book, so 80
 * books take about 8 seconds, and an interrupt stops it.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;

import java.util.List;

final class CollectSyncTask implements Runnable {
	CollectSyncTask(List bookCollects, AppContext appContext, int source) {
		this.bookCollects = bookCollects;
		this.appContext = appContext;
		this.source = source;
	}
	
	final List bookCollects;
	final AppContext appContext;
	final int source;
	
	@Override
	public void run() {
		try {
			if(bookCollects != null) {
				
				for(int i=0;i<bookCollects.size();i++) {
					NovelBookCollect collect = (NovelBookCollect)bookCollects.get(i);
					
					//检查是否已经存在了.
					if(!CollectManager.isCollected(appContext, collect.getBid(), source)) {
						appContext.getApiClient().saveQcNovelCollect(collect.getBid(), source, collect.getTitle(), collect.getThumb());
					}
					else {
						//删掉再重新添加一次.
						if(CollectManager.removeCollectBook(appContext, collect.getBid(), source, false)) {
							appContext.getApiClient().saveQcNovelCollect(collect.getBid(), source, collect.getTitle(), collect.getThumb());
						}
					}
					
					Thread.sleep(100);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
