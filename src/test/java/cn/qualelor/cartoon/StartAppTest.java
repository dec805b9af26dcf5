package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioGroup;

import cn.qualelor.cartoon.ui.MainActivity;

import com.d.http.client.support.ApacheHttpRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.AppServer;

/**
 * The start: the splash moves on by itself to MainActivity, which shows its five tabs and the home tab
 * with the works that the server recommends; each tab then shows its own page in place of the one before.
 */
@RunWith(ApacheHttpRunner.class)
public class StartAppTest {

    @Test
    public void splashLeadsToMainActivityWithItsTabs() throws Exception {
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            StartApp splash = Robolectric.buildActivity(StartApp.class, StartMain.launcher()).setup().get();
            // The splash's timers run for up to 30 seconds, and null means it started nothing in
            // that time.
            Intent next = StartMain.follow(splash, 30);
            assertNotNull("StartApp started nothing", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            // MainActivity is built from the intent the splash started, so any extras the splash
            // set reach it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            StartMain.run(2);
            RadioGroup tabs = (RadioGroup) main.findViewById(R.id.bottom_bar);
            // The bottom bar holds five children, one per tab.
            assertEquals(5, tabs.getChildCount());
            // The home fragment is the one visible straight after start.
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("zpNewHomeFragment").isVisible());

            // The home list shows the first area of V3_5_0_MainRecommend.get_main_recommend_works.json and its first book.
            String shown = JobSteps.shown(main);
            assertTrue(shown, shown.contains("精品推荐\n星海旅人\n"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void tappingTheSplashWithNoAdOpensMainActivity() throws Exception {
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            StartApp splash = Robolectric.buildActivity(StartApp.class, StartMain.launcher()).setup().get();
            // The tap on pic_img comes right after setup, before the splash's timers run, so the
            // tap alone must lead to MainActivity.
            JobSteps.click(splash, splash.findViewById(R.id.pic_img), MainActivity.class);
        } finally {
            server.stop();
        }
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            // tabs and pages are parallel arrays. The run starts at collect because home is
            // already showing, and it ends on home so that every page, home included, is checked
            // both shown and then hidden.
            int[] tabs = {R.id.rbtn_collect, R.id.rbtn_square, R.id.rbtn_message, R.id.rbtn_mine, R.id.rbtn_manhua};
            String[] pages = {"CollectFragment", "NewSquareHomeFragment", "NewSquareMessageFragment", "FragmentMineNew",
                    "zpNewHomeFragment"};
            // before holds the tag of the page that must be hidden after the next tap. It starts
            // as home, the page shown at start.
            String before = "zpNewHomeFragment";
            for (int i = 0; i < tabs.length; i++) {
                JobSteps.tap(main.findViewById(tabs[i]));
                StartMain.run(1);
                assertTrue(pages[i], main.getSupportFragmentManager().findFragmentByTag(pages[i]).isVisible());
                assertFalse(before, main.getSupportFragmentManager().findFragmentByTag(before).isVisible());
                before = pages[i];
            }
        } finally {
            server.stop();
        }
    }
}
