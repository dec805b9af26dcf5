/*
 * Captures the generic type JsonBaseBean<ArrayList<BookImageBean>> through a TypeToken subclass,
 * so Gson keeps the element type when BookImagesCallback deserializes the response.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.qcbean.BookImageBean;
import cn.qualelor.cartoon.qcbean.JsonBaseBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BookImagesTypeToken extends TypeToken<JsonBaseBean<ArrayList<BookImageBean>>>
{

	final BookImagesCallback callback;

	BookImagesTypeToken(BookImagesCallback callback)
	{
		this.callback = callback;
	}
}
