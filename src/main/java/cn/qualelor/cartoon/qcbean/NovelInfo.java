/*
 * Wraps detail data and a collect code that getCollect reads as true only when it is 1.
 */
package cn.qualelor.cartoon.qcbean;

public class NovelInfo {
	public int collect;
	public NovelDetailInfo data;
	public String label_src_host;
	public boolean getCollect(){
		return collect==1;
	}
}
