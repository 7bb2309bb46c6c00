package com.zennotro.yzh.ui.sortlistview;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * Turns Chinese text into pinyin, for sorting and filtering the cities. A character with several
 * readings takes the one of the word it stands in (长沙 is changsha, 厦门 xiamen).
 */
public class CharacterParser {

    private static CharacterParser instance;

    /**
     * Created on the first call and shared by every caller after that.
     */
    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The pinyin of the text in lower case, without tones or spaces; other characters stay. */
    public String getPinyin(String text) {
        try {
            return PinyinHelper.convertToPinyinString(text, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            // When jpinyin cannot convert, the text comes back unchanged, so sorting and filtering
            // still get a string.
            return text;
        }
    }
}
