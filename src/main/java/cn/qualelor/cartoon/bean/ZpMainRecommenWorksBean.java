/*
 * Describes one recommendation area: its title, a display type, a count flag and the list of books
 * shown in it, each book with its own list of labels. Data moves only through the setters and
 * getters, which pass list references straight through. A list handed to setArea_data or setLabel
 * is therefore the same object the caller keeps. Both nested classes are non-static, so each book
 * or label instance is created through an enclosing ZpMainRecommenWorksBean.
 */
package cn.qualelor.cartoon.bean;

import java.util.List;

public class ZpMainRecommenWorksBean {
    
    private int is_count;

	private String area_title;
	/**
	 * area_data stays null until setArea_data runs, so an area holds null rather than an empty
	 * list when it was never given books.
	 */
	private List<MyAreaData> area_data;
    
	public int getIs_count() {
		return is_count;
	}

	public void setIs_count(int is_count) {
		this.is_count = is_count;
	}

	

	private int type_var;

	public String getArea_title() {
		return area_title;
	}

	public void setArea_title(String area_title) {
		this.area_title = area_title;
	}

	public List<MyAreaData> getArea_data() {
		return area_data;
	}

	public void setArea_data(List<MyAreaData> area_data) {
		this.area_data = area_data;
	}

	
	

	public int getType_var() {
		return type_var;
	}

	public void setType_var(int type_var) {
		this.type_var = type_var;
	}




	/**
	 * One book in the area. grade_num and view_type start at 0 explicitly, the other numbers at 0
	 * by default, and the strings and the label list at null. average_score is a double, so it
	 * keeps fractional values such as 8.5.
	 */
	public class MyAreaData{
		private int bookid;//作品ID
		private int catid;//所属分类id
		private List<MyLabel> label;
		
		public List<MyLabel> getLabel() {
			return label;
		}

		public void setLabel(List<MyLabel> label) {
			this.label = label;
		}

		private int grade_num=0;//评分人数
		
		public int getGrade_num() {
			return grade_num;
		}

		public void setGrade_num(int grade_num) {
			this.grade_num = grade_num;
		}

		public int getBookid() {
			return bookid;
		}

		public void setBookid(int bookid) {
			this.bookid = bookid;
		}

		public int getCatid() {
			return catid;
		}

		public void setCatid(int catid) {
			this.catid = catid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public int getGx_type() {
			return gx_type;
		}

		public void setGx_type(int gx_type) {
			this.gx_type = gx_type;
		}

		public String getAuthor() {
			return author;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public double getAverage_score() {
			return average_score;
		}

		public void setAverage_score(double average_score) {
			this.average_score = average_score;
		}

		public int getIs_new_works() {
			return is_new_works;
		}

		public void setIs_new_works(int is_new_works) {
			this.is_new_works = is_new_works;
		}

		public int getView_type() {
			return view_type;
		}

		public void setView_type(int view_type) {
			this.view_type = view_type;
		}

		public String getExtention() {
			return extention;
		}

		public void setExtention(String extention) {
			this.extention = extention;
		}

		public String getTag_name() {
			return tag_name;
		}

		public void setTag_name(String tag_name) {
			this.tag_name = tag_name;
		}

		private String title;//书名
		private String thumb;//缩略图
		private String description;//简介
		private int gx_type;//更新模式
		private String author;//作者名称
		private double average_score;//平均评分
		private int is_new_works;//新作提示判断 1:有新作 0：无新作
		/**
		 * The starting value 0 is not one of the listed label codes, so a book whose view_type was
		 * never set holds a value outside that list.
		 */
		private int view_type=0;//标签显示  1：热 2：推 3：新 4：主编
		private String extention;
		private String tag_name;//标签名称
		
	}
	
	/**
	 * One label of a book, pairing a numeric id with its name; MyAreaData.label holds a list of
	 * these.
	 */
	public class MyLabel{
		private int label_id;
		private String labelname;
		
		public int getLabel_id() {
			return label_id;
		}

		public void setLabel_id(int label_id) {
			this.label_id = label_id;
		}

		public String getLabelname() {
			return labelname;
		}

		public void setLabelname(String labelname) {
			this.labelname = labelname;
		}
		
	}
}
