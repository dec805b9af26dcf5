/*
 * Carries score data for one item: grade_num and average_score kept as strings, the int score and
 * is_grade, plus thumb and title. Only is_grade can be changed after the fields are filled,
 * through its setter.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class CartoonScoreBean implements Serializable {

	private String grade_num;
	private int is_grade;
	private int score;
	private String average_score;
	private String thumb;
	private String title;

	public String getGrade_num() {
		return grade_num;
	}

	public int getIs_grade() {
		return is_grade;
	}

	public void setIs_grade(int is_grade) {
		this.is_grade = is_grade;
	}

	public int getScore() {
		return score;
	}

	public String getAverage_score() {
		return average_score;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

}
