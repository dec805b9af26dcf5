/*
 * ChapterLoader whose pages can be supplied directly through setImages. refreshChapter then
 * reports those pages to the listener via onChapterParsed with a null JSON object. It falls back
 * to the base refresh only when the list is empty. The constructor sets state to 1.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.BookImageInfo;

import java.util.ArrayList;
import java.util.List;

public class ListImagePager extends ChapterLoader {

	public ListImagePager(AppContext context) {
		super(context);
		state = 1;
	}

	@Override
	public void loadChapter(int carId, int position, int quality, int chapterType, boolean flag,
			boolean startload) {
		super.loadChapter(carId, position, quality, chapterType, flag, startload);
	}

	@Override
	public void refreshChapter(int carId, int position, int quality, int chapterType, boolean flag,
			boolean startload) {
		if (pages.size() == 0) {
			super.refreshChapter(carId, position, quality, chapterType, flag, startload);
		} else {
			if (listener != null) {
				listener.onChapterParsed(this, null, pages, chapterType, flag);
			}
		}
	}

	public void setImages(List<BookImageInfo> images) {
		// Replaces pages with a new list, so later changes to the caller's list don't reach it.
		pages = new ArrayList<BookImageInfo>();
		for (int i = 0, len = images.size(); i < len; i++) {
			pages.add(images.get(i));
		}
	}

}
