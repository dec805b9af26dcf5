/*
 * Extends BaseBean, so code, msg and data come from the same reply as the paging fields. Only
 * getters exist here, so type, start, end and src_host are set by reflection alone.
 */
package cn.qualelor.cartoon.qcbean;

/**
 * A paged list reply as Gson reads it: the data with its type, the range start to end and the
 * host that the data's image paths are relative to.
 */
public class JsonBaseBean<T> extends BaseBean<T> {
    private int type;
    private int start;
    private int end;
    private String src_host;

    public int getType() {
        return type;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getSrc_host() {
        return src_host;
    }
}
