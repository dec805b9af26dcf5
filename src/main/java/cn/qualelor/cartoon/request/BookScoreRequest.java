/*
 * Fetches the score summary of one book for a given user and device by GET. The constructor reads
 * the device id from the app context once. getRequestUrl builds the query from user, book and
 * device. onResult reads the total score, the number of grades and the average from the data
 * object. It reports them to the listener together with the ids the request asked about.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class BookScoreRequest extends BaseRequestTask {
    private int bookId;
    private BookScoreListener callback9;
    private String device;
    private int userId;

    public BookScoreRequest(Context context, int userId, int bookId,
            BookScoreListener callback9) {
        super(context);
        this.userId = userId;
        this.bookId = bookId;
        // The unique id is read when the request is built, not when it runs. The context must
        // yield an AppContext, because getUniqueId is called on it directly.
        AppContext appContext = AppUtils.getAppContext(context);
        this.device = new String(appContext.getUniqueId());
        this.callback9 = callback9;
    }

    @Override
    protected String getRequestUrl()
            throws ApiException {
        // Example: userId 3 and bookId 88 give bookScoreUrl?userid=3&bid=88&device= followed by
        // the device id, appended without URL encoding.
        return fetchGet(new StringBuilder(UrlConfig.bookScoreUrl).append("?").append("userid=")
                .append(this.userId).append("&")
                .append("bid=").append(this.bookId).append("&")
                .append("device=").append(this.device).toString());
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser responseParser = (ApiResponse.ResponseParser) message.obj;
        try {
            JSONObject data = responseParser.getJson();
            if (data.has("data")) {
                JSONObject data1 = data.getJSONObject("data");
                // Each field defaults to zero when it is missing or JSON null, so a book with no
                // grades reports 0, 0 and 0.0 rather than failing.
                int totalScore = 0;
                if (!data1.isNull("total_score")) {
                    totalScore = data1.getInt("total_score");
                }

                int gradeNum = 0;
                if (!data1.isNull("grade_num")) {
                    gradeNum = data1.getInt("grade_num");
                }
                double averageScore = 0.0D;
                if (!data1.isNull("average_score")) {
                    // getDouble also accepts an integer value, so a stored 4 reads as 4.0.
                    averageScore = data1.getDouble("average_score");
                }
                // The listener is not called when the data key is absent, or when a non-numeric
                // field makes getInt or getDouble throw.
                if (this.callback9 != null) {
                    this.callback9.success(this.userId, this.bookId, totalScore, gradeNum, averageScore);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the parser is reset even after a JSON error.
        responseParser.reset();
    }

    @Override
    protected String handleResponse(String result, Message message)
            throws ApiException {
        return super.handleApiResponse(result, message);
    }

    public static abstract interface BookScoreListener {
        public abstract void success(int userId, int bookId,
                int totalScore, int gradeNum, double averageScore);
    }
}
