/*
 * Holds the request addresses for the main content service as static strings. Each is built from
 * the https prefix, the host read from UrlConfig.qcHost, a path separator, and then a server path
 * with a fixed query. Static fields are initialised top to bottom when the class first loads, so
 * every endpoint depends on HOST and BASE_URL being declared above it. The endpoints are grouped
 * by the c value: recommendations, rankings, book details, the bookshelf, comments, categories and
 * payment-related lists. The CDN address is a separate literal and does not use HOST. None of
 * these fields are final, but reassigning one does not change strings that were already built from
 * it.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

/**
 * @Description: 存储接口地址定义
 */
public class ApiUrls implements Serializable {

    /**
     * Used here to assemble BASE_URL_HTTPS, so the scheme is always https for these endpoints.
     */
    public static final String PREFIX_HTTPS = "https://";
    /**
     * Appended after the host, which is why endpoint paths below start directly with the script
     * name and no leading slash.
     */
    public static final String PATH_SEPARATOR = "/";
    public static final String UNDERSCORE =  "_";
    public static final String APP_DIRECTORY = "dacu_app/";

    // HOST地址
    public static String HOST = UrlConfig.qcHost;
    // CDN静态地址
    public static String CDN_URL = "http://static.example/";

    /**
     * Evaluated once, at class load, from the HOST value at that moment. For a host value h the
     * result is the https prefix, then h, then one slash. Assigning HOST later does not rebuild
     * this string or any endpoint, because each one is a concatenation that has already been
     * computed.
     */
    public static String BASE_URL_HTTPS = PREFIX_HTTPS + HOST + PATH_SEPARATOR;
    /**
     * An alias that every endpoint below is concatenated from. Changing it at runtime leaves the
     * endpoint strings as they were, so a different base must be in place before the class loads.
     */
    public static String BASE_URL = BASE_URL_HTTPS;

    /**
     * Every endpoint here already contains a ? and at least one parameter, so callers must add
     * further parameters with & rather than another ?. This one differs from the rest: it targets
     * api.php with fixed op and modelid values instead of the app/ script with c and a.
     */
    public static String RG_COUNT_URL = BASE_URL + "api.php?op=rgcount&modelid=12";
    // 获取主界面广告
    public static String MAIN_ADVERTISE_URL = BASE_URL + "app/?c=MainRecommend&a=get_main_advertise";
    // 获取主界面标题
    public static String MAIN_RECOMMEND_TITLE_URL = BASE_URL + "app/?c=LogicCommon&a=get_main_recommend_title";
    // 获取主界面推荐
    public static String MAIN_RECOMMEND_URL = BASE_URL + "app/?c=MainRecommend&a=get_main_recommend";
    // 获取首页排行榜
    public static String LABEL_RANK_URL = BASE_URL + "app/?c=MainRank&a=get_label_rank";
    // 获取专题详情
    public static String TOPIC_INFO_URL = BASE_URL + "app/?c=MainRecommend&a=get_topic_info";
    // 获取首页更新
    public static String MAIN_UPDATE_URL = BASE_URL + "app/?c=MainRecommend&a=get_main_update";
    // 获取分类列表
    public static String TAG_LIST_URL = BASE_URL + "app/?c=MainCategory&a=get_tag_list";
    // 获取详情
    public static String BOOK_INFO_URL = BASE_URL + "app/?c=BookDetail&a=get_book_info";
    // 书籍封面
    public static String BOOK_PIC_URL = BASE_URL + "app/?c=BookDetail&a=get_book_pic";
    // 作者的其他书
    public static String AUTHOR_BOOKS_URL = BASE_URL + "app/?c=BookDetail&a=get_author_books";
    // 同类的书
    public static String SAME_BOOKS_URL = BASE_URL + "app/?c=BookDetail&a=get_same_books";
    // 添加收藏
    public static String ADD_COLLECT_URL = BASE_URL + "app/?c=BookShelf&a=add_collect";
    // 删除收藏
    public static String DEL_COLLECT_URL = BASE_URL + "app/?c=BookShelf&a=del_collect";
    // 加载收藏最新状态
    public static String COLLECT_UPDATE_URL = BASE_URL + "app/?c=BookShelf&a=get_collect_update";
    // 修改书籍推送
    public static String CHANGE_BOOK_PUSH_URL = BASE_URL + "app/?c=BookShelf&a=change_book_push";
    // 获取排行
    public static String LABEL_RANK_URL_ALT = BASE_URL + "app/?c=MainRank&a=get_label_rank";
    // 书籍贡献榜单
    public static String CONTRIBUTE_RANK_URL = BASE_URL + "app/?c=PayRank&a=get_book_contribute_rank";
    // 用户币榜单
    public static String COIN_RANK_URL = BASE_URL + "app/?c=PayRank&a=get_user_coin_rank";
    // 排行图片
    public static String LABEL_RANK_PIC_URL = BASE_URL + "app/?c=MainRank&a=get_label_rank_pic";
    // 章节列表
    public static String CHAPTER_LIST_URL = BASE_URL + "app/?c=BookDetail&a=get_chapter_list";
    // 获取作者评论
    public static String AUTHOR_COMMENT_URL = BASE_URL + "app/?c=BookComment&a=get_author_comment";
    // 获取热门评论
    public static String HOT_COMMENT_URL = BASE_URL + "app/?c=BookComment&a=get_hot_comment";
    // 获取评论
    public static String COMMENT_URL = BASE_URL + "app/?c=BookComment&a=get_comment";
    // 获取评论列表300字
    public static String COMMENT_LIST_300_URL = BASE_URL + "app/?c=BookComment&a=get_comment_list_300";
    // 获取热门评论个数
    public static String HOT_COMMENT_NUM_URL = BASE_URL + "app/?c=BookComment&a=get_hot_comment_num";
    // 获取评论回复
    public static String COMMENT_REPLY_URL = BASE_URL + "app/?c=BookComment&a=get_comment_reply";
    // 添加评论
    public static String WRITE_COMMENT_URL = BASE_URL + "app/?c=BookComment&a=write_comment";
    // 回复评论
    public static String WRITE_REPLY_URL = BASE_URL + "app/?c=BookComment&a=write_reply";
    // 删除评论
    public static String DEL_COMMENT_URL = BASE_URL + "app/?c=BookComment&a=del_comment";
    // 举报评论
    public static String REPORT_COMMENT_URL = BASE_URL + "app/?c=BookComment&a=report_comment";
    // 赞扬评论
    public static String PRAISE_COMMENT_URL = BASE_URL + "app/?c=BookComment&a=give_comment_praise";
    // 获取收藏
    public static String GET_COLLECT_URL = BASE_URL + "app/?c=BookShelf&a=get_collect";
    // 获取浏览历史
    public static String VIEW_HISTORY_URL = BASE_URL + "app/?c=BookShelf&a=get_view_history";
    // 搜索推荐
    public static String FICTION_SEARCH_RECOMMEND_URL = BASE_URL + "app/?c=MainRecommend&a=get_fiction_search_recommend";
    // 获取搜索的提示
    public static String SEARCH_FICTION_TIPS_URL = BASE_URL + "app/?c=MainRecommend&a=search_fiction_tips";
    // 搜索列表
    public static String SEARCH_LIST_URL = BASE_URL + "app/?c=MainRecommend&a=search_fiction_list";
    // 获取热点标签
    public static String HOT_TAG_URL = BASE_URL + "app/?c=MainRecommend&a=get_hot_tag";
    // 获取分类列表
    public static String TAG_LIST_ALT_URL = BASE_URL + "app/?c=MainCategory&a=get_tag_list";
    // 获取标签书籍
    public static String TAG_BOOK_URL = BASE_URL + "app/?c=MainCategory&a=get_tag_book";
    // 获取收藏推荐列表
    public static String COLLECT_RECOMMEND_URL = BASE_URL + "app/?c=BookShelf&a=get_collect_recommend_list";
    // 评论用户名
    public static String COMMENT_USER_URL = BASE_URL + "app/?c=BookComment&a=get_comment_user";
    // 回复用户名和图片
    public static String COMMENT_REPLY_USER_URL = BASE_URL + "app/?c=BookComment&a=get_comment_reply_user";
    /**
     * Like the commented entries, this endpoint is selected by the c value BookComment and the a
     * value naming the call; only the action string distinguishes it from its neighbours.
     */
    public static String COMMENT_NEW_STATE_URL = BASE_URL + "app/?c=BookComment&a=get_comment_new_state";
    /**
     * The action value is sent exactly as written here, so any change to it must match the server
     * side.
     */
    public static String COMMENT_PRAISE_NEW_STATE_URL = BASE_URL + "app/?c=BookComment&a=get_comment_prais_new_state";
    /**
     * Shares the BookComment controller with the two lines above and differs only in its a value.
     */
    public static String COMMENT_PRAISE_LIST_URL = BASE_URL + "app/?c=BookComment&a=get_comment_praise_list";
    /**
     * Goes through the BookShelf controller, while SHARE_SUCCESS_URL below goes through
     * BookDetail, so the two are separate requests.
     */
    public static String BOOK_SHARE_SUCCESS_URL = BASE_URL + "app/?c=BookShelf&a=book_share_success";
    // 分享成功
    public static String SHARE_SUCCESS_URL = BASE_URL + "app/?c=BookDetail&a=share_success";
    // 收藏点击
    public static String HIT_COLLECT_URL = BASE_URL + "app/?c=BookShelf&a=hit_collect";
    // 记录阅读
    public static String VIEW_BOOK_URL = BASE_URL + "app/?c=BookDetail&a=view_book";
    // 获取漫画的赠送
    public static String BOOK_GIVE_URL = BASE_URL + "app/?c=BookDetail&a=get_book_give";
    // 获取漫画的币排行
    public static String BOOK_COIN_RANK_URL = BASE_URL + "app/?c=BookDetail&a=get_book_coin_rank";
    // 获取用户对漫画的赠送
    public static String PAY_USER_CARTOON_GIVE_URL = BASE_URL + "app/?c=Pay&a=get_pay_user_cartoon_give";

}
