/*
 * Groups a splash image and an images entry, each a nested class with identical public fields that
 * differ from GuideImage by carrying bid instead of position_id, merchant_id, product_id and
 * local_url.
 */
package cn.qualelor.cartoon.bean;

public class GuideSplashInfo {

	public static class Image {
		public int id;
		public String thumb;
		public int type;
		public String value;
		public int max_num;
		public int max_second;
		public long time_begin;
		public long time_end;
		public long op_time;
		public int pass;
		public int img_type;
		public int bid;
	}
	
	public static class Images {
		public int id;
		public String thumb;
		public int type;
		public String value;
		public int max_num;
		public int max_second;
		public long time_begin;
		public long time_end;
		public long op_time;
		public int pass;
		public int img_type;
		public int bid;
	}
	
	public Image image;
	
	public Images images;
}
