/*
 * Holds the client's endpoint addresses as mutable static strings, each made by joining a scheme,
 * a host, the shared appPath segment, and a script name or a c/a query. Class initialization
 * assigns every field once, in declaration order, from the default hosts. updateHost then switches
 * the API host and rebuilds baseUrl, appBaseUrl and a long list of dependent URLs, and
 * updateAvatarHost does the same for the avatar upload address. A field keeps whatever host it had
 * at its last assignment, so a string read before a switch still points at the old host. A
 * separate servers map, filled by initServers, maps a time key to a MediaItem for getServerUrl and
 * getCdnUrl.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Every field is static, so an instance carries no state: Java serialization skips static fields,
 * and implementing Serializable stores nothing here. All reads and writes go through the class
 * name, and a change made by updateHost is seen by every later reader in the process.
 */
public class UrlConfig implements Serializable {

    // debug, ip lookup
    public static final boolean debugMode = false;
    /**
     * A compile-time constant, like the other static final primitives and strings here, so javac
     * copies its value into each class that reads it. Changing it means recompiling those readers,
     * not only this class. It is a complete plain-http address tied to no host field, so
     * updateHost never changes it.
     */
    public static final String ipLookupUrl = "http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json";

    // base url
    public static final String httpPrefix = "http://";
    /**
     * Every host-derived base except cdnBaseUrl starts with this prefix. updateHost and
     * updateAvatarHost also use it, so a rebuilt base is always https whatever scheme the field
     * had before.
     */
    public static final String httpsPrefix = "https://";
    /**
     * Final, unlike the other hosts, so cdnBaseUrl cannot be pointed elsewhere through a host
     * field. It is joined with the http prefix rather than the https one.
     */
    public static final String cdnHost = "cdn.comicsite.example";
    /**
     * Closes a host so that appPath or a file name can be appended directly. appPath already ends
     * in a slash, so base + appPath + name has exactly one separator at each joint.
     */
    public static final String slash = "/";
    public static final String underscore = "_";

    public static final String appPath = "dacu_app/";
    /**
     * Only the starting value for currentHost. updateHost writes currentHost, not this field, so
     * after a switch apiHost still holds the startup host, and assigning apiHost later rebuilds
     * nothing.
     */
    public static String apiHost = "api.comicsite.example";
    /**
     * Read once, when chatBaseUrl is built during class initialization. No method here rebuilds
     * chatBaseUrl, so a later assignment to chatHost does not move any chat URL.
     */
    public static String chatHost = "chat.comicsite.example";
    /**
     * Read only by apiPhpUrl, which is built once at class load. updateHost neither reads nor
     * writes it.
     */
    public static String qcHost = "qc.comicsite.example";
    /**
     * Starts equal to apiHost, and no code in this class writes it, so it keeps the startup host
     * after any number of updateHost calls.
     */
    public static String apiHostDefault = "api.comicsite.example";
    public static String payHost = "pay.comicsite.example";
    /**
     * updateAvatarHost writes this field and then rebuilds avatarBaseUrl, avatarAppBaseUrl and
     * saveHeadUpUrl from it, in that order.
     */
    public static String avatarHost = "avatar.comicsite.example";
    public static String mobileSiteUrl = "https://m.comicreader.example";
    /**
     * Already a full base with scheme and trailing slash, so the advertising URLs append their c/a
     * query straight to it. updateHost recomputes those URLs from this field without changing the
     * field, so they only move if it was reassigned first.
     */
    public static String advertiseBaseUrl = "https://ad.comicsite.example/";
    /**
     * A complete address with its own path and query. No field here is derived from it, and no
     * method rebuilds it.
     */
    public static String bigDataUrl = "http://bigdatatest.comicsite.example/index.php?/ums";

    /**
     * Java runs static initializers top to bottom, and a forward reference by simple name in an
     * initializer does not compile. The chain currentHost, baseUrl, appBaseUrl must therefore stay
     * above every URL that reads it. updateHost overwrites this field first so that the later
     * steps pick up the new host.
     */
    public static String currentHost = apiHost;
    public static String baseUrl = httpsPrefix + currentHost + slash;
    /**
     * Unlike baseUrl, this already includes appPath, so the chat URLs append "app/?..." straight
     * to it. They end up with the same path shape as the appBaseUrl endpoints, but on chatHost.
     */
    public static String chatBaseUrl = httpsPrefix + chatHost + slash +appPath;

    /**
     * The prefix shared by most endpoints below. Each endpoint is a snapshot of this value taken
     * when it is assigned, so reassigning appBaseUrl alone moves none of them. That is why
     * updateHost reassigns each dependent field one by one.
     */
    public static String appBaseUrl = baseUrl + appPath;
    public static String filePrefix = "file:/";

    /**
     * Built from the final cdnHost over plain http. No method here rebuilds it.
     */
    public static String cdnBaseUrl = httpPrefix+cdnHost+slash;
    public static String avatarBaseUrl = httpsPrefix + avatarHost + slash;
    public static String avatarAppBaseUrl = avatarBaseUrl + appPath;

    /**
     * Uses the "app/index.php?" form instead of the "app/?" form used by most endpoints.
     * updateHost rebuilds it in the same index.php form.
     */
    public static String activateUrl = appBaseUrl+"app/index.php?c=GdtApi&a=sure_activate";
    /**
     * This and the next two risk URLs are absolute addresses on an outside service, built from no
     * host field here, so updateHost leaves all three unchanged.
     */
    public static String riskLoginUrl = "https://api.fengkongcloud.com/v2/saas/login";
    public static String riskRegisterUrl = "https://antirobot-api.fengkongcloud.com/v2/saas/register";
    public static String riskTextUrl = "https://api-sh.fengkongcloud.com/v2/saas/anti_fraud/text";
    public static String deviceRecordUrl = appBaseUrl+"app/?c=DeviceRecord&a=record_user_device";
    // 登录
    public static String loginUrl = appBaseUrl + "app/?c=UserAccount&a=login";
    /**
     * Holds the same string as loginUrl. updateHost rewrites both, so the two stay equal after a
     * host switch.
     */
    public static String loginUrlAlt = appBaseUrl + "app/?c=UserAccount&a=login";
    /**
     * Most endpoints follow appBaseUrl + "app/?c=...&a=...", where only the values of the two
     * query parameters c and a differ. Others, such as phoneMsgVerifyUrl on the next line, name a
     * .php script directly under appBaseUrl.
     */
    public static String phoneMsgUrl = appBaseUrl + "app/?c=PhoneMsg&a=phone_msg";
    public static String phoneMsgVerifyUrl = appBaseUrl + "phone_msg_verify.php";

    // 注册
    public static String registPhoneUrl = appBaseUrl+"regist_phone.php";
    public static String registUrl = appBaseUrl+"app/?c=UserAccount&a=regist";
    // 留言
    public static String chapterCommentNumUrl = appBaseUrl+"app/?c=Comment&a=get_chapter_comment_num";
    /**
     * Built once at class load. updateHost reassigns neither this field nor the two praise fields
     * after it, so all three keep the startup host after a switch.
     */
    public static String userPraiseListReplyUrl = appBaseUrl+"app/?c=Plaza_2_9/PlazaPraise&a=get_user_praise_list_reply";
    public static String praiseNewsInfoUrl = appBaseUrl+"app/?c=Plaza_2_9/PlazaPraise&a=get_praise_news_info";
    public static String praiseCommentNewsStateUrl = appBaseUrl+"app/?c=Plaza_2_9/PlazaPraise&a=get_praise_comment_news_state";
    // 目录tab
    public static String chapterListUrl = appBaseUrl+"app/?c=V3_5_0/BookDetail&a=get_chapter_list";
    /**
     * Reassigned by updateHost, as is chapterListUrl above. The preview, push, medal and welcome
     * URLs that follow are not.
     */
    public static String tiaomanRecommendUrl = appBaseUrl + "app/?c=App_3_0/MainRecommend&a=get_tiaoman_recommend";
    /**
     * previewListUrl and every URL after it through setWelcomeSettingUrl keep the appBaseUrl that
     * held at class load, because updateHost does not reassign any of them.
     */
    public static String previewListUrl = appBaseUrl + "app/?c=V3_5_0/TimePreview&a=get_preview_list";
    public static String setPushSwitchUrl = appBaseUrl + "app/?c=V3_2_0/UserPushSetting&a=set_one_switch";
    public static String getPushSettingUrl = appBaseUrl + "app/?c=V3_2_0/UserPushSetting&a=get_user_setting";
    public static String userMedalListUrl = appBaseUrl + "app/?c=Pay&a=get_user_medal_list";
    public static String fansMedalWearUrl = appBaseUrl + "app/?c=Pay&a=up_user_fans_medal_wear_info";
    public static String medalLvInfoUrl = appBaseUrl + "app/?c=Pay&a=get_user_medal_lv_info";
    public static String welcomeSettingUrl = appBaseUrl + "app/?c=V3_5_0/UserConcernNotice&a=get_welcome_setting";
    public static String setWelcomeSettingUrl = appBaseUrl + "app/?c=V3_5_0/UserConcernNotice&a=set_welcome_setting";

    /**
     * Its c value is lower-case "pay", while cartoonGiveAltUrl further down uses "Pay" with the
     * same a value. updateHost rebuilds both, each keeping its own spelling.
     */
    public static String cartoonGiveUrl = appBaseUrl + "app/?c=pay&a=get_pay_user_cartoon_give";
    public static String rechargeOrTaskPointsUrl = appBaseUrl + "app/?c=BookDetail&a=get_recharge_or_task_points";
    public static String mineCountsUrl = appBaseUrl + "app/?c=BookDetail&a=getMineCounts";
    public static String selfTagListUrl = appBaseUrl + "app/?c=LogicCommon&a=get_self_tag_list";
    public static String selfDetailUrl = appBaseUrl + "app/?c=LogicCommon&a=get_self_detail";
    public static String shareSuccessUrl = appBaseUrl + "app/?c=App_3_0/BookDetail&a=share_success";
    public static String viewBookUrl = appBaseUrl + "app/?c=BookDetail&a=view_book";
    public static String signInUrl = appBaseUrl + "app/?c=LogicCommon&a=sign_in";
    public static String memberTaskInfoUrl = appBaseUrl + "app/?c=Pay&a=get_member_task_info";
    /**
     * Unlike memberTaskInfoUrl on the line above, this field is not reassigned by updateHost.
     */
    public static String memberTaskInfo330Url = appBaseUrl + "app/?c=Pay&a=get_member_task_info_330";
    public static String memberSocreReadUrl = appBaseUrl + "app/?c=Pay&a=get_member_socre_read";
    public static String mineFans290Url = appBaseUrl + "app/?c=BookDetail&a=getMineFans_290";
    /**
     * Same string as mineFans290Url. updateHost rewrites both, so they stay equal.
     */
    public static String mineFans290UrlAlt = appBaseUrl + "app/?c=BookDetail&a=getMineFans_290";
    /**
     * authorBooksUrl and itemsPosListUrl, three lines down, are not reassigned by updateHost. The
     * other BookDetail and Pay fields in this stretch are.
     */
    public static String authorBooksUrl = appBaseUrl + "app/?c=BookDetail&a=get_author_books";
    public static String collectUrl = appBaseUrl + "app/?c=BookDetail&a=get_collect";
    public static String giveItemsListUrl = appBaseUrl + "app/?c=Pay&a=get_give_items_list";
    public static String itemsPosListUrl = appBaseUrl + "app/?c=Pay&a=get_items_pos_list";
    public static String plazaCommentPushUrl = appBaseUrl + "app/?c=Plaza/PlazaComment&a=change_plaza_comment_push";
    public static String commentPraisNewStateUrl = appBaseUrl+"app/?c=Comment&a=get_comment_prais_new_state";
    public static String plazaReplyUserUrl = appBaseUrl + "app/?c=Plaza/PlazaComment&a=plaza_get_comment_reply_user";
    public static String plazaCommentUserUrl = appBaseUrl + "app/?c=Plaza/PlazaComment&a=plaza_get_comment_user";
    /**
     * userSexUrl, userBirthdayUrl and changeUserBirthdayUrl are not reassigned by updateHost.
     * changeUserSexUrl is, so after a switch the sex read and sex write URLs carry different
     * hosts.
     */
    public static String userSexUrl = appBaseUrl + "app/?c=LogicCommon&a=get_user_sex";
    public static String changeUserSexUrl = appBaseUrl + "app/?c=LogicCommon&a=change_user_sex";
    public static String userBirthdayUrl = appBaseUrl + "app/?c=LogicCommon&a=get_user_birthday";
    public static String changeUserBirthdayUrl = appBaseUrl + "app/?c=LogicCommon&a=change_user_birthday";
    public static String plazaMyWorksUrl = appBaseUrl + "app/?c=Plaza/PlazaWork&a=get_plaza_my_works";
    public static String systemNoticeNewStateUrl = appBaseUrl + "app/?c=SystemNotice&a=get_system_notice_new_state";
    /**
     * systemNoticeNewStateUrl above is rebuilt by updateHost. This field and every URL after it
     * through authorCommentUrl are not.
     */
    public static String systemNoticeUrl = appBaseUrl + "app/?c=SystemNotice&a=get_system_notice";
    public static String commentNewStateUrl = appBaseUrl + "app/?c=Comment&a=get_comment_new_state";
    public static String commentReplyUserUrl = appBaseUrl + "app/?c=Comment&a=get_comment_reply_user";
    public static String commentUserUrl = appBaseUrl + "app/?c=Comment&a=get_comment_user";
    public static String userDeviceUrl = appBaseUrl + "app/?c=LogicCommon&a=get_user_device";
    public static String authorCommentUrl = appBaseUrl + "app/?c=Comment&a=get_author_comment";
    public static String bookInfoUrl = appBaseUrl+"app/?c=BookDetail&a=get_book_info";
    /**
     * Named scripts like this sit directly under appBaseUrl with no c/a query. updateHost rebuilds
     * them in the same .php form.
     */
    public static String chapterInfoUrl = appBaseUrl+"get_chapter_info.php";
    public static String chapterUrl = appBaseUrl+"get_chapter.php";
    public static String getCollectBookUrl = appBaseUrl+"get_collect_book.php";
    public static String addCollectUrl = appBaseUrl+"add_collect.php";
    /**
     * Not reassigned by updateHost, unlike addCollectUrl above. The same holds for
     * bookAuthorInfoUrl and the five UserHistory URLs between them.
     */
    public static String addCollectV3Url = appBaseUrl + "app/?c=V3_3_0/Collect&a=add_collect";
    public static String allHistoryUrl = appBaseUrl + "app/?c=App_3_0/UserHistory&a=get_all_history";
    public static String historyByBookUrl = appBaseUrl + "app/?c=App_3_0/UserHistory&a=get_history_by_book";
    public static String updateOneHistoryUrl = appBaseUrl + "app/?c=App_3_0/UserHistory&a=update_one_history";
    public static String mergeBookHistoryUrl = appBaseUrl + "app/?c=App_3_0/UserHistory&a=merge_book_history";
    public static String removeBookHistoryUrl = appBaseUrl + "app/?c=App_3_0/UserHistory&a=remove_book_history";
    public static String bookAuthorInfoUrl = appBaseUrl + "app/?c=V3_2_0/BookDetail&a=get_book_autor_info";
    public static String simpleInfoUrl = appBaseUrl+"get_simple_info.php";
    public static String filterUrl = appBaseUrl+"get_filter.php";
    /**
     * Not reassigned by updateHost, while filterUrl and filterTipsUrl near it are.
     */
    public static String filterListUrl = appBaseUrl + "app/?c=MainRecommend&a=get_filter_list";
    public static String delCollectUrl = appBaseUrl+"del_collect.php";
    /**
     * hotCommentUrl, commentUrl, comment230Url, commentList270Url, commentReplyUrl and the two
     * write URLs are all reassigned by updateHost.
     */
    public static String hotCommentUrl = appBaseUrl + "app/?c=Comment&a=get_hot_comment";
    public static String commentUrl = appBaseUrl + "app/?c=Comment&a=get_comment";
    public static String comment230Url = appBaseUrl + "app/?c=Comment&a=get_comment230";
    public static String commentList270Url = appBaseUrl + "app/?c=Comment&a=get_comment_list270";
    public static String commentReplyUrl = appBaseUrl + "app/?c=Comment&a=get_comment_reply";
    public static String writeCommentUrl = appBaseUrl + "app/?c=Comment&a=write_comment";
    public static String writeReplyUrl = appBaseUrl + "app/?c=Comment&a=write_reply";
    public static String filterTipsUrl = appBaseUrl + "app/?c=MainRecommend&a=get_filter_tips";
    public static String searchCircleTipsUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=search_circle_tips";
    /**
     * Built from avatarAppBaseUrl, not appBaseUrl, so updateHost leaves it alone. updateAvatarHost
     * is the method that rebuilds it.
     */
    public static String saveHeadUpUrl = avatarAppBaseUrl +"save_head_up.php";
    public static String danmuUrl = appBaseUrl+"get_danmu.php";
    public static String danmuCountUrl = appBaseUrl+"get_danmu_count.php";
    public static String writeDanmuUrl = appBaseUrl + "app/?c=App_3_0/Danmu&a=write_danmu";
    public static String checkBuyChapterUrl = appBaseUrl+"check_buy_chapter.php";
    public static String buyChapterUrl = appBaseUrl+"buy_chapter.php";
    public static String addViewHistoryUrl = appBaseUrl+"add_view_history.php";
    public static String delViewHistoryUrl = appBaseUrl+"del_view_history.php";
    public static String viewHistoryUrl = appBaseUrl+"get_view_history.php";
    public static String hotGalleryUrl = appBaseUrl+"get_hot_gallery.php";
    public static String bookRankUrl = appBaseUrl+"get_book_rank.php";
    public static String mainAdvertiseUrl = appBaseUrl + "app/?c=MainRecommend&a=get_main_advertise";
    public static String mainAdvertiseAppUrl = appBaseUrl + "app/?c=App_3_0/MainRecommend&a=get_main_advertise";
    /**
     * mainGuideUrl and mainRecommendListUrl are not rebuilt by updateHost, while mainAdvertiseUrl,
     * mainAdvertiseAppUrl, likenessHotBookUrl and privateRecommendUrl around them are.
     */
    public static String mainGuideUrl = appBaseUrl + "app/?c=MainRecommend&a=get_main_guide";
    public static String likenessHotBookUrl = appBaseUrl + "app/?c=V3_2_0/Recommend&a=likeness_hot_book";
    public static String privateRecommendUrl = appBaseUrl + "get_private_recommend.php";
    public static String mainUpdateUrl = appBaseUrl+"get_main_update.php";
    public static String mainRecommendListUrl = appBaseUrl + "app/?c=App_3_0/MainRecommend&a=get_main_recommend_list";
    public static String simpleRankUrl = appBaseUrl+"get_simple_rank.php";
    public static String rankUrl = appBaseUrl+"get_rank.php";
    public static String forgetPwdUrl = appBaseUrl+"app/?c=UserAccount&a=forget_pwd";
    public static String changePwdUrl = appBaseUrl+"app/?c=UserAccount&a=change_pwd";
    public static String writeAdviceUrl = appBaseUrl+"write_advice.php";
    public static String adviceReplyUrl = appBaseUrl+"get_advice_reply.php";
    public static String checkAppVersionUrl = appBaseUrl+"check_app_version.php";
    public static String srcServerUrl = appBaseUrl+"get_src_server.php";
    public static String changeNickPhpUrl = appBaseUrl+"change_nick.php";
    /**
     * changeNickPhpUrl above is rebuilt by updateHost. changeNickUrl and changeNickTimeUrl are
     * not, so the two nickname forms can end up on different hosts.
     */
    public static String changeNickUrl = appBaseUrl+"app/?c=UserAccount&a=change_nick";
    public static String changeNickTimeUrl = appBaseUrl+"app/?c=UserAccount&a=get_change_nick_time";
    public static String changeSexUrl = appBaseUrl+"change_sex.php";
    /**
     * Built on qcHost instead of the API host and left alone by updateHost. apiPhpUrlAlt on the
     * next line is the baseUrl form that updateHost does rebuild. Both put api.php at the host
     * root, without appPath.
     */
    public static String apiPhpUrl = httpsPrefix + qcHost + "/api.php";
    public static String apiPhpUrlAlt = baseUrl + "api.php";
    public static String uploadingCollectUrl = appBaseUrl+"uploading_collect.php";
    public static String hitCollectUrl = appBaseUrl+"app/?c=BookDetail&a=hit_collect";
    public static String inviteCodeUrl = appBaseUrl+"get_invite_code.php";
    public static String commitInviteCodeUrl = appBaseUrl+"commit_invite_code.php";
    public static String loginPlatformUrl = appBaseUrl+"app/?c=UserAccount&a=login_platform";
    public static String registPlatformUrl = appBaseUrl+"app/?c=UserAccount&a=regist_platform";
    public static String tagBookUrl = appBaseUrl+"app/?c=App_3_0/BookDetail&a=get_tag_book";
    public static String tagListUrl = appBaseUrl + "app/?c=MainCategory&a=get_tag_list";
    public static String hostServerUrl = appBaseUrl + "get_host_server.php";
    /**
     * Appended to baseUrl, not appBaseUrl, so the page sits at the host root without the
     * "dacu_app/" segment. updateHost rebuilds this one and workAgreementUrl on the next
     * line.
     */
    public static String protocolUrl = baseUrl+"protocol.html";
    public static String workAgreementUrl = baseUrl+"work_agreement.html";
    /**
     * Reassigned by updateHost, like reportCommentUrl. delCommentAltUrl, which uses the
     * Plaza_2_9/PlazaComment query, is a different endpoint.
     */
    public static String delCommentUrl = appBaseUrl+"app/?c=Comment&a=del_comment";
    public static String bindPlatformUrl = appBaseUrl+"bind_platform.php";
    public static String bookPushUrl = appBaseUrl+"get_book_push.php";
    public static String changeBookPushUrl = appBaseUrl+"change_book_push.php";
    public static String searchRecommendUrl = appBaseUrl+"get_search_recommend.php";
    /**
     * Both search-recommend forms, the .php one above and this query one, are rebuilt by
     * updateHost.
     */
    public static String searchRecommendAppUrl = appBaseUrl + "app/?c=MainRecommend&a=get_search_recommend";
    public static String labelRankPicUrl = appBaseUrl + "app/?c=MainRank&a=get_label_rank_pic";
    public static String labelRankUrl = appBaseUrl + "app/?c=MainRank&a=get_label_rank";
    public static String userCoinRankUrl = appBaseUrl + "app/?c=PayRank&a=get_user_coin_rank";
    public static String bookContributeRankUrl = appBaseUrl + "app/?c=PayRank&a=get_book_contribute_rank";
    /**
     * The V3_2_0 form of bookInfoUrl. updateHost rebuilds both, each with its own query.
     */
    public static String bookInfoV3Url = appBaseUrl + "app/?c=V3_2_0/BookDetail&a=get_book_info";
    public static String bookScoreUrl = appBaseUrl+"get_book_score.php";
    public static String gradeBookUrl = appBaseUrl+"grade_book.php";
    public static String selfBookScoreUrl = appBaseUrl+"get_self_book_score.php";
    public static String collectUpdateUrl = appBaseUrl+"get_collect_update.php";
    public static String reportCommentUrl = appBaseUrl+"app/?c=Comment&a=report_comment";
    public static String editorRecommendUrl = appBaseUrl+"get_editor_recommend.php";
    public static String topicInfoUrl = appBaseUrl+"app/?c=MainRecommend&a=get_topic_info";
    public static String authorWorksUrl = appBaseUrl+"get_author_works.php";
    public static String sameWorksUrl = appBaseUrl+"get_same_works.php";
    /**
     * Not reassigned by updateHost, while sameWorksUrl on the line above is.
     */
    public static String sameBooksUrl = appBaseUrl+"app/?c=BookDetail&a=get_same_books";
    public static String registPlatformPhoneUrl = appBaseUrl+"app/?c=UserAccount&a=regist_platform_phone";
    public static String forgetPwdPhoneUrl = appBaseUrl+"app/?c=UserAccount&a=forget_pwd_phone";
    public static String verifyPwdUrl = appBaseUrl+"app/?c=UserAccount&a=verify_pwd";
    public static String cityListUrl = appBaseUrl+"get_city_list.php";
    public static String chooseSelfTagUrl = appBaseUrl+"choose_self_tag.php";
    public static String chooseSelfCityUrl = appBaseUrl+"choose_self_city.php";
    public static String viewHistoryUpdateUrl = appBaseUrl+"get_view_history_update.php";
    public static String loginOutUrl = appBaseUrl+"login_out.php";
    public static String checkScoreEventUrl = appBaseUrl+"check_score_event.php";
    public static String plazaHostWorksUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_host_works";
    public static String plazaNewWorksUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_new_works";
    /**
     * The plaza work URLs from here through plazaWorkDanmuCountUrl are not reassigned by
     * updateHost. For four of them, the delete-info, delete-collect, praise and report URLs, an
     * Alt field further down holds the identical string and is reassigned.
     */
    public static String plazaWorkInfoUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_plaza_work_info";
    public static String delPlazaWorkInfoUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=del_plaza_work_info";
    public static String addPlazaWorkCollectUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=add_plaza_work_collect";
    public static String delPlazaWorkCollectUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=del_plaza_work_collect";
    public static String addPlazaWorksPraiseUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=add_plaza_works_praise";
    public static String addPlazaWorksTagUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=add_plaza_works_tag";
    public static String delPlazaWorksTagInfoUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=del_plaza_works_tag_info";
    public static String addPlazaWorkTagPraiseUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=add_plaza_work_tag_praise";
    public static String reportPlazaWorkUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=report_plaza_work";
    public static String writePlazaWorkDanmuUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkDanmu&a=write_plaza_work_danmu";
    public static String getPlazaWorkDanmuUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkDanmu&a=get_plaza_work_danmu";
    public static String plazaWorkDanmuCountUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkDanmu&a=get_plaza_work_danmu_count";
    /**
     * The CartoonEditor material URLs and the EditorPlaza search URLs down to
     * searchMatrialsListUrl are all rebuilt by updateHost.
     */
    public static String matrialsUrl = appBaseUrl+"app/?c=Plaza/CartoonEditor&a=get_matrials";
    public static String matrialChapterUrl = appBaseUrl+"app/?c=Plaza/CartoonEditor&a=get_matrial_chapter";
    public static String matrialChapterInfoUrl = appBaseUrl+"app/?c=Plaza/CartoonEditor&a=get_matrial_chapter_info";
    public static String searchPlazaListUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=search_plaza_list";
    public static String searchPlazaThemeListUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=search_plaza_theme_list";
    public static String searchPlazaTipsUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=search_plaza_tips";
    public static String searchMatrialsTipsUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=search_matrials_tips";
    public static String searchMatrialsListUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=search_matrials_list";
    /**
     * Same string as addPlazaWorksPraiseUrl. This Alt copy and the three Alt fields below it are
     * the ones updateHost reassigns.
     */
    public static String addPlazaWorksPraiseAltUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=add_plaza_works_praise";
    public static String reportPlazaWorkAltUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=report_plaza_work";
    public static String delPlazaWorkInfoAltUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=del_plaza_work_info";
    /**
     * Rebuilt by updateHost, as are plazaSrcServerUrl and mainRecommendTitleUrl just below.
     */
    public static String plazaWorkCollectListUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=get_plaza_work_collect_list";
    public static String delPlazaWorkCollectAltUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=del_plaza_work_collect";
    public static String plazaSrcServerUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_plaza_src_server";
    public static String mainRecommendTitleUrl = appBaseUrl+"app/?c=LogicCommon&a=get_main_recommend_title";
    public static String plazaThemeUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_theme";
    public static String plazaThemeWorksUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_plaza_theme_works";
    public static String plazaHotUserListUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_hot_user_list";
    public static String plazaDsWorksUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_plaza_ds_works";
    public static String myPlazaConcernUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=get_my_plaza_concern";
    public static String adviceReplyNewUrl = appBaseUrl+"get_advice_reply_new.php";
    public static String prepareUploadUrl = appBaseUrl+"app/?c=Plaza/CartoonEditor&a=prepare_upload";
    /**
     * Same string as plazaThemeUrl. Here only plazaThemeUrl is reassigned by updateHost, so this
     * copy keeps the startup host.
     */
    public static String plazaThemeAltUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_theme";
    public static String bookThemeRecommendUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_book_theme_recommend";
    public static String plazaUserRecommendUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_user_recommend";
    /**
     * The Plaza/PlazaComment URLs from here through plazaDelCommentUrl are all rebuilt by
     * updateHost, each with the same query it is declared with.
     */
    public static String plazaGetCommentUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_get_comment";
    public static String plazaGetCommentReplyUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_get_comment_reply";
    public static String plazaCommentPraiseUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_comment_praise";
    public static String plazaReportCommentUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_report_comment";
    public static String plazaWriteCommentUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_write_comment";
    public static String plazaWriteReplyUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_write_reply";
    public static String plazaDelCommentUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_del_comment";

    public static String plazaAdvertiseUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_advertise";
    /**
     * concernStatusUrl and both my-plaza-concern URLs are rebuilt by updateHost.
     */
    public static String concernStatusUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_concern_status";
    public static String addMyPlazaConcernUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=add_my_plaza_concern";
    public static String deleteMyPlazaConcernUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=delete_my_plaza_concern";
    public static String plazaShareSuccessUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=plaza_share_success";
    /**
     * Not reassigned by updateHost, while plazaShareSuccessUrl above and checkAllPraiseMemberUrl
     * below are.
     */
    public static String mainRecommendUrl = appBaseUrl+"app/?c=MainRecommend&a=get_main_recommend";
    public static String checkAllPraiseMemberUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=check_all_praise_member";
    public static String prepareBuyUrl = appBaseUrl+"app/?c=Pay&a=prepare_buy";
    public static String taHomepageUrl = appBaseUrl+"app/?c=BookDetail&a=getTaHomepage";
    /**
     * The V3_2_0 homepage form and bookProclamationUrl are not rebuilt by updateHost, while
     * taHomepageUrl is.
     */
    public static String taHomepageV3Url = appBaseUrl+"app/?c=V3_2_0/BookDetail&a=getTaHomepage";
    public static String bookProclamationUrl = appBaseUrl + "app/?c=V3_2_0/BookDetail&a=get_book_proclamation";
    public static String bookCoinRankUrl = appBaseUrl + "app/?c=BookDetail&a=get_book_coin_rank";
    public static String cartoonGiveAltUrl = appBaseUrl+"app/?c=Pay&a=get_pay_user_cartoon_give";
    public static String memberSocreRecordUrl = appBaseUrl+"app/?c=Pay&a=get_member_socre_record";
    /**
     * userCoinLimitLogUrl and the two take-give URLs are not rebuilt by updateHost. The other Pay
     * URLs in this stretch are.
     */
    public static String userCoinLimitLogUrl = appBaseUrl+"app/?c=Pay&a=get_user_coin_limit_log";
    public static String userCoinCheckDetailUrl = appBaseUrl+"app/?c=Pay&a=get_user_coin_check_detail";
    public static String takeGiveListUrl = appBaseUrl+"app/?c=Pay&a=get_take_give_list";
    public static String takeGiveItemUrl = appBaseUrl+"app/?c=Pay&a=take_give_item";
    public static String buyCancelUrl = appBaseUrl+"app/?c=Pay&a=buy_cancel";
    public static String commentPrepareUploadUrl = appBaseUrl+"app/?c=Plaza/PlazaCommentPic&a=comment_prepare_upload";
    public static String bookGiveUrl = appBaseUrl+"app/?c=BookDetail&a=get_book_give";
    public static String orderConnectDesUrl = appBaseUrl+"app/?c=Pay&a=get_order_connect_des";
    public static String chargeGoodsListUrl = appBaseUrl+"app/?c=Pay&a=get_charge_goods_list";
    public static String userGiveItemsListUrl = appBaseUrl+"app/?c=Pay&a=get_user_give_items_list";
    /**
     * From here through versionUserAppUrl, chapterAltUrl is the only field that updateHost
     * reassigns. The comment lists, the coin logs and the cartoon pay settings keep the startup
     * host.
     */
    public static String hotCommentList260Url = appBaseUrl+"app/?c=Comment&a=get_hot_comment_list260";
    public static String commentList230Url = appBaseUrl+"app/?c=Comment&a=get_comment_list230";
    public static String commentSimpleUrl = appBaseUrl+"app/?c=Comment&a=get_comment_simple";
    public static String commentList330Url = appBaseUrl+"app/?c=Comment&a=get_comment_list330";
    public static String giveCommentPraiseUrl = appBaseUrl+"app/?c=Comment&a=give_comment_praise";
    public static String hotCommentNumUrl = appBaseUrl+"app/?c=Comment&a=get_hot_comment_num";
    public static String authorCommentNumUrl = appBaseUrl+"app/?c=Comment&a=get_author_comment_num";
    public static String userCoinTransactionLogUrl = appBaseUrl+"app/?c=Pay&a=get_user_coin_transaction_log";
    public static String userCoinLogDetailUrl = appBaseUrl+"app/?c=Pay&a=get_user_coin_log_detail";
    public static String mainAdvertisingPositionUrl = appBaseUrl+"app/?c=MainRecommend&a=get_main_advertising_position";
    public static String chapterAltUrl = appBaseUrl+"app/?c=BookDetail&a=get_chapter";
    public static String cartoonSettingListUrl = appBaseUrl+"app/?c=UserSetting&a=get_cartoon_setting_list";
    public static String setCartoonPayUrl = appBaseUrl+"app/?c=UserSetting&a=set_user_cartoon_pay_setting";
    public static String preparePayUrl = appBaseUrl+"app/?c=Pay&a=prepare_pay";
    public static String confirmBuyChapterUrl = appBaseUrl+"app/?c=Pay&a=confirm_buy_chapter";
    public static String chapterBuyinfoUrl = appBaseUrl+"app/?c=BookDetail&a=get_chapter_buyinfo";
    public static String versionUserAppUrl = appBaseUrl+"app/?c=CheckAppVersion&a=get_version_user_app";
    public static String commentPraiseListUrl = appBaseUrl+"app/?c=Comment&a=get_comment_praise_list";
    /**
     * remindConfigUrl and every URL after it through collectRecommendList34Url are not rebuilt by
     * updateHost. bookAuthorUrl, after them, is.
     */
    public static String remindConfigUrl = appBaseUrl + "app/?c=LogicCommon&a=get_remind_config";
    public static String chapterDanmuUrl = appBaseUrl + "app/?c=BookDetail&a=get_chapter_danmu";
    public static String bookWorkListUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_book_work_list";
    public static String collectRecommendListUrl = appBaseUrl + "app/?c=MainRank&a=get_collect_recommend_list";
    public static String collectRecommendList34Url = appBaseUrl + "app/?c=V3_2_0/Recommend&a=get_collect_recommend_list_34";
    public static String bookAuthorUrl = appBaseUrl+"app/?c=BookDetail&a=get_book_author";
    /**
     * plazaWorksListUrl and plazaWorksCallbackUrl are rebuilt by updateHost. tagWorksListUrl and
     * the three other callback URLs below are not.
     */
    public static String plazaWorksListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=get_plaza_works_list";
    public static String tagWorksListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=get_tag_works_list";
    public static String plazaWorksCallbackUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=callback";
    public static String plazaCommentCallbackUrl = appBaseUrl + "app/?c=V3_2_0/PlazaComment&a=callback";
    public static String plazaWorksCallbackV33Url = appBaseUrl + "app/?c=V3_3_0/PlazaWorks&a=callback";
    public static String plazaCommentCallbackV33Url = appBaseUrl + "app/?c=V3_3_0/PlazaComment&a=callback";
    /**
     * circleInfoUrl and circleSignUrl are rebuilt. plazaCommentNewStateUrl, praiseNewsInfoAltUrl
     * and circleUserUrl after them are not, and praiseNewsInfoAltUrl holds the same string as
     * praiseNewsInfoUrl.
     */
    public static String circleInfoUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=get_circle_info";
    public static String circleSignUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=do_circle_sign";
    public static String plazaCommentNewStateUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=get_comment_new_state";
    public static String praiseNewsInfoAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaPraise&a=get_praise_news_info";
    public static String circleUserUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=get_circle_user";
    public static String plazaWorkInfoAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=get_plaza_work_info";
    /**
     * plazaCommentListUrl and praiseUrl are rebuilt by updateHost. ossStsUrl is not.
     */
    public static String plazaCommentListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=get_comment_list";
    public static String praiseUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaPraise&a=praise";
    public static String ossStsUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=get_oss_sts";
    /**
     * The first of the chat endpoints built on chatBaseUrl, which already carries appPath. No
     * method here rebuilds them, so they stay on the startup chatHost.
     */
    public static String chatHeadPathUrl = chatBaseUrl + "app/?c=Plaza_2_9/PlazaChat&a=get_chat_head_path";
    public static String plazaChatCallbackUrl = chatBaseUrl + "app/?c=Plaza_2_9/PlazaChat&a=callback";
    /**
     * writeCommentAltUrl, delCommentAltUrl and praiseAltUrl are rebuilt by updateHost.
     * preparePlazaWorksUrl and workRewardsUrl between them are not. praiseAltUrl holds the same
     * string as praiseUrl.
     */
    public static String writeCommentAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=write_comment";
    public static String delCommentAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=del_comment";
    public static String preparePlazaWorksUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=prepare_plaza_works";
    public static String workRewardsUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=get_work_rewards";
    public static String praiseAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaPraise&a=praise";
    /**
     * None of the report, silence and circle-detail URLs from here through circleInfoMoreUrl is
     * reassigned by updateHost. recReportAltUrl repeats the recReportUrl string.
     */
    public static String reportDelListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=plaza_get_report_del_list";
    public static String reportWaitListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=plaza_get_report_wait_list";
    public static String recReportUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=plaza_rec_report";
    public static String operateReportUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=plaza_operate_report";
    public static String applyReportUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=plaza_apply_report";
    public static String passReportUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=plaza_pass_report";
    public static String recReportAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=plaza_rec_report";
    public static String circleSilenceListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=get_circle_silence_list";
    public static String delUserSilenceUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=del_user_silence";
    public static String circleInfoMoreUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=get_circle_info_more";
    /**
     * The apply URLs, plazaMainAdvertiseUrl, and the rank and homepage URLs down to
     * circleUserHomepageUrl keep the startup host. The join, out and hit-rank URLs just after them
     * are rebuilt by updateHost.
     */
    public static String applyCircleUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaApply&a=apply_circle";
    public static String applyOperationUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaApply&a=apply_operation";
    public static String applyOutUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaApply&a=apply_out";
    public static String applyListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaApply&a=apply_list";
    public static String plazaMainAdvertiseUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaMain&a=get_plaza_advertise";
    public static String circleRankUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=get_circle_rank";
    public static String joinCircleListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=get_join_circle_list";
    public static String circleUserHomepageUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=get_circle_user_homepage";
    public static String joinCircleUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=join_circle";
    public static String outCircleUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=out_circle";
    public static String circleHitRankUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=do_circle_hit_rank";
    /**
     * The contribution-rank, ticket and concern-list URLs through myConcernListUrl are not rebuilt
     * by updateHost.
     */
    public static String contributionRankUrl =  appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=get_contribution_rank";
    public static String circleContributionRankUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=get_circle_contribution_rank";
    public static String circleUseTicketUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=circle_use_ticket";
    public static String myConcernListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=get_my_concern_list";
    /**
     * The user-detail and sign URLs through signFillUrl are not rebuilt by updateHost, although
     * signInUrl near the top is.
     */
    public static String mutualConcernUrl = appBaseUrl + "app/?c=V3_6_0/UserDetail&a=get_mutual_concern";
    public static String userDescribeUrl = appBaseUrl + "app/?c=App_3_0/UserDetail&a=get_user_describe";
    public static String updateUserDescribeUrl = appBaseUrl + "app/?c=App_3_0/UserDetail&a=update_user_describe";
    public static String userSignStatusUrl = appBaseUrl + "app/?c=LogicCommon&a=get_user_sign_status";
    public static String signMainUrl = appBaseUrl + "app/?c=LogicCommon&a=sign_main";
    public static String signFillUrl = appBaseUrl + "app/?c=LogicCommon&a=sign_fill";
    /**
     * Not rebuilt. The three Plaza_2_9 comment URLs after it, and the works-status, report, notice
     * and prohibit URLs, are rebuilt by updateHost.
     */
    public static String plazaCommentReplyUserUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=get_comment_reply_user";
    public static String plazaGetCommentAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=get_comment";
    public static String plazaGetCommentReplyAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=get_comment_reply";
    public static String plazaWriteReplyAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=write_reply";
    public static String deleteWorksStatusUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=delete_works_status";
    public static String addReportUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=plaza_add_report";
    public static String setNoticeUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaNotice&a=set_notice";
    public static String outNoticeUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaNotice&a=out_notice";
    public static String addProhibitUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=add_prohibit";
    /**
     * userWorksNumUrl and plazaChatUserInfoUrl use appBaseUrl and are not rebuilt. The chat URL on
     * the next line uses chatBaseUrl instead.
     */
    public static String userWorksNumUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=get_user_works_num";
    public static String plazaChatUserInfoUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaChat&a=get_user_info";
    public static String chatUserInfo360Url = chatBaseUrl + "app/?c=Plaza_2_9/PlazaChat&a=get_user_info_360";
    /**
     * Built on advertiseBaseUrl. updateHost reassigns this URL and the two other advertising URLs
     * from that same base, so they change only if advertiseBaseUrl itself was reassigned first.
     */
    public static String clickadsNum292Url = advertiseBaseUrl + "app/?c=Advertise&a=get_clickads_num_292";
    public static String checkChatUserUrl = chatBaseUrl + "app/?c=Plaza_2_9/PlazaChat&a=check_chat_user";
    public static String circleActiveTimeListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=get_circle_active_time_list";
    /**
     * Not reassigned by updateHost, while loginPlatformUrl and registPlatformUrl are.
     */
    public static String platformUserInfoUrl = appBaseUrl + "app/?c=UserAccount&a=get_platform_user_info";
    public static String advertiseNumberUrl = advertiseBaseUrl + "app/?c=Advertise&a=get_number";
    public static String advertiseShowNum292Url = advertiseBaseUrl + "app/?c=Advertise&a=get_show_num_292";
    /**
     * searchCircleUrl is rebuilt by updateHost. The three V3_2_0 search URLs after it are not.
     */
    public static String searchCircleUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=search_circle";
    public static String searchCircleV32Url = appBaseUrl + "app/?c=V3_2_0/PlazaCircle&a=search_circle";
    public static String searchMainUrl = appBaseUrl + "app/?c=V3_2_0/PlazaCircle&a=search_main";
    public static String searchCircleTipsV32Url = appBaseUrl + "app/?c=V3_2_0/PlazaCircle&a=search_circle_tips";
    /**
     * plazaNewWorkListUrl, plazaHotWorkListUrl and setCommentPraiseUrl are rebuilt by updateHost.
     */
    public static String plazaNewWorkListUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_plaza_new_work_list";
    public static String plazaHotWorkListUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_plaza_hot_work_list";
    public static String setCommentPraiseUrl = appBaseUrl + "app/?c=App_3_0/PlazaCommentPraise&a=set_comment_praise";
    /**
     * None of the URLs from here through setCircleHotUrl is rebuilt by updateHost.
     * mainAdvertiseAltUrl repeats mainAdvertiseAppUrl's string, and only mainAdvertiseAppUrl is
     * rebuilt.
     */
    public static String mainRecommendWorksUrl = appBaseUrl + "app/?c=App_3_0/MainRecommend&a=get_main_recommend_works";
    public static String mainRecommendWorksV35Url = appBaseUrl + "app/?c=V3_5_0/MainRecommend&a=get_main_recommend_works";
    public static String mainAdvertiseAltUrl = appBaseUrl + "app/?c=App_3_0/MainRecommend&a=get_main_advertise";
    public static String novelAreaRecommendUrl = appBaseUrl + "app/?c=App_3_0/MainRecommend&a=get_novel_area_recommend";
    public static String guessLikeBookUrl = appBaseUrl + "app/?c=V3_2_0/Recommend&a=guess_like_book";
    public static String hotUpListUrl = appBaseUrl + "app/?c=App_3_0/MainRecommend&a=get_hot_up_list";
    public static String mineCountsUserUrl = appBaseUrl + "app/?c=App_3_0/UserDetail&a=getMineCounts";
    public static String setCircleHotUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=set_circle_hot";
    /**
     * From shareRuleInfoUrl through authuserWorksListUrl every field is rebuilt by updateHost.
     * writeCommentV32Url after them is not.
     */
    public static String shareRuleInfoUrl = appBaseUrl + "app/?c=App_3_0/BookDetail&a=share_rule_info";
    public static String selfCircleRankUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=get_self_circle_rank";
    public static String concernWorkListUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_concern_work_list";
    public static String concernWorkNumUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_concern_work_num";
    public static String allCommentCountUrl = appBaseUrl + "app/?c=App_3_0/CircleNotice&a=get_allcomment_count";
    public static String allPraiseCountUrl = appBaseUrl + "app/?c=App_3_0/CircleNotice&a=get_allpraise_count";
    public static String authuserWorksListUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_authuser_works_list";
    public static String writeCommentV32Url = appBaseUrl + "app/?c=V3_2_0/PlazaComment&a=write_comment";
    /**
     * The three event URLs, commentTopUrl and both water-mark URLs are rebuilt by updateHost.
     */
    public static String eventClickBook330Url = appBaseUrl + "app/?c=V3_2_0/Recommend&a=event_click_book_330";
    public static String eventClickArr330Url = appBaseUrl + "app/?c=V3_2_0/Recommend&a=event_click_arr_330";
    public static String eventActionInfoUrl = appBaseUrl + "app/?c=V3_2_0/Recommend&a=event_action_info";
    public static String commentTopUrl = appBaseUrl + "app/?c=Comment&a=comment_top";
    public static String getWaterMarkUrl = appBaseUrl + "app/?c=V3_3_0/PlazaWaterMark&a=get_water_mark";
    public static String setWaterMarkUrl = appBaseUrl + "app/?c=V3_3_0/PlazaWaterMark&a=set_water_mark";

    /**
     * Not rebuilt by updateHost, so it stays on the startup host.
     */
    public static String mycardBuyEndUrl = appBaseUrl + "app/?c=PayMcController&a=mycard_buy_end";
    /**
     * The invite addresses are absolute and independent of every host field, so neither update
     * method touches them.
     */
    public static String inviteUrl = "https://actng.comicsite.example/invite/";
    public static String inviteCdnUrl = "https://cdnact.comicsite.example/invite/";
    /**
     * Copies the reference that inviteCdnUrl holds during class initialization. A String cannot
     * change, so a later assignment to inviteCdnUrl leaves this field at the startup value.
     */
    public static String inviteCdnDefault = inviteCdnUrl;
    /**
     * Rebuilt by updateHost together with the other user-advice URLs, so it follows the current
     * host.
     */
    public static String adviceReplyNewsUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=get_advice_reply_news";
    public static String writeAdviceReadyUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=write_advice_ready";
    public static String adviceCallbackUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=callback";
    public static String problemListUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=get_problem_list";
    public static String problemInfoUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=get_problem_info";
    public static String adviceReplyListUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=get_advice_reply_list";
    public static String adviceReplyDetailUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=get_advice_reply_detail";
    /**
     * userRecallRewardUrl, userSettingUrl and setBookNoticeUrl are not rebuilt by updateHost. The
     * history and book-score URLs after them are.
     */
    public static String userRecallRewardUrl = appBaseUrl + "app/?c=UserAccount&a=get_user_recall_reward";
    public static String userSettingUrl = appBaseUrl + "app/?c=V3_4_0/UserSettings&a=get_user_setting";
    public static String setBookNoticeUrl = appBaseUrl + "app/?c=V3_4_0/UserSettings&a=set_book_notice";
    public static String plazaHistoryListUrl = appBaseUrl + "app/?c=V3_4_0/PlazaWokrsHistory&a=get_list";
    public static String plazaHistoryDeleteUrl = appBaseUrl + "app/?c=V3_4_0/PlazaWokrsHistory&a=delete_history";
    public static String bookScoreGetUrl = appBaseUrl + "app/?c=V3_4_0/BookScore&a=get_book_score";
    public static String writeBookScoreUrl = appBaseUrl + "app/?c=V3_4_0/BookScore&a=write_book_score";
    public static String updateBookScoreUrl = appBaseUrl + "app/?c=V3_4_0/BookScore&a=update_book_score";
    public static String scoreInfoUrl = appBaseUrl + "app/?c=V3_4_0/BookScore&a=get_score_info";
    public static String bookScoreListUrl = appBaseUrl + "app/?c=V3_4_0/BookScore&a=get_book_score_list";
    /**
     * giveScorePraiseUrl, scoreReportCommentUrl and bindScoreUrl are rebuilt by updateHost
     * together with the book-score URLs above.
     */
    public static String giveScorePraiseUrl = appBaseUrl + "app/?c=Comment&a=give_score_praise";
    public static String scoreReportCommentUrl = appBaseUrl + "app/?c=Comment&a=score_report_comment";
    public static String bindScoreUrl = appBaseUrl + "app/?c=UserAccount&a=bind_score";
    /**
     * Both CaricaturePraise URLs and the two LuckDraw URLs below are rebuilt by updateHost.
     */
    public static String caricaturePraiseUrl = appBaseUrl + "app/?c=V3_5_0/CaricaturePraise&a=praise";
    public static String isPraiseUrl = appBaseUrl + "app/?c=V3_5_0/CaricaturePraise&a=is_praise";
    /**
     * Same string as addProhibitUrl. Only addProhibitUrl is reassigned by updateHost.
     */
    public static String addProhibitAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=add_prohibit";
    public static String luckdrawInfoUrl = appBaseUrl + "app/?c=V3_6_0/LuckDraw&a=luckdraw_info";
    public static String luckdrawEndUrl = appBaseUrl + "app/?c=V3_6_0/LuckDraw&a=luckdraw_end";
    /**
     * The chat-group URLs here are built on chatBaseUrl, and no method rebuilds them.
     */
    public static String createChatGroupUrl = chatBaseUrl + "app/?c=Plaza_2_9/PlazaChat&a=creat_chat_group";
    public static String addChatGroupUrl = chatBaseUrl + "app/?c=Plaza_2_9/PlazaChat&a=add_group";
    public static String outChatGroupUrl = chatBaseUrl + "app/?c=Plaza_2_9/PlazaChat&a=out_chat_group";
    public static String chatGroupUrl = chatBaseUrl + "app/?c=Plaza_2_9/PlazaChat&a=get_chat_group";
    public static String updateChatNameUrl = chatBaseUrl + "app/?c=Plaza_2_9/PlazaChat&a=up_chat_name";

    // 域名管理体系
    public static HashMap<String, MediaItem> servers = new HashMap<String, MediaItem>();//key=item_time
    public static boolean initialized=false;
    /**
     * Registers two MediaItem entries under the keys "2015" and "2016", passing each key's number
     * as the int third constructor argument. HashMap.put replaces the value stored under an
     * existing key, so calling this again swaps in new objects for the same two keys instead of
     * adding entries. Until it runs, those keys are absent and both lookup methods return null for
     * them.
     */
    public static void initServers() {
        MediaItem mediaItem = new MediaItem("http://203.0.113.10/", "http://cdns2.comicsite.example/",2015,false);
        // The key is the decimal text of the int the lookups receive, so getServerUrl(2015) finds
        // this entry. A key written any other way, for example with a leading zero, would never
        // match.
        servers.put("2015", mediaItem);

        MediaItem mediaItem2 = new MediaItem("http://203.0.113.11/", "http://cdns3.comicsite.example/",2016,false);
        servers.put("2016", mediaItem2);
    }

    public static void updateHost(String host) {
        currentHost = host;
        baseUrl = httpsPrefix + currentHost + slash;
        // Must follow the baseUrl assignment. In the reverse order, appBaseUrl would be built from
        // the previous host.
        appBaseUrl = baseUrl + appPath;

        // Each assignment repeats the path from the field's declaration. A path edited in only one
        // of the two places makes the URL differ before and after the first updateHost call.
        loginUrl = appBaseUrl + "app/?c=UserAccount&a=login";
        loginUrlAlt = appBaseUrl + "app/?c=UserAccount&a=login";
        phoneMsgUrl = appBaseUrl + "app/?c=PhoneMsg&a=phone_msg";
        phoneMsgVerifyUrl = appBaseUrl + "phone_msg_verify.php";
        registPhoneUrl = appBaseUrl+"regist_phone.php";
        registUrl = appBaseUrl+"app/?c=UserAccount&a=regist";
        chapterCommentNumUrl = appBaseUrl+"app/?c=Comment&a=get_chapter_comment_num";

        bookInfoUrl = appBaseUrl+"app/?c=BookDetail&a=get_book_info";
        chapterInfoUrl = appBaseUrl+"get_chapter_info.php";
        chapterUrl = appBaseUrl+"get_chapter.php";
        getCollectBookUrl = appBaseUrl+"get_collect_book.php";
        addCollectUrl = appBaseUrl+"add_collect.php";
        simpleInfoUrl = appBaseUrl+"get_simple_info.php";
        filterUrl = appBaseUrl+"get_filter.php";
        delCollectUrl = appBaseUrl+"del_collect.php";
        commentUrl = appBaseUrl + "app/?c=Comment&a=get_comment";
        commentReplyUrl = appBaseUrl + "app/?c=Comment&a=get_comment_reply";
        writeCommentUrl = appBaseUrl + "app/?c=Comment&a=write_comment";
        writeReplyUrl = appBaseUrl + "app/?c=Comment&a=write_reply";
        filterTipsUrl = appBaseUrl + "app/?c=MainRecommend&a=get_filter_tips";
        searchCircleTipsUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=search_circle_tips";
        danmuUrl = appBaseUrl + "get_danmu.php";
        danmuCountUrl = appBaseUrl + "get_danmu_count.php";
        writeDanmuUrl = appBaseUrl + "app/?c=App_3_0/Danmu&a=write_danmu";
        checkBuyChapterUrl = appBaseUrl+"check_buy_chapter.php";
        buyChapterUrl = appBaseUrl+"buy_chapter.php";
        addViewHistoryUrl = appBaseUrl+"add_view_history.php";
        delViewHistoryUrl = appBaseUrl + "del_view_history.php";
        viewHistoryUrl = appBaseUrl+"get_view_history.php";
        hotGalleryUrl = appBaseUrl+"get_hot_gallery.php";
        bookRankUrl = appBaseUrl+"get_book_rank.php";
        mainAdvertiseUrl = appBaseUrl + "app/?c=MainRecommend&a=get_main_advertise";
        privateRecommendUrl = appBaseUrl + "get_private_recommend.php";
        likenessHotBookUrl = appBaseUrl + "app/?c=V3_2_0/Recommend&a=likeness_hot_book";
        mainUpdateUrl = appBaseUrl+"get_main_update.php";
        simpleRankUrl = appBaseUrl+"get_simple_rank.php";
        rankUrl = appBaseUrl+"get_rank.php";
        forgetPwdUrl = appBaseUrl + "app/?c=UserAccount&a=forget_pwd";
        changePwdUrl = appBaseUrl + "app/?c=UserAccount&a=change_pwd";
        writeAdviceUrl = appBaseUrl+"write_advice.php";
        adviceReplyUrl = appBaseUrl+"get_advice_reply.php";
        checkAppVersionUrl = appBaseUrl+"check_app_version.php";
        srcServerUrl = appBaseUrl+"get_src_server.php";
        changeNickPhpUrl = appBaseUrl+"change_nick.php";
        changeSexUrl = appBaseUrl+"change_sex.php";
        // Rebuilt from baseUrl, not appBaseUrl, so api.php stays at the host root, matching its
        // declaration.
        apiPhpUrlAlt = baseUrl + "api.php";
        uploadingCollectUrl = appBaseUrl + "uploading_collect.php";
        hitCollectUrl = appBaseUrl + "app/?c=BookDetail&a=hit_collect";
        inviteCodeUrl = appBaseUrl + "get_invite_code.php";
        commitInviteCodeUrl = appBaseUrl + "commit_invite_code.php";
        loginPlatformUrl = appBaseUrl + "app/?c=UserAccount&a=login_platform";
        registPlatformUrl = appBaseUrl + "app/?c=UserAccount&a=regist_platform";
        tagBookUrl = appBaseUrl + "app/?c=App_3_0/BookDetail&a=get_tag_book";
        tagListUrl = appBaseUrl + "app/?c=MainCategory&a=get_tag_list";
        hostServerUrl = appBaseUrl + "get_host_server.php";
        // workAgreementUrl is rebuilt next to this, from the same baseUrl.
        protocolUrl = baseUrl + "protocol.html";
        workAgreementUrl = baseUrl + "work_agreement.html";
        delCommentUrl = appBaseUrl+"app/?c=Comment&a=del_comment";
        bindPlatformUrl = appBaseUrl+"bind_platform.php";
        bookPushUrl = appBaseUrl+"get_book_push.php";
        changeBookPushUrl = appBaseUrl+"change_book_push.php";
        searchRecommendUrl = appBaseUrl + "get_search_recommend.php";
        searchRecommendAppUrl = appBaseUrl + "app/?c=MainRecommend&a=get_search_recommend";
        labelRankUrl = appBaseUrl + "app/?c=MainRank&a=get_label_rank";
        bookScoreUrl = appBaseUrl + "get_book_score.php";
        gradeBookUrl = appBaseUrl + "grade_book.php";
        selfBookScoreUrl = appBaseUrl + "get_self_book_score.php";
        collectUpdateUrl = appBaseUrl + "get_collect_update.php";
        reportCommentUrl = appBaseUrl + "app/?c=Comment&a=report_comment";
        editorRecommendUrl = appBaseUrl + "get_editor_recommend.php";
        topicInfoUrl = appBaseUrl + "app/?c=MainRecommend&a=get_topic_info";
        authorWorksUrl = appBaseUrl + "get_author_works.php";
        sameWorksUrl = appBaseUrl + "get_same_works.php";
        registPlatformPhoneUrl = appBaseUrl + "app/?c=UserAccount&a=regist_platform_phone";
        forgetPwdPhoneUrl = appBaseUrl + "app/?c=UserAccount&a=forget_pwd_phone";
        verifyPwdUrl = appBaseUrl+"app/?c=UserAccount&a=verify_pwd";
        cityListUrl = appBaseUrl + "get_city_list.php";
        chooseSelfTagUrl = appBaseUrl + "choose_self_tag.php";
        chooseSelfCityUrl = appBaseUrl + "choose_self_city.php";
        viewHistoryUpdateUrl = appBaseUrl + "get_view_history_update.php";
        loginOutUrl = appBaseUrl + "login_out.php";
        checkScoreEventUrl = appBaseUrl+"check_score_event.php";
        plazaHostWorksUrl = appBaseUrl + "app/?c=Plaza/EditorPlaza&a=get_plaza_host_works";
        plazaNewWorksUrl = appBaseUrl + "app/?c=Plaza/EditorPlaza&a=get_plaza_new_works";
        matrialsUrl = appBaseUrl+"app/?c=Plaza/CartoonEditor&a=get_matrials";
        matrialChapterUrl = appBaseUrl+"app/?c=Plaza/CartoonEditor&a=get_matrial_chapter";
        matrialChapterInfoUrl = appBaseUrl+"app/?c=Plaza/CartoonEditor&a=get_matrial_chapter_info";
        searchPlazaListUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=search_plaza_list";
        searchPlazaThemeListUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=search_plaza_theme_list";
        searchPlazaTipsUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=search_plaza_tips";
        searchMatrialsTipsUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=search_matrials_tips";
        searchMatrialsListUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=search_matrials_list";
        addPlazaWorksPraiseAltUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=add_plaza_works_praise";
        reportPlazaWorkAltUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=report_plaza_work";
        delPlazaWorkInfoAltUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=del_plaza_work_info";
        plazaWorkCollectListUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=get_plaza_work_collect_list";
        delPlazaWorkCollectAltUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=del_plaza_work_collect";
        plazaSrcServerUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_plaza_src_server";
        mainRecommendTitleUrl = appBaseUrl+"app/?c=LogicCommon&a=get_main_recommend_title";
        plazaThemeUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_theme";
        bookThemeRecommendUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_book_theme_recommend";
        plazaThemeWorksUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_plaza_theme_works";
        plazaHotUserListUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_hot_user_list";
        plazaDsWorksUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_plaza_ds_works";
        myPlazaConcernUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=get_my_plaza_concern";
        // This Alt field and mineFans290Url, reassigned further down, hold the same string, so
        // both follow the new host.
        mineFans290UrlAlt = appBaseUrl+"app/?c=BookDetail&a=getMineFans_290";
        prepareUploadUrl = appBaseUrl+"app/?c=Plaza/CartoonEditor&a=prepare_upload";
        concernStatusUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=get_concern_status";
        addMyPlazaConcernUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=add_my_plaza_concern";
        deleteMyPlazaConcernUrl = appBaseUrl+"app/?c=Plaza/PlazaWorkCollect&a=delete_my_plaza_concern";
        memberSocreRecordUrl = appBaseUrl+"app/?c=Pay&a=get_member_socre_record";
        userCoinCheckDetailUrl = appBaseUrl+"app/?c=Pay&a=get_user_coin_check_detail";
        shareSuccessUrl = appBaseUrl + "app/?c=App_3_0/BookDetail&a=share_success";
        tiaomanRecommendUrl = appBaseUrl + "app/?c=App_3_0/MainRecommend&a=get_tiaoman_recommend";
        chapterListUrl = appBaseUrl + "app/?c=V3_5_0/BookDetail&a=get_chapter_list";
        cartoonGiveUrl = appBaseUrl + "app/?c=pay&a=get_pay_user_cartoon_give";
        rechargeOrTaskPointsUrl = appBaseUrl + "app/?c=BookDetail&a=get_recharge_or_task_points";
        mineCountsUrl = appBaseUrl + "app/?c=BookDetail&a=getMineCounts";
        selfTagListUrl = appBaseUrl + "app/?c=LogicCommon&a=get_self_tag_list";
        selfDetailUrl = appBaseUrl + "app/?c=LogicCommon&a=get_self_detail";
        viewBookUrl = appBaseUrl + "app/?c=BookDetail&a=view_book";
        signInUrl = appBaseUrl + "app/?c=LogicCommon&a=sign_in";
        memberTaskInfoUrl = appBaseUrl + "app/?c=Pay&a=get_member_task_info";
        memberSocreReadUrl = appBaseUrl + "app/?c=Pay&a=get_member_socre_read";
        mineFans290Url = appBaseUrl + "app/?c=BookDetail&a=getMineFans_290";
        collectUrl = appBaseUrl + "app/?c=BookDetail&a=get_collect";
        giveItemsListUrl = appBaseUrl + "app/?c=Pay&a=get_give_items_list";
        plazaCommentPushUrl = appBaseUrl + "app/?c=Plaza/PlazaComment&a=change_plaza_comment_push";
        commentPraisNewStateUrl = appBaseUrl+"app/?c=Comment&a=get_comment_prais_new_state";
        plazaReplyUserUrl = appBaseUrl + "app/?c=Plaza/PlazaComment&a=plaza_get_comment_reply_user";
        plazaCommentUserUrl = appBaseUrl + "app/?c=Plaza/PlazaComment&a=plaza_get_comment_user";
        labelRankPicUrl = appBaseUrl + "app/?c=MainRank&a=get_label_rank_pic";
        userCoinRankUrl = appBaseUrl + "app/?c=PayRank&a=get_user_coin_rank";
        bookContributeRankUrl = appBaseUrl + "app/?c=PayRank&a=get_book_contribute_rank";
        adviceReplyNewUrl = appBaseUrl+"get_advice_reply_new.php";
        plazaUserRecommendUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_user_recommend";
        plazaGetCommentUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_get_comment";
        plazaGetCommentReplyUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_get_comment_reply";
        plazaCommentPraiseUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_comment_praise";
        plazaReportCommentUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_report_comment";
        plazaDelCommentUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_del_comment";
        plazaWriteReplyUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_write_reply";
        plazaWriteCommentUrl = appBaseUrl+"app/?c=Plaza/PlazaComment&a=plaza_write_comment";
        plazaAdvertiseUrl = appBaseUrl+"app/?c=Plaza/EditorPlaza&a=get_plaza_advertise";
        plazaShareSuccessUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=plaza_share_success";
        checkAllPraiseMemberUrl = appBaseUrl+"app/?c=Plaza/PlazaWork&a=check_all_praise_member";
        prepareBuyUrl = appBaseUrl+"app/?c=Pay&a=prepare_buy";
        taHomepageUrl = appBaseUrl+"app/?c=BookDetail&a=getTaHomepage";
        bookCoinRankUrl = appBaseUrl+"app/?c=BookDetail&a=get_book_coin_rank";
        cartoonGiveAltUrl = appBaseUrl+"app/?c=Pay&a=get_pay_user_cartoon_give";
        buyCancelUrl = appBaseUrl+"app/?c=Pay&a=buy_cancel";
        commentPrepareUploadUrl = appBaseUrl+"app/?c=Plaza/PlazaCommentPic&a=comment_prepare_upload";
        bookGiveUrl = appBaseUrl+"app/?c=BookDetail&a=get_book_give";
        orderConnectDesUrl = appBaseUrl+"app/?c=Pay&a=get_order_connect_des";
        chargeGoodsListUrl = appBaseUrl+"app/?c=Pay&a=get_charge_goods_list";
        systemNoticeNewStateUrl = appBaseUrl + "app/?c=SystemNotice&a=get_system_notice_new_state";
        plazaMyWorksUrl = appBaseUrl + "app/?c=Plaza/PlazaWork&a=get_plaza_my_works";
        changeUserSexUrl = appBaseUrl + "app/?c=LogicCommon&a=change_user_sex";
        chapterAltUrl = appBaseUrl+"app/?c=BookDetail&a=get_chapter";
        commentPraiseListUrl = appBaseUrl+"app/?c=Comment&a=get_comment_praise_list";
        bookAuthorUrl = appBaseUrl+"app/?c=BookDetail&a=get_book_author";
        plazaWorkInfoAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=get_plaza_work_info";
        plazaCommentListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=get_comment_list";
        writeCommentAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=write_comment";
        praiseUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaPraise&a=praise";
        writeCommentAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=write_comment";
        plazaWorksCallbackUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=callback";
        delCommentAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=del_comment";
        plazaWorksListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=get_plaza_works_list";
        circleInfoUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=get_circle_info";
        praiseAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaPraise&a=praise";
        joinCircleUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=join_circle";
        outCircleUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=out_circle";
        circleSignUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=do_circle_sign";
        circleHitRankUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=do_circle_hit_rank";
        plazaGetCommentAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=get_comment";
        plazaGetCommentReplyAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=get_comment_reply";
        plazaWriteReplyAltUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaComment&a=write_reply";
        deleteWorksStatusUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaWorks&a=delete_works_status";
        addReportUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=plaza_add_report";
        setNoticeUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaNotice&a=set_notice";
        outNoticeUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaNotice&a=out_notice";
        addProhibitUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaReport&a=add_prohibit";
        // These three URLs use advertiseBaseUrl, which this method leaves unchanged. Reassigning
        // them yields the same strings unless advertiseBaseUrl has been reassigned since class
        // load.
        advertiseNumberUrl = advertiseBaseUrl + "app/?c=Advertise&a=get_number";
        advertiseShowNum292Url = advertiseBaseUrl + "app/?c=Advertise&a=get_show_num_292";
        clickadsNum292Url = advertiseBaseUrl + "app/?c=Advertise&a=get_clickads_num_292";
        searchCircleUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaCircle&a=search_circle";
        circleActiveTimeListUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=get_circle_active_time_list";
        plazaNewWorkListUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_plaza_new_work_list";
        plazaHotWorkListUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_plaza_hot_work_list";
        setCommentPraiseUrl = appBaseUrl + "app/?c=App_3_0/PlazaCommentPraise&a=set_comment_praise";
        concernWorkListUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_concern_work_list";
        concernWorkNumUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_concern_work_num";
        selfCircleRankUrl = appBaseUrl + "app/?c=Plaza_2_9/PlazaHitRankings&a=get_self_circle_rank";
        allCommentCountUrl = appBaseUrl + "app/?c=App_3_0/CircleNotice&a=get_allcomment_count";
        shareRuleInfoUrl = appBaseUrl + "app/?c=App_3_0/BookDetail&a=share_rule_info";
        allPraiseCountUrl = appBaseUrl + "app/?c=App_3_0/CircleNotice&a=get_allpraise_count";
        authuserWorksListUrl = appBaseUrl + "app/?c=App_3_0/PlazaWorks&a=get_authuser_works_list";
        eventClickBook330Url = appBaseUrl + "app/?c=V3_2_0/Recommend&a=event_click_book_330";
        eventClickArr330Url = appBaseUrl + "app/?c=V3_2_0/Recommend&a=event_click_arr_330";
        eventActionInfoUrl = appBaseUrl + "app/?c=V3_2_0/Recommend&a=event_action_info";
        commentTopUrl = appBaseUrl + "app/?c=Comment&a=comment_top";
        getWaterMarkUrl = appBaseUrl + "app/?c=V3_3_0/PlazaWaterMark&a=get_water_mark";
        setWaterMarkUrl = appBaseUrl + "app/?c=V3_3_0/PlazaWaterMark&a=set_water_mark";

        bookScoreGetUrl = appBaseUrl + "app/?c=V3_4_0/BookScore&a=get_book_score";
        writeBookScoreUrl = appBaseUrl + "app/?c=V3_4_0/BookScore&a=write_book_score";
        updateBookScoreUrl = appBaseUrl + "app/?c=V3_4_0/BookScore&a=update_book_score";
        scoreInfoUrl = appBaseUrl + "app/?c=V3_4_0/BookScore&a=get_score_info";
        bookScoreListUrl = appBaseUrl + "app/?c=V3_4_0/BookScore&a=get_book_score_list";
        giveScorePraiseUrl = appBaseUrl + "app/?c=Comment&a=give_score_praise";
        scoreReportCommentUrl = appBaseUrl + "app/?c=Comment&a=score_report_comment";
        bindScoreUrl = appBaseUrl + "app/?c=UserAccount&a=bind_score";
        plazaHistoryListUrl = appBaseUrl + "app/?c=V3_4_0/PlazaWokrsHistory&a=get_list";
        plazaHistoryDeleteUrl = appBaseUrl + "app/?c=V3_4_0/PlazaWokrsHistory&a=delete_history";
        caricaturePraiseUrl = appBaseUrl + "app/?c=V3_5_0/CaricaturePraise&a=praise";
        isPraiseUrl = appBaseUrl + "app/?c=V3_5_0/CaricaturePraise&a=is_praise";
        luckdrawInfoUrl = appBaseUrl + "app/?c=V3_6_0/LuckDraw&a=luckdraw_info";
        luckdrawEndUrl = appBaseUrl + "app/?c=V3_6_0/LuckDraw&a=luckdraw_end";

        // Rebuilt in the index.php form it is declared with, not the "app/?" form.
        activateUrl = appBaseUrl+"app/index.php?c=GdtApi&a=sure_activate";
        deviceRecordUrl = appBaseUrl+"app/?c=DeviceRecord&a=record_user_device";
        hotCommentUrl = appBaseUrl + "app/?c=Comment&a=get_hot_comment";
        comment230Url = appBaseUrl + "app/?c=Comment&a=get_comment230";
        commentList270Url = appBaseUrl + "app/?c=Comment&a=get_comment_list270";
        mainAdvertiseAppUrl = appBaseUrl + "app/?c=App_3_0/MainRecommend&a=get_main_advertise";
        bookInfoV3Url = appBaseUrl + "app/?c=V3_2_0/BookDetail&a=get_book_info";
        adviceReplyNewsUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=get_advice_reply_news";
        writeAdviceReadyUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=write_advice_ready";
        adviceCallbackUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=callback";
        problemListUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=get_problem_list";
        problemInfoUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=get_problem_info";
        adviceReplyListUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=get_advice_reply_list";
        adviceReplyDetailUrl = appBaseUrl + "app/?c=V3_3_0/UserAdvice&a=get_advice_reply_detail";
    }

    public static void updateAvatarHost(String host) {
        avatarHost = host;
        avatarBaseUrl = httpsPrefix + avatarHost + slash;
        avatarAppBaseUrl = avatarBaseUrl + appPath;
        saveHeadUpUrl = avatarAppBaseUrl + "save_head_up.php";
    }

    // 按时间查找服务器地址，未登记时返回 null
    public static String getServerUrl(int item_time) {
        // Converts the int with String.valueOf so it matches the keys initServers uses. For
        // example, 2016 finds "2016" and returns that item's getUrl(). The containsKey check keeps
        // getUrl from being called on the null that get returns for an absent key.
        return servers.containsKey(String.valueOf(item_time)) ? servers.get(String.valueOf(item_time)).getUrl() : null;
    }

    // 按时间查找 cdn 地址，未登记时返回 null
    public static String getCdnUrl(int item_time) {
        // Same lookup as getServerUrl, but returns the item's getName(). For a key that has not
        // been put into servers, such as any key before initServers runs, it returns null.
        return servers.containsKey(String.valueOf(item_time)) ? servers.get(String.valueOf(item_time)).getName() : null;
    }
}
