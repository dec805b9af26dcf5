/*
 * Holds one package-private MyCollect reference, readable through a getter and set by no member
 * here.
 */
package cn.qualelor.cartoon.qcbean;

public class favoriteF {

	MyCollect myCollectCartoon;

	public MyCollect getMyCollectCartoon() {
		return myCollectCartoon;
	}

}
