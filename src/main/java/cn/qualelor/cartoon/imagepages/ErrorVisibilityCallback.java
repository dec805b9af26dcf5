/*
 * Hides the activity's comment count text whenever the request it listens to fails, so a failed
 * request leaves no count on screen.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

import cn.qualelor.cartoon.http.ApiRequest;

class ErrorVisibilityCallback
    implements ApiRequest.OnErrorListener
{
	final ImagePagerActivity activity;
    ErrorVisibilityCallback(ImagePagerActivity activity)
    {
        this.activity = activity;
    }

    public void onError(com.d.a.a.core.Result result)
    {
        activity.commentNumText.setVisibility(View.GONE);
    }
}
