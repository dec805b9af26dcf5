/*
 * Captures the generic type BaseBean<UpLoadContentInfo> as a Gson TypeToken, so that
 * PicUploader.handleResponse can deserialize the reply together with its type argument.
 */
package cn.qualelor.cartoon.ui.helper;

import cn.qualelor.cartoon.bean.UpLoadContentInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class BaseBeanType extends TypeToken<BaseBean<UpLoadContentInfo>> {
    final PicUploader owner;

    BaseBeanType(PicUploader picUploader) {
        this.owner = picUploader;
    }
}
