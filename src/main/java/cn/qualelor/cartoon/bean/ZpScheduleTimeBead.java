/*
 * Holds myDay and myWeek strings with getters and setters, plus an int myNumber set through
 * setMyNumber.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpScheduleTimeBead implements Serializable {

	private String myDay;
	private String myWeek;
	private int myNumber;

	public String getMyDay() {
		return myDay;
	}

	public void setMyDay(String myDay) {
		this.myDay = myDay;
	}

	public String getMyWeek() {
		return myWeek;
	}

	public void setMyWeek(String myWeek) {
		this.myWeek = myWeek;
	}

	public void setMyNumber(int myNumber) {
		this.myNumber = myNumber;
	}

}
