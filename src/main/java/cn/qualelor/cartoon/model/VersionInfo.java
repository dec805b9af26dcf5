/*
 * Describes the newest app version offered by the server and builds it from an XML update feed.
 * parseXml walks pull-parser events until the end of the document. An "android" start tag creates
 * the object, and later start tags for versionCode, versionName, downloadUrl and updateLog,
 * matched regardless of case, fill its fields from their text. Matching tags that appear before
 * any "android" tag are ignored.
 */
package cn.qualelor.cartoon.model;

import android.util.Xml;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 程序升级的版本信息
 */
public class VersionInfo implements Serializable {

	public final static String CHARSET = "UTF-8";
	public final static String SOURCE_NAME = "oschina";

	/**
	 * 程序升级对应的服务端最新的versionCode
	 */
	private int versionCode;

	/**
	 * 程序升级对应的服务端最新的versionName
	 */
	private String versionName;

	/**
	 * 程序升级对应的服务端最新的downloadUrl
	 */
	private String downloadUrl;

	/**
	 * 程序升级对应的服务端最新的updateLog
	 */
	private String updateLog;

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	/**
	 * Returns null when no "android" tag appears. A parser error is rethrown through
	 * ApiException.xml, and the stream is closed in every case, so callers cannot reuse it
	 * afterwards.
	 */
	public static VersionInfo parseXml(InputStream inputStream)
			throws IOException, ApiException {
		VersionInfo versionInfo = null;
		XmlPullParser xmlParser = Xml.newPullParser();
		try {
			xmlParser.setInput(inputStream, CHARSET);
			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				// getName is null for text and end events, but it is only dereferenced inside the
				// START_TAG case.
				String tag = xmlParser.getName();
				switch (evtType) {
				case XmlPullParser.START_TAG:
					if (tag.equalsIgnoreCase("android")) {
						// A second "android" tag starts a new object, so only fields read after
						// the last such tag are returned.
						versionInfo = new VersionInfo();
					} else if (versionInfo != null) {
						if (tag.equalsIgnoreCase("versionCode")) {
							versionInfo.setVersionCode(StringUtils.toInt(
									xmlParser.nextText(), 0));
						} else if (tag.equalsIgnoreCase("versionName")) {
							versionInfo.setVersionName(xmlParser.nextText());
						} else if (tag.equalsIgnoreCase("downloadUrl")) {
							versionInfo.setDownloadUrl(xmlParser.nextText());
						} else if (tag.equalsIgnoreCase("updateLog")) {
							versionInfo.setUpdateLog(xmlParser.nextText());
						}
					}
					break;
				}
				// After nextText the parser sits on the matching end tag, so next moves past it.
				evtType = xmlParser.next();
			}
		} catch (XmlPullParserException e) {
			throw ApiException.xml(e);
		} finally {
			inputStream.close();
		}
		return versionInfo;
	}
}
