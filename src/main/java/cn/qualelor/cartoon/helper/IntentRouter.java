/*
 * Turns a LinkedME deep link into a pending navigation that is opened later, and separately maps a
 * numeric content type to a detail, reader or web screen. handleLinkedMeIntent reads the
 * LinkProperties extra from the hosting Activity's intent and passes it to handleLinkProperties.
 * That method pulls the book fields out of the control params and calls saveLinkParams, which
 * writes them to the "fromOtherOpen" preferences file with a pending flag. openFromOtherOpen later
 * reads that file, picks a Navigator call and clears the file. The constructor's context is shared
 * by these methods, and each of them does nothing while it is null; routeByType and
 * routeByTypeChecked use the context passed to them instead.
 */
package cn.qualelor.cartoon.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.qualelor.cartoon.StartApp;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;

import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

/**
 * Utility class for handling deep-link routing.
 */
public class IntentRouter {

    /**
     * Null when the no-argument constructor is used; the deep-link methods check for this and then
     * do nothing.
     */
    private Context context;

    public IntentRouter(Context ctx) {
        this.context = ctx;
    }

    public IntentRouter() {
    }

    /**
     * Open the pending target stored from a deep link.
     */
    public void openFromOtherOpen() {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("fromOtherOpen", Context.MODE_PRIVATE);
            // saveLinkParams sets this flag; without it the stored values are ignored, so a
            // cleared or never-written file opens nothing.
            if (preferences.getBoolean("fromOtherOpen", false)) {
                // Missing keys read back as 0 or as an empty string, and the branches below test
                // for exactly those defaults.
                int book_type = preferences.getInt("book_type", 0);
                int view_type = preferences.getInt("view_type", 0);
                int bid = preferences.getInt("bid", 0);
                String thumb = preferences.getString("thumb", "");
                String author = preferences.getString("author", "");
                String book_name = preferences.getString("book_name", "");
                int cid = preferences.getInt("cid", 0);
                int islastchapter = preferences.getInt("islastchapter", 0);
                // Branch order matters: types 3 and 4 win whatever the other fields hold, then a
                // bid with no chapter (cid 0) opens by type. Only after that does a chapter open,
                // which needs thumb, author and book_name all non-empty and book_type 2. For
                // example book_type 2, view_type 1, bid 10, cid 5 and islastchapter -1 reaches
                // openResolvedTiaomanRead with true. Any other combination opens nothing, but the
                // file is still cleared.
                if (book_type == 3) {
                    Navigator.openCardDetail(context, bid);
                } else if (book_type == 4) {
                    Navigator.openCardCommentDetail(context, bid);
                } else if (bid != 0 && cid == 0) {
                    Navigator.openByType(context, book_type, view_type, bid);
                } else if (bid != 0 && !TextUtils.isEmpty(thumb) && !TextUtils.isEmpty(author) && !TextUtils.isEmpty(book_name)) {
                    if (book_type == 2 && view_type == 2) {
                        Navigator.openBook(context, bid, cid, 0, book_name, thumb);
                    } else if (book_type == 2 && view_type == 1) {
                        Navigator.openResolvedTiaomanRead(context, bid, cid, 0, islastchapter == -1, book_name, thumb, author, false);
                    }
                }
                // Clearing also drops the flag, so a stored link is opened only once; commit
                // writes synchronously before returning.
                preferences.edit().clear().commit();
            }
        }
    }

    /**
     * Handle LinkedME intent for deep links.
     */
    public void handleLinkedMeIntent() {
        // The context is cast to Activity, so this method needs an Activity context; any other
        // Context throws ClassCastException here.
        if (context != null && ((Activity) context).getIntent() != null) {
            LinkProperties linkProperties =
                    ((Activity) context).getIntent().getParcelableExtra("lmLinkProperties");
            boolean from_linkedme_flag = linkProperties != null;
            Logger.logDebugWithTag(StartApp.class.getSimpleName(), from_linkedme_flag + "");
            if (from_linkedme_flag) {
                handleLinkProperties(linkProperties);
            }
        }
    }

    /**
     * Handle LinkProperties from a deep link.
     */
    public void handleLinkProperties(LinkProperties linkProps) {
        if (linkProps != null) {
            Logger.logDebugWithTag(StartApp.class.getSimpleName(), "6666666666666666666666666");
            StringBuilder builder1 = new StringBuilder("Channel ");
            builder1.append(linkProps.getChannel());
            Logger.logDebugWithTag("LinkedME-Demo", builder1.toString());
            StringBuilder builder2 = new StringBuilder("control params ");
            builder2.append(linkProps.getControlParams());
            Logger.logDebugWithTag("LinkedME-Demo", builder2.toString());
            StringBuilder builder3 = new StringBuilder("link(深度链接) ");
            builder3.append(linkProps.getLink());
            Logger.logDebugWithTag("LinkedME-Demo", builder3.toString());
            StringBuilder builder4 = new StringBuilder("是否为新安装 ");
            builder4.append(linkProps.isNewInstall());
            Logger.logDebugWithTag("LinkedME-Demo", builder4.toString());

            // Each key is read only if present, so absent keys keep the empty string or 0 defaults
            // set just below.
            HashMap<String, String> link_params = linkProps.getControlParams();
            String book_type = "", view_type = "", bid = "", thumb = "", author = "", book_name = "";
            int cid = 0;
            int islastchapter = 0;
            if (link_params.containsKey("book_type")) {
                book_type = link_params.get("book_type");
            }
            if (link_params.containsKey("view_type")) {
                view_type = link_params.get("view_type");
            }
            if (link_params.containsKey("bid")) {
                bid = link_params.get("bid");
            }
            if (link_params.containsKey("thumb")) {
                thumb = link_params.get("thumb");
            }
            if (link_params.containsKey("author")) {
                author = link_params.get("author");
            }
            if (link_params.containsKey("book_name")) {
                book_name = link_params.get("book_name");
            }
            // cid and islastchapter are parsed here, outside any try, so a non-numeric value
            // throws NumberFormatException out of this method before anything is saved. book_type,
            // view_type and bid stay strings and are parsed later in saveLinkParams.
            if (link_params.containsKey("cid")) {
                cid = Integer.parseInt(link_params.get("cid"));
            }
            if (link_params.containsKey("islastchapter")) {
                islastchapter = Integer.parseInt(link_params.get("islastchapter"));
            }
            // Without a book_type nothing is stored, so openFromOtherOpen finds no pending link.
            if (!TextUtils.isEmpty(book_type)) {
                saveLinkParams(book_type, view_type, bid, thumb, author, book_name, cid, islastchapter);
            }
        }
    }

    /**
     * Save link parameters to SharedPreferences.
     */
    public void saveLinkParams(String book_type, String view_type, String bid, String thumb, String author, String book_name, int cid, int islastchapter) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("fromOtherOpen", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // If any of the three parses below fails, commit is never reached, so none of the
            // values, including the flag, is written.
            try {
                editor.putBoolean("fromOtherOpen", true);
                // An empty string becomes 0, which openFromOtherOpen treats the same as a missing
                // value.
                int book_type_int = !TextUtils.isEmpty(book_type) ? Integer.parseInt(book_type) : 0;
                editor.putInt("book_type", book_type_int);
                int view_type_int = !TextUtils.isEmpty(view_type) ? Integer.parseInt(view_type) : 0;
                editor.putInt("view_type", view_type_int);
                int bid_int = !TextUtils.isEmpty(bid) ? Integer.parseInt(bid) : 0;
                editor.putInt("bid", bid_int);
                editor.putString("thumb", thumb);
                editor.putString("author", author);
                editor.putString("book_name", book_name);
                editor.putInt("cid", cid);
                editor.putInt("islastchapter", islastchapter);
                // commit is synchronous, so a call to openFromOtherOpen right after this sees the
                // new values.
                editor.commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println("sp------" + 1);
        }
    }

    /**
     * Route to the appropriate page based on content type.
     */
    public void routeByType(int stattype, String contentid, Context ctx) {
        // Always passes true, so this form never skips the routing.
        routeByTypeChecked(true, stattype, contentid, ctx);
    }

    /**
     * Route based on content type with a visibility guard.
     */
    public void routeByTypeChecked(boolean isvisibility, int stattype, String contentid, Context ctx) {
        // When false, nothing is opened.
        if (isvisibility) {
            // A null id becomes "0": types 1, 4 and 5 then open id 0, type 2 gets the string "0",
            // and type 3 gets "0" as its url.
            if (contentid == null) {
                contentid = "0";
            }
            // Type 1 is cartoon detail, 2 novel detail, 3 web page, 4 detail in
            // TiaomanNewDetailActivity and 5 card detail; any other type opens nothing. For types
            // 1, 4 and 5, a non-numeric id throws NumberFormatException from Integer.valueOf.
            if (stattype == 1) {
                Navigator.openCartoonDetailById(ctx, Integer.valueOf(contentid));
            } else if (stattype == 2) {
                Intent it3 = new Intent(ctx, NovelNewDetailActivity.class);
                // Here bookid is put as a String, while type 4 puts it as an Integer, so each
                // receiving activity must read the matching extra type.
                it3.putExtra("bookid", contentid);
                AppUtils.startActivity(ctx, NovelNewDetailActivity.class, it3);
            } else if (stattype == 3) {
                Intent it = new Intent(ctx, AdvertiseWebActivity.class);
                it.putExtra("url", contentid);
                AppUtils.startActivity(ctx, AdvertiseWebActivity.class, it);
            } else if (stattype == 4) {
                Intent itt = new Intent(ctx, TiaomanNewDetailActivity.class);
                itt.putExtra("bookid", Integer.valueOf(contentid));
                AppUtils.startActivity(ctx, TiaomanNewDetailActivity.class, itt);
            } else if (stattype == 5) {
                Intent itt = new Intent(ctx, CardDetailActivity.class);
                itt.putExtra("work_id", Integer.valueOf(contentid));
                itt.putExtra("show_circle", true);
                AppUtils.startActivity(ctx, CardDetailActivity.class, itt);
            }
        }
    }

}
