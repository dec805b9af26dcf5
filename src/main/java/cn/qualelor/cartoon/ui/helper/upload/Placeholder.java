/*
 * Declares an empty class with no fields or methods.
 */
package cn.qualelor.cartoon.ui.helper.upload;

public class Placeholder{
}
