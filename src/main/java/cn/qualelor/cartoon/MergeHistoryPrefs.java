/*
 * Keeps one user id and one merge flag in private preferences, so a later check can decide whether
 * a user's history still needs merging; clearing drops both values.
 */
package cn.qualelor.cartoon;

import android.content.Context;
import android.content.SharedPreferences;

public class MergeHistoryPrefs {

    private static final String PREFERENCES_NAME = "IsMargeHistory";

    public static void saveMergeState(int userId,boolean isMerge){
        AppContext ctx = AppContext.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("userid", userId);
        editor.putBoolean("IsMarge", isMerge);
        editor.commit();
    }

    public static boolean needMerge(int userId){
        AppContext ctx = AppContext.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        int prArisID = prefs.getInt("userid", 0);
        final boolean preIsMarge = prefs.getBoolean("IsMarge", Boolean.FALSE);
        // A user other than the stored one always needs merging, while the stored user gets the
        // saved flag. Example: with 12 and false stored, asking for 15 gives true and asking for
        // 12 gives false.
        return userId != prArisID ? true : preIsMarge;
    }

    public static void clearMergeState(){
        AppContext ctx = AppContext.getInstance();
        SharedPreferences pref = ctx.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  pref.edit();
        // With both keys gone the id reads as 0 and the flag as false, so needMerge then returns
        // true for any nonzero id and false for id 0.
        editor.remove("userid");
        editor.remove("IsMarge");
        editor.commit();
    }

}
