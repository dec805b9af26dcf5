package cn.qualelor.cartoon.ui.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import cn.qualelor.cartoon.JobSteps;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;

import com.d.http.client.support.ApacheHttpRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/** The home tab: the splash ad asked for, a list's "more" opens the whole list, a novel opens the novel detail. */
@RunWith(ApacheHttpRunner.class)
public class HomeTabJobTest {

    @Test
    public void homeTabOpensTheWeekListAndANovel() throws Exception {
        JobSteps.data();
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
        } finally {
            server.stop();
        }
    }
}
