/*
 * Uploads one image file with its page index and work id, and reports the server's status for that
 * page. Unlike most tasks here, the URL, the request mode and every parameter are set in the
 * constructor, so getRequestUrl only sends. onResult reads "data" "status" and passes it with the
 * page to onUploaded. A server refusal (onStart) and a failed request (onException) both end in
 * onFinished.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one page image of a work to the upload server that the prepare step named. The page's
 * key is a hash of userid, works id and page joined as text with the upload suffix. The answer's
 * "status" goes to the callback: 0 once the server holds the whole work.
 */
public class ImageUploadTask extends BaseRequestTask {
    public interface UploadCallback {
        void onUploaded(int page, int status);

        /** The upload failed. */
        void onFinished();
    }

    private int page;
    private UploadCallback listener;

    public ImageUploadTask(Context context, int userId, int page, int workId, File file,
            String uploadUrl, String test, int srcServerId, UploadCallback listener) {
        super(context);
        this.page = page;
        this.listener = listener;
        setUserId(userId);
        setRequestMode(true);
        setUrl(uploadUrl);
        putParam("page", page);
        putParam("works_id", workId);
        // The key text is the three numbers run together in decimal and then the suffix. For
        // example, userId 12, workId 34 and page 5 give "12345" followed by the suffix before
        // hashing.
        putParam("key", EncryptMD5.md5(String.valueOf(userId) + workId + page + "UPLOAD_KEY_SALT"));
        putParam("test", test);
        putParam("src_server_id", srcServerId);
        // The file goes out under the "userhead" field.
        putFile("userhead", file);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        return requestByMode();
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        // Status starts at 1 and stays there when "data" is missing, is not an object, or has no
        // "status". Only an explicit 0 reports a finished work.
        int status = 1;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                status = data.isNull("status") ? 1 : data.getInt("status");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            listener.onUploaded(page, status);
        }
    }
}
