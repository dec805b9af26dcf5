package cn.qualelor.cartoon.ui.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.qualelor.cartoon.JobSteps;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;
import cn.qualelor.cartoon.ui.rank.FightRankActivity;

import com.d.http.client.support.ApacheHttpRunner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/** The home tab: the splash ad asked for, a list's "more" opens the whole list, a novel opens the novel detail, the fight rank shows each book's fight. */
@RunWith(ApacheHttpRunner.class)
public class HomeTabJobTest {

    @Test
    public void homeTabOpensTheWeekListAndANovel() throws Exception {
        JobSteps.data("get_rank.php.json", "{\"code\":0,\"data\":{\"total\":1,\"data\":[{\"bookid\":1000,\"title\":\"星海旅人\",\"contribute\":345}]}}",
                "MainRank.get_label_rank_pic.json", "{\"code\":0,\"data\":{\"data\":[{\"rank_id\":0,\"rank_name\":\"人气榜\"},{\"rank_id\":4,\"rank_name\":\"战力榜\"}]}}");
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            assertTrue(server.received.toString(), server.received.toString().contains("a=get_main_guide"));

            PopularityRankingActivity week = JobSteps.click(main, main.findViewById(R.id.tv_week_more), PopularityRankingActivity.class);
            assertTrue(JobSteps.shown(week).contains("一周人气"));
            assertEquals(3, week.adapter.getCount());

            RecyclerView novels = (RecyclerView) main.findViewById(R.id.rv_novel_zone);
            JobSteps.click(main, novels.getChildAt(0).findViewById(R.id.item_linlayout), NovelNewDetailActivity.class);

            // The rank tab, its pages scrolled into view and a frame drawn, in which the pager moves to it, and the fight rank.
            JobSteps.tap(main.findViewById(R.id.txtRank));
            JobSteps.tappable(main.findViewById(R.id.pagerSc));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View screen = main.getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            RecyclerView ranks = (RecyclerView) main.findViewById(R.id.rv_rank_pic);
            FightRankActivity fight = JobSteps.click(main, ranks.getChildAt(1).findViewById(R.id.ll_rank_item), FightRankActivity.class);
            assertTrue(JobSteps.shown(fight).contains("星海旅人\n345\n"));
        } finally {
            server.stop();
        }
    }
}
