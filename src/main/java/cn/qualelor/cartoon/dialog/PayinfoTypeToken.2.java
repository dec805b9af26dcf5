package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

  /**
   * Gives Gson the full generic type BaseBean<Payinfo> so the prepare-pay response can be parsed.
   */
  class PayinfoTypeToken extends TypeToken<BaseBean<Payinfo>> {
        
    }
