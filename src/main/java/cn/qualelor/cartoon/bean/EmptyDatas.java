/*
 * Declares no fields or methods; an instance carries nothing beyond its type.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class EmptyDatas implements Serializable {


}
