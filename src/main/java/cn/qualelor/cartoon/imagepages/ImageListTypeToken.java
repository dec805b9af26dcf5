/*
 * Gson type token for ArrayList<BookImageInfo>; subclassing keeps the generic type at runtime. The
 * loader reference is held but not read here.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.bean.BookImageInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ImageListTypeToken extends TypeToken<ArrayList<BookImageInfo>> {
	final ChapterLoader owner;

	ImageListTypeToken(ChapterLoader loader) {
		owner = loader;
	}
}
