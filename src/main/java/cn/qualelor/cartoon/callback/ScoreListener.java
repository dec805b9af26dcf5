/*
 * Four independent score callbacks: a detail bean, a cartoon score, a page of score items with
 * curpage and tagpage numbers, and a praise result.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.bean.ScoreDetailBean;
import cn.qualelor.cartoon.bean.ScoreListBean;
import cn.qualelor.cartoon.bean.ScorePraiseBean;

import java.util.ArrayList;

public interface ScoreListener {

    public void onScoreDetail(ScoreDetailBean bean);

    public void onCartoonScore(CartoonScoreBean bean);

    public void onScoreList(ArrayList<ScoreListBean.ScoreItemDetailBean> list, int curpage, int tagpage);

    public void onScorePraise(ScorePraiseBean bean);

}
