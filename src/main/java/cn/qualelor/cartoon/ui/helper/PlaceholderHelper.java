/*
 * An empty package-private class that holds no state and no behaviour.
 */
package cn.qualelor.cartoon.ui.helper;

class PlaceholderHelper
{
}
