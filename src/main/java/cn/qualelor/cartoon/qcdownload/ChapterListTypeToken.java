/*
 * Gson type token that captures BaseBean<ArrayList<ChapterInfo>> at runtime, so ChapterListHandler
 * can deserialize a typed chapter list.
 */
package cn.qualelor.cartoon.qcdownload;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ChapterListTypeToken extends TypeToken<BaseBean<ArrayList<ChapterInfo>>>
{
	final ChapterListHandler loader;

    ChapterListTypeToken(ChapterListHandler listloader)
    {
        super();
        loader = listloader;
    }
}
