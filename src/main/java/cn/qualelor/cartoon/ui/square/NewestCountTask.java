/*
 * Fetches the current user's uploads off the main thread and shows how many there are in the
 * upload-failed banner. doInBackground calls the API client with the user id. onPostExecute then
 * passes the list to showCount on the main thread, which either shows the banner with the count or
 * hides it.
 */
package cn.qualelor.cartoon.ui.square;

import android.os.AsyncTask;
import android.view.View;

import cn.qualelor.cartoon.bean.SquareNewstInfo;

import java.util.List;

class NewestCountTask extends AsyncTask<Void, Void, List<SquareNewstInfo>> {
    final FragmentNewSquare square;

    NewestCountTask(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    protected List<SquareNewstInfo> doInBackground(Void... params) {
        return loadCount(params);
    }

    @Override
    protected void onPostExecute(List<SquareNewstInfo> result) {
        showCount(result);
    }

    protected List<SquareNewstInfo> loadCount(Void... params) {
        int userId = square.appContext.getUserId();
        return square.appContext.getApiClient().getUploads(userId);
    }


    protected void showCount(List<SquareNewstInfo> result) {
        super.onPostExecute(result);
        List<SquareNewstInfo> rec = result;
        // Null and empty results both hide the banner and set the text to "0"; three entries show
        // the banner with "3".
        if ((rec == null) || (rec.size() == 0)) {
            square.uploadFailedLayout.setVisibility(View.GONE);
            square.uploadFailedCount.setText("0");
        } else {
            square.uploadFailedLayout.setVisibility(View.VISIBLE);
            square.uploadFailedCount.setText(rec.size() + "");
        }
    }
}
