/*
 * Parses a raw JSON comment-count reply for one chapter. It stores the count on that chapter, when
 * one was given, and passes the count to the activity for display.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

class CommentCountCallback
    implements ApiRequest.OnSuccessListener
{
	final ImagePagerActivity activity;
	final CartoonBookChapterInfo chapter;
    CommentCountCallback(ImagePagerActivity activity, CartoonBookChapterInfo chapter)
    {
        this.activity = activity;
        this.chapter = chapter;
    }

    public void onSuccess(Object obj)
    {
        String s = (String)obj;
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            // A reply without data, or with data but no comment_num, changes nothing.
            if(jsonobject.has("data"))
            {
                JSONObject jsonobject1 = jsonobject.getJSONObject("data");
                if(jsonobject1.has("comment_num"))
                {
                    // A comment_num that is not an integer string is caught and leaves 0, which is
                    // still stored and shown; for example, text "abc" yields a count of 0.
                    int i = 0;
                    try
                    {
                        String s1 = jsonobject1.getString("comment_num");
                        i = Integer.parseInt(s1);
                    }
                    catch(Exception e) { }
                    if(chapter != null)
                        chapter.setComment_nums(i);
                    activity.updateCommentCount(i);
                }
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
