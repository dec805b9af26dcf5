/*
 * Drives one danmaku overlay: init attaches a view to the activity layout, applies global speed
 * and layout settings, registers a source factory, looks up the source, builds a CommentParser and
 * hooks engine callbacks. Content arrives as text, an image reference, a stream or a bean list.
 * Each is loaded at once or, when delayMs is positive, wrapped in a TimedPayload and sent through
 * a Handler that drops payloads older than the last reset. While paused, the last content is
 * remembered so resume can replay it. Outgoing comments are posted by request tasks that report
 * back through callbacks.
 */
package cn.qualelor.cartoon.danmaku;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.bean.DanmuBean;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.bean.ImageDanmuUrl;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.PostCommentTask;

import danmaku.engine.core.controller.BitmapSource;
import danmaku.engine.core.data.model.CommentContent;
import danmaku.engine.core.data.model.Layers;
import danmaku.engine.core.data.model.support.DanmakuSettings;
import danmaku.engine.core.data.parser.ItemFactory;
import danmaku.engine.core.data.parser.ParserBase;
import danmaku.engine.core.data.source.DanmakuSource;
import danmaku.engine.core.data.source.SourceException;
import danmaku.engine.core.data.source.registry.SourceRegistry;
import danmaku.engine.core.ui.widget.DanmakuView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DanmakuPlayer {

    /**
     * Message kinds posted by postMessage and dispatched in MessageHandler.
     */
    protected static final int MSG_TEXT = 1;
    protected static final int MSG_STREAM = 2;
    protected static final int MSG_LIST = 3;
    protected static final int MSG_IMAGE = 4;

    protected Context context;
    protected DanmakuConfig config;
    protected BitmapSource danmakuView;

    protected ParserBase parser;
    protected DanmakuSource danmakuSource;
    protected SourceRegistry.Factory sourceListener;

    // Playback state
    protected boolean paused;
    /**
     * Lowest comment rank reported through PlaybackCallback.onItem; reset puts it back to 0, which
     * onItem treats as unset.
     */
    protected int sequence;
    /**
     * lastText, lastStream and cachedList hold content loaded while paused. resume replays at most
     * one of them and then clears all three; lastText also receives image URLs.
     */
    protected String lastText;
    protected InputStream lastStream;
    private ArrayList<DanmuBean> cachedList;
    /**
     * Set by reset. MessageHandler ignores any payload whose timestamp is earlier, so delayed
     * content from before a reset is not shown.
     */
    protected long startTime;
    /**
     * Created lazily by ensureHandler on the first delayed post.
     */
    protected Handler handler;

    AppContext appContext = AppContext.getInstance();
    public interface TextFormatter {
        String format(String text, int index, DanmakuPlayer player);
    }

    /**
     * Passing isStart as false creates the player paused.
     */
    public DanmakuPlayer(Activity activity, boolean isStart, DanmakuConfig dconfig) {
        init(activity, isStart, dconfig);
    }

    protected void init(Activity activity, boolean isStart, DanmakuConfig dconfig) {
        context = AppUtils.getAppContext((Context) activity);
        config = dconfig;
        paused = !isStart;

        // ItemFactory is initialised before any view or parser can create items.
        ItemFactory.init(activity, dconfig.enabled);
        attachView(activity, context, dconfig);
        applyLimits(dconfig);
        DanmakuSettings.instance.setSpeed(dconfig.speed);

        // Everything that follows needs a view. The base createView always returns one, but an
        // override may not.
        if (null != danmakuView) {
            danmakuView.setOnePageCount(dconfig.onePageCount);
            initSource(activity, dconfig);

            final PlayerListener onTapWhileHidden = new PlayerListener(this);
            danmakuView.setCallback(onTapWhileHidden);
            danmakuView.setAutoHide(dconfig.autoHide);
            danmakuView.setKeepHistory(dconfig.keepHistory);
        }
    }

    /**
     * initPlayer has to run first so that danmakuSource and parser exist before the bundled raw
     * resource, if any, is loaded as a stream.
     */
    protected void initSource(Context context, DanmakuConfig dconfig) {
        initPlayer();

        if (dconfig.rawResId > 0) {
            InputStream resource = context.getResources().openRawResource(dconfig.rawResId);
            loadStream(resource);
        }
    }

    /**
     * The container is found by config.layoutId in the activity, and the new view is added with
     * the configured width and height.
     */
    protected void attachView(Activity activity, Context context, DanmakuConfig dconfig) {
        ViewGroup group = activity.findViewById(dconfig.layoutId);
        danmakuView = createView(context);
        danmakuView.getView();
        // Width and height default to MATCH_PARENT.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dconfig.width, dconfig.height);
        group.addView((View) danmakuView, params);
    }

    protected BitmapSource createView(Context context) {
        return new DanmakuView(context);
    }

    protected void applyLimits(DanmakuConfig dconfig) {
        DanmakuSettings.instance.setLayout(dconfig.gravity, dconfig.maxLines);
    }



    /**
     * A configured raw resource takes precedence over sourceTag. The index is only used to build
     * the tag text through formatText.
     */
    protected void loadSource(int index) {
        try {
            if (config.rawResId > 0) {
                danmakuSource.loadStream(context.getResources().openRawResource(config.rawResId));
            } else if (!(null == config.sourceTag || config.sourceTag.isEmpty())) {
                danmakuSource.setText(formatText(config.sourceTag, index));
            }
        } catch (SourceException e) {
            e.printStackTrace();
        }

    }

    /**
     * Without a formatter, the sequence is appended to the text: tag "page" with 3 gives "page3".
     */
    protected String formatText(String sourceText, int sequence) {
        return null != config.formatter ? config.formatter.format(sourceText, sequence, this) : sourceText + sequence;
    }

    /**
     * The factory is registered before the lookup so that it is available to SourceRegistry.get
     * for config.sourceName. The playback callback is attached only when a source was found.
     */
    protected void initPlayer() {
        sourceListener = new SourceCallback(this);
        SourceRegistry.register(sourceListener);

        danmakuSource = SourceRegistry.get(config.sourceName);
        parser = createParser();

        if (null != danmakuSource) {
            danmakuSource.setCallback(new PlaybackCallback(this));
        }
    }

    protected void loadStream(InputStream stream) {
        dispatchStream(stream, config);
    }

    /**
     * A positive delayMs sends the text through the Handler after that delay; otherwise it loads
     * at once. dispatchImage, dispatchList and dispatchStream follow the same rule.
     */
    protected void dispatchText(String text, DanmakuConfig dconfig) {
        if (dconfig.delayMs > 0) {
            postMessage(MSG_TEXT, new TimedPayload(text));
        } else {
            loadText(text);
        }
    }


    protected void dispatchImage(String url, int bookid, int cid, int imgid, DanmakuConfig dconfig) {
        if (dconfig.delayMs > 0) {
            // The url and the three ids are packed into one object so MessageHandler can unpack
            // them into loadImage.
            ImageDanmuUrl imageDanmuUrl = new ImageDanmuUrl();
            imageDanmuUrl.setBookid(bookid);
            imageDanmuUrl.setCid(cid);
            imageDanmuUrl.setImageid(imgid);
            imageDanmuUrl.setUrl(url);
            postMessage(MSG_IMAGE, new TimedPayload(imageDanmuUrl));
        } else {
            // Without a delay the image is loaded at once with its book, chapter and image ids.
            loadImage(url, bookid, cid, imgid);
        }
    }

    private void dispatchList(ArrayList<DanmuBean> danmuBeens, DanmakuConfig dconfig) {
        if (dconfig.delayMs > 0) {
            postMessage(MSG_LIST, new TimedPayload(danmuBeens));
        } else {
            loadList(danmuBeens);
        }
    }

    protected void loadText(String text) {
        // While paused the text is remembered for resume, but it is still handed to the source
        // right away.
        if (paused)
            lastText = text;

        try {
            danmakuSource.loadText(text);
        } catch (SourceException e) {
            e.printStackTrace();
        }
    }

    protected void loadImage(String url, int bookid, int cid, int imgid) {
        // The URL goes into the same slot as text, so a later resume replays it with loadText.
        if (paused)
            lastText = url;
        try {
            danmakuSource.loadImage(url, bookid, cid, imgid);
        } catch (SourceException e) {
            e.printStackTrace();
        }
    }

    void loadList(ArrayList<DanmuBean> danmuBeenList) {

        if (paused) {
            // Only the reference is kept, so changes the caller makes to the list later show up
            // when it is replayed.
            cachedList = danmuBeenList;
        }

        try {
            danmakuSource.loadList(danmuBeenList);
        } catch (SourceException e) {
            e.printStackTrace();
        }
    }

    protected void dispatchStream(InputStream stream, DanmakuConfig dconfig) {
        if (dconfig.delayMs > 0) {
            postMessage(MSG_STREAM, new TimedPayload(stream));
        } else {
            loadStreamNow(stream);
        }
    }


    protected void loadStreamNow(InputStream stream) {
        if (paused)
            lastStream = stream;

        try {
            danmakuSource.loadStream(stream);
        } catch (SourceException e) {
            e.printStackTrace();
        }
    }

    protected void ensureHandler() {
        if (null == handler) {
            handler = new MessageHandler(this);
        }
    }

    protected void postMessage(int what, Object obj) {
        ensureHandler();
        // The message is delayed by config.delayMs as it stands when the message is posted.
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessageDelayed(msg, config.delayMs);
    }

    protected void clearMessages() {
        if (null != handler) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The name is ignored; the source is always DanmuController.getInstance for the app context.
     */
    protected DanmakuSource createSource(String name) {
        DanmuController controller = DanmuController.getInstance(context);

        return controller;
    }

    /**
     * Clears the view and source, drops queued messages, and sets startTime to now so that any
     * payload created earlier is rejected by MessageHandler. sequence is set to 0 so that onItem
     * takes the next rank it sees.
     */
    public void reset() {
        danmakuView.clear();
        danmakuSource.reset();

        clearMessages();
        sequence = 0;
        startTime = System.currentTimeMillis();
    }

    public void showText(String text) {
        reset();
        dispatchText(text, config);
    }

    public void showImage(String url, int bookid, int cid, int imgid) {
        reset();
        dispatchImage(url, bookid, cid, imgid, config);
    }

    public void showStream(InputStream stream) {
        reset();
        dispatchStream(stream, config);
    }

    protected ParserBase createParser() {
        return new CommentParser();
    }


    public void release() {
        if (null != danmakuView) {
            danmakuView.release();
        }
        if (null != danmakuSource) {
            danmakuSource.setCallback(null);
            danmakuSource.reset();
        }
        SourceRegistry.unregister(sourceListener);
        clearMessages();
    }

    public BitmapSource getView() {
        return danmakuView;
    }

    /**
     * The item's textSize is scaled by density minus 0.6, so 25 at density 2.0 becomes 35. This
     * needs parser.getDisplay() to be non-null.
     */
    public CommentContent buildItem(int type, float textWidth, DanmakuItem item) {
        CommentContent danmuItem = ItemFactory.create(1, danmakuView.getWidth());
        danmuItem.text = new String(item.text);
        danmuItem.mode = item.mode;
        danmuItem.priority = item.priority;
        danmuItem.alignment = item.alignment;
        danmuItem.time = item.time;
        danmuItem.textSize = item.textSize * (parser.getDisplay().getDensity() - 0.6f);
        danmuItem.color = item.color;
        danmuItem.shadowColor = item.shadowColor;
        return danmuItem;
    }


    /**
     * Returns null when the view is missing or not ready, or when the text is null or empty;
     * otherwise the item is created and added.
     */
    public CommentContent addText(String text) {
        CommentContent item = null;
        if (null != danmakuView && danmakuView.isReady()) {
            if (null != text && !text.isEmpty()) {
                item = createText(text);
                addItem(item);
            }
        }
        return item;
    }

    /**
     * Times the item 100 ms past the parser timer, or past the wall clock when there is no timer.
     * With no display the density is 1.0, so the text size is 0.4 × 35 = 14.
     */
    public CommentContent createText(String text) {
        CommentContent item = ItemFactory.create(1, danmakuView.getWidth());
        long time = System.currentTimeMillis();
        float density = 1.0f;
        if (null != parser) {
            if (null != parser.getTimer()) {
                time = parser.getTimer().time;
            }
            if (null != parser.getDisplay()) {
                density = parser.getDisplay().getDensity();
            }
        }
        if (null != item) {
            item.text = new StringBuffer().append(text).toString();
            item.mode = 5;
            item.priority = 1;
            // The item is timed 100 ms ahead of the time chosen above.
            item.time = time + 100;
            item.textSize = (density - 0.6f) * 35.0f;
            item.color = Color.RED;
            item.shadowColor = Color.WHITE;
        }
        return item;
    }

    public void addItem(CommentContent item) {
        if (null != danmakuView) {
            // Items offered before the view is ready are dropped rather than queued.
            if (danmakuView.isReady()) {
                danmakuView.addItem(item);
            }
        }
    }

    public void sendDanmaku(CommentContent item, int imgid, int bookid, int userid, int color, int x, int y, int w, int h, SendCallback callback) {
        new SendDanmakuTask(context, imgid, bookid, userid, color, x, y, w, h, item, callback).start2();
    }

    public void sendWithImage(CommentContent item, int imgid, int chapterId, int bookid, PostCommentTask.PostCommentCallback callback) {
        new PostCommentTask(context, imgid, chapterId, bookid, item, callback).start2();
    }

    /**
     * The type and textWidth arguments are passed to buildItem, and the result is shown only if
     * the view is ready.
     */
    public CommentContent buildAndAdd(int type, float textWidth, DanmakuItem item) {
        CommentContent danmuItem = buildItem(type, textWidth, item);
        addItem(danmuItem);
        return danmuItem;
    }

    public void hideView() {
        getView().hide();
    }

    public void pause() {
        // The flag is set even when the view is not ready, so content loaded afterwards is cached
        // for resume.
        paused = true;
        if (getView().isReady()) {
            getView().pause();
        }
    }

    /**
     * A ready view is resumed; cached content is replayed only when the view is not ready. The
     * caches are cleared in both cases, so each is replayed at most once.
     */
    public void resume() {
        paused = false;
        getView().show();
        if (getView().isReady()) {
            getView().resume();
        } else {
            // At most one cache is replayed, in this order: stream, then text, then a non-empty
            // list.
            if (lastStream != null) {
                loadStreamNow(lastStream);
            } else if (lastText != null) {
                loadText(lastText);
            } else if (cachedList != null && cachedList.size() > 0) {
                loadList(cachedList);
            }
        }
        lastStream = null;
        lastText = null;
        cachedList = null;
    }


    public void stopIfShown() {
        if (getView().isReady()) {
            getView().stop();
        }
    }

    public boolean isRunning() {
        // Returns false while the view is not ready; otherwise it reports whether the view is
        // showing.
        return !getView().isReady() ? false : getView().isShowing();
    }

    public boolean isVisible() {
        return paused ? false : getView().isShown();
    }

    public boolean isPlaying() {
        return !paused;
    }

    public boolean isReady() {
        return getView().isReady();
    }

    public DanmakuConfig getConfig() {
        return config;
    }

    /**
     * The value is kept in config and pushed to the global DanmakuSettings.
     */
    public void setSpeed(int speed) {
        config.speed = speed;
        DanmakuSettings.instance.setSpeed(speed);
    }

    public void setShadow(boolean shadow) {
        DanmakuSettings.instance.setShadowEnabled(shadow);
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Unlike showDefaultText, this path does not reset first, so existing items stay on screen.
     */
    public void showDefault() {
        if (!(null == config.sourceTag || config.sourceTag.isEmpty())) {
            dispatchText(formatText(config.sourceTag, 0), config);
        }
    }

    public void showDefaultText() {
        if (!(null == config.sourceTag || config.sourceTag.isEmpty())) {
            showText(formatText(config.sourceTag, 0));
        }
    }

    public void showDefaultImage(int bookid, int cid, int imgid) {
        if (!(null == config.sourceTag || config.sourceTag.isEmpty())) {
            showImage(formatText(config.sourceTag, 0), bookid, cid, imgid);
        }
    }

    /**
     * Does not reset; replaceList does reset, but only for a non-null list.
     */
    public void showList(ArrayList<DanmuBean> danmuBeenList) {
        dispatchList(danmuBeenList, config);
    }

    public void replaceList(ArrayList<DanmuBean> danmuBeenList) {
        if (null != danmuBeenList) {
            reset();
            dispatchList(danmuBeenList, config);
        }
    }


    /**
     * Receives the result of SendDanmakuTask: the item, the parsed score or null, the server code
     * (-1 if none was read), and a message.
     */
    public interface SendCallback {
        void onResult(CommentContent danmakuItem, GetScoreInfo scoreInfo, int code, String message);
    }


    /**
     * Posts one comment with its colour and x, y, w, h box for an image, then hands the parsed
     * result to the SendCallback.
     */
    class SendDanmakuTask extends BaseRequestTask {
        int imgid;
        int bookid;
        int userid;
        int color;
        int x;
        int y;
        int w;
        int h;
        SendCallback listener;
        CommentContent item;

        public SendDanmakuTask(Context context, int imgid, int bookid, int userid, int color, int x, int y, int w, int h,
                               CommentContent content, SendCallback callback) {
            super(context);
            this.imgid = imgid;
            this.bookid = bookid;
            this.userid = userid;
            this.color = color;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.listener = callback;
            item = content;
            // The caller's item is changed in place: its text is trimmed before sending.
            item.text = item.text.trim();
        }


        @Override
        protected String getRequestUrl() throws ApiException {
            String url = UrlConfig.writeDanmuUrl;
            try {
                Map<String, Object> param = new HashMap<>();
                param.put("userid", userid);
                param.put("bid", bookid);
                param.put("imgid", imgid);
                param.put("rgb", color);
                param.put("x", x);
                param.put("y", y);
                param.put("w", w);
                param.put("h", h);
                param.put("device", AppUtils.getDeviceInfo(context));
                param.put("content", item.text);
                // The timestamp is sent in seconds, not milliseconds.
                param.put("time",System.currentTimeMillis()/1000);
                param.put("ui",0);
                param.put("ui_id",0);
                // The sign is added last so that QuickAsy.getSign receives every other parameter
                // already in the map; any parameter added after this line would not be part of it.
                param.put("sign", QuickAsy.getSign(param, "danmu_31"));
                return sendPost(url, param, null);
            } catch (Exception e) {
                // ApiException passes through unchanged, and every other failure is wrapped into
                // one.
                if (e instanceof ApiException) {
                    throw (ApiException) e;
                } else {
                    throw ApiException.wrap(e);
                }
            }
        }

        @Override
        protected void onStart(Message msg) {
            super.onStart(msg);
        }

        @Override
        protected void onResult(Message msg) {
            super.onResult(msg);

            String result = (String) msg.obj;

            int code = -1;
            GetScoreInfo score = null;
            String message = "";
            try {
                JSONObject jsonObject = new JSONObject(result);
                code = jsonObject.getInt("code");
                message = jsonObject.getString("msg");
                if (code == 0) {
                    if (jsonObject.has("data")) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        if (jsonData.has("content")) {
                            // An empty server content sets the item text to the empty string.
                            item.text = TextUtils.isEmpty(jsonData.getString("content")) ? "" : jsonData.getString("content");
                        }
                        if (jsonData.has("get_score")) {
                            JSONObject get_score = jsonData.getJSONObject("get_score");
                            score = new GetScoreInfo();
                            score.parseJson(get_score);
                        }
                    }
                } else if (code == 75) {
                    message = "弹幕内容涉嫌违规，发送失败";
                } else if (code > 0) {
                } else {
                    message = "发生未知错误";
                }
            } catch (JSONException e) {
                // The code keeps whatever was read before the failure, -1 if nothing was read, and
                // the message becomes a parse-error text.
                e.printStackTrace();
                message = "解析异常";
            }

            if (null != listener) {
                listener.onResult(item, score, code, message);
            }
        }

        @Override
        protected void onException(Message msg) {
            super.onException(msg);
        }

        @Override
        protected String handleResponse(String source, Message msg) throws ApiException {
            return handleUploadResult(source, msg);
        }
    }


    /**
     * Plain holder of styling for buildItem. It defaults to red text with a white shadow, mode 5,
     * priority 1, size 25, offsets of -1 and the default layer.
     */
    public class DanmakuItem {
        public int color;
        public int shadowColor;
        public boolean locked;
        public float speed;
        public float alpha;
        public long time;
        public float textSize;
        public int alignment;
        public int mode;
        public byte priority;
        public float offsetX;
        public float offsetY;
        public String text;
        public String[] lines;
        public int rank;
        public int scrollDirection;
        public int borderColor;
        public int shadowWidth;
        public int padding;
        public int layer;

        public DanmakuItem() {
            color = Color.RED;
            shadowColor = Color.WHITE;
            shadowWidth = 0;
            textSize = 25.0f;
            alignment = 0;
            mode = 5;
            priority = 1;
            offsetX = -1;
            offsetY = -1;
            padding = 0;
            layer = Layers.DEFAULT;
        }
    }

    /**
     * Settings read by DanmakuPlayer. Fields set after construction only take effect where they
     * are read again later, such as delayMs, sourceTag or formatter.
     */
    public static class DanmakuConfig {

        public boolean enabled;

        /**
         * A positive value routes every load through the Handler with this delay in milliseconds.
         */
        public long delayMs;

        public int layoutId;


        public int gravity;

        public int maxLines;

        public int speed;

        public int onePageCount;


        public int rawResId;

        public String sourceName;

        /**
         * Base text used by the default-show methods and loadSource; null or empty disables them.
         */
        public String sourceTag;

        public TextFormatter formatter;


        public boolean autoHide;

        public boolean keepHistory;


        public int width;


        public int height;

        /**
         * Defaults: enabled, gravity 2, three lines, speed and page count -1, source name "ks", no
         * raw resource, history kept, and a view that fills its parent.
         */
        public DanmakuConfig() {
            enabled = true;
            layoutId = R.id.danmaku_layout;
            gravity = 2;
            maxLines = 3;
            speed = -1;
            onePageCount = -1;
            rawResId = 0;

            sourceName = "ks";
            sourceTag = null;

            autoHide = false;
            keepHistory = true;

            this.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        public DanmakuConfig(boolean useDefaultRes) {
            this();
            if (useDefaultRes) {
                useDefaultComments();
            }
        }

        public void setTextWidth(int width) {
            this.width = width;
        }

        public void setTextHeight(int height) {
            this.height = height;
        }

        /**
         * Points rawResId at the bundled comments resource, which initSource then loads as a
         * stream.
         */
        public int useDefaultComments() {
            rawResId = R.raw.comments;
            return rawResId;
        }
    }
}
