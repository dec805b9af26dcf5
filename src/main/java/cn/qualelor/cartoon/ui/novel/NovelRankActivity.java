/*
 * Shows the novel ranking in a single-fragment screen: the title-bar search area is hidden, the
 * title is set and the back button gets a listener. The ranking fragment is then added to the
 * frame layout under a fixed tag.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class NovelRankActivity extends BaseActivity {
    private FrameLayout fragmentContainer;
    private NovelRankFragment rankFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_rank);
        initViews();
    }

    private void initViews() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_layout);
        ((LinearLayout) findViewById(R.id.ll_search_layout)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_tiitle)).setText(R.string.novel_rank);
        findViewById(R.id.btn_back).setOnClickListener(new RankBackClickListener(this));
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looking the fragment up by tag reuses an instance the manager has restored, so a
        // recreated screen does not add a second copy.
        rankFragment = (NovelRankFragment) fragmentManager.findFragmentByTag("NovelRankFragment");
        if (rankFragment == null) {
            rankFragment = new NovelRankFragment();
            transaction.add(R.id.fl_layout, rankFragment, "NovelRankFragment");
        }
        // Commits even when state may already be saved, accepting loss of the transaction instead
        // of an exception; when the fragment was found, the transaction is empty.
        transaction.commitAllowingStateLoss();
    }
}
