package danmaku.engine.core.data.source.registry;

import danmaku.engine.core.data.source.DanmakuSource;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the barrage engine's source registry: factories that make a source by name. */
public final class SourceRegistry {

    public interface Factory {
        boolean matches(String name);

        DanmakuSource createSource(String name);
    }

    private static final List<Factory> FACTORIES = new ArrayList<>();

    private SourceRegistry() {
    }

    public static synchronized void register(Factory factory) {
        if (factory != null && !FACTORIES.contains(factory)) {
            FACTORIES.add(factory);
        }
    }

    public static synchronized void unregister(Factory factory) {
        FACTORIES.remove(factory);
    }

    /** A source from the first factory that matches the name, or null. */
    public static synchronized DanmakuSource get(String name) {
        for (Factory factory : FACTORIES) {
            if (factory.matches(name)) {
                return factory.createSource(name);
            }
        }
        return null;
    }
}
