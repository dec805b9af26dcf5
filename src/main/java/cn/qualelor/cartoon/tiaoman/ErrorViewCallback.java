/*
 * On a load error in ChapterCommentFragment3, shows the tip layout with the failure image and a
 * message asking the user to tap the image to reload.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

import com.d.a.a.core.Result;

/**
 * Shows the retry hint when loading fails.
 */
class ErrorViewCallback implements ApiRequest.OnErrorListener {

    final ChapterCommentFragment3 holder;

    ErrorViewCallback(ChapterCommentFragment3 holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Result data) {
        // The fragment's tip views must already exist when an error arrives.
        holder.tipLayout.setVisibility(View.VISIBLE);
        holder.tipImage.setImageResource(R.drawable.fail_img);
        holder.tipText.setText("请点击图片重新进行加载");
    }
}
