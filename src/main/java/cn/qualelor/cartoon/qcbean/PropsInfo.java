/*
 * Read-only prop record, apart from source and num, which also have setters.
 */
package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

public class PropsInfo implements Serializable {

	/**
	 * source and num are the only fields with setters, so code can change these two after reading
	 * while the rest keep their read values.
	 */
	private int source;
	private int num;
	private String goods_name;
	/**
	 * consume_type and consume_value are kept side by side as ints; how the type changes the
	 * meaning of the value is not defined here.
	 */
	private int consume_type;
	private int consume_value;
	private String pic_url;
	private int id;
	private int goods_id;
	private String description;
	private int attr;
	/**
	 * count is separate from num, and it has no setter.
	 */
	private int count;
	/**
	 * end_time and createtime are Strings, not parsed times, so any comparison needs parsing
	 * first.
	 */
	private String end_time;
	private String createtime;
	private String notes;

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public int getConsume_type() {
		return consume_type;
	}

	public int getConsume_value() {
		return consume_value;
	}

	public String getPic_url() {
		return pic_url;
	}

	public int getId() {
		return id;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public String getDescription() {
		return description;
	}

	public int getAttr() {
		return attr;
	}

	public int getCount() {
		return count;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getNotes() {
		return notes;
	}

}
