/*
 * Public fields for one guide image: its thumb, type and value, display limits, a time window and
 * a local_url.
 */
package cn.qualelor.cartoon.bean;

public class GuideImage {
	public int id;
	public String thumb;
	public int type;
	public String value;
	public int position_id;
	public int merchant_id;
	public long time_begin;
	public long time_end;
	public int max_num;
	public int max_second;
	public int img_type;
	public long op_time;
	public int pass;
	public int product_id;
	public String local_url;
}
