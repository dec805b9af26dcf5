package cn.qualelor.cartoon.bean;

/**
 * Fields are public and written directly; type decides how value is read, for example an in-app id
 * versus a web address.
 */
public class AdInfo{
	public int id;
	public int position_id;				//广告所属位置标识
	public int merchant_id;			//商家标识
	public int product_id;				//商品id
	public String thumb;				//广告图
	public String local_thumb;
	public int type;					//广告跳转方式 1:不跳转; 2:跳应用内; 3:跳应用外; 4:大图; 5:调用客户端接口
	public String value;				//需要跳转到应用内的id或是网页地址
	public String title;
	public int type_map;     //是否有替换地址 0没有 1有
}
