/*
 * Handles the server reply to a logged-in history delete. On code 0 it removes each deleted book
 * id from the fragment's displayList, marks those ids through ColleagueSyncState, clears the
 * selection and leaves edit mode. On any other code it shows the server message. Network errors,
 * null replies and unparsable replies change nothing.
 */
package cn.qualelor.cartoon.ui.collect;

import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.ui.ColleagueSyncState;

import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class DeleteResponseCallback extends StringCallback {
    final HistoryFragment fragment;
    /**
     * These are the book ids sent in the delete request, held as Integer. It is the same list that
     * deleteRemoteBooks posted.
     */
    final List bids;

    DeleteResponseCallback(HistoryFragment fragment, List bids){
        this.fragment = fragment;
        this.bids = bids;
    }

    @Override
    public void onResponse(Object response, int id) {
        parseDeleteResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void parseDeleteResponse(String responseInfo, int id) {
        if (null != responseInfo) {
            BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(responseInfo, null);
            if (baseBean != null) {
                if (baseBean.getCode() == 0) {
                    int delCount1 = bids.size();
                    if (delCount1 > 0) {
                        // There is one slot per requested id. A slot stays 0 when its id is not
                        // found in displayList.
                        int[] refBid = new int[delCount1];
                        for (int i = 0; i < delCount1; i++) {
                            int index = i;
                            int thisBid = (Integer) bids.get(index);
                            // Only the first row with a matching id is removed, then the search
                            // moves on to the next id.
                            for (int j = 0; j < fragment.displayList.size(); j++) {
                                if (fragment.displayList.get(j).getBid() == thisBid) {
                                    refBid[index] = thisBid;
                                    fragment.displayList.remove(j);
                                    break;
                                }
                            }
                        }
                        ColleagueSyncState.updateReadStates(fragment.appContext, refBid, fragment.appContext.getUserId(),
                                true);
                        fragment.selectedMap.clear();
                        // setEditMode(false) hides the button bar, refreshes the adapter and
                        // updates the empty tip after the rows are gone.
                        fragment.setEditMode(false);
                        // With no rows left, the selection listener is not notified.
                        if (fragment.displayList.size() == 0)
                            return;

                        if (fragment.selectionListener != null) {
                            fragment.selectionListener.onSelectionChanged(false);
                            return;
                        }
                    }
                } else {
                    AppUtils.showToast(fragment.getActivity(), baseBean.getMsg(),
                            Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
