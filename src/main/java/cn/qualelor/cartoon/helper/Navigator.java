/*
 * Starts the app's screens from a book, chapter, circle, card or comment id, and most methods
 * build an Intent carrying the extras their target screen reads. Comic and tiaoman reading take
 * two steps. openResolvedBook and openResolvedTiaomanRead send a GET to the source server and hand
 * their arguments to a callback, which later calls openImagePager or openTiaomanReader with the
 * chosen image base URL. openReader passes the chapter list to the novel reader through the static
 * AppConstants.chapterList field rather than through the intent. The extra key names used here
 * must match the ones the target activities read.
 */
package cn.qualelor.cartoon.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanReadActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.newsquare.CardCommentDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;

import java.util.ArrayList;
import com.zhy.http.okhttp.OkHttpUtils;

public class Navigator {
    /**
     * Key names shared by openImagePager and openTiaomanReader, so both readers receive the book
     * name, thumbnail and author under the same keys.
     */
    private static final String AUTHOR_KEY = "author";
    private static final String BOOK_NAME_KEY = "bookname";
    private static final String BOOK_THUMB_KEY = "bookthumb";
    /**
     * Dispatches on content type: 1 opens a novel detail, 2 with subType 1 a tiaoman detail, and 2
     * with subType 2 a comic detail. A bookid of 0, or any other type/subType combination, opens
     * nothing. Example: type 2, subType 2, bookid 15 calls openCartoonDetail(ctx, 15).
     */
    public static void openByType(Context ctx, int type,int subType,int bookid) {
        if (bookid != 0) {
            if (type == 1) {
                openNovelDetail(ctx, bookid);
            } else if (type == 2) {
                if (subType == 1) {
                    openTiaomanDetail(ctx, bookid);
                } else if (subType == 2) {
                    openCartoonDetail(ctx, bookid);
                }
            }
        }
    }

    /**
     * Puts the id under "BookId", the same key and target as openCartoonDetailById.
     */
    public static void openCartoonDetail(Context context,int bookid) {
       Intent intent = new Intent(context, CartoonDetailsActivity.class);
        intent.putExtra("BookId", bookid);
        AppUtils.startActivity(context, CartoonDetailsActivity.class, intent);
        return;
    }

    public static void openSquareCircleDetail(Context context,int circleId) {
        Intent intent = new Intent(context, SquareCircleDetailActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    public static void openCardDetail(Context context,int workId) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("work_id", workId);
        intent.putExtra("show_circle", true);
        context.startActivity(intent);
    }

    public static void openCardCommentDetail(Context context,int commentId) {
        Intent intent = new Intent(context, CardCommentDetailActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("look_original", true);
        context.startActivity(intent);
    }

    /**
     * The detail object travels as a Serializable extra, so its class and every field it holds
     * must be serializable.
     */
    public static void openCartoonDetailWithInfo(Context context, CartoonBookDetailInfo detailInfo) {
        Intent intent = new Intent(context, CartoonDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CartoonBookDetailInfo", detailInfo);
        intent.putExtras(bundle);
        AppUtils.startActivity(context, CartoonDetailsActivity.class, intent);
        return;
    }

    public static void openCartoonDetailById(Context context,int bookid) {
        Intent intent = new Intent(context, CartoonDetailsActivity.class);
        intent.putExtra("BookId", bookid);
        AppUtils.startActivity(context, CartoonDetailsActivity.class, intent);
    }

    public static void openTiaomanDetail(Context context,int bid) {
        Intent intent = new Intent(context, TiaomanNewDetailActivity.class);
        intent.putExtra("bookid", bid);
        AppUtils.startActivity(context, TiaomanNewDetailActivity.class, intent);
        return;
    }

    public static void openNovelDetail(Context context,int bookid) {
        Intent intent = new Intent(context, NovelNewDetailActivity.class);
        // The novel detail screen receives the id as a String, e.g. 42 becomes "42", unlike the
        // int "bookid" used for the tiaoman detail.
        intent.putExtra("bookid", bookid+"");
        context.startActivity(intent);
    }

    /**
     * Shortcut with a null author and isFromDown false, so the author extra is left out of the
     * pager intent.
     */
    public static void openBook(final Context context, final int bookId,final int chapterId, int chapterPos,
                                 String bookName, String thumb) {
        openResolvedBook(context, bookId, chapterId, chapterPos, bookName, thumb, null, false);
    }

    // Asks the source server for the image base URL, then opens the image pager
    public static void openResolvedBook(final Context context, final int bookId, final int chapterId, int chapterPos, String bookName, final String thumb, final String author, final boolean isFromDown) {
        // Null and empty names both become "", so neither the callback nor the pager receives a
        // null name.
        if (bookName == null || bookName.isEmpty()) {
            bookName = "";
        } else {
            bookName = new String(bookName.toCharArray());
        }
        final String book_name = bookName;
        final int book_id = bookId;
        final int chapter_id = chapterId;
        final int chapter_pos = chapterPos;
        // The GET carries the query type=0 and is tagged with the context. Its reply reaches a
        // BookSourceCallback holding these arguments, which chooses the base URL and opens the
        // pager.
        OkHttpUtils.get().url(UrlConfig.srcServerUrl+"?type=0")
                .tag(context)
                .build()
                .execute(new BookSourceCallback(context,
                    book_id,
                    chapter_id,
                    chapter_pos,
                    book_name,
                    thumb,
                    author,
                    isFromDown
                ));
    }

    /**
     * images is the image base URL chosen by the source callbacks. It is sent under "images"
     * alongside the book id, chapter id and chapter position.
     */
    public static void openImagePager(Context ctx, int bookid, int cid,
                                      int cpos, String images, String bookName,String thumb,String author, boolean isFromDown) {
        Intent intent = new Intent(ctx, ImagePagerActivity.class);
        intent.putExtra("id", bookid);
        intent.putExtra("cpos", cpos);
        intent.putExtra("cid", cid);
        intent.putExtra("images", images);
        intent.putExtra(BOOK_NAME_KEY,bookName);
        intent.putExtra(BOOK_THUMB_KEY,thumb);
        // A null author leaves the key absent from the intent rather than present with a null
        // value.
        if (null != author) {
            intent.putExtra(AUTHOR_KEY, author);
        }
        intent.putExtra("isfromdown",isFromDown);
        AppUtils.startActivity(ctx, ImagePagerActivity.class, intent,false);
        return;
    }

    // Asks the source server for the image base URL, then opens the tiaoman reader
    public static void openResolvedTiaomanRead(final Context context, final int bookId, final int chapterId, final int chapterPos, final boolean isLastChapter, String bookName, final String thumb, final String author, final boolean isFromDown) {
        // Same name handling as openResolvedBook; isLastChapter is carried through to the reader
        // unchanged.
        if (bookName == null || bookName.isEmpty()) {
            bookName = "";
        } else {
            bookName = new String(bookName.toCharArray());
        }
        final String book_name = bookName;
        final int book_id = bookId;
        final int chapter_id = chapterId;
        final int chapter_pos = chapterPos;
        final boolean is_last_chapter = isLastChapter;


        // Same request as openResolvedBook, but the reply goes to a TiaomanSourceCallback, which
        // calls openTiaomanReader instead of the image pager.
        OkHttpUtils.get().url(UrlConfig.srcServerUrl+"?type=0")
                .tag(context)
                .build()
                .execute(new TiaomanSourceCallback(context,
                        book_id,
                        chapter_id,
                        chapter_pos,
                        is_last_chapter,
                        book_name,
                        thumb,
                        author,
                        isFromDown
                ));
    }

    public static void openTiaomanReader(Context ctx, int bookid,int cid,
                                         int cpos, boolean isLastChapter,String images, String bookName,String thumb, String author, boolean isFromDown) {
        // ctx must be an Activity. It is cast to one to start the reader for a result with request
        // code 10, and that result comes back to the same Activity's onActivityResult.
        Intent intent = new Intent(ctx, TiaomanReadActivity.class);
        intent.putExtra("id", bookid);
        intent.putExtra("cpos", cpos);
        intent.putExtra("cid", cid);
        intent.putExtra("isLastChapter", isLastChapter);
        intent.putExtra("images", images);
        intent.putExtra(BOOK_NAME_KEY,bookName);
        intent.putExtra(BOOK_THUMB_KEY,thumb);
        if (null != author) {
            intent.putExtra(AUTHOR_KEY, author);
        }
        intent.putExtra("isfromdown",isFromDown);
        ((Activity) ctx).startActivityForResult(intent,10);
        return;
    }

    /**
     * Picks the chapter to open in this order: the chapter matching the reading history's cid,
     * else the given chapterInfo, else the first chapter in the list. A null list opens nothing.
     */
    public static void openReader(Context context, ArrayList<ChapterInfo> list,
                                  ChapterInfo chapterInfo, BookHistoryBean bhb,
                                  NovelDetailInfo novelDetailInfo,boolean collected,String bookid) {
        if(null != list) {
            Intent intent = new Intent(context, ReadActivity.class);
            if (chapterInfo == null) {
                // With no chapter given, the list must be non-empty, since get(0) throws on an
                // empty list.
                chapterInfo = list.get(0);
            }
            if (bhb != null) {
                int cid = bhb.getCid();
                // Linear search for the history's chapter id. If nothing matches, the earlier
                // choice stays.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCid() == cid) {
                        chapterInfo = list.get(i);
                        break;
                    }
                }
                int mindex = bhb.getMindex();
                // This branch reads novelDetailInfo without a null check, so it must be non-null
                // whenever bhb is given. mindex is sent as a String.
                intent.putExtra("bookName", StringUtils.isEmpty(novelDetailInfo.getTitle())?"":novelDetailInfo.getTitle());
                intent.putExtra("bookThumb", StringUtils.isEmpty(novelDetailInfo.getThumb())?"":novelDetailInfo.getThumb());
                intent.putExtra("cid", cid);
                intent.putExtra("mindex", mindex+"");
            } else {
                // Without history, a null novelDetailInfo means no reader is opened.
                if(null == novelDetailInfo)return;
                intent.putExtra("bookid", novelDetailInfo.getBookid());
                intent.putExtra("bookName", StringUtils.isEmpty(novelDetailInfo.getTitle())?"":novelDetailInfo.getTitle());
                intent.putExtra("bookThumb", StringUtils.isEmpty(novelDetailInfo.getThumb())?"":novelDetailInfo.getThumb());
            }
            intent.putExtra("chapterinfo", chapterInfo);
            // The previous shared list is emptied and replaced by a shallow copy, so the
            // ChapterInfo objects are shared but the caller's list object itself is not stored.
            if(null != AppConstants.chapterList) {
                AppConstants.chapterList.clear();
            }
            AppConstants.chapterList = (ArrayList<ChapterInfo>) list.clone();
            intent.putExtra("collected",collected);
            // Sets "bookid" as an int parsed from the argument, replacing any value put under that
            // key earlier. A non-numeric bookid throws NumberFormatException before the activity
            // starts.
            intent.putExtra("bookid", Integer.parseInt(bookid));
            context.startActivity(intent);
        }
    }

}
