/*
 * Has no fields or methods of its own; an instance is only a typed marker.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class MyContactMemberInfo implements Serializable {


}
