package cn.qualelor.cartoon.bean;

/**
 * Public fields with no accessors; the time fields are longs.
 */
public class SplashImgInfo {

	public int id;
	public int type;

	public int img_type;// 图片类型
	public String value;// 广告内容
	public long time_begin;// 开始时间
	public long time_end;// 结束时间
	public int max_num;// 最大展示量
	public int max_second;// 最大展示时长
	public long op_time;// 操作日期
	public int product_id;// 产品ID
	public int position_id;
	public int merchant_id;// 商户ID
	public int pass; // 启动页跳过日期
	public String local_url; // 本地缓存地址
	public String thumb;

}
