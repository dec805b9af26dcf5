/*
 * Runs on a thread started by CatalogueCallback after the old catalogue is deleted. It saves each
 * downloaded chapter through the API client's saveCatalogueEntry and sets state 3 on chapters
 * whose BOOKS_ROOT_DIR + bookid/cid/1.json file exists.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import java.io.File;

class ChapterCacheTask implements Runnable
{
	final CatalogueCallback callback;

	ChapterCacheTask(CatalogueCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		for (int i = 0; i < callback.fragment.chapters.size(); i++)
		{
			ChapterInfo chapterInfo = callback.fragment.chapters.get(i);
			callback.fragment.appContext.getApiClient().saveCatalogueEntry(chapterInfo);
			int j = chapterInfo.getBookid();
			int k = chapterInfo.getCid();
			if (new File((new StringBuilder()).append(AppSettings.BOOKS_ROOT_DIR).append(j).append("/").append(k).append("/1.json").toString()).exists())
				chapterInfo.setState(3);
		}

	}
}
