/*
 * Keeps a static table that maps distribution channel names to statistics app keys, and uses it to
 * start UmsAgent reporting. init fills the table, resolves the running app's channel through
 * AppContext, and passes the looked-up value with UrlConfig.bigDataUrl to UmsAgent.init before it
 * applies the reporting settings. The other static methods forward lifecycle, user and tag events
 * straight to UmsAgent. Page and session variants share one resume path and one pause path. init
 * is the only writer of the table and the only caller of resolveChannel.
 */
package cn.qualelor.cartoon.umeng;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.wbtech.ums.UmsAgent;

import java.util.HashMap;

public class ChannelStats {
    // 渠道名与统计 app key 的对应表
    private static HashMap<String, String> channelKeys;
    /**
     * Each call replaces channelKeys with a new map and refills it. resolveChannel reads the map
     * at the end of this method, so every put must come before that call.
     */
    public static void init(Context context){
        channelKeys= new HashMap<String,String>();
        // Keys are compared exactly and letter case counts. A channel reported as "LHMJO" matches
        // no key and falls back to the "qualelor" entry.
        channelKeys.put("XiaoMi", "YOUR_APP_KEY");
        channelKeys.put("Umeng", "YOUR_APP_KEY");
        channelKeys.put("Baidu", "YOUR_APP_KEY");
        channelKeys.put("YingYongBao", "YOUR_APP_KEY");
        channelKeys.put("vivo", "YOUR_APP_KEY");
        channelKeys.put("WanDouJia", "YOUR_APP_KEY");
        channelKeys.put("lhmjo", "YOUR_APP_KEY");
        channelKeys.put("dx_lt_sg", "YOUR_APP_KEY");
        channelKeys.put("jf_yyh_pp_mmy_yy", "YOUR_APP_KEY");
        // The "qualelor" entry is the fallback for empty or unknown channels; without it
        // resolveChannel returns null.
        channelKeys.put("qualelor","YOUR_APP_KEY");
        // Putting a key that is already present replaces the earlier value in the HashMap. A
        // duplicated name in this list therefore keeps only its last value.
        channelKeys.put("suning", "YOUR_APP_KEY");
        channelKeys.put("baidu_bt", "YOUR_APP_KEY");
        channelKeys.put("sina_weibo", "YOUR_APP_KEY");
        channelKeys.put("liqu_3gaz_tbt", "YOUR_APP_KEY");
        channelKeys.put("nduo_ydmm", "YOUR_APP_KEY");
        channelKeys.put("shenma", "YOUR_APP_KEY");
        // Each numbered name is a separate key, and the lookup does no prefix matching. A channel
        // such as "xuanting6" that has no put of its own resolves to the fallback.
        channelKeys.put("xuanting1", "YOUR_APP_KEY");
        channelKeys.put("xuanting2", "YOUR_APP_KEY");
        channelKeys.put("xuanting3", "YOUR_APP_KEY");
        channelKeys.put("xuanting4", "YOUR_APP_KEY");
        channelKeys.put("xuanting5", "YOUR_APP_KEY");
        channelKeys.put("yufei001", "YOUR_APP_KEY");
        channelKeys.put("yufei002", "YOUR_APP_KEY");
        channelKeys.put("yufei003", "YOUR_APP_KEY");
        channelKeys.put("yufei004", "YOUR_APP_KEY");
        channelKeys.put("yufei005", "YOUR_APP_KEY");
        channelKeys.put("youmi001", "YOUR_APP_KEY");
        channelKeys.put("youmi002", "YOUR_APP_KEY");
        channelKeys.put("youmi003", "YOUR_APP_KEY");
        channelKeys.put("youmi004", "YOUR_APP_KEY");
        channelKeys.put("youmi005", "YOUR_APP_KEY");
        // These three-digit keys are distinct from the single-digit xuanting keys above, so
        // "xuanting1" and "xuanting001" are two different entries.
        channelKeys.put("xuanting001", "YOUR_APP_KEY");
        channelKeys.put("xuanting002", "YOUR_APP_KEY");
        channelKeys.put("xuanting003", "YOUR_APP_KEY");
        channelKeys.put("xuanting004", "YOUR_APP_KEY");
        channelKeys.put("xuanting005", "YOUR_APP_KEY");
        channelKeys.put("weibo_cz01", "YOUR_APP_KEY");
        channelKeys.put("weibo_cz02", "YOUR_APP_KEY");
        channelKeys.put("weibo_cz03", "YOUR_APP_KEY");
        channelKeys.put("tieba_cz01", "YOUR_APP_KEY");
        channelKeys.put("toutiao_cz01", "YOUR_APP_KEY");
        channelKeys.put("fuyi01", "YOUR_APP_KEY");
        channelKeys.put("fuyi02", "YOUR_APP_KEY");
        channelKeys.put("fuyi03", "YOUR_APP_KEY");
        channelKeys.put("fuyi04", "YOUR_APP_KEY");
        channelKeys.put("fuyi05", "YOUR_APP_KEY");
        channelKeys.put("sogou01", "YOUR_APP_KEY");
        channelKeys.put("sogou02", "YOUR_APP_KEY");
        channelKeys.put("sogou03", "YOUR_APP_KEY");
        channelKeys.put("weibo1", "YOUR_APP_KEY");
        channelKeys.put("weibo2", "YOUR_APP_KEY");
        channelKeys.put("weibo3", "YOUR_APP_KEY");
        channelKeys.put("weibo4", "YOUR_APP_KEY");
        channelKeys.put("weibo5", "YOUR_APP_KEY");
        channelKeys.put("weibo6", "YOUR_APP_KEY");
        // The plain key and its numbered forms are all listed one by one. A form without the
        // leading zero, such as "zhihuitui1", matches none of them.
        channelKeys.put("zhihuitui", "YOUR_APP_KEY");
        channelKeys.put("zhihuitui01", "YOUR_APP_KEY");
        channelKeys.put("zhihuitui02", "YOUR_APP_KEY");
        channelKeys.put("zhihuitui03", "YOUR_APP_KEY");
        channelKeys.put("zhihuitui04", "YOUR_APP_KEY");
        channelKeys.put("zhihuitui05", "YOUR_APP_KEY");
        channelKeys.put("zhihuitui06", "YOUR_APP_KEY");
        channelKeys.put("zhihuitui07", "YOUR_APP_KEY");
        channelKeys.put("zhihuitui08", "YOUR_APP_KEY");
        channelKeys.put("zhihuitui09", "YOUR_APP_KEY");
        channelKeys.put("gc_ysmh", "YOUR_APP_KEY");
        channelKeys.put("changwei", "YOUR_APP_KEY");
        channelKeys.put("qqshuo", "YOUR_APP_KEY");
        channelKeys.put("dyd_qqss", "YOUR_APP_KEY");
        channelKeys.put("dyd_cwdmz", "YOUR_APP_KEY");
        // The entries below use two-digit suffixes from 01 to 35. A single-digit suffix or a
        // number above 35 finds no key and takes the fallback value.
        channelKeys.put("baidu_sem01", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem02", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem03", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem04", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem05", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem06", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem07", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem08", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem09", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem10", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem11", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem12", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem13", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem14", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem15", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem16", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem17", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem18", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem19", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem20", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem21", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem22", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem23", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem24", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem25", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem26", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem27", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem28", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem29", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem30", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem31", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem32", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem33", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem34", "YOUR_APP_KEY");
        channelKeys.put("baidu_sem35", "YOUR_APP_KEY");
        channelKeys.put("sw_djll", "YOUR_APP_KEY");
        channelKeys.put("shunwang_djll", "YOUR_APP_KEY");
        channelKeys.put("bilibili_kbzlwzryfsdks", "YOUR_APP_KEY");
        channelKeys.put("dyd_qqshuoshouo01", "YOUR_APP_KEY");
        channelKeys.put("dyd_qqshuoshouo02", "YOUR_APP_KEY");
        channelKeys.put("dyd_qqss03", "YOUR_APP_KEY");
        channelKeys.put("dyd_qqss04", "YOUR_APP_KEY");
        channelKeys.put("ccg01", "YOUR_APP_KEY");
        channelKeys.put("xhcm01", "YOUR_APP_KEY");
        channelKeys.put("xhcm02", "YOUR_APP_KEY");
        channelKeys.put("zhoubian01", "YOUR_APP_KEY");
        // The two-digit youmi keys are separate from the three-digit youmi keys above. Each string
        // stands on its own in the map.
        channelKeys.put("youmi01", "YOUR_APP_KEY");
        channelKeys.put("youmi02", "YOUR_APP_KEY");
        channelKeys.put("youmi03", "YOUR_APP_KEY");
        channelKeys.put("youmi04", "YOUR_APP_KEY");
        channelKeys.put("youmi05", "YOUR_APP_KEY");
        channelKeys.put("youmi06", "YOUR_APP_KEY");
        channelKeys.put("youmi07", "YOUR_APP_KEY");
        channelKeys.put("youmi08", "YOUR_APP_KEY");
        channelKeys.put("huawei", "YOUR_APP_KEY");
        channelKeys.put("djc_header", "YOUR_APP_KEY");
        channelKeys.put("djc_siderbar", "YOUR_APP_KEY");
        channelKeys.put("djc_footer", "YOUR_APP_KEY");
        channelKeys.put("djc_nocomment", "YOUR_APP_KEY");
        channelKeys.put("djc_locked", "YOUR_APP_KEY");
        channelKeys.put("djc_end", "YOUR_APP_KEY");
        channelKeys.put("djc_serialized", "YOUR_APP_KEY");
        channelKeys.put("peiyinxiu01", "YOUR_APP_KEY");
        channelKeys.put("bilibili_zsc01", "YOUR_APP_KEY");
        channelKeys.put("bilibili_zsc02", "YOUR_APP_KEY");
        channelKeys.put("wnys01", "YOUR_APP_KEY");
        channelKeys.put("wnys02", "YOUR_APP_KEY");
        channelKeys.put("wnys03", "YOUR_APP_KEY");
        channelKeys.put("wnys04", "YOUR_APP_KEY");
        channelKeys.put("wnys05", "YOUR_APP_KEY");
        channelKeys.put("weibo_tongshi01", "YOUR_APP_KEY");
        channelKeys.put("ofo01", "YOUR_APP_KEY");
        // A new channel needs its own put somewhere before the resolveChannel call below. A put
        // placed after it would miss the lookup of that init run.
        channelKeys.put("yufu", "YOUR_APP_KEY");

        // channel now holds the looked-up map value, not the name that AppContext reports, and
        // that value is what UmsAgent.init receives.
        String channel = resolveChannel(context, channelKeys);
        // resolveChannel has already printed the raw name with the same prefix, so each init
        // writes two lines to standard output: the name, then the value.
        System.out.println("cobub---channel-----" + channel);

        // The agent is initialised with the report endpoint from UrlConfig before any of the
        // setting calls that follow.
        UmsAgent.init(context, UrlConfig.bigDataUrl, channel);

        //关闭调试模式
        UmsAgent.setDebugEnabled(false);
        //开启自动更新检测功能
        UmsAgent.update(context);
        UmsAgent.updateOnlineConfig(context);
        // Sets the log level to Error after debug output was switched off above.
        UmsAgent.setDebugLevel(UmsAgent.LogLevel.Error);
        // POST_NOW becomes the default report policy; this is the last step of init.
        UmsAgent.setDefaultReportPolicy(context, UmsAgent.SendPolicy.POST_NOW);
    }

    /**
     * Returns the map value for the app's channel. For example, "huawei" returns the huawei entry,
     * while an empty channel or an unlisted one such as "foo" returns the "qualelor" entry.
     */
    private static String resolveChannel(Context context, HashMap<String, String> channels) {
        // The cast throws ClassCastException unless the application object is an AppContext.
        AppContext app = (AppContext)context.getApplicationContext();
        String channel = app.getChannel();
        // Prints the raw channel name before the lookup, so an unlisted name can still be seen in
        // the log.
        System.out.println("cobub---channel-----" + channel);
        if (!StringUtils.isEmpty(channel)) {
            return channels.containsKey(channel) ? channels.get(channel) : channels.get("qualelor");
        }
        return channels.get("qualelor");
    }

    /**
     * startPage and resumeSession both route here. A screen that calls both sends onResume to the
     * agent twice.
     */
    public static void resumeReport(Context context) {
        UmsAgent.onResume(context);
    }
    /**
     * endPage and pauseSession both route here, which mirrors the resume path.
     */
    public static void pauseReport(Context context) {
        UmsAgent.onPause(context);
    }
    /**
     * pageName is not used, so a page start is reported exactly like a session resume.
     */
    public static void startPage(Context context, String pageName){
        resumeReport(context);
    }
    /**
     * pageName is not used here either, so a page end is the same as a pause.
     */
    public static void endPage(Context context, String pageName){
        pauseReport(context);
    }
    public static void resumeSession(Context context) {
        resumeReport(context);
    }

    public static void pauseSession(Context context) {
        pauseReport(context);
    }

    /**
     * 绑定用户ID
     */
    public static void bindUserId(Context context, String userId) {
        // userId goes to the agent unchanged, with no empty or null check in this method.
        UmsAgent.bindUserIdentifier(context, userId);
    }

    public static void postTags(Context context, String tags) {
        // The whole tags string is passed through as one value, unchanged.
        UmsAgent.postTags(context,tags);
    }
}
