/*
 * Declares a source that returns a list of image strings.
 */
package cn.qualelor.cartoon.ui.helper.upload;

import java.util.List;

public interface ImageDataSource {
	
	public List<String> getImgData();

}
