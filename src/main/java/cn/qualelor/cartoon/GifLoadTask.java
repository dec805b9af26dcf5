/*
 * Fills AppContext.gifCache with one GifDrawalbe for each emoticon file name in two
 * EmoticonResources tables, keyed by that file name. Only the map keys are used. The cache is
 * replaced by an empty Hashtable first, so lookups made during the run can miss entries until both
 * loops end.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.common.EmoticonResources;
import cn.qualelor.cartoon.widget.giftext.GifDrawalbe;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

class GifLoadTask implements Runnable {

    final AppContext appContext;

    GifLoadTask(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {

        // Hashtable rejects null keys and values, which is why filename is checked before each
        // put.
        appContext.gifCache = new Hashtable<>();
        HashMap<String, String> map = EmoticonResources.chongFileNames;
        HashMap<String, String> map2 = EmoticonResources.chongniangFileNames;

        String filename = null;

        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            filename = entry.getKey();

            GifDrawalbe gifDrawable2 = new GifDrawalbe(appContext, filename);
            if (gifDrawable2 != null && filename != null) {
                appContext.gifCache.put(filename, gifDrawable2);
            }
        }

        // The second table is handled the same way; a name in both tables is loaded twice, and the
        // later drawable replaces the earlier.
        Iterator<Map.Entry<String, String>> iter2 = map2.entrySet().iterator();
        while (iter2.hasNext()) {
            Map.Entry<String, String> entry = iter2.next();
            filename = entry.getKey();
            GifDrawalbe gifDrawable2 = new GifDrawalbe(appContext, filename);
            if (gifDrawable2 != null && filename != null) {
                appContext.gifCache.put(filename, gifDrawable2);
            }
        }

    }
}
