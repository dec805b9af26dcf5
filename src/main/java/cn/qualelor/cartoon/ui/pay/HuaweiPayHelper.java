/*
 * Prepares and checks Huawei in-app payment data. buildPayReq copies fields from a PayData's extra
 * map and its order into an HMS PayReq. The two buildSortedQuery overloads join a map into one
 * key-sorted string of key=value pairs separated by &. verifySignature checks a Base64 RSA
 * signature over such a string against the embedded public key. The methods share no state apart
 * from the static log tag and key.
 */
package cn.qualelor.cartoon.ui.pay;

import android.util.Base64;

import cn.qualelor.cartoon.bean.PayData;
import cn.qualelor.cartoon.common.Logger;

import com.huawei.hms.support.api.entity.pay.PayReq;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HuaweiPayHelper {

	private static String logTag = "HwPayConfiguration";

	public PayReq buildPayReq(int which, PayData pd) {
		PayReq payReq = new PayReq();
		// Every field except requestId is read from this map by a fixed key, so a key that is
		// absent leaves its PayReq field null.
		Map<String, String> payInfo = pd.getExtra();

		payReq.productName = payInfo.get("productName");
		payReq.productDesc = payInfo.get("productDesc");
		payReq.merchantId = payInfo.get("merchantId");
		payReq.applicationID = payInfo.get("applicationID");
		payReq.amount = String.valueOf(payInfo.get("amount"));
		// The request id comes from the order, not from the extra map.
		payReq.requestId = pd.getOrder();
		// Integer.parseInt throws NumberFormatException when sdkChannel is absent or not a whole
		// number, so the map must carry a numeric sdkChannel.
		payReq.sdkChannel = Integer.parseInt(payInfo.get("sdkChannel"));
		// The map key is lowercase urlver while the PayReq field is urlVer.
		payReq.urlVer = payInfo.get("urlver");
		payReq.url = payInfo.get("url");
		payReq.sign = payInfo.get("sign");
		payReq.merchantName = payInfo.get("merchantName");
		payReq.serviceCatalog = payInfo.get("serviceCatalog");
		payReq.extReserved = payInfo.get("extReserved");
		return payReq;
	}

	/* 华为支付start */
	public String buildSortedQuery(Map<String, Object> params) {
		StringBuffer content = new StringBuffer();

		// Keys are sorted in natural String order, so {b=2, a=1} gives a=1&b=2 whatever order the
		// map iterates in.
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);

		for (int i = 0; i < keys.size(); i++) {
			String key = (String) keys.get(i);
			Object object = params.get(key);
			// Non-String values are turned into text with String.valueOf, so a null value is
			// written as the text null.
			String value = (object instanceof String) ? (String) object
					: String.valueOf(object);
			if (value != null) {
				// Only index 0 gets no separator, so the result never starts with &.
				content.append((i == 0 ? "" : "&") + key + "=" + value);
			}
		}

		return content.toString();
	}

	/**
	 * Builds the same sorted key=value string as the overload above, for a map whose values are
	 * Strings.
	 */
	public String buildSortedQuery(Map<String, String> params, int falseInput) {
		StringBuffer content = new StringBuffer();

		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);

		for (int i = 0; i < keys.size(); i++) {
			String key = (String) keys.get(i);
			Object object = params.get(key);
			String value = (object instanceof String) ? (String) object
					: String.valueOf(object);
			if (value != null) {
				content.append((i == 0 ? "" : "&") + key + "=" + value);
			}
		}

		return content.toString();
	}

	/**
	 * Base64 text of an X.509-encoded RSA public key, decoded again on every verifySignature call.
	 */
	private static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiM4TaICbcqbDDQSdrkuIB6kvY+UWu9eztpXITrMxjl5LwrcYBeMh8F9915KzFL4JNBqnO9Ia3irpDxLm2rbe7kt2yLDWpDq7hqUIxmauFx3U8ZbCVqRQmVo2S37mlZGyiZK5YGZ4A7rXnM7RXvcrs4ofr0E6StB2Gr0/PIAHNYOOzyu8X6FnBG+tfJyYxVCLfIgiwGkUFs+wBImvORSxP9GXPT+FDJuPEcPrmDPIaKrdK1B+osKFk2878He6GK7asf7BhKVP0v5LSa7bII3qvEk/ZHYaNxpa6CDZdYtztjgOrl2UFvcWbf1iGyY7tF5+AeuCi2l28QNARzAUFMXtPwIDAQAB";

	// Verifies a Base64 SHA256withRSA signature of the content against the built-in public key.
	public static boolean verifySignature(String content, String sign) {
		boolean result = false;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");

			// Flag 0 is Base64.DEFAULT.
			byte[] encodedKey = Base64.decode(publicKey, 0);

			PublicKey pubKey = keyFactory
					.generatePublic(new X509EncodedKeySpec(encodedKey));

			java.security.Signature signature = java.security.Signature
					.getInstance("SHA256WithRSA");

			signature.initVerify(pubKey);

			// The content is checked as its UTF-8 bytes, so it must match the signed string byte
			// for byte.
			signature.update(content.getBytes("utf-8"));

			// Base64.decode throws IllegalArgumentException on malformed input, and none of the
			// catches below handle it, so it reaches the caller.
			result = signature.verify(Base64.decode(sign, 0));
		} catch (NoSuchAlgorithmException e) {
			Logger.logErrorWithTag(logTag, "doCheck NoSuchAlgorithmException"
					+ e);
		} catch (InvalidKeySpecException e) {
			Logger.logErrorWithTag(logTag, "doCheck InvalidKeySpecException"
					+ e);
		} catch (InvalidKeyException e) {
			Logger.logErrorWithTag(logTag, "doCheck InvalidKeyException" + e);
		} catch (SignatureException e) {
			Logger.logErrorWithTag(logTag, "doCheck SignatureException" + e);
		} catch (UnsupportedEncodingException e) {
			Logger.logErrorWithTag(logTag, "doCheck UnsupportedEncodingException"
					+ e);
		}
		return result;
	}
}
