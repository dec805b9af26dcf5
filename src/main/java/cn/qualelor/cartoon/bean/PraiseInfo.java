/*
 * An empty Serializable class with no fields or methods.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class PraiseInfo implements Serializable {


}
