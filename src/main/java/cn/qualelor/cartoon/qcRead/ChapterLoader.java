/*
 * Background thread that reads a cached chapter file, turns its paragraphs into pages and posts
 * one outcome message to the activity's readHandler. run parses the paragraphs with the shared
 * paginator, marks bookmarked paragraphs from the fetched flag list and rewrites image paragraph
 * values into paths. It then drives the paginator through reset, add, split, paginate and
 * fillPageContent in that order. The message code depends on activity flags set elsewhere before
 * the loader runs, and some branches also rebuild the activity's first, previous and next page
 * lists. An empty or unusable chapter deletes the cached file and posts code 8 with the request
 * parameters in a Bundle.
 */
package cn.qualelor.cartoon.qcRead;

import android.os.Bundle;
import android.os.Message;

import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.qcbean.BookFlagBean;
import cn.qualelor.cartoon.qcbean.PageBean;
import cn.qualelor.cartoon.qcbean.ParagraphBean;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

class ChapterLoader extends Thread {

	final  int bookId;
	final  int chapterId;
	final int sectionId;
	/**
	 * Chooses the "cache/books/" prefix for image paragraph values.
	 */
	final boolean useCache;
	final boolean isPreChapter;
	/**
	 * Only passed back to the handler: as arg2 on success, or as a Bundle flag on failure.
	 */
	final boolean isNeedLoadTwo;
	/**
	 * The chapter file is found by plain concatenation, cachePath + bookId + "/" + chapterId. So
	 * "dir/" with book 12 and chapter 3 gives "dir/12/3", which means the prefix must end with a
	 * separator.
	 */
	final String cachePath;
	/**
	 * Passed to paginator.addParagraphs and returned in msg.arg1 or in the failure Bundle.
	 */
	final int index;
	final ReadActivity activity;

	ChapterLoader(ReadActivity activity, String cachePath, int bookId, int chapterId, int sectionId, boolean useCache, int index, boolean isPreChapter, boolean isNeedLoadTwo){
		this.activity=activity;
		this.cachePath=cachePath;
		this.bookId=bookId;
		this.chapterId=chapterId;
		this.sectionId=sectionId;
		this.useCache=useCache;
		this.index=index;
		this.isPreChapter=isPreChapter;
		this.isNeedLoadTwo=isNeedLoadTwo;
	}
	

	@Override
	public void run() {
		
		// A null or empty result skips to the outer failure branch at the end of run.
		ArrayList<ParagraphBean> paragraphList=activity.paginator.loadParagraphs(cachePath + bookId + "/" + chapterId);
		if(paragraphList!=null&&paragraphList.size()>0){
			// Fetched synchronously on this thread. Each flag's index is later compared with
			// paragraph positions counted after the title has been removed.
			ArrayList<BookFlagBean> bookFlagList = activity.appContext.getApiClient().getBookFlags(activity.appContext.getUserId(), bookId, chapterId);
			String chapterName = "";
			// When the first paragraph has type 2, its value becomes chapterName and the paragraph
			// is removed, so every later paragraph index shifts down by one.
			if(paragraphList.get(0).getType()==2){
				chapterName=paragraphList.get(0).getValue();
				paragraphList.remove(0);
			}
			// chapterName starts as "" and is only replaced by a title value, so the first
			// remaining paragraph is marked as chapter start. If the title was the only paragraph,
			// the list is now empty and nothing is marked.
			if(chapterName!=null&&paragraphList.size()>0){
				paragraphList.get(0).setNewChapter(true,chapterName);
			}
			// Checked again because removing the title can leave the list empty. That case is
			// handled like an empty file.
			if(paragraphList!=null&&paragraphList.size()!=0){
				for (int i = 0; i < paragraphList.size(); i++) {

					// Paragraph i is marked when any flag has index i. The break stops at the
					// first match, so duplicate flags change nothing.
					if(bookFlagList.size()!=0){
						for (int j = 0; j < bookFlagList.size(); j++) {
							if(i==bookFlagList.get(j).getIndex()){
								paragraphList.get(i).setIsFlag(true);
								break;
							}
						}
					}
					paragraphList.get(i).setBid(bookId);
					paragraphList.get(i).setCid(chapterId);
					paragraphList.get(i).setSid(sectionId);
					paragraphList.get(i).setChapterName(chapterName);
					// Type 1 values are rewritten into relative paths. For example, with book 12,
					// chapter 3 and value "a.jpg", useCache gives "cache/books/12/3/a.jpg" and
					// otherwise the result is "12/3/a.jpg".
					if(paragraphList.get(i).getType()==1){
						if(useCache){
							paragraphList.get(i).setValue("cache/books/"+bookId+"/"+chapterId+"/"+paragraphList.get(i).getValue());
						}else{
							paragraphList.get(i).setValue(bookId + "/" + chapterId + "/" + paragraphList.get(i).getValue());
						}
					}
				}
				// The paginator is shared with the activity, and these steps run on it in this
				// order.
				activity.paginator.reset();
				activity.paginator.addParagraphs(paragraphList, index, isPreChapter);
				activity.paginator.splitAllParagraphs();



				// Paginate errors are only printed, so fillPageContent and the message still
				// follow.
				try {
					activity.paginator.paginate();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}

				activity.paginator.fillPageContent();

				Message msg = Message.obtain();
				// arg2 returns isNeedLoadTwo to the handler as 1 or 0.
				if(isNeedLoadTwo){
					msg.arg2=1;
				}else{
					msg.arg2=0;
				}
				// First load: the chapter's pages become firstChapterPages, savedIndex is set to the
				// first page containing paragraph markIndex, and code 2 is sent.
				if (activity.firstOpen) {
					activity.firstOpen=false;
					if(activity.firstChapterPages==null){
						activity.firstChapterPages=new ArrayList<PageBean>();
					}
					activity.firstChapterPages.clear();
					activity.firstChapterPages.addAll(activity.paginator.getPages());
					if (activity.bookmarkIndex!=null) {
						boolean flag=false;
						// bookmarkIndex must be a numeric string or parseInt throws. savedIndex
						// becomes the first page whose paragraph list contains it; if no page
						// matches, savedIndex keeps its earlier value.
						int markid = Integer.parseInt(activity.bookmarkIndex);
						for (int i = 0; i < activity.firstChapterPages.size(); i++) {
							ArrayList<Integer> pl = activity.firstChapterPages.get(i).getParagraphlist();
							for (int j = 0; j < pl.size(); j++) {
								if(markid==pl.get(j)){
									activity.savedIndex=i;
									flag=true;
									break;
								}
							}
							// flag carries the inner loop's break out to the outer loop.
							if(flag){
								break;
							}
						}
					}

					msg.what = 2;
					msg.arg1 = index;
				}else{
					// With openFirst, the new pages are appended to prevChapterPages, which is not
					// cleared here, and code 1 is sent. Otherwise code 6 is sent.
					if (activity.turningPrev) {
						if (activity.openFirst) {
							activity.openFirst=false;
							if(activity.prevChapterPages==null){
								activity.prevChapterPages=new ArrayList<PageBean>();
							}
							activity.prevChapterPages.addAll(activity.paginator.getPages());
							msg.what = 1;
							msg.arg1 = index;
						} else {
							msg.what = 6;
							msg.arg1 = index;
						}
					}
					// With openLast, the pages are appended to nextChapterPages without setting
					// msg.what. It then stays at Message.obtain's default of 0 unless a later
					// branch sets it.
					if (activity.turningNext) {
						if (activity.openLast) {
							activity.openLast=false;
							if(activity.nextChapterPages==null){
								activity.nextChapterPages=new ArrayList<PageBean>();
							}
							activity.nextChapterPages.addAll(activity.paginator.getPages());
						} else {
							msg.what = 7;
							msg.arg1 = index;
						}
					}

					// When both directions are flagged, previous, first and next chapter pages are
					// appended in that order to the paginator's page list, and code 4 replaces any
					// earlier code.
					if (activity.turningPrev&&activity.turningNext) {

						if(activity.prevChapterPages!=null&&activity.prevChapterPages.size()!=0){
							activity.paginator.getPageList().addAll(activity.prevChapterPages);
						}
						if(activity.firstChapterPages!=null&&activity.firstChapterPages.size()!=0){
							activity.paginator.getPageList().addAll(activity.firstChapterPages);
						}
						if(activity.nextChapterPages!=null&&activity.nextChapterPages.size()!=0){
							activity.paginator.getPageList().addAll(activity.nextChapterPages);
						}
						msg.what = 4;
					}


					// openFirst may already have been reset to false above, so this branch runs
					// only if it is still set while turningNext holds.
					if (activity.openFirst&&activity.turningNext) {

						if(activity.firstChapterPages!=null&&activity.firstChapterPages.size()!=0){
							activity.paginator.getPageList().addAll(activity.firstChapterPages);
						}
						if(activity.nextChapterPages!=null&&activity.nextChapterPages.size()!=0){
							activity.paginator.getPageList().addAll(activity.nextChapterPages);
						}
						msg.what = 4;
					}
					// isPaging replaces every earlier code with 3. The loaded pages become
					// firstChapterPages, and the paginator's page list is split around
					// errorPageIndex.
					if(activity.isPaging){
						msg.what = 3;
						msg.arg1 = index;
						if(activity.firstChapterPages==null){
							activity.firstChapterPages=new ArrayList<PageBean>();
						}
						if(activity.prevChapterPages==null){
							activity.prevChapterPages=new ArrayList<PageBean>();
						}
						if(activity.nextChapterPages==null){
							activity.nextChapterPages=new ArrayList<PageBean>();
						}
						activity.firstChapterPages.clear();
						activity.prevChapterPages.clear();
						activity.nextChapterPages.clear();
						activity.firstChapterPages.addAll(activity.paginator.getPages());
						// Pages before errorPageIndex go to prevChapterPages and pages after it go
						// to nextChapterPages; the page at errorPageIndex goes to neither. For
						// example, with 10 pages and errorPageIndex 4, pages 0 to 3 become
						// previous and pages 5 to 9 become next.
						if(activity.errorPageIndex!=-1){
							for (int i = 0; i < activity.errorPageIndex; i++) {
								activity.prevChapterPages.add(activity.paginator.getPageList().get(i));
							}
							for (int i =activity.errorPageIndex+1;i<activity.paginator.getPageList().size();i++){
								activity.nextChapterPages.add(activity.paginator.getPageList().get(i));
							}
						}
					}
				}
				// Each successful path ends here with exactly one message.
				activity.readHandler.sendMessage(msg);
			}else{
				// The same failure handling as the outer else: delete the cached chapter file and
				// post code 8 carrying the request parameters.
				String chapterPath = cachePath + bookId + "/" + chapterId;
				File file = new File(chapterPath);
				if (file.exists()) {
					FileUtils.deleteFile(file);
				}
				Message msg = Message.obtain();
				msg.what = 8;
				Bundle bundle = new Bundle();
				bundle.putBoolean("isPreChapter", isPreChapter);
				bundle.putBoolean("isNeedLoadTwo", isNeedLoadTwo);
				bundle.putInt("bid", bookId);
				bundle.putInt("cid", chapterId);
				bundle.putInt("sid", sectionId);
				bundle.putInt("index", index);
				msg.setData(bundle);
				activity.readHandler.sendMessage(msg);
			}
		}else{
			String chapterPath = cachePath + bookId + "/" + chapterId;
			File file = new File(chapterPath);
			if (file.exists()) {
				FileUtils.deleteFile(file);
			}
			Message msg = Message.obtain();
			msg.what = 8;
			Bundle bundle = new Bundle();
			bundle.putBoolean("isPreChapter", isPreChapter);
			bundle.putBoolean("isNeedLoadTwo", isNeedLoadTwo);
			bundle.putInt("bid", bookId);
			bundle.putInt("cid", chapterId);
			bundle.putInt("sid", sectionId);
			bundle.putInt("index", index);
			msg.setData(bundle);
			activity.readHandler.sendMessage(msg);
		}
	}
	
	
	
}
