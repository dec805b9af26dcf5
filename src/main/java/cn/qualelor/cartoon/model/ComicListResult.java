/*
 * Serializable result of a grouped comic list: a named result with a count holds one group, and
 * the group holds a list of items, each with a url, key and label. Both nested classes are inner
 * (non-static) classes. A ComicGroup therefore needs an enclosing ComicListResult to be created,
 * and a ComicItem needs an enclosing ComicGroup, using the outer.new Inner() form.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;
import java.util.List;

public class ComicListResult implements Serializable {

    public String name; // 分组名称
    /**
     * Because ComicGroup is an inner class, serializing it also serializes its enclosing
     * ComicListResult.
     */
    public ComicGroup group;
    /**
     * Not kept in step with items; the stored value is independent of the list size.
     */
    public int count; // 数量

    public class ComicGroup implements Serializable {

        public String groupName; // 分组名
        /**
         * Null until assigned; nothing here creates the list.
         */
        public List<ComicItem> items; // 集合

        public class ComicItem implements Serializable {

            public String url;
            public String key;
            public String label;


            /**
             * @return url
             */
            public String getUrl() {
                return url;
            }

            /**
             * @param url
             *            url to set
             */
            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * @return key
             */
            public String getKey() {
                return key;
            }

            /**
             * @param key
             *            key to set
             */
            public void setKey(String key) {
                this.key = key;
            }

            /**
             * @return label
             */
            public String getLabel() {
                return label;
            }

            /**
             * @param label
             *            label to set
             */
            public void setLabel(String label) {
                this.label = label;
            }

        }
    }
}
