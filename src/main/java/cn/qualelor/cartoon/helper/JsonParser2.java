/*
 * Wraps Gson so callers can pass a plain Class and still get generic results. Each method builds a
 * ParameterizedTypeImpl describing the full target type and then parses; failures give null.
 */
package cn.qualelor.cartoon.helper;

import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class JsonParser2 {

    /**
     * Parses a BaseBean whose data is a List of ref, e.g. ref Item.class targets
     * BaseBean<List<Item>>. A null ref parses a raw BaseBean, leaving Gson to pick default types
     * for its fields. Exceptions are printed and null is returned.
     */
    public static <T> BaseBean<List<T>> parseBaseBean(String jsonData, Class<T> ref) {
        BaseBean<List<T>> bean = null;
        try {
            if (ref != null) {
                Type listType = new ParameterizedTypeImpl(BaseBean.class, new Type[]{new ParameterizedTypeImpl(List.class, new Class[]{ref})});
                Gson gson = new Gson();
                bean = gson.fromJson(jsonData, listType);
            } else {
                bean = new Gson().fromJson(jsonData, BaseBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Returns null without parsing when ref is null, and also when Gson throws.
     */
    public static <T> List<T> parseList(String jsonData, Class<T> ref) {
        List<T> data = null;
        if (ref != null) {
            try {
                Type listType = new ParameterizedTypeImpl(List.class, new Class[]{ref});
                Gson gson = new Gson();
                data = gson.fromJson(jsonData, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Targets the same class as parseQcBaseBean, since BaseBean here is the qcbean one, but
     * exceptions are dropped without printing.
     */
    public static <T> BaseBean<T> parseBaseBeanQuietly(String jsonData, Class<T> ref) {
        BaseBean<T> bean = null;
        try {
            if (ref != null) {
                Type type = new ParameterizedTypeImpl(BaseBean.class, new Class[]{ref});
                Gson gson = new Gson();
                bean = gson.fromJson(jsonData, type);
            } else {
                bean = new Gson().fromJson(jsonData, BaseBean.class);
            }
        } catch (Exception e) {
        }
        return bean;
    }

    public static <T> cn.qualelor.cartoon.qcbean.BaseBean<T> parseQcBaseBean(String jsonData, Class<T> ref){
        cn.qualelor.cartoon.qcbean.BaseBean<T> bean = null;
        try {
            if (ref != null) {
                Type type = new ParameterizedTypeImpl(cn.qualelor.cartoon.qcbean.BaseBean.class, new Class[]{ref});
                Gson gson = new Gson();
                bean = gson.fromJson(jsonData, type);
            } else {
                bean = new Gson().fromJson(jsonData, cn.qualelor.cartoon.qcbean.BaseBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * The type passed to Gson uses ref as its raw class, with ref as its one argument.
     */
    public static <T> T parseObject(String jsonData, Class<T> ref) {
        T data = null;
        if (ref != null) {
            try {
                Type type = new ParameterizedTypeImpl(ref, new Class[]{ref});
                Gson gson = new Gson();
                data = gson.fromJson(jsonData, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;

    }


}
