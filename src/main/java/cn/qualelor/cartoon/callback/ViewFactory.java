package cn.qualelor.cartoon.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The third argument of inflate2 is a Context despite its name.
 */
public interface ViewFactory {
	
	/**
	 * @param mInflater LayoutInflater
	 * @param parent ViewGroup
	 * @param savedInstanceState Context
	 */
	public void inflate2(LayoutInflater mInflater, ViewGroup parent,Context savedInstanceState);
	
	/**
	 * 获取view
	 */
	public View getView();

}
