/*
 * Turns text into pinyin through one shared, eagerly made instance. Each call is passed straight
 * to the IM kit's CharacterParser singleton, with no caching or changes here.
 */
package cn.qualelor.cartoon.sortlist;

import io.rong.imkit.tools.CharacterParser;

/**
 * Spells Chinese text in pinyin, for sorting and searching names: each Chinese character becomes
 * its first reading, in lower case without tones; other characters stay. The spelling is the IM
 * kit's CharacterParser, which the chat screens use for the same job.
 */
public class PinyinConverter {

    /**
     * Made when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final PinyinConverter INSTANCE = new PinyinConverter();

    private PinyinConverter() {
    }

    public static PinyinConverter getInstance() {
        return INSTANCE;
    }

    public String toPinyin(String text) {
        // The result is whatever getSelling returns for the input. This method neither trims nor
        // checks it.
        return CharacterParser.getInstance().getSelling(text);
    }
}
