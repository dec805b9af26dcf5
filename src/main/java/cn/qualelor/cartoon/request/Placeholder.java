/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.qualelor.cartoon.request;

class Placeholder {
}
