package cn.qualelor.cartoon.danmaku;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.DanmuBean;
import cn.qualelor.cartoon.common.AppUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 自定义弹幕适配器
 */
public class DanmuController extends b.a.a.b.a.a_2 {

    /**
     * Process-wide singleton adapter that hands danmaku sources to a single NetDataLoader.
     */
    protected AppContext appContext;
    private boolean append = true;

    private NetDataLoader writer;

    /**
     * Not synchronized; getInstance is assumed to run on one thread.
     */
    private static DanmuController instance;

    private DanmuController(Context context) {
        appContext = AppUtils.getAppContext(context);
    }

    public static DanmuController getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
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
    public b.a.a.b.c.c_2 d() {
        return getWriter();
    }

    @Override
    public void a(String source) throws b.a.a.b.a.b_2 {
        // The loader is created lazily by whichever load method runs first, and reused afterwards.
        if (writer == null) {
            writer = new NetDataLoader(appContext);
        }
        writer.setCancelled(false);
        writer.setToken(b);
        writer.load(source, append);
    }

    @Override
    public void a(String source, int count, int showFlags, int headMargin) throws b.a.a.b.a.b_2 {
        if (writer == null) {
            writer = new NetDataLoader(appContext);
        }
        writer.setMode(count);
        writer.setPriority(showFlags);
        writer.setFlags(headMargin);
        // This overload sets cancelled to true, while the single-string overload resets it to
        // false.
        writer.setCancelled(true);
        writer.setToken(b);

        writer.load(source, append);
    }

    @Override
    public void a(ArrayList<DanmuBean> source) throws b.a.a.b.a.b_2 {
        if (writer == null) {
            writer = new NetDataLoader(appContext);
        }
        writer.setToken(b);
        writer.loadDanmus(source, append);
    }

    @Override
    public void a(InputStream stream) throws b.a.a.b.a.b_2 {
        try {
            if (writer == null) {
                writer = new NetDataLoader(appContext);
            }
            writer.setToken(b);
            writer.setStream(stream);
        } catch (Exception e) {
            throw new b.a.a.b.a.b_2(e);
        }
    }

    @Override
    public boolean b(String source) throws b.a.a.b.a.b_2 {
        // Loads only when the superclass accepts the source.
        if (!super.b(source)) {
            return false;
        }
        a(source);
        return true;
    }

    @Override
    public void b() {
        super.b();
        if (writer != null) {
            writer.restart();
        }
        // Dropping the singleton makes the next getInstance build a fresh controller; this object
        // keeps its loader.
        if (instance != null) {
            instance = null;
        }
        // Append mode returns to its default of true after a reset.
        setAppend(true);
    }

    @Override
    public void c() {
        super.c();
        // Runs the superclass step, then the full reset.
        b();
    }
}
