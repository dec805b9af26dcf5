/*
 * Singleton danmaku source that forwards each kind of input (text, image, bean list, stream) to
 * one lazily created NetDataLoader, along with the inherited token and the append flag. The engine
 * pulls the loaded data back through read(), which returns that same loader. reset() restarts the
 * loader, drops the singleton so the next getInstance builds a fresh controller, and restores
 * appending. release() runs the superclass release and then reset().
 */
package cn.qualelor.cartoon.danmaku;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.DanmuBean;
import cn.qualelor.cartoon.common.AppUtils;
import danmaku.engine.core.data.parser.SourceData;
import danmaku.engine.core.data.source.DanmakuSource;
import danmaku.engine.core.data.source.SourceException;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 自定义弹幕适配器
 */
public class DanmuController extends DanmakuSource<DanmuBean> {

    protected AppContext appContext;
    /**
     * Passed to every load call; reset() sets it back to true.
     */
    private boolean append = true;

    private NetDataLoader writer;

    private static DanmuController instance;

    private DanmuController(Context context) {
        appContext = AppUtils.getAppContext(context);
    }

    public static DanmuController getInstance(Context context) {
        // The instance is created on the first call only; later calls ignore the context argument
        // until reset() clears the instance.
        if (instance == null) {
            instance = new DanmuController(context);
        }
        return instance;
    }

    public void setAppend(boolean append) {
        this.append = append;
    }

    public NetDataLoader getWriter() {
        return writer;
    }

    @Override
    public SourceData read() {
        return getWriter();
    }

    @Override
    public void loadText(String source) throws SourceException {
        if (writer == null) {
            writer = new NetDataLoader(appContext);
        }
        // Text loads clear the cancelled flag while loadImage sets it, so the flag reflects
        // whichever of the two ran last.
        writer.setCancelled(false);
        writer.setToken(token);
        writer.load(source, append);
    }

    @Override
    public void loadImage(String source, int count, int showFlags, int headMargin) throws SourceException {
        if (writer == null) {
            writer = new NetDataLoader(appContext);
        }
        // The image parameters are stored on the loader before the load call below, so that call
        // can use them.
        writer.setMode(count);
        writer.setPriority(showFlags);
        writer.setFlags(headMargin);
        writer.setCancelled(true);
        writer.setToken(token);

        writer.load(source, append);
    }

    @Override
    public void loadList(ArrayList<DanmuBean> source) throws SourceException {
        if (writer == null) {
            writer = new NetDataLoader(appContext);
        }
        writer.setToken(token);
        writer.loadDanmus(source, append);
    }

    @Override
    public void loadStream(InputStream stream) throws SourceException {
        try {
            if (writer == null) {
                writer = new NetDataLoader(appContext);
            }
            writer.setToken(token);
            writer.setStream(stream);
        } catch (Exception e) {
            throw new SourceException(e);
        }
    }

    @Override
    public boolean setText(String source) throws SourceException {
        // Loads only when the superclass accepts the text; a rejected source returns false without
        // touching the loader.
        if (!super.setText(source)) {
            return false;
        }
        loadText(source);
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        if (writer != null) {
            writer.restart();
        }
        if (instance != null) {
            instance = null;
        }
        setAppend(true);
    }

    @Override
    public void release() {
        super.release();
        reset();
    }
}
