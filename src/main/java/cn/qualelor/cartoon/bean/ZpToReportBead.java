/*
 * Declares no fields or methods; an instance carries only its type.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpToReportBead implements Serializable {


}
