/*
 * Splits the raw string with one regex and keeps the last resultStatus and result values found;
 * memo is matched only so that it can end the part before it.
 */
package cn.qualelor.cartoon.bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pay SDK's result string, "key={value};key={value};...", of which resultStatus and result are
 * kept.
 */
public class PayResult {

	/** A part runs to the brace that is followed by the next part's key or by the end. */
	private static final Pattern PART = Pattern.compile(
			"(resultStatus|result|memo)=\\{(.*?)\\}(?=;(?:resultStatus|result|memo)=|;?$)", Pattern.DOTALL);

	private String resultStatus;
	private String result;

	/**
	 * For "resultStatus={9000};memo={};result={a}b}" the loop sets resultStatus to "9000", skips
	 * memo, and gives result "a}b", because the lookahead rejects the first closing brace. Null
	 * input, or a missing key, leaves the field null.
	 */
	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		Matcher m = PART.matcher(rawResult);
		while (m.find()) {
			String key = m.group(1);
			String value = m.group(2);
			if ("resultStatus".equals(key)) {
				resultStatus = value;
			} else if ("result".equals(key)) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
