/*
 * Declares an empty package-private class with no members.
 */
package cn.qualelor.cartoon.adapter;

class EmptyPlaceholder2 {

}
