package cn.qualelor.cartoon.helper;

import cn.qualelor.cartoon.bean.ZpSessionListBean;

import java.util.Comparator;

/**
 * 实现Comparator接口的类
 */
public class SessionLetterComparator implements Comparator
{
    
    /**
     * Throws ClassCastException unless both items are ZpSessionListBean.
     */
    public int compare(Object o1, Object o2)
    {
        ZpSessionListBean cu1 = (ZpSessionListBean) o1;
        ZpSessionListBean cu2 = (ZpSessionListBean) o2;
        return compareLetters(cu1, cu2);
    }
    
    /**
     * 比较两个字母的大小 : 结果为正数 string1 大于 string2 结果为负数 string1 小于 string2
     * 结果为0 string1 等于 string2
     * 
     * @param lem1 第一个会话
     * @param lem2 第二个会话
     * @return 比较结果
     */
    public int compareLetters(ZpSessionListBean lem1, ZpSessionListBean lem2)
    {
        // "@" sorts before everything and "#" after everything. Equal letters compare as 0.
        if(lem1.getLetter().equals(lem2.getLetter()))
        {
            return 0;
        }
        else if(lem1.getLetter().equals("@") || lem2.getLetter().equals("#"))
        {// @ 排在最前
            return -1;
        }
        else if(lem1.getLetter().equals("#") || lem2.getLetter().equals("@"))
        {// # 排在最后
            return 1;
        }
        else
        {
            return lem1.getLetter().compareTo(lem2.getLetter());
        }
    }
}
