/*
 * Listens for the result of a popularity statistics request. When data arrives it prints a fixed
 * console message and does nothing else; success and cancel are ignored.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.http.DataRequest;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class PopularityStatHandler implements DataRequest.ResultListener
{
    final ReadActivity readActivity;

    PopularityStatHandler(ReadActivity readActivity)
    {
        this.readActivity = readActivity;
    }

    /**
     * All arguments are ignored, so any delivered data counts as a completed report.
     */
    @Override
    public void onData(Object data, String response, int start, int end, int type)
    {
        System.out.println("\u4EBA\u6C14\u7EDF\u8BA1\u6210\u529F----");
    }

    @Override
    public void onSuccess(Result result)
    {
    }

    @Override
    public void onCancel(RequestData data)
    {
    }
}
