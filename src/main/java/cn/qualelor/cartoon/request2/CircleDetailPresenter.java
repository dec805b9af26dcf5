/*
 * Loads a circle's detail and sends join, quit and sign requests for it, each through its own
 * callback that reports to the CircleDetailListener. handleDetail parses the detail response and
 * stores the detail; signCircle later reads that detail's id, so the detail must load before
 * signing. Join and quit use the circle id given to the constructor, while loadCircleDetail takes
 * its id as an argument. Every request is tagged with this presenter.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.CircleDetailInfo;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.callback.CircleDetailListener;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

public class CircleDetailPresenter {
    /**
     * Package-private so the callbacks can report to it directly.
     */
    CircleDetailListener view;
    /**
     * Kept across calls, so a response missing its keys leaves the previous detail in place.
     */
    private CircleDetailInfo detail;
    private int circleId;

    public CircleDetailPresenter(CircleDetailListener view, int circleId) {
        this.view = view;
        this.circleId = circleId;
    }

    public void loadCircleDetail(int cid, int userId, boolean pullToRefresh) {
        OkHttpUtils.post().url(UrlConfig.circleInfoUrl)
                .addParams("userid", String.valueOf(userId))
                .addParams("cid", String.valueOf(cid)).tag(this).build()
                .execute(new CircleDetailCallback(this, pullToRefresh));
    }

    /**
     * Both the "cdn" and "detail" keys must be present for either value to be taken. A missing cdn
     * only produces a message, and onDetail still runs with a null cdn. A null detail stops with a
     * message, and a null map produces no call at all.
     */
    void handleDetail(String response, boolean pullToRefresh) {
        Map<String, Object> mMap = CircleDetailInfo.prase(response);
        String m_cdn = null;
        if (mMap != null) {
            if (mMap.containsKey("cdn") && mMap.containsKey("detail")) {
                m_cdn = (String) mMap.get("cdn");
                detail = (CircleDetailInfo) mMap.get("detail");
            }
            if (m_cdn == null) {
                view.onMessage("获取头像cdn失败");
            }
            if (detail == null) {
                view.onMessage("获取数据失败");
                return;
            }
            view.onDetail(m_cdn, detail, pullToRefresh);
        }
    }

    public void joinCircle(final int position, int userId) {
        OkHttpUtils.get().url(UrlConfig.joinCircleUrl)
                .addParams("userid", String.valueOf(userId))
                .addParams("cid", String.valueOf(circleId)).sign(true, null)
                .tag(this).build().execute(new CircleJoinCallback(this, position));
    }

    public void quitCircle(int userId, Context context) {
        OkHttpUtils.get().url(UrlConfig.outCircleUrl)
                .addParams("userid", String.valueOf(userId))
                .addParams("cid", String.valueOf(circleId)).sign(true, null)
                .tag(this).build().execute(new CircleQuitCallback(this, context));
    }

    /**
     * detail.getId() needs handleDetail to have stored a detail first.
     */
    public void signCircle(int userId) {
        OkHttpUtils.get().url(UrlConfig.circleSignUrl)
                .addParams("userid", String.valueOf(userId))
                .addParams("plazaid", String.valueOf(detail.getId()))
                .sign(true, null).tag(this).build()
                .execute(new CircleSignCallback(this));

    }

}
