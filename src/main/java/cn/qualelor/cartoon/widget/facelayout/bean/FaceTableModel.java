/*
 * Mutable holder of a flag string, an icon drawable, and selection state.
 */
package cn.qualelor.cartoon.widget.facelayout.bean;

import android.graphics.drawable.Drawable;

public class FaceTableModel {
	public String flag = null;
	public Drawable icon = null;
	public boolean isSelected = false;
}
