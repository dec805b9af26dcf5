/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.qualelor.cartoon.common;

class UnusedPlaceholder {

}
