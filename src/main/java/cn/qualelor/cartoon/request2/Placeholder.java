/*
 * Declares an empty public class with no fields or methods.
 */
package cn.qualelor.cartoon.request2;

public class Placeholder {

}
