/*
 * Declares a package-private class that has no fields or methods.
 */
package cn.qualelor.cartoon.ui.task;

class EmptyHolder {
}
