package cn.qualelor.cartoon.qcRead;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.PageBean;

/**
 * Runs on the thread that owns its Looper and mutates ReadActivity's page lists and pager
 * directly. Message codes 1 to 8 are the loading stages posted by ReadActivity.
 */
class ReadHandler extends Handler{
			
			final ReadActivity readActivity;
			ReadHandler(ReadActivity readActivity){
				this.readActivity=readActivity;
			}
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				case 1://下一个章节
					int positionCid = msg.arg1;
					// arg1 is the chapter index, and arg2 == 1 means this load was for the next
					// chapter.
					boolean isNextChapter = (msg.arg2 == 1 ? true : false);
					if(isNextChapter){
						// Only when the loaded chapter is second-to-last are the previous and
						// current pages merged. Otherwise loading continues two chapters ahead.
						if(positionCid == readActivity.chapterList.size()-2){
							
							if(readActivity.pageData!=null&&readActivity.pageData.getPages()!=null){
								if(readActivity.prePages!=null){
									readActivity.pageData.getPages().addAll(readActivity.prePages);
								}
								if(readActivity.curPages!=null){
									readActivity.pageData.getPages().addAll(readActivity.curPages);
								}
								readActivity.readAdapter.setPages(readActivity.pageData.getPages(),true);
								readActivity.readAdapter.notifyDataSetChanged();
							}
							if(readActivity.readRecord == null){
								// prePages.size() - 1 + 1 is the first page after the previous
								// chapter, e.g. 12 previous pages give index 12. prePages is
								// dereferenced here without a null check.
								readActivity.readPager.setCurrentItem(readActivity.prePages.size()-1+1);
							}else{
								readActivity.readPager.setCurrentItem(readActivity.prePages.size() + readActivity.recordPageIndex);
							}
							readActivity.readAdapter.notifyDataSetChanged();
							// get() throws if curPageIndex is beyond the list size, so the null
							// check does not guard an out-of-range index.
							if(readActivity.pageData!=null&&readActivity.pageData.getPages()!=null&&readActivity.pageData.getPages().get(readActivity.curPageIndex)!=null){
								readActivity.setCurrentChapterInfoFromPageBean(readActivity.pageData.getPages().get(readActivity.curPageIndex));
								readActivity.seekbarFreshFromPosition(readActivity.pageData.getPages().get(readActivity.curPageIndex));
							}
							readActivity.loadingView.setVisibility(View.GONE);
							
							readActivity.isLoading =false;
							//加载完成
							readActivity.onLoadFinished();
							
						}else{
							readActivity.isLoadingNext =true;
							readActivity.loadChapter(positionCid+2,false,false);
						}
					}
					break;

				case 2://本章加载完成
					int positionCid_2 = msg.arg1;
					readActivity.isLoadingChapter = false;
					boolean isNextChapter_2 = true;
					System.out.println("本章加载完成");
					// In multi-chapter mode, loading chains: load the previous chapter if not at
					// index 0, else the next if not last. Only a single-chapter book finishes
					// here.
					if(readActivity.readConfig.isMultiChapter()){
						if(positionCid_2 != 0){//没有到第一位
							readActivity.isLoadingPre = true;
							if(positionCid_2 == readActivity.chapterList.size()-1){
								readActivity.isLoadingNext = false;
							}else{
								readActivity. isLoadedTwo = true;//已经加载了两章
							}
							// This isNextChapter value is always true.
							readActivity.loadChapter(positionCid_2 -1,isNextChapter_2,true);
						}else if(positionCid_2 != readActivity.chapterList.size()-1){
							readActivity.isLoadingNext = true;
							
							readActivity.loadChapter(positionCid_2 +1,false,false);
						}else{
							readActivity.pageData.addPages(readActivity.curPages,false) ;
							readActivity.readAdapter.setPages(readActivity.pageData.getPages(),true);
							readActivity.readAdapter.notifyDataSetChanged();
							if(readActivity.readRecord != null){
								readActivity.readPager.setCurrentItem(readActivity.recordPageIndex);
								readActivity.readAdapter.notifyDataSetChanged();
								readActivity.setCurrentChapterInfoFromPageBean(readActivity.pageData.getPages().get(readActivity.curPageIndex));
							}
							readActivity.loadingView.setVisibility(View.GONE);
							//加载完成
							readActivity.seekbarFreshFromPosition(readActivity.pageData.getPages().get(readActivity.curPageIndex));
							readActivity.isLoading =false;
							readActivity.onLoadFinished();
						}
						
					}else{
						// Single-chapter mode prepends the new pages and assumes at least one page
						// exists for get(0).
						readActivity.pageData.addPages(readActivity.pageData.getNewPages(),true);
						readActivity.readAdapter.setPages(readActivity.pageData.getPages(),true);
						readActivity.readAdapter.notifyDataSetChanged();
						readActivity.loadingView.setVisibility(View.GONE);
						//加载完成
						readActivity.isLoading=false;
						
						// The bookmark icon reflects the flag of the first page in the list.
						PageBean pageBean = readActivity.pageData.getPages().get(0);
						if(pageBean.isFlag()){
							readActivity.bookFlagImage.setImageResource(R.drawable.iv_bookflaged);
						}else{
							readActivity.bookFlagImage.setImageResource(R.drawable.iv_bookflag);
						}
						readActivity.refreshPageInfo(pageBean);
					}
					break;
					
				case 3:
					

					// -1 means no jump is pending. The page list is rebuilt in order as previous,
					// current, then next chapter.
					if(readActivity.jumpPosition != -1){
						readActivity.pageData.getPages().clear();
						if(readActivity.prePages!=null){
							readActivity.pageData.getPages().addAll(readActivity.prePages);
						}
						if(readActivity.curPages!=null){
							readActivity.pageData.getPages().addAll(readActivity.curPages);
						}
						if(readActivity.nextPages!=null){
							readActivity.pageData.getPages().addAll(readActivity.nextPages);
						}
						
						if(readActivity.pageData.getPages()!=null){
							readActivity.readAdapter.setPages(readActivity.pageData.getPages(),true);
							readActivity.readAdapter.notifyDataSetChanged();
						}
						
						readActivity.readPager.setCurrentItem(readActivity.jumpPosition);
						readActivity.readAdapter.notifyDataSetChanged();
						
						readActivity.setCurrentChapterInfoFromPageBean(readActivity.pageData.getPages().get(readActivity.curPageIndex));
						readActivity.seekbarFreshFromPosition(readActivity.pageData.getPages().get(readActivity.curPageIndex));
						readActivity.isJumping = false;
	
					}
					break;
					
				case 4:
					
					readActivity.isLoadingPre = false;
					readActivity.isLoadingNext = false;
					readActivity.readAdapter.setPages(readActivity.pageData.getPages(),true);
					readActivity.readAdapter.notifyDataSetChanged();
					if(readActivity.readRecord == null){
						if(readActivity.prePages!=null){
							// Lands on the first page of the current chapter, placed after the
							// previous chapter's pages. With a saved record it adds the record's
							// page offset.
							readActivity.readPager.setCurrentItem(readActivity.prePages.size()-1+1);
						}
					}else{
						if(readActivity.prePages!=null){
							readActivity.readPager.setCurrentItem(readActivity.prePages.size() + readActivity.recordPageIndex);
						}
					}
					readActivity.readAdapter.notifyDataSetChanged();
					// Bounds-checked here, unlike cases 1 and 3.
					if(readActivity.curPageIndex < readActivity.pageData.getPages().size()){
						readActivity.setCurrentChapterInfoFromPageBean(readActivity.pageData.getPages().get(readActivity.curPageIndex));
					}
					readActivity.loadingView.setVisibility(View.GONE);
					readActivity.isLoading =false;
					//加载完成
					readActivity.onLoadFinished();
					break;
					
				case 5://更新数据
					readActivity.loadingDialog.dismiss();
					int position_5 = msg.arg1;
			        readActivity.readAdapter.setPages(readActivity.pageData.getPages(), true);
			        readActivity.readAdapter.notifyDataSetChanged();
			        readActivity.readPager.setCurrentItem(position_5);
			        readActivity.readAdapter.notifyDataSetChanged();
			        readActivity.isRefreshing = false;
					break;
					
				case 6://向上添加章节
					readActivity.isLoadingPre = false;
					readActivity.pageData.addPages(readActivity.pageData.getNewPages(), true);
					readActivity.readAdapter.setPages(readActivity.pageData.getPages(), true);
					readActivity.readAdapter.notifyDataSetChanged();
					if(readActivity.jumpToOffset){
						readActivity.jumpToOffset = false;
						// Prepending shifts earlier positions, so the saved offset is moved by the
						// number of new pages, e.g. offset 3 with 10 new pages gives 13.
						int position_6 = readActivity.jumpOffset + readActivity.pageData.getNewPages().size();
						
						readActivity.readPager.setCurrentItem(position_6);
						readActivity.readAdapter.notifyDataSetChanged();
					}else if(readActivity.jumpToLast){
						readActivity.jumpToLast = false;
						// The last page of the newly prepended chapter, which directly precedes
						// the old content.
						int position_6 = readActivity.pageData.getNewPages().size()-1;
						
						readActivity.readPager.setCurrentItem(position_6);
						readActivity.readAdapter.notifyDataSetChanged();
					}else{
						readActivity.readPager.setCurrentItem(0);
						readActivity.readAdapter.notifyDataSetChanged();
					}
					readActivity.loadingDialog.dismiss();
					readActivity.isLoading =false;
					break;
					
				case 7://向下添加章节
					readActivity.isLoadingNext = false;
					// The size is captured before appending, so position_7 is the first appended
					// page. For example, 20 pages total with 8 new gives 12.
					int size = readActivity.pageData.getNewPages().size();
					readActivity.pageData.addPages(readActivity.pageData.getNewPages(),false) ;
					if(readActivity.jumpToOffset){
						readActivity.jumpToOffset = false;
						readActivity.readAdapter.setPages(readActivity.pageData.getPages(),true);
						readActivity.readAdapter.notifyDataSetChanged();
					}else {
						// The loading dialog is dismissed only on this branch. When jumpToOffset
						// is set it stays open.
						int position_7 = readActivity.pageData.getPages().size() - size;
						readActivity.readAdapter.setPages(readActivity.pageData.getPages(),true);
						readActivity.readAdapter.notifyDataSetChanged();
						readActivity.readPager.setCurrentItem(position_7);
						readActivity.readAdapter.notifyDataSetChanged();
						readActivity.loadingDialog.dismiss();
					}
					readActivity.isLoading =false;
					break;
					
				case 8:
					
					/*
					 * 尝试下载章节失败，显示重新加载
					 */
					Bundle b = msg.getData();
					// The "isNeedLoadTwo" value is read and discarded.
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
					// "index" must be a valid chapterList position, or this throws.
					pageBean_8.setChapterName(readActivity.chapterList.get(positionCid_8).getName());
					if(isPreChapter){
						readActivity.pageData.getPages().add(0, pageBean_8);
					}else {
						readActivity.pageData.getPages().add(pageBean_8);
					}
					
					readActivity.readAdapter.setPages(readActivity.pageData.getPages(), true);
					readActivity.readAdapter.notifyDataSetChanged();
					
					readActivity. hasReloadItem = true;
					readActivity.needReload = true;
					readActivity.loadingView.setVisibility(View.GONE);
					readActivity.isLoading =false;
					break;

				default:
					break;
				}
			}; 
		}
