/*
 * An empty class with no fields or methods and no supertype but Object.
 */
package cn.qualelor.cartoon.tiaoman;

class EmptyHolder {
}
