/*
 * Comparator for SortItems by their letters key: "@" sorts before everything, "#" after
 * everything, and all other keys in plain string order.
 */
package cn.qualelor.cartoon.sortlist;

import java.util.Comparator;

public class SortKeyComparator implements Comparator
{
    
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareItems((SortItem) o1, (SortItem) o2);
    }
    
    public int compareItems(SortItem o1, SortItem o2)
    {
        // Equal keys compare as 0.
        if (o1.getLetters().equals(o2.getLetters()))
        {
            return 0;
        }
        else if (o1.getLetters().equals("@") || o2.getLetters().equals("#"))
        {
            return -1;
        }
        else if (o1.getLetters().equals("#") || o2.getLetters().equals("@"))
        {
            return 1;
        }
        else
        {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
