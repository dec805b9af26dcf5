/*
 * Builds, once when the class loads, a table from each subscriber class to the event handlers
 * EventBus should call on it, naming every handler by method name and event type. When this index
 * is registered with EventBus, registering an object of a listed class reads its handlers from the
 * table, and a class missing from it gets null. Every entry asks for delivery on the main thread,
 * and only the SquareChooseActivity entry asks for sticky delivery.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.MyJoinCircleBean;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;
import cn.qualelor.cartoon.service.ShowDialogService;
import cn.qualelor.cartoon.stats.BookIdHolder;
import cn.qualelor.cartoon.stats.BoolFlag;
import cn.qualelor.cartoon.stats.CartoonShareRefreshEvent;
import cn.qualelor.cartoon.stats.IntPair;
import cn.qualelor.cartoon.stats.LocalMediaList;
import cn.qualelor.cartoon.stats.ReadingState;
import cn.qualelor.cartoon.stats.SessionListHolder;
import cn.qualelor.cartoon.stats.SessionListWrapper;
import cn.qualelor.cartoon.stats.SingleIntHolder;
import cn.qualelor.cartoon.stats.SquareCardHolder;
import cn.qualelor.cartoon.stats.StringHolder;
import cn.qualelor.cartoon.stats.TextCount;
import cn.qualelor.cartoon.stats.TextCountPair;
import cn.qualelor.cartoon.stats.TiaomanShareRefreshEvent;
import cn.qualelor.cartoon.stats.ToggleState;
import cn.qualelor.cartoon.stats.ToggleStateAlt;
import cn.qualelor.cartoon.stats.UsesRefreshEvent;
import cn.qualelor.cartoon.tiaoman.TiaomanChapterActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanChapterReadActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanReadActivity;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.cartoon.ReadFinishdActivity;
import cn.qualelor.cartoon.ui.collect.CollectFragment;
import cn.qualelor.cartoon.ui.message.ChatAllCrowdActivity;
import cn.qualelor.cartoon.ui.message.ChatSettingActivity;
import cn.qualelor.cartoon.ui.message.MsgCommentActivity;
import cn.qualelor.cartoon.ui.mine.MyNewSquareWorksActivity;
import cn.qualelor.cartoon.ui.mine.TaskActivity;
import cn.qualelor.cartoon.ui.mine.ZpCommonProblemsActivity;
import cn.qualelor.cartoon.ui.mine.ZpReportActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.PublishCardActivity;
import cn.qualelor.cartoon.ui.newsquare.SquareChooseActivity;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.ZpToReportActivity;
import cn.qualelor.cartoon.ui.pay.BackPackFragment2;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to its subscribed event methods. */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Written only during class initialization through putIndex and afterwards only read, keyed by
     * the exact subscriber class.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each method name is looked up by reflection on the class with the listed event type as
        // its only parameter, so renaming a handler or changing its parameter type without editing
        // its entry here breaks registration of that class.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTaskSuccessEvent", TextCount.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginEvent", BoolFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("collectRedState", EventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ZpToReportActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDelReportLiEvent", SingleIntHolder.class, ThreadMode.MAIN),
        }));

        // EventBusMessage is the event type of many entries below, from this reader to the chapter
        // list, detail pages, backpack and service, so one post reaches every registered one of
        // them and each handler also sees messages meant for the others.
        putIndex(new SimpleSubscriberInfo(TiaomanChapterReadActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getEventBusMessage", EventBusMessage.class, ThreadMode.MAIN),
        }));

        // The card deletion and card update handlers here use the same event types as those in
        // SquareCircleDetailActivity, so both screens react to the same posts while registered.
        putIndex(new SimpleSubscriberInfo(MyNewSquareWorksActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeleteCard", ReadingState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCardEvent", SquareCardHolder.class, ThreadMode.MAIN),
        }));

        // The same TextCount event type is handled by MainActivity and SquareCircleDetailActivity
        // as well, so one post of it reaches every registered instance of the three.
        putIndex(new SimpleSubscriberInfo(TaskActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTaskSuccessEvent", TextCount.class, ThreadMode.MAIN),
        }));

        // CardDetailActivity and ZpReportActivity both take LocalMediaList, so a media list posted
        // while both are registered goes to each.
        putIndex(new SimpleSubscriberInfo(CardDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("delCardReasonEvent", IntPair.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCardImgEvent", LocalMediaList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onImgDeleteEvent", BookIdHolder.class, ThreadMode.MAIN),
        }));

        // Non-screen classes can be listed too; the service's stopService handler is keyed on the
        // plain EventBusMessage type like the screens' handlers.
        putIndex(new SimpleSubscriberInfo(ShowDialogService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("stopService", EventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewPropsRewardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeBtnText", EventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChatAllCrowdActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactAddEvent", SessionListHolder.class, ThreadMode.MAIN),
        }));

        // Although this handler shares the name onTaskSuccessEvent with others, dispatch goes by
        // its event type, TextCountPair here, not by the method name.
        putIndex(new SimpleSubscriberInfo(PublishCardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTaskSuccessEvent", TextCountPair.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReciveCirleInfo", MyJoinCircleBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChatSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCrowdEvent", StringHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDelContactEvent", SessionListWrapper.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SquareChooseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRecivePublishEvent", MyJoinCircleBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ZpCommonProblemsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshUsesEvent", UsesRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TiaomanChapterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshChapter", EventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MsgCommentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshMsgEvent", ToggleStateAlt.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CollectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("collectRedState", EventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SquareCircleDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPublishRecive", ToggleState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCardEvent", SquareCardHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDeleteCard", ReadingState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTaskSuccessEvent", TextCount.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ImagePagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeNum", EventBusMessage.class, ThreadMode.MAIN),
        }));

        // The same handler name and type recur on the Tiaoman detail and reading screens below, so
        // one medal message can reach all three if they are registered together.
        putIndex(new SimpleSubscriberInfo(ReadFinishdActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ShowMedalDialog", EventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ZpReportActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCardImgEvent", LocalMediaList.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TiaomanNewDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshShareEvent", TiaomanShareRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receviChapterList", List.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ShowMedalDialog", EventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CartoonDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshShareEvent", CartoonShareRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("changeNum", EventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BackPackFragment2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeBtnText", EventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TiaomanReadActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ShowMedalDialog", EventBusMessage.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keyed by getSubscriberClass, so a second entry for the same class would replace the first;
     * each class is listed once above.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A null result tells EventBus this index has nothing for the class, after which it can
        // try other indexes or scan the class by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
