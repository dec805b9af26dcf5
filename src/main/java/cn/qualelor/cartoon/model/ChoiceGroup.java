package cn.qualelor.cartoon.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one titled group of choices: parallel lists of display names and int values, plus a single
 * selected index. Only one index is tracked, so the multi-select kind is not reflected in the
 * selection state.
 */
public class ChoiceGroup {
    private String title; // 分组的标题
    private List<String> names = new ArrayList<String>(); // 分组的名称列表
    private List<Integer> values = new ArrayList<Integer>(); // 分组的值列表
    /**
     * Fixed palette for getColor; indexes at or past its length fall back to the first entry.
     */
    private String[] colors = { "#ffffff", "#fdd705", "#fd8705", "#05c5fc", "#645f5b" };
    /**
     * -1 means nothing selected; no setter checks the value against the list size.
     */
    private int selected; // 分组中已经选中的项目序号，0为第一个，...
    private int kind; // 选择项目的种类（是单选？多选？）
    public static int MODE_SINGLE = 1; // 单选模式
    public static int MODE_MULTI = 2; // 多选模式

    /**
     * Constructor
     */
    public ChoiceGroup() {
        // An empty group starts with no selection.
        this.clearSelection();
    }

    /**
     * Constructor
     * 
     * 根据所给的字符串列表和整数列表创建分组
     * 
     * @param title 分组的标题
     * @param kind 分组的种类
     * @param textList 字符串列表
     * @param choiceList 整数列表
     */
    public ChoiceGroup(String title, int kind, List<String> textList, List<Integer> choiceList) {
        this.loadFromLists(title, kind, textList, choiceList);
        return;
    }

    /**
     * Constructor
     * 
     * 根据所给的字符串数组和整数数组创建分组
     * 
     * @param title 分组的标题
     * @param kind 分组的种类
     * @param textArray 字符串数组
     * @param choiceArray 整数数组
     */
    public ChoiceGroup(String title, int kind, String[] textArray, int[] choiceArray) {
        this.loadFromArrays(title, kind, textArray, choiceArray);
        return;
    }

    /**
     * Constructor
     * 
     * 根据所给的字符串数组资源和整数数组资源创建分组
     * 
     * @param headerArray 标题资源列表
     * @param headerIndex 标题在标题列表中的索引值
     * @param kind 分组的种类
     * @param textId 字符串数组资源
     * @param choiceId 整数数组资源
     * @param context 用于读取资源的上下文
     */
    public ChoiceGroup(String[] headerArray, int headerIndex, int kind, int textId, int choiceId,
            Context context) {
        // Throws if headerIndex is outside headerArray; the title is taken before the resources
        // are read.
        this.loadFromArrays(headerArray[headerIndex], kind, context.getResources().getStringArray(
                textId), context.getResources().getIntArray(choiceId));
        return;
    }

    /**
     * 从字符串、整数数组创建分组对象实例
     * 
     * 根据所给的字符串数组和整数数组创建分组
     * 
     * @param text 分组的标题
     * @param kind 分组的种类
     * @param textArray 字符串数组
     * @param choiceArray 整数数组
     */
    private void loadFromArrays(String text, int kind, String[] textArray, int[] choiceArray) {
        // Names and values are loaded independently, so arrays of different lengths give lists of
        // different lengths.
        int k; // textArray和choiceArray的计数器
        int n; // textArray和choiceArray的元素个数

        this.title = text;
        this.kind = kind;

        // 加载字符串数组到分组的名称列表中
        n = textArray.length;
        for (k = 0; k < n; ++k) {
            this.names.add(textArray[k]);
        }

        // 加载整数数组到分组的值列表中
        n = choiceArray.length;
        for (k = 0; k < n; k++) {
            this.values.add(choiceArray[k]);
        }

        // The first item is selected only when the value array is non-empty; an empty value array
        // leaves the selection at -1 even if names exist.
        this.clearSelection();
        // 默认选择第一个结点
        if (n > 0) {
            this.setSelected(0);
        }

        return;
    }

    /**
     * 从字符串、整数列表创建分组对象实例
     * 
     * 根据所给的字符串列表和整数列表创建分组
     * 
     * @param text 分组的标题
     * @param kind 分组的种类
     * @param textList 字符串列表
     * @param choiceList 整数列表
     */
    private void loadFromLists(String text, int kind, List<String> textList, List<Integer> choiceList) {
        int k; // textList和choiceList的计数器
        int n; // textList和choiceList的元素个数

        this.title = text;
        this.kind = kind;

        // 加载字符串列表到分组的名称列表中
        n = textList.size();
        for (k = 0; k < n; ++k) {
            this.names.add(textList.get(k));
        }

        // 加载整数列表到分组的值列表中
        n = choiceList.size();
        for (k = 0; k < n; k++) {
            this.values.add(choiceList.get(k));
        }

        // Same rule as the array loader: the selection depends on the value list's size, not the
        // name list's.
        this.clearSelection();
        // 默认选择第一个结点
        if (n > 0) {
            this.setSelected(0);
        }

        return;
    }

    /**
     * 获取分组的结点数量
     */
    public int getCount() {
        return this.names.size();
    }

    /**
     * 获取分组的标题
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * 获取分组的种类
     */
    public int getKind() {
        return this.kind;
    }

    /**
     * 获取序号对应的颜色值，超出范围时返回第一个颜色
     * 
     * @param index
     * @return
     */
    public String getColor(int index) {
        // Only the upper bound is checked; a negative index throws.
        if (index >= colors.length) {
            return colors[0];
        }
        return colors[index];
    }

    /**
     * 设置分组的标题
     * 
     * @param text 待设置的分组标题
     */
    public void setTitle(String text) {
        this.title = text;
    }

    /**
     * 设置分组的种类
     * 
     * @param kind 分组的种类
     */
    public void setKind(int kind) {
        this.kind = kind;
    }

    /**
     * 获取分组结点的文字
     * 
     * @param index 结点序号，0为第1个, ...
     * @return 分组结点的文字。如果不存在，返回null
     */
    public String getName(int index) {
        // Null past the end; a negative index still throws.
        return (index >= this.getCount() ? null : this.names.get(index));
    }

    /**
     * 获取分组某个结点的值
     * 
     * @param index 结点序号，0为第1个, ...
     */
    public int getValue(int index) {
        // -1 doubles as the "missing" result, so it cannot be told apart from a stored value of
        // -1.
        return (index >= this.values.size() ? -1 : this.values.get(index));
    }

    /**
     * 判断分组中是否有选中的项目
     */
    public boolean hasSelection() {
        return (this.selected > -1 ? true : false);
    }

    /**
     * 判断第i个结点是否被选中
     * 
     * @param index 待判断的结点序号，0为第1个, ...
     * @return 是否被选中
     */
    public boolean isSelected(int index) {
        // With no selection (-1) this is true only for index -1.
        return (this.selected == index ? true : false);
    }

    /**
     * 获取分组中已选的结点序号
     */
    public int getSelected() {
        return this.selected;
    }

    /**
     * 设置分组的选中结点
     * 
     * @param index 待选择的结点序号，0为第1个, ...
     */
    public void setSelected(int index) {
        this.selected = index;
    }

    /**
     * 清除分组结点的选中状态
     */
    public void clearSelection() {
        this.selected = -1;
    }

    /**
     * 添加分组的结点
     * 
     * @param name 待添加的分组文字描述
     */
    public void addName(String name) {
        // Throws if name is null.
        this.names.add(new String(name));
    }

    /**
     * 添加分组的结点
     * 
     * @param value 待添加的结点值
     */
    public void addValue(int value) {
        this.values.add(value);
    }

    /**
     * @ClassName: ItemHolder
     * @Description: 项目界面的持有者
     */
    public class ItemHolder {
        private View view; // 项目的布局控件
        private TextView textView; // 要处理的文字框控件

        /**
         * Constructor
         */
        public ItemHolder() {
            ;
        }

        /**
         * Constructor
         * 
         * @param convertView 项目的布局控件
         */
        public ItemHolder(View convertView) {
            this.bind(convertView);
            return;
        }

        /**
         * 建立项目的布局控件
         */
        public void bind(View convertView) {
            this.view = convertView;

            // A null view leaves textView at whatever it held before, so rebinding to null keeps
            // the old text view.
            if (this.view != null) {
                this.textView = (TextView) this.view.findViewById(R.id.content_text);
            }

            return;
        }

        /**
         * 获取项目的布局控件
         * 
         * @return 项目的布局控件
         */
        public View getView() {
            return this.view;
        }

        /**
         * 获取要处理的文字框控件
         * 
         * @return 要处理的文字框控件
         */
        public TextView getTextView() {
            return this.textView;
        }
    }
}
