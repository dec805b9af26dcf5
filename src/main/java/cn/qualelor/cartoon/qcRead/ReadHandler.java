/*
 * Applies chapter-loading results to ReadActivity on this Handler's Looper thread, with msg.what
 * choosing the step. Each step rebuilds or extends paginator's page list, often from
 * prevChapterPages, firstChapterPages and nextChapterPages in that order, hands it to pagerAdapter
 * and moves viewPager. It then clears the loading UI and state flags such as turningPrev,
 * turningNext, isPaging and firstScreen. Cases 1 and 2 can start further loads through loadChapter
 * instead of showing pages, so the activity's flags and lists are shared state that later messages
 * read.
 */
package cn.qualelor.cartoon.qcRead;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.PageBean;

class ReadHandler extends Handler{
			
			/**
			 * Held for the handler's whole lifetime; every case reads and writes its fields
			 * directly.
			 */
			final ReadActivity readActivity;
			ReadHandler(ReadActivity readActivity){
				this.readActivity=readActivity;
			}
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				// arg1 is a chapter index and arg2 equal to 1 marks a forward load. When the index
				// is second-to-last the prepared chapters are shown; otherwise turningNext is set
				// and the chapter two ahead is loaded.
				case 1://下一个章节
					int positionCid = msg.arg1;
					boolean isNextChapter = (msg.arg2 == 1 ? true : false);
					if(isNextChapter){
						if(positionCid == readActivity.chapterList.size()-2){
							
							if(readActivity.paginator!=null&&readActivity.paginator.getPageList()!=null){
								if(readActivity.prevChapterPages!=null){
									readActivity.paginator.getPageList().addAll(readActivity.prevChapterPages);
								}
								if(readActivity.firstChapterPages!=null){
									readActivity.paginator.getPageList().addAll(readActivity.firstChapterPages);
								}
								readActivity.pagerAdapter.setPages(readActivity.paginator.getPageList(),true);
								readActivity.pagerAdapter.notifyDataSetChanged();
							}
							if(readActivity.bookmarkIndex == null){
								// Without a bookmark the pager opens at the first page after the
								// previous chapter, so 12 previous pages give item 12; with one it
								// adds savedIndex, for example 12 + 3 = 15.
								readActivity.viewPager.setCurrentItem(readActivity.prevChapterPages.size()-1+1);
							}else{
								readActivity.viewPager.setCurrentItem(readActivity.prevChapterPages.size() + readActivity.savedIndex);
							}
							readActivity.pagerAdapter.notifyDataSetChanged();
							// Progress text and seek bar are updated from the page at currentPage
							// only after the list and that entry are checked.
							if(readActivity.paginator!=null&&readActivity.paginator.getPageList()!=null&&readActivity.paginator.getPageList().get(readActivity.currentPage)!=null){
								readActivity.updateProgressText(readActivity.paginator.getPageList().get(readActivity.currentPage));
								readActivity.updateSeekBar(readActivity.paginator.getPageList().get(readActivity.currentPage));
							}
							readActivity.loadingLayout.setVisibility(View.GONE);
							
							readActivity.firstScreen =false;
							//加载完成
							readActivity.showFirstReadGuide();
							
						}else{
							readActivity.turningNext =true;
							readActivity.loadChapter(positionCid+2,false,true);
						}
					}
					break;

				case 2://本章加载完成
					// arg2 equal to 1 starts loading neighbours: an index above 0 loads the
					// previous chapter (isLoadedTwo is set unless it is the last chapter), index 0
					// loads the next, and a lone chapter is shown at once.
					int positionCid_2 = msg.arg1;
					readActivity.isPaging = false;
					boolean isNextChapter_2 = true;
					System.out.println("本章加载完成");
					if(msg.arg2 == 1){
						if(positionCid_2 != 0){//没有到第一位
							readActivity.turningPrev = true;
							if(positionCid_2 == readActivity.chapterList.size()-1){
								readActivity.turningNext = false;
							}else{
								readActivity. isLoadedTwo = true;//已经加载了两章
							}
							readActivity.loadChapter(positionCid_2 -1,isNextChapter_2,true);
						}else if(positionCid_2 != readActivity.chapterList.size()-1){
							readActivity.turningNext = true;
							
							readActivity.loadChapter(positionCid_2 +1,false,true);
						}else{
							readActivity.paginator.addPages(readActivity.firstChapterPages,false) ;
							readActivity.pagerAdapter.setPages(readActivity.paginator.getPageList(),true);
							readActivity.pagerAdapter.notifyDataSetChanged();
							if(readActivity.bookmarkIndex != null){
								readActivity.viewPager.setCurrentItem(readActivity.savedIndex);
								readActivity.pagerAdapter.notifyDataSetChanged();
								readActivity.updateProgressText(readActivity.paginator.getPageList().get(readActivity.currentPage));
							}
							readActivity.loadingLayout.setVisibility(View.GONE);
							//加载完成
							readActivity.updateSeekBar(readActivity.paginator.getPageList().get(readActivity.currentPage));
							readActivity.firstScreen =false;
							readActivity.showFirstReadGuide();
						}
						
					}else{
						// Any other arg2 adds the pages just paginated with the same true flag
						// case 6 uses, and sets the bookmark icon from whether page 0 is flagged.
						readActivity.paginator.addPages(readActivity.paginator.getPages(),true);
						readActivity.pagerAdapter.setPages(readActivity.paginator.getPageList(),true);
						readActivity.pagerAdapter.notifyDataSetChanged();
						readActivity.loadingLayout.setVisibility(View.GONE);
						//加载完成
						readActivity.firstScreen=false;
						
						PageBean pageBean = readActivity.paginator.getPageList().get(0);
						if(pageBean.isFlag()){
							readActivity.bookmarkButton.setImageResource(R.drawable.iv_bookflaged);
						}else{
							readActivity.bookmarkButton.setImageResource(R.drawable.iv_bookflag);
						}
						readActivity.updateProgressText(pageBean);
					}
					break;
					
				// Runs only when errorPageIndex was set: the list is cleared and rebuilt from the
				// previous, current and next chapter pages so nothing is duplicated, then the
				// pager returns to errorPageIndex.
				case 3:
					

					if(readActivity.errorPageIndex != -1){
						readActivity.paginator.getPageList().clear();
						if(readActivity.prevChapterPages!=null){
							readActivity.paginator.getPageList().addAll(readActivity.prevChapterPages);
						}
						if(readActivity.firstChapterPages!=null){
							readActivity.paginator.getPageList().addAll(readActivity.firstChapterPages);
						}
						if(readActivity.nextChapterPages!=null){
							readActivity.paginator.getPageList().addAll(readActivity.nextChapterPages);
						}
						
						if(readActivity.paginator.getPageList()!=null){
							readActivity.pagerAdapter.setPages(readActivity.paginator.getPageList(),true);
							readActivity.pagerAdapter.notifyDataSetChanged();
						}
						
						readActivity.viewPager.setCurrentItem(readActivity.errorPageIndex);
						readActivity.pagerAdapter.notifyDataSetChanged();
						
						readActivity.updateProgressText(readActivity.paginator.getPageList().get(readActivity.currentPage));
						readActivity.updateSeekBar(readActivity.paginator.getPageList().get(readActivity.currentPage));
						readActivity.isPaging = false;
	
					}
					break;
					
				// Clears both turning flags and positions the pager as case 1 does; the null
				// checks let it run when no previous chapter was loaded.
				case 4:
					
					readActivity.turningPrev = false;
					readActivity.turningNext = false;
					readActivity.pagerAdapter.setPages(readActivity.paginator.getPageList(),true);
					readActivity.pagerAdapter.notifyDataSetChanged();
					if(readActivity.bookmarkIndex == null){
						if(readActivity.prevChapterPages!=null){
							readActivity.viewPager.setCurrentItem(readActivity.prevChapterPages.size()-1+1);
						}
					}else{
						if(readActivity.prevChapterPages!=null){
							readActivity.viewPager.setCurrentItem(readActivity.prevChapterPages.size() + readActivity.savedIndex);
						}
					}
					readActivity.pagerAdapter.notifyDataSetChanged();
					// Guards against currentPage pointing past the end of the list.
					if(readActivity.currentPage < readActivity.paginator.getPageList().size()){
						readActivity.updateProgressText(readActivity.paginator.getPageList().get(readActivity.currentPage));
					}
					readActivity.loadingLayout.setVisibility(View.GONE);
					readActivity.firstScreen =false;
					//加载完成
					readActivity.showFirstReadGuide();
					break;
					
				// arg1 is the page to restore after the list was rebuilt; clearing relayouting
				// ends that pass.
				case 5://更新数据
					readActivity.loadingDialog.dismiss();
					int position_5 = msg.arg1;
			        readActivity.pagerAdapter.setPages(readActivity.paginator.getPageList(), true);
			        readActivity.pagerAdapter.notifyDataSetChanged();
			        readActivity.viewPager.setCurrentItem(position_5);
			        readActivity.pagerAdapter.notifyDataSetChanged();
			        readActivity.relayouting = false;
					break;
					
				// Pages are added with true, as for a chapter added above; the pager then lands
				// where adjacentLoad or jumpToPrev asks, or at item 0 otherwise.
				case 6://向上添加章节
					readActivity.turningPrev = false;
					readActivity.paginator.addPages(readActivity.paginator.getPages(), true);
					readActivity.pagerAdapter.setPages(readActivity.paginator.getPageList(), true);
					readActivity.pagerAdapter.notifyDataSetChanged();
					if(readActivity.adjacentLoad){
						readActivity.adjacentLoad = false;
						// Example: prevChapterEnd 4 plus 20 added pages gives item 24.
						int position_6 = readActivity.prevChapterEnd + readActivity.paginator.getPages().size();
						
						readActivity.viewPager.setCurrentItem(position_6);
						readActivity.pagerAdapter.notifyDataSetChanged();
					}else if(readActivity.jumpToPrev){
						readActivity.jumpToPrev = false;
						// Last page of the added chapter: 20 pages give item 19.
						int position_6 = readActivity.paginator.getPages().size()-1;
						
						readActivity.viewPager.setCurrentItem(position_6);
						readActivity.pagerAdapter.notifyDataSetChanged();
					}else{
						readActivity.viewPager.setCurrentItem(0);
						readActivity.pagerAdapter.notifyDataSetChanged();
					}
					readActivity.loadingDialog.dismiss();
					readActivity.firstScreen =false;
					break;
					
				case 7://向下添加章节
					readActivity.turningNext = false;
					// Taken before addPages so it measures only the chapter being appended.
					int size = readActivity.paginator.getPages().size();
					readActivity.paginator.addPages(readActivity.paginator.getPages(),false) ;
					if(readActivity.adjacentLoad){
						readActivity.adjacentLoad = false;
						readActivity.pagerAdapter.setPages(readActivity.paginator.getPageList(),true);
						readActivity.pagerAdapter.notifyDataSetChanged();
					}else {
						// The pager moves to that chapter's first page: 30 pages in total after
						// adding 10 gives item 20.
						int position_7 = readActivity.paginator.getPageList().size() - size;
						readActivity.pagerAdapter.setPages(readActivity.paginator.getPageList(),true);
						readActivity.pagerAdapter.notifyDataSetChanged();
						readActivity.viewPager.setCurrentItem(position_7);
						readActivity.pagerAdapter.notifyDataSetChanged();
						readActivity.loadingDialog.dismiss();
					}
					readActivity.firstScreen =false;
					break;
					
				// Builds a one-page entry of type 2, the reload item, from the Bundle and puts it
				// at the start for a previous chapter or at the end otherwise.
				case 8:
					
					/*
					 * 尝试下载章节失败，显示重新加载
					 */
					Bundle b = msg.getData();
					b.getBoolean("isNeedLoadTwo");
					boolean isPreChapter = b.getBoolean("isPreChapter");
					int cid = b.getInt("cid");
					int bid_8 = b.getInt("bid");
					int sid = b.getInt("sid");
					int positionCid_8 = b.getInt("index");
					PageBean pageBean_8 = new PageBean();
					// 重新加载项
					pageBean_8.setType(2);
					pageBean_8.setPagecount(1);
					pageBean_8.setBid(bid_8);
					pageBean_8.setCid(cid);
					pageBean_8.setSid(sid);
					pageBean_8.setChapterNumber(positionCid_8);
					// index must be a valid position in chapterList, or this throws.
					pageBean_8.setChapterName(readActivity.chapterList.get(positionCid_8).getName());
					if(isPreChapter){
						readActivity.paginator.getPageList().add(0, pageBean_8);
					}else {
						readActivity.paginator.getPageList().add(pageBean_8);
					}
					
					readActivity.pagerAdapter.setPages(readActivity.paginator.getPageList(), true);
					readActivity.pagerAdapter.notifyDataSetChanged();
					
					readActivity. imageLoaded = true;
					readActivity.chargeable = true;
					// Loading ends here too: the overlay is hidden and firstScreen cleared, as in
					// the other cases.
					readActivity.loadingLayout.setVisibility(View.GONE);
					readActivity.firstScreen =false;
					break;

				default:
					break;
				}
			}; 
		}
