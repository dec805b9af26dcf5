/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.qualelor.cartoon.adapter;

public class PlaceholderAdapter {
   
}
