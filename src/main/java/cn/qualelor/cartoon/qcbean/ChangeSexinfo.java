package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

/**
 * Empty Serializable type with no fields; an instance carries only its class.
 */
public class ChangeSexinfo implements Serializable {


}
