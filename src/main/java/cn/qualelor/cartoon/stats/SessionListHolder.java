/*
 * Wraps a list of session beans; the constructor and setter store the given list reference, so
 * later changes to that list show through getSessions.
 */
package cn.qualelor.cartoon.stats;

import cn.qualelor.cartoon.bean.ZpSessionListBean;

import java.util.List;

public class SessionListHolder {
    private List<ZpSessionListBean> sessions;

    public SessionListHolder(List<ZpSessionListBean> sessions) {
        this.sessions = sessions;
    }

    public List<ZpSessionListBean> getSessions() {
        return sessions;
    }

    public void setSessions(List<ZpSessionListBean> sessions) {
        this.sessions = sessions;
    }
}
