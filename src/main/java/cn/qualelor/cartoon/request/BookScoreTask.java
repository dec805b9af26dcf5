/*
 * Sends a grade for a book by GET, with the user id, book id and grade in the query string. It
 * passes the score summary from the answer to a ScoreCallback, together with the ids and grade the
 * request was sent with. success is called only when "data" is present and parses.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a user's grade for a book; the answer holds the book's new score summary, read as
 * BookScoreRequest reads it.
 */
public class BookScoreTask extends BaseRequestTask {
    private int bookId;
    private int userId;
    private int grade;
    private ScoreCallback listener;

    public BookScoreTask(Context context, int userId, int bookId, int grade, ScoreCallback listener) {
        super(context);
        this.userId = userId;
        this.bookId = bookId;
        this.grade = grade;
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        return fetchGet(new StringBuilder(UrlConfig.gradeBookUrl).append("?").append("userid=")
                .append(userId).append("&").append("bid=").append(bookId).append("&")
                .append("grade=").append(grade).toString());
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        try {
            JSONObject json = parser.getJson();
            // has is true for a JSON null as well. getJSONObject then throws, and the catch skips
            // the callback.
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                // Each null or absent field falls back to 0, so a sparse answer still calls
                // success.
                int gradeNum = data.isNull("grade_num") ? 0 : data.getInt("grade_num");
                int totalScore = data.isNull("total_score") ? 0 : data.getInt("total_score");
                double averageScore = data.isNull("average_score") ? 0.0D : data.getDouble("average_score");
                if (listener != null) {
                    listener.success(bookId, userId, grade, gradeNum, totalScore, averageScore);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // reset runs after the catch, so it happens whether parsing succeeded or not.
        parser.reset();
    }

    public interface ScoreCallback {
        void success(int bookId, int userId, int grade, int gradeNum, int totalScore, double averageScore);
    }
}
