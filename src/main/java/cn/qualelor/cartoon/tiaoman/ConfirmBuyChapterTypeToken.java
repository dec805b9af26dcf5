/*
 * Supplies a Gson TypeToken for the confirm-purchase response and holds a reference to the
 * fragment that creates it.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

// Keeps the generic type BaseBean<ConfirmBuyChapterBean> for Gson deserialization.
class ConfirmBuyChapterTypeToken extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {

    final DownloadChapterFragment owner;


    ConfirmBuyChapterTypeToken(DownloadChapterFragment dcf) {
        owner = dcf;
    }
}
