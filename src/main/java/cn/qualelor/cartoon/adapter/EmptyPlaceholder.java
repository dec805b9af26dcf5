/*
 * Empty package-private class with no members and no behavior.
 */
package cn.qualelor.cartoon.adapter;

class EmptyPlaceholder {
}
