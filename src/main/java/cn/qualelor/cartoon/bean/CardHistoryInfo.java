/*
 * Serializable post history entry whose natural order puts higher top values first and, among
 * equal top values, the later insert_time first. compareToTime compares two millisecond times
 * through Calendar, and the constructors leave unset fields at 0 or null.
 */
package cn.qualelor.cartoon.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Calendar;

public class CardHistoryInfo implements Serializable,Comparable {

    /**
     * time : 1470206544
     * thid : 25
     * content : 8
     * work_id :
     */

    private long time;
    private int thid;
    private String content;
    private int work_id;//本地保存记录使用
    private long insert_time;//本地保存记录使用
    private int top;

    @Override
    public int compareTo(@NonNull Object another) {
        // Anything that is not a CardHistoryInfo, including null, yields -1, so this entry sorts
        // before it.
        int result = -1;
        if(another != null && another instanceof CardHistoryInfo){
            CardHistoryInfo info = ((CardHistoryInfo) another);
            // Negating the difference sorts descending: top 1 against top 0 gives -(1-0) = -1,
            // placing the top entry first.
            result = 0 - (this.top - info.getTop());
            if(result == 0){//置顶帖,时间相同则 按时间排序
                //时间排序
                result = 0 - compareToTime(this.insert_time, info.getInsert_time());
            }
        }
        return result;
    }

    public CardHistoryInfo(){
    }

    /**
     * Sets only content, insert_time and work_id; time, thid and top keep their defaults of 0.
     */
    public CardHistoryInfo(String content, long insert_time, int work_id){
        this.content = content;
        this.insert_time = insert_time;
        this.work_id = work_id;
    }
    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }
    public int getThid() {
        return thid;
    }

    public void setThid(int thid) {
        this.thid = thid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }

    /**
     * Gives -1, 0 or 1 by the two instants, the same order as comparing the longs directly; time1
     * of 2000 against time2 of 1000 gives 1.
     */
    public static int compareToTime(long time1, long time2){
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        calendar2.setTimeInMillis(time2);
        return calendar1.compareTo(calendar2);
    }
}
