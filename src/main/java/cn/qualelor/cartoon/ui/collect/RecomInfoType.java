/*
 * Gson type token for NovCollRecomInfo; it holds a fragment reference that its own code does not
 * read.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.bean.NovCollRecomInfo;

import com.google.gson.reflect.TypeToken;

class RecomInfoType extends TypeToken<NovCollRecomInfo>{
    
    final NovelCollectFragment fragment;
    
    RecomInfoType(NovelCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
