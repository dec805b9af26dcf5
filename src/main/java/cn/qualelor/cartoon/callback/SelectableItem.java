/*
 * Lets list items expose and change their own selected flag.
 */
package cn.qualelor.cartoon.callback;

public interface SelectableItem{
     
    boolean isSelected() ;

    void setSelected(boolean selected) ;
}
