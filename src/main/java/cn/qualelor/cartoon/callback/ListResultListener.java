package cn.qualelor.cartoon.callback;

import java.util.List;

/**
 * 结果回调接口
 */
public interface ListResultListener{
	
	/**
	 * 列表结果数据回调
	 */
	public void onResult(List<?> t,int count);
	
	/**
	 * Str结果数据回调
	 */
	 public void onResult(String t,int count);
	
}
