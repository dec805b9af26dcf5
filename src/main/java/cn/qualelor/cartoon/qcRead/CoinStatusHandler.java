/*
 * Reads a JSON response body and sets the reading activity's showReward flag from the get_coin
 * value nested inside its data string. The other callbacks are empty, so parsing is the only work
 * this handler does.
 */
package cn.qualelor.cartoon.qcRead;

import org.json.JSONObject;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;

class CoinStatusHandler extends JsonResponseHandler
{
    final ReadActivity readActivity;

    CoinStatusHandler(ReadActivity readactivity) {
        readActivity = readactivity;
    }

    @Override
    protected Result parseBody(String s, Result result)
        throws Exception
    {
        System.out.println((new StringBuilder("ss---")).append(s).toString());
        // The data field holds a JSON string, so it is parsed a second time to reach get_coin.
        String data = (new JSONObject(s)).getString("data");
        if (data != null) {
            // get_coin == 1 enables the reward entry in the reader
            String sData =(new JSONObject(data)).getString("get_coin");
            // A value of 1 sets the flag and any other integer clears it. A non-numeric value
            // makes parseInt throw, which leaves the flag as it was.
            if (sData != null)
                if (Integer.parseInt(sData) == 1)
                    readActivity.showReward = true;
                else
                    readActivity.showReward = false;
        }
        // No Result is built; the parsed outcome is kept only in the activity's flag.
        return null;
    }

	/**
	 * The lifecycle callbacks below are empty, so nothing changes on start, cache, success or
	 * failure.
	 */
	@Override
	public void onStart(RequestData request) {
	}

	@Override
	public void onCacheFlag(boolean cache, RequestData request) {
	}

	@Override
	public void onResult(Object data, RequestData requestData) {
	}

	@Override
	public void onSuccess(Result result, RequestData request) {
	}

	@Override
	public void onFailure(Result result, RequestData request) {
	}

}
