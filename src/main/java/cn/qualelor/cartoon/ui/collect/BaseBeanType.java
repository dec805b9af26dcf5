/*
 * Gson type token for the raw BaseBean type; it keeps a fragment reference that its own code never
 * reads.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class BaseBeanType extends TypeToken<BaseBean>{
    
    final NovelCollectFragment fragment;
    
    BaseBeanType(NovelCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
