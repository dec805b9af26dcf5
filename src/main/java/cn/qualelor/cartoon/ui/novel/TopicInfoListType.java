/*
 * Gson TypeToken subclass carrying BaseBean<TopicInfo> for parsing topic pages. The activity field
 * has no effect on the captured type.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.TopicInfo;

import com.google.gson.reflect.TypeToken;

class TopicInfoListType extends TypeToken<BaseBean<TopicInfo>> {
    final NovelTopicinfoActivity activity;

    TopicInfoListType(NovelTopicinfoActivity novelTopicinfoActivity) {
        this.activity = novelTopicinfoActivity;
    }
}
