/*
 * Turns text into toneless lowercase pinyin one char at a time through the shared singleton; each
 * Han character is transliterated once, then served from a cache that convert guards by
 * synchronizing.
 */
package com.belneza.sort_list_view;

import android.icu.text.Transliterator;

import java.util.HashMap;

/**
 * 汉字转拼音：每个汉字转为不带声调的小写拼音，其他字符原样保留，如 "张三ab" 得到 "zhangsanab"
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    /**
     * ICU chain: Han-Latin gives toned pinyin, Latin-ASCII strips the tone marks and Lower
     * lowercases, so "张" becomes "zhang".
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    private final HashMap<Character, String> cache = new HashMap<Character, String>();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 单个汉字的拼音，不是汉字时返回该字符本身
     */
    private synchronized String convert(char c) {
        // Surrogate halves are not HAN, so characters outside the basic plane pass through as they
        // are.
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return String.valueOf(c);
        }
        String pinyin = cache.get(c);
        if (pinyin == null) {
            pinyin = transliterator.transliterate(String.valueOf(c)).replace(" ", "");
            cache.put(c, pinyin);
        }
        return pinyin;
    }

    /**
     * 把一个词组转为拼音
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            buffer.append(convert(chs.charAt(i)));
        }
        return buffer.toString();
    }
}
