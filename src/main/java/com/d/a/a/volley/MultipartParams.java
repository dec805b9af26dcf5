package com.d.a.a.volley;

import java.io.File;
import java.util.Map;

/**
 * Simply put the param or file data into the request object 
 * if it's implement this interface.
 * 
 */
public interface MultipartParams {
	public void putFile(String name, File file);
	public void putParam(String name, String value);
	public Map<String, File> getFiles();
	public Map<String, String> getStringParams();
}
