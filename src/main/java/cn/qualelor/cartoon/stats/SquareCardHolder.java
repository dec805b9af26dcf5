/*
 * Carries one square-card event object, stored by reference through the constructor or setter and
 * returned unchanged by the getter.
 */
package cn.qualelor.cartoon.stats;

import cn.qualelor.cartoon.bean.SquareCardEventInfo;

public class SquareCardHolder {
    private SquareCardEventInfo event ;

    public SquareCardEventInfo getEvent() {
        return event;
    }

    public void setEvent(SquareCardEventInfo event) {
        this.event = event;
    }

    public SquareCardHolder(SquareCardEventInfo event) {
        this.event = event;
    }
}
