/*
 * Drives a signed-in user through the bill screens against the local AppServer, with every answer
 * supplied up front. The path goes from the mine tab to the pay screen and the coin bill list,
 * opens one row's detail, and then goes from the task screen to the point bill. Each step checks
 * both what the screen shows and the parameters the app sent. The finally block signs out and
 * stops the server, so later tests start signed out with no server running.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.mine.DaiBiBillActivity;
import cn.qualelor.cartoon.ui.mine.PointBillActivity;
import cn.qualelor.cartoon.ui.mine.TaskActivity;
import cn.qualelor.cartoon.ui.pay.BillDetailActivity;
import cn.qualelor.cartoon.ui.pay.PayActivity;
import cn.qualelor.cartoon.widget.PullToRefreshExpandableListView;

import com.d.http.client.support.ApacheHttpRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/** The bills of a signed-in user: coin bills by year from the pay screen, one's detail, and the point bill from the task screen. */
@RunWith(ApacheHttpRunner.class)
public class BillsJobTest {

    @Test
    public void coinBillsByYearAndPointBill() throws Exception {
        // The three coin rows fall in two years. 1718000000 and 1710000000 seconds share one year
        // and 1690000000 lies in the year before, so the list has two groups and the first group
        // holds two rows.
        ComicDetailJobTest.data("Pay.get_user_coin_transaction_log.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"end\":3,\"datas\":["
                + "{\"id\":31,\"times\":1718000000,\"title\":\"购买 第二话\",\"coin\":\"30\"},{\"id\":32,\"times\":1710000000,\"title\":\"购买 第一话\",\"coin\":\"20\"},"
                + "{\"id\":33,\"times\":1690000000,\"title\":\"打赏\",\"coin\":\"100\"}]}}",
                "Pay.get_user_coin_log_detail.json", "{\"code\":0,\"msg\":\"\",\"data\":[{\"id\":32,\"order_sn\":\"SN20240309\","
                + "\"description\":\"购买 星海旅人 第一话\",\"coin\":\"20\",\"committime\":1710000000}]}",
                "Pay.get_member_socre_record.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"start\":0,\"end\":2,\"data\":["
                + "{\"id\":1,\"score\":5,\"record\":\"每日签到\",\"inputtime\":1718020800},{\"id\":2,\"score\":-20,\"record\":\"兑换代币\",\"inputtime\":1717000000}]}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        // User 77 has no name and no phone; 77 is the userid checked on the point request below.
        JobSteps.signIn(77, null, null);
        try {
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_mine));
            StartMain.run(1);
            PayActivity pay = JobSteps.click(main, main.findViewById(R.id.ll_account_center), PayActivity.class);
            DaiBiBillActivity bills = JobSteps.click(pay, pay.findViewById(R.id.t_relative), DaiBiBillActivity.class);
            ExpandableListView list = ((PullToRefreshExpandableListView) bills.findViewById(R.id.lv_bill)).getRefreshableView();
            assertEquals(2, list.getExpandableListAdapter().getGroupCount());
            assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
            String shown = JobSteps.shown(bills);
            assertTrue(shown, shown.contains("2024年\n购买 第二话\n") && shown.contains("2023年\n打赏\n"));

            // Flat positions count the group header. 0 is the first year's header, 1 its first
            // row, and 2 its second row, the bill with id 32, which the detail request must carry.
            list.performItemClick(JobSteps.tappable(list.getChildAt(2)), 2, list.getItemIdAtPosition(2));
            BillDetailActivity detail = JobSteps.follow(bills, BillDetailActivity.class);
            assertEquals("32", server.receivedFor("get_user_coin_log_detail").get(0).params.get("id"));
            // The detail shows the order number, the description and the coin on consecutive
            // lines.
            assertTrue(JobSteps.shown(detail).contains("SN20240309\n购买 星海旅人 第一话\n20"));

            JobSteps.tap(main.findViewById(R.id.rbtn_mine));
            TaskActivity task = JobSteps.click(main, main.findViewById(R.id.task_layout), TaskActivity.class);
            PointBillActivity points = JobSteps.click(task, task.findViewById(R.id.bill_txt), PointBillActivity.class);
            assertEquals("77", server.receivedFor("get_member_socre_record").get(0).params.get("userid"));
            shown = JobSteps.shown(points);
            // A positive score shows with a plus sign and a negative one with its minus, so the
            // record's 5 and -20 show as +5 and -20.
            assertTrue(shown, shown.contains("+5\n每日签到\n2024-06-10\n") && shown.contains("-20\n兑换代币\n"));
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }
}
