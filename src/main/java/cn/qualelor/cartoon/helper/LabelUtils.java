/*
 * Maps a comic's rating, update schedule and new-release flag to display labels. resolveLabel
 * tries the high-rating, update-schedule and new-release helpers in that order and returns the
 * first non-empty result, with excludeType skipping one of them. serialStatusLabel is a separate
 * lookup that has a label for every code from 0 to 10.
 */
package cn.qualelor.cartoon.helper;

import android.text.TextUtils;

/**
 * 标签工具类
 */
public class LabelUtils
{
    /**
     * 获取标签
     *
     * @param rating 评分
     * @param scheduleStatus 更新周期状态
     * @param newRelease 最新发布
     * @param excludeType 排斥某个标签（1 高评分，2 更新周期，3 新作）
     * @param ratingCount 评分人数
     * 
     * @return 符合条件的标签，如果无，返回null
     */
    public static String resolveLabel(double rating,
                                      int scheduleStatus,
                                      int newRelease,
                                      int excludeType,
                                      int ratingCount)
    {
        // TextUtils.isEmpty treats the helpers' null and empty-string results alike. Example: with
        // excludeType 1 and a rating of 4.9 from 150 users, the rating label is skipped.
        // scheduleStatus 2 then maps to an empty string, so newRelease 1 yields the new-release
        // label. Each helper is called twice but has no side effects.
        if(excludeType != 1
                && !TextUtils.isEmpty(highRatingLabel(rating, ratingCount)))
        {
            return highRatingLabel(rating, ratingCount);
        }
        else if(excludeType != 2
                    && !TextUtils.isEmpty(updateScheduleLabel(scheduleStatus)))
        {
            return updateScheduleLabel(scheduleStatus);
        }
        else if(excludeType != 3
                    && !TextUtils.isEmpty(newReleaseLabel(newRelease)))
        {
            return newReleaseLabel(newRelease);
        }
        
        // Returns null, not an empty string, when no label applies.
        return null;
    }
    
    /**
     * 更新周期对应标签
     *
     * @param scheduleStatus 更新周期
     * @return 更新周期标签，无对应标签时返回空字符串
     */
    public static String updateScheduleLabel(int scheduleStatus)
    {
        // Codes 0 to 2 and any unknown code give an empty string, never null, so resolveLabel
        // falls through to the next helper for them.
        String label = "";
        switch(scheduleStatus)
        {
        case 0:
            label = "";
            break;
        case 1:
            label = "";
            break;
        case 2:
            label = "";
            break;
        case 3:
            label = "一周三更";
            break;
        case 4:
            label = "隔日更新";
            break;
        case 5:
            label = "工作日更";
            break;
        case 6:
            label = "每日更新";
            break;
        case 7:
            label = "一周五更";
            break;
        case 8:
            label = "一周六更";
            break;
        case 9:
            label = "一周四更";
            break;
        case 10:
            label = "一日双更";
            break;
        default:
            break;
        }
        
        return label;
    }
    
    /**
     * 高评分标签
     *
     * @param rating 评分
     * @param ratingCount 评分人数
     * 
     * @return 如果评分大于4.8且评分人数大于100，返回高分好评，否则返回null
     */
    public static String highRatingLabel(double rating, int ratingCount)
    {
        // Both bounds are strict: a rating of exactly 4.8 or exactly 100 raters gives null.
        return rating > 4.8 && ratingCount > 100 ? "高分好评" : null;
    }
    
    /**
     * 新作上线
     *
     * @param newRelease 是否是新作
     * @return 如果是新作，返回“新作上线”，否则 返回null
     */
    public static String newReleaseLabel(int newRelease)
    {
        
        return newRelease == 1 ? "新作上线" : null;
    }
    
    /**
     * 获取连载状态名
     *
     * @param serialStatus 连载状态
     * @return 连载状态名，未知状态返回空字符串
     */
    public static String serialStatusLabel(int serialStatus)
    {
        // Codes 3 to 10 share labels with updateScheduleLabel, but here 0 to 2 also get labels;
        // unknown codes give an empty string.
        String label = "";
        switch(serialStatus)
        {
        case 0:
            label = "连载中";
            break;
        case 1:
            label = "每周更新";
            break;
        case 2:
            label = "一周两更";
            break;
        case 3:
            label = "一周三更";
            break;
        case 4:
            label = "隔日更新";
            break;
        case 5:
            label = "工作日更";
            break;
        case 6:
            label = "每日更新";
            break;
        case 7:
            label = "一周五更";
            break;
        case 8:
            label = "一周六更";
            break;
        case 9:
            label = "一周四更";
            break;
        case 10:
            label = "一日双更";
            break;
        default:
            break;
        }
        
        return label;
    }
}
