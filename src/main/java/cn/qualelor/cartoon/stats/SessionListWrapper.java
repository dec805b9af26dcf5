/*
 * Holds a list of session beans by reference: neither the constructor nor the setter copies it,
 * and a null list is stored as null.
 */
package cn.qualelor.cartoon.stats;

import cn.qualelor.cartoon.bean.ZpSessionListBean;

import java.util.List;

public class SessionListWrapper {
    private List<ZpSessionListBean> sessions;
    public SessionListWrapper(List<ZpSessionListBean> sessions) {
        this.sessions = sessions;
    }

    public List<ZpSessionListBean> getSessions() {
        return sessions;
    }

    public void setSessions(List<ZpSessionListBean> sessions) {
        this.sessions = sessions;
    }
}
