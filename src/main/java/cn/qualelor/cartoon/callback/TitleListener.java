/*
 * Title click and level callbacks; getContentText also lets the caller pull text back.
 */
package cn.qualelor.cartoon.callback;

public interface TitleListener extends  MessageListener,StringListListener {
    
    public String getContentText();
    
    public void onTitleClick();

	/**
	 * @param level
	 */
	public void onTitleLevel(int level);
}
