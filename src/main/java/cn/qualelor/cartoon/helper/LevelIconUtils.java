/*
 * Maps numbers and labels to drawable or mipmap resource ids for level badges, the current month's
 * illustration, and two parallel gender groupings. Each method is a standalone static switch with
 * a fallback value for inputs it does not list. getTypeCode and getIconByGenderCode split the
 * codes the same way: 1, 4, 6 and 8 form one group, and 2, 3, 5 and 7 the other. The two
 * string-switch methods throw NullPointerException on a null argument, because Java's switch on a
 * String does.
 */
package cn.qualelor.cartoon.helper;

import android.text.TextUtils;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.DateUtils;

/**
 * Utility class for user level icon mapping.
 */
public class LevelIconUtils {

    /**
     * Map a user level (0-30) to the corresponding drawable resource; other levels map to 0.
     */
    public static int getLevelIcon(int level) {
        // Stays 0 for any level outside 0 to 30, so callers get no resource id for negative or
        // too-high levels.
        int iconId = 0;
        switch (level) {
            // Levels 0 and 1 share the level_one badge; every other case maps to its own drawable,
            // e.g. 21 gives level_twenty_one.
            case 0:
            case 1:
                iconId = R.drawable.level_one;
                break;
            case 2:
                iconId = R.drawable.level_two;
                break;
            case 3:
                iconId = R.drawable.level_three;
                break;
            case 4:
                iconId = R.drawable.level_four;
                break;
            case 5:
                iconId = R.drawable.level_five;
                break;
            case 6:
                iconId = R.drawable.level_six;
                break;
            case 7:
                iconId = R.drawable.level_seven;
                break;
            case 8:
                iconId = R.drawable.level_eight;
                break;
            case 9:
                iconId = R.drawable.level_nine;
                break;
            // Level 10 uses the resource named level_twn.
            case 10:
                iconId = R.drawable.level_twn;
                break;
            case 11:
                iconId = R.drawable.level_eleven;
                break;
            case 12:
                iconId = R.drawable.level_twelve;
                break;
            case 13:
                iconId = R.drawable.level_thirteen;
                break;
            case 14:
                iconId = R.drawable.level_fourteen;
                break;
            case 15:
                iconId = R.drawable.level_fifteen;
                break;
            case 16:
                iconId = R.drawable.level_sixteen;
                break;
            case 17:
                iconId = R.drawable.level_seventeen;
                break;
            case 18:
                iconId = R.drawable.level_eighteen;
                break;
            case 19:
                iconId = R.drawable.level_nineteen;
                break;
            case 20:
                iconId = R.drawable.level_twenty;
                break;
            case 21:
                iconId = R.drawable.level_twenty_one;
                break;
            case 22:
                iconId = R.drawable.level_twenty_two;
                break;
            case 23:
                iconId = R.drawable.level_twenty_three;
                break;
            case 24:
                iconId = R.drawable.level_twenty_four;
                break;
            case 25:
                iconId = R.drawable.level_twenty_five;
                break;
            case 26:
                iconId = R.drawable.level_twenty_six;
                break;
            case 27:
                iconId = R.drawable.level_twenty_seven;
                break;
            case 28:
                iconId = R.drawable.level_twenty_eight;
                break;
            case 29:
                iconId = R.drawable.level_twenty_nine;
                break;
            case 30:
                iconId = R.drawable.level_thirty;
                break;
        }
        return iconId;
    }

    /**
     * Get the season-based illustration icon for the current month.
     */
    public static int getSeasonIcon() {
        // Default icon, kept if the month string is empty or unparsable, or if the month is not in
        // 1 to 12.
        int iconId = R.mipmap.zp_shouye;
        try {
            // The month comes back zero-padded, e.g. "03"; parseInt turns it into 3, which selects
            // dj_chuntian below.
            String month = DateUtils.formatNow("MM");
            if (!TextUtils.isEmpty(month)) {
                // Months fall into blocks of three: 3 to 5 give dj_chuntian, 6 to 8 give
                // zp_shouye, 9 to 11 give dj_qiutian, and 12, 1 and 2 give dj_dongtian.
                switch (Integer.parseInt(month)) {
                    case 3:
                        iconId = R.mipmap.dj_chuntian;
                        break;
                    case 4:
                        iconId = R.mipmap.dj_chuntian;
                        break;
                    case 5:
                        iconId = R.mipmap.dj_chuntian;
                        break;
                    case 6:
                        iconId = R.mipmap.zp_shouye;
                        break;
                    case 7:
                        iconId = R.mipmap.zp_shouye;
                        break;
                    case 8:
                        iconId = R.mipmap.zp_shouye;
                        break;
                    case 9:
                        iconId = R.mipmap.dj_qiutian;
                        break;
                    case 10:
                        iconId = R.mipmap.dj_qiutian;
                        break;
                    case 11:
                        iconId = R.mipmap.dj_qiutian;
                        break;
                    case 12:
                        iconId = R.mipmap.dj_dongtian;
                        break;
                    case 1:
                        iconId = R.mipmap.dj_dongtian;
                        break;
                    case 2:
                        iconId = R.mipmap.dj_dongtian;
                        break;
                }
            }
        } catch (Exception ex) {
            // A failure in formatting or parsing falls back to the same default as the initial
            // value.
            iconId = R.mipmap.zp_shouye;
        }
        return iconId;
    }

    /**
     * Get the gender-based icon from a display label.
     */
    public static int getIconByGenderLabel(String label) {
        // Any label not listed below returns 0, meaning no icon.
        int result = 0;
        switch (label) {
            // These five labels map to man_icon.
            case "男":
            case "少年":
            case "正太":
            case "兄贵":
            case "大叔":
                result = R.mipmap.man_icon;
                break;
            // These seven labels map to women_icon.
            case "女":
            case "御姐":
            case "萝莉":
            case "秀吉":
            case "软妹":
            case "扶她":
            case "乙女":
                result = R.mipmap.women_icon;
                break;
        }
        return result;
    }

    /**
     * Map a type code to a display type value.
     */
    public static int getTypeCode(int type) {
        // Any code outside 1 to 8 gives -1.
        int result = 0;
        switch (type) {
            // Codes 1, 4, 6 and 8 give 1, the same group that getIconByGenderCode maps to
            // man_icon.
            case 1:
            case 4:
            case 6:
            case 8:
                result = 1;
                break;
            // Codes 2, 3, 5 and 7 all give 2, even though 2 has its own case, matching the
            // women_icon group in getIconByGenderCode.
            case 2:
                result = 2;
                break;
            case 3:
            case 5:
            case 7:
                result = 2;
                break;
            // Codes 9 and 10 give -1, the same as the default.
            case 9:
            case 10:
                result = -1;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    /**
     * Get the gender-based icon from a numeric code.
     */
    public static int getIconByGenderCode(String code) {
        // Unlisted codes, and the explicit "9" and "10", return 0, meaning no icon.
        int result = 0;
        switch (code) {
            // Codes are matched as exact strings, so "01" or " 1" fall through to 0.
            case "1":
            case "4":
            case "6":
            case "8":
                result = R.mipmap.man_icon;
                break;
            case "2":
            case "3":
            case "5":
            case "7":
                result = R.mipmap.women_icon;
                break;
            case "9":
            case "10":
                result = 0;
                break;
        }
        return result;
    }

}
