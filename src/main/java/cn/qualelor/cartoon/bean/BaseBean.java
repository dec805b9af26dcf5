package cn.qualelor.cartoon.bean;

/** The same reply as qcbean.BaseBean, under the name that the bean package's callers use. */
public class BaseBean<T> extends cn.qualelor.cartoon.qcbean.BaseBean<T> {
}
