/*
 * CircleDetailFragment variant built by newInstance, which configures action and Transferee first
 * and then the list type; its page show and hide hooks are empty.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.transferee.b.Transferee;

public class SquareRecommendFragment extends CircleDetailFragment {

    public static SquareRecommendFragment newInstance(int type, int action, Transferee transferee) {
        SquareRecommendFragment fragment = new SquareRecommendFragment();
        fragment.configure(action, transferee);
        fragment.setListType(type);
        return fragment;
    }

    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {
    }
}
