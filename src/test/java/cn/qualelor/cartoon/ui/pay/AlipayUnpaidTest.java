/*
 * Drives PayPlatformActivity's onPay with an Alipay order (pay_type 1) while a local AppServer,
 * which the app is pointed at, records what reaches it. The PayTask stub answers with a result
 * that is not a payment. The test waits for a toast, expects the failure text, and expects that no
 * buy_end request reached the server and that the screen is still open.
 */
package cn.qualelor.cartoon.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.qualelor.cartoon.bean.PayData;

import com.d.http.client.support.ApacheHttpRunner;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * The Alipay path of the pay screen: the order that the presenter hands to onPay goes to Alipay, whose
 * stand-in answers resultStatus 6001 (not paid); the screen shows its failure and confirms nothing.
 */
@RunWith(ApacheHttpRunner.class)
public class AlipayUnpaidTest {

    @Test
    public void unpaidAlipayResultIsNotConfirmed() throws Exception {
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPlatformActivity.class)
                    .putExtra("money", "6");
            PayPlatformActivity activity = Robolectric.buildActivity(PayPlatformActivity.class, intent).setup().get();
            PayData order = new PayData();
            order.setPay_type(1);
            order.setPreid("1");
            order.setOrder("o1");
            order.setExtra(Collections.singletonMap("extra", "out_trade_no=o1"));
            activity.onPay(1, order);
            // Polls at most 50 times, which is about 1 s of real sleep and 5 s of looper time. The
            // real sleeps let work off the main thread finish, and idleFor runs whatever it posted
            // back.
            for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            // The extra wait and idle give any confirm request that might follow the toast time to
            // reach the server before its absence is asserted.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(server.receivedFor("buy_end").isEmpty());
            assertFalse(activity.isFinishing());
        } finally {
            // Stopping the server in finally means it doesn't outlive a failing assertion.
            server.stop();
        }
    }
}
