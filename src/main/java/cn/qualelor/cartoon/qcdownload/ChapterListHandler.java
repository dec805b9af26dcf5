/*
 * Turns the chapter-list response into the download screen's state. parseBody takes the "data"
 * field, logs it, and deserializes it with Gson through ChapterListTypeToken into a BaseBean whose
 * payload becomes activity.chapters; it also sets ApiUrls.CDN_URL from the "cdn" key of the same
 * data. It marks each chapter that has a local first-page file as state 3, groups the chapters
 * into volumes, hands them to the adapter and expands every group. The other callbacks are empty
 * except onSuccess, which only prints the message and URL.
 */
package cn.qualelor.cartoon.qcdownload;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

class ChapterListHandler extends JsonResponseHandler {
    final QcDownloadActivity activity;

    ChapterListHandler(QcDownloadActivity qcdownloadActivity) {
        super();
        activity = qcdownloadActivity;
    }

    @Override
    public void onStart(RequestData requestdata)
    {
    }

    @Override
    public void onResult(Object obj, RequestData requestdata)
    {
    }

    @Override
    public void onSuccess(Result result, RequestData requestdata)
    {
        System.out.println((new StringBuilder("fail----")).append(result.getMessage()).append("url-----").append(requestdata.getUrl()).toString());
    }

    @Override
    public void onFailure(Result result, RequestData requestdata)
    {
    }

    @Override
    public void onCacheFlag(boolean flag, RequestData requestdata)
    {
    }

    @Override
    protected Result parseBody(String s, Result result)
        throws Exception
    {
        s = (new JSONObject(s)).getString("data");
        Logger.logErrorWithTag(QcDownloadActivity.class.getSimpleName(), s);
        // The token's generic type, BaseBean<ArrayList<ChapterInfo>>, lets Gson build ChapterInfo
        // elements rather than untyped maps.
        BaseBean bean = (BaseBean)(new Gson()).fromJson(s, new ChapterListTypeToken(this).getType());
        activity.chapters = (ArrayList)bean.getData();
        // The data text is parsed a second time, so it must hold both the chapter payload and a
        // "cdn" string.
        ApiUrls.CDN_URL = (new JSONObject(s)).getString("cdn");
        int i = 0;
        do
        {
            if (i >= activity.chapters.size())
            {
                // Reached once every chapter has been checked, or straight away for an empty list,
                // so each state is set before grouping runs.
                activity.groupIntoVolumes(activity.chapters);
                activity.adapter.setVolumes(activity.volumes);
                activity.adapter.notifyDataSetChanged();
                i = 0;
                // Expansion runs after notifyDataSetChanged, so getGroupCount counts the new
                // volumes.
                do
                {
                    if (i >= activity.adapter.getGroupCount())
                    {
                        break;
                    }
                    activity.chapterList.expandGroup(i);
                    i++;
                } while (true);
                break;
            }
            ChapterInfo chapterinfo = activity.chapters.get(i);
            // The path puts no separator between BOOKS_ROOT_DIR and the book id, so the root must
            // end with one; book 12, chapter 345 checks <root>12/345/1.json.
            int j = chapterinfo.getBookid();
            int k = chapterinfo.getCid();
            // a chapter whose first page file exists locally counts as downloaded
            if ((new File((new StringBuilder(String.valueOf(AppSettings.BOOKS_ROOT_DIR))).append(j).append("/").append(k).append("/1.json").toString())).exists())
            {
                chapterinfo.setState(3);
            }
            i++;
        } while (true);
        return null;
    }
}
