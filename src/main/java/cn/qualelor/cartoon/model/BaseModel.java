/*
 * Abstract serializable base for models that carry a ResponseHeader, with shared constants for a
 * character set name and an app tag.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {

    public static final String CHARSET = "UTF-8";

    public static final String APP_TAG = "qualelor";
    
    protected ResponseHeader header;

	public ResponseHeader getHeader() {
		return header;
	}

	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
