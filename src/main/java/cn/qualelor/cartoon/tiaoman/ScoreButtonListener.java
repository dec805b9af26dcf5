/*
 * Handles the score button at the end of a vertical comic. A logged-in reader's click is first
 * recorded as an analytics event with MobclickAgent and EventSender. The holder's score label then
 * picks the target: an already-scored book opens ScoreActivity with the book's summary, and
 * otherwise a logged-in user with a bound phone number opens ScoreSendActivity.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.ui.cartoon.ScoreActivity;
import cn.qualelor.cartoon.ui.cartoon.ScoreSendActivity;

import com.umeng.analytics.MobclickAgent;

class ScoreButtonListener implements View.OnClickListener{

    final ChapterPagerAdapter footer;
    final ChapterPagerAdapter.FooterViewHolder holder;

    ScoreButtonListener( ChapterPagerAdapter cpa,ChapterPagerAdapter.FooterViewHolder vh) {
        footer = cpa;
        holder = vh;
    }

    @Override
    public void onClick(View v) {

        // This check uses footer.isLoggedIn, while the scoring branch below checks
        // appContext.isUserLoggedInFlag; the two flags are read independently.
        if (footer.isLoggedIn) {
            MobclickAgent.onEvent(footer.context,
                    "event_verticalcomic_tail_score_button");
            EventSender.trackUmsEvent(footer.context,
                    "event_verticalcomic_tail_score_button", 0, null);
        }

        // The label text 已评分 (already scored) is the only signal here that the user has scored
        // this book.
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

                // A logged-in user without a mobile number gets the bind-phone prompt and no score
                // screen.
                if (TextUtils.isEmpty(footer.appContext.getMobile()))
                {
                    AppUtils.showBindPhone(footer.context);
                    return;
                }

                Intent intent = new Intent(footer.context, ScoreSendActivity.class);
                intent.putExtra("bookid", footer.chapterId);
                footer.context.startActivity(intent);

            } else {
                AppUtils.checkLogin(footer.context);
            }
        }

    }
}
