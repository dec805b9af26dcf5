/*
 * Talks to three medal endpoints with signed POST requests and turns each JSON reply into listener
 * calls. requestMedalName also writes the worn medal into private preferences under "medal" plus
 * the user id, and getCachedFansMedal reads it back for the signed-in user. requestMedalInfo
 * stores the server time in curTime before it hands over the list. The listeners are set by the
 * constructors, so the constructor chosen decides which replies reach anyone. wearMedal takes its
 * listener per call instead.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.content.SharedPreferences;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ZpFansMedalBead;
import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.model.UrlConfig;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝勋章: the user's medals, the one worn and wearing one. The worn medal ("cur_medal_data") is
 * kept per user on the device, so a new comment can show it at once.
 */
public class FansMedalService {
    /**
     * The preferences file shared by all instances, so the medal one instance saves can be read by
     * another.
     */
    private static final String PREFS_NAME = "fans_medal";

    private Context context;
    private TextActionListener nameListener;
    private StringListListener listListener;
    /** The server's time of the last medal list, which the list's end times are read against. */
    private long curTime;

    public FansMedalService() {
        this(AppContext.getInstance());
    }

    public FansMedalService(Context context) {
        this.context = context;
    }

    public FansMedalService(Context context, TextActionListener nameListener) {
        this.context = context;
        this.nameListener = nameListener;
    }

    public FansMedalService(StringListListener listListener) {
        // A listener that is itself a Context, such as an activity, becomes the context for the
        // preferences. Any other listener falls back to the application instance.
        this(listListener instanceof Context ? (Context) listListener : AppContext.getInstance());
        this.listListener = listListener;
    }

    public long getCurTime() {
        return curTime;
    }

    /**
     * Opened again on every use instead of being held, so it always follows the current context
     * field.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The medal the signed-in user wears, as last fetched, or null. */
    public ZpFansMedalBead getCachedFansMedal() {
        // The key is built from the signed-in user's id. A medal saved by requestMedalName for a
        // different user id is never returned here.
        String json = prefs().getString("medal" + AppContext.getInstance().getUserId(), null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ZpFansMedalBead.class);
        } catch (JsonSyntaxException e) {
            // Stored text that no longer parses as a medal is treated as no cached medal.
            return null;
        }
    }

    /**
     * Fetches the worn medal, keeps it for the user and tells its name to onPrimary ("" when none
     * is worn).
     */
    public void requestMedalName(final int userId) {
        // The user id is sent as a decimal string. For example, 1024 becomes "1024".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userId));
        OkHttpUtils.post().url(UrlConfig.medalLvInfoUrl).params(params).sign(true, null).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        String name = "";
                        try {
                            JSONObject json = new JSONObject(response);
                            // Any code other than 0, including a missing code (read as -1), is
                            // handled as if the server sent no data.
                            JSONObject data = json.optInt("code", -1) == 0 ? json.optJSONObject("data") : null;
                            // A null here covers two cases: no data at all, and data without a
                            // worn medal. The branches below tell these apart.
                            JSONObject medal = data == null ? null : data.optJSONObject("cur_medal_data");
                            SharedPreferences.Editor editor = prefs().edit();
                            if (medal != null) {
                                // The whole medal object is stored as JSON text, so
                                // getCachedFansMedal can rebuild it with Gson.
                                editor.putString("medal" + userId, medal.toString());
                                name = medal.optString("fans_name", "");
                            } else if (data != null) {
                                // Only a successful reply that has data but no worn medal removes
                                // the cached medal. A failed reply leaves the old cache in place.
                                editor.remove("medal" + userId);
                            }
                            // commit writes synchronously and runs even when nothing was put or
                            // removed.
                            editor.commit();
                        } catch (JSONException e) {
                            // Unparseable JSON is only logged. The code still falls through and
                            // reports an empty name as success below.
                            e.printStackTrace();
                        }
                        if (nameListener != null) {
                            // onPrimary runs for every reply that arrives, with "" when no medal
                            // is worn, the code is not 0, or the JSON did not parse. Only
                            // transport errors reach onSecondary.
                            nameListener.onPrimary(name);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (nameListener != null) {
                            nameListener.onSecondary("");
                        }
                    }
                });
    }

    /** Fetches the user's medals for onList; a failure goes to onText with the server's message. */
    public void requestMedalInfo(int userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userId));
        OkHttpUtils.post().url(UrlConfig.userMedalListUrl).params(params).sign(true, null).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        String msg = "";
                        try {
                            JSONObject json = new JSONObject(response);
                            msg = json.optString("msg", "");
                            JSONObject data = json.optJSONObject("data");
                            if (json.optInt("code", -1) == 0 && data != null) {
                                // cur_time is read as a number of seconds, so when it is missing
                                // the device time is divided by 1000 to match. For example,
                                // 1700000000123 ms becomes 1700000000.
                                curTime = data.optLong("cur_time", System.currentTimeMillis() / 1000);
                                // The inner "data" array is parsed with Gson into medal beans. A
                                // reply without it gives an empty list, so onList still runs and
                                // shows no medals.
                                List<ZpFansMedalBead> medals = data.has("data")
                                        ? new Gson().<List<ZpFansMedalBead>>fromJson(data.getJSONArray("data").toString(),
                                                new TypeToken<List<ZpFansMedalBead>>() {}.getType())
                                        : new ArrayList<ZpFansMedalBead>();
                                if (listListener != null) {
                                    listListener.onList(medals);
                                }
                                // The return keeps a successful reply from also reaching onText
                                // below.
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (listListener != null) {
                            // A non-zero code, missing data or bad JSON all end here with the
                            // server's msg, or "" when msg was never read.
                            listListener.onText(msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listListener != null) {
                            // Network failures carry no message, so the listener gets "".
                            listListener.onText("");
                        }
                    }
                });
    }

    /** Wears (wear 1) or takes off (wear 0) a medal; onPrimary on success, else onSecondary. */
    public void wearMedal(int userId, int medalId, int wear, final TextActionListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userId));
        params.put("id", String.valueOf(medalId));
        params.put("is_wear", String.valueOf(wear));
        OkHttpUtils.post().url(UrlConfig.fansMedalWearUrl).params(params).sign(true, null).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        String msg = "";
                        int code = -1;
                        try {
                            JSONObject json = new JSONObject(response);
                            code = json.optInt("code", -1);
                            msg = json.optString("msg", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Bad JSON leaves code at -1, so it is reported through onSecondary like a
                        // refusal.
                        if (code == 0) {
                            listener.onPrimary(msg);
                        } else {
                            listener.onSecondary(msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The listener is a required argument here: every outcome calls it without
                        // a null check.
                        listener.onSecondary("");
                    }
                });
    }
}
