/*
 * Serializable payload for same-theme suggestions: a shared cdn string and a list of nested
 * ThemeData entries, all public fields with no accessors or checks.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * desc: 详情更多 同题材
 */
public class BookDetailTheme implements Serializable {

    public String cdn;
    public List<ThemeData> same_theme;

    public static class ThemeData {

        public int id;
        public int bookid;
        public String thumb;
        public String labelname;
        public String label_id; // 题材字符串
        public String title;
        public int work_num;
        public int book_type;
    }
}
