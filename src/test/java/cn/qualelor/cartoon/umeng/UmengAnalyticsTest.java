/*
 * Checks that UmengAnalytics' page calls, as MobclickAgent.RECORDED logs them, nest the session
 * calls inside the page start and end. The session calls are named by the application's simple
 * class name.
 */
package cn.qualelor.cartoon.umeng;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UmengAnalyticsTest {
	@Test
	public void pageTrackingWrapsTheSessionInsideThePage() {
		Application app = RuntimeEnvironment.getApplication();
		String session = app.getClass().getSimpleName();
		// RECORDED is a static list, so it is cleared first to drop calls left over from other
		// tests.
		MobclickAgent.RECORDED.clear();

		UmengAnalytics.trackPageStart(app, "BookDetail");
		UmengAnalytics.trackPageEnd(app, "BookDetail");

		assertEquals(Arrays.asList("onPageStart:BookDetail", "onResume:" + session,
				"onPageEnd:BookDetail", "onPause:" + session), MobclickAgent.RECORDED);
	}
}
