/*
 * Gives Gson the full generic type BaseBean<ArrayList<ChapterInfo>>, so CatalogueCallback gets
 * ChapterInfo elements rather than untyped maps.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ChapterListTypeToken extends TypeToken<BaseBean<ArrayList<ChapterInfo>>>
{
	final CatalogueCallback callback;

	ChapterListTypeToken(CatalogueCallback callback)
	{
		this.callback = callback;
	}
}
