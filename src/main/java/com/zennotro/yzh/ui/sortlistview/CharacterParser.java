package com.zennotro.yzh.ui.sortlistview;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into pinyin, for sorting and filtering the cities. A character with several
 * readings takes the one that the platform's Han-Latin table gives first.
 */
public class CharacterParser {

    private static CharacterParser instance;

    private final Transliterator toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The pinyin of the text in lower case, without tones or spaces; other characters stay. */
    public String getPinyin(String text) {
        return toPinyin.transliterate(text).replace(" ", "");
    }
}
