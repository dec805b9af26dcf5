package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

// Keeps the generic type BaseBean<Payinfo> for Gson deserialization.
class PayinfoTypeToken2 extends TypeToken<BaseBean<Payinfo>> {

    final DownloadChapterFragment owner;


    /**
     * Holds the fragment it was created for; the token's generic supertype carries the
     * BaseBean<Payinfo> type that Gson reads.
     */
    PayinfoTypeToken2(DownloadChapterFragment dcf) {
        owner = dcf;
    }
}
