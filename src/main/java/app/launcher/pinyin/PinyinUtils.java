package app.launcher.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of a label, for sorting and searching: Chinese characters become lower-case pinyin
 * without tones (the first reading of a polyphone, ü written as v), every other character is kept.
 * "微信" gives "weixin" and the alphabet "wx"; "QQ邮箱" gives "QQyouxiang" and "QQyx".
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * The whole pinyin; "" for null.
     */
    public static String getPinyin(String text) {
        return convert(text, false);
    }

    /**
     * Only the first letter of each Chinese character's pinyin; "" for null.
     */
    public static String getAlphabet(String text) {
        return convert(text, true);
    }

    public static String toPinyin(String text) {
        return getPinyin(text);
    }

    public static String toAlphabet(String text) {
        return getAlphabet(text);
    }

    private static String convert(String text, boolean initialsOnly) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length() * 3);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String syllable = syllableOf(c);
            if (syllable == null) {
                out.append(c);
            } else if (initialsOnly) {
                out.append(syllable.charAt(0));
            } else {
                out.append(syllable);
            }
        }
        return out.toString();
    }

    /**
     * Null for a character that has no pinyin reading.
     */
    private static String syllableOf(char c) {
        if (c < 0x80) {
            return null;
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings == null || readings.length == 0 || readings[0].isEmpty()) {
                return null;
            }
            return readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
