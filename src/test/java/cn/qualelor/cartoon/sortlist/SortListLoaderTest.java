/*
 * Checks that SortListLoader gives each name the capital first letter of its pinyin, or # when the
 * name starts with a digit, and that the converter gives whole pinyin.
 */
package cn.qualelor.cartoon.sortlist;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/**
 * The contact and country lists group names under the first letter of their pinyin, and names
 * that don't start with a letter under "#".
 */
public class SortListLoaderTest {

    @Test
    public void namesAreGroupedByTheFirstLetterOfTheirPinyin() {
        // An anonymous subclass with empty render and showItems, and no context, builds the items
        // without any UI. getItems keeps the input order.
        SortListLoader loader = new SortListLoader(null, new String[]{"张三", "李四", "bob", "3号"}) {
            @Override
            protected void render() {
            }

            @Override
            protected void showItems(List<SortItem> items) {
            }
        };
        List<SortItem> items = loader.getItems();
        assertEquals("Z", items.get(0).getLetters());
        assertEquals("L", items.get(1).getLetters());
        assertEquals("B", items.get(2).getLetters());
        assertEquals("#", items.get(3).getLetters());
        // Whole pinyin is lower case, with the syllables run together and no space between them.
        assertEquals("zhangsan", loader.getConverter().toPinyin("张三"));
    }
}
