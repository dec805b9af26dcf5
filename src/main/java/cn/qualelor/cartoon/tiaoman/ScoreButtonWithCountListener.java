/*
 * Runs the same score-button flow, except that the send-score screen is started for a result with
 * request code 10. Analytics are recorded only for a logged-in reader, and an already-scored label
 * opens ScoreActivity with the book's summary. An unscored book needs a login and a bound phone
 * number before ScoreSendActivity opens.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.ui.cartoon.ScoreActivity;
import cn.qualelor.cartoon.ui.cartoon.ScoreSendActivity;

import com.umeng.analytics.MobclickAgent;

class ScoreButtonWithCountListener implements View.OnClickListener {


    final ChapterPagerAdapter footer;
    final ChapterPagerAdapter.FooterViewHolder holder;

    ScoreButtonWithCountListener(ChapterPagerAdapter cpa, ChapterPagerAdapter.FooterViewHolder vh) {
        footer = cpa;
        holder = vh;
    }

    @Override
    public void onClick(View v) {

        if (footer.isLoggedIn) {
            MobclickAgent.onEvent(footer.context,
                    "event_verticalcomic_tail_score_button");
            EventSender.trackUmsEvent(footer.context,
                    "event_verticalcomic_tail_score_button", 0, null);
        }

        // The scored state is read only from the label text 已评分 (already scored).
        if (holder.scoreFlagText.getText().equals("已评分")) {
            Intent intent = new Intent(footer.context, ScoreActivity.class);
            intent.putExtra("bookid", footer.chapterId);
            intent.putExtra("bookname", footer.cartoonName);
            intent.putExtra("bookurl", footer.cartoonCover);
            intent.putExtra("bookscore", footer.scoreAverage);
            intent.putExtra("bookScoreTotalNum", footer.readScore);
            intent.putExtra("alreadyScore", 1);

            footer.context.startActivity(intent);
        } else {
            if (footer.appContext.isUserLoggedInFlag()) {

                // An empty or null mobile number shows the bind-phone prompt and stops here.
                if (TextUtils.isEmpty(footer.appContext.getMobile()))  {
                    AppUtils.showBindPhone(footer.context);
                    return;
                }

                // footer.context is cast to Activity in the next step, so this branch needs the
                // adapter to hold an Activity context, or a ClassCastException is thrown.
                Intent intent = new Intent(footer.context, ScoreSendActivity.class);
                intent.putExtra("bookid", footer.chapterId);
                ((Activity) footer.context).startActivityForResult(intent, 10);

            } else {
                AppUtils.checkLogin(footer.context);
            }
        }

    }
}
