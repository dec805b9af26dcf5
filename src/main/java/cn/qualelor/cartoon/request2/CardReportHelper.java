/*
 * Drives report and delete actions for square cards and comments. It chooses an action from the
 * menu flag and the ownership flag, then either shows a reason dialog or sends a POST. Replies
 * become messages and row-removal calls on a CompositeTextListener. showReportMenu stores the
 * report bean and position in fields so that the reason dialog's listener can read them later, and
 * the reason array loaded for the dialog doubles as the lookup table in submitDeleteReason. Each
 * request is paired with a small callback class that calls back into this helper, and the helper
 * also opens card or comment detail screens.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.bean.ZpReportListBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.stats.IntPair;
import cn.qualelor.cartoon.callback.CompositeTextListener;
import cn.qualelor.cartoon.ui.newsquare.CardCommentDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Helper for reporting comment or card
 */

public class CardReportHelper {

    Context context;

    /**
     * Loaded lazily from R.array.delete_card. The index picked in the dialog looks up the text
     * sent to the server, so the dialog list and this array must stay in the same order.
     */
    private String[] reasons;

    /**
     * Set by showReportMenu and read later by DeleteReasonDialogListener, so it always refers to
     * the most recently opened menu.
     */
    ZpReportListBead report;

    int reportPosition;

    /**
     * Created once and reused, so it keeps the reasons array it was first built with.
     */
    private PromptSelectTextDialog dialog;

    CompositeTextListener listener;

    public CardReportHelper(Context context, CompositeTextListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showReportMenu(ZpReportListBead report, int position, int menuFlag, boolean isOwner) {
        this.report = report;
        this.reportPosition = position;


        // With a null listener nothing is shown or sent, although the report and position have
        // already been stored.
        if (listener != null) {
            // Flag 0 for the owner shows the delete-reason dialog. Flag 0 for anyone else sends
            // action 1, and flag 1 for anyone else sends action 2. Flag 1 for the owner, and any
            // other flag, does nothing.
            if (menuFlag == 0 && isOwner) {
                if (reasons == null || reasons.length <= 0) {
                    reasons = context.getResources().getStringArray(R.array.delete_card);
                }
                if (dialog == null) {
                    dialog = new PromptSelectTextDialog(context, -1, reasons, new DeleteReasonDialogListener(this));
                }
                dialog.setTitleTxt(R.string.reason_delete_card);
                dialog.setCancelTextColor(R.color.CL275fda);
                dialog.setListTextColor(true, R.color.CL275fda);

                dialog.show();
            } else if (menuFlag == 0 && !isOwner) {
                submitReportOrDelete( 1, report.getId(), position);

            } else if (menuFlag == 1 && !isOwner) {
                submitReportOrDelete(2, report.getId(), position);
            }
        }
    }


    /**
     * Sends the chosen reason as del_status, its index, and del_resion, its text. reasonIndex must
     * lie within the reasons array, which showReportMenu fills before the dialog can call here.
     * For example, index 2 sends del_status 2 and the third reason string.
     */
    public void submitDeleteReason(final int cardId, final int reasonIndex, final int position) {

        AppContext appContext = ((AppContext) context.getApplicationContext());
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("del_status", "" + reasonIndex);
        mParams.put("del_resion", reasons[reasonIndex]);

        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.applyReportUrl);
        builder.addParams("userid", "" + appContext.getUserId())
                .addParams("report_id", "" + cardId)
                .signParams(true, mParams).sign(true, null).build().execute(new  CardDeleteCallback(this, position));
    }

    /**
     * Code 0 always shows the local success text. Code 68 shows the server's msg when it is
     * non-empty and the same local text otherwise. Both codes then remove the row, while any other
     * code is silent. For example, code 0 with a msg still shows the local text.
     */
    final void onCardDeleted(String body, int position){
        int code =  JsonUtils.getJsonInt(body, "code");

        if(code == 0 || code == 68) {
            if (TextUtils.isEmpty(JsonUtils.getJsonString(body, "msg")) || code != 68) {
                listener.onMessage(context.getString(R.string.square_delete_success));
            } else {
                listener.onMessage(JsonUtils.getJsonString(body, "msg"));
            }

            listener.onSelected(position);
        }
    }



    /**
     * Action 0 opens the card screen with work_id. Any other action opens the comment screen,
     * whose commentId extra always carries cardId. When cardId equals commentId only commentType 1
     * is added; otherwise commentType 3 and childCommentId are added.
     */
    public void openCard(int action, int cardId, int commentId) {
        Intent intent = new Intent();

        if (action == 0) {
            intent.setClass(context, CardDetailActivity.class);
            intent.putExtra("work_id", cardId);

        } else {
            intent.setClass(context, CardCommentDetailActivity.class);
            if (cardId != commentId) {
                intent.putExtra("childCommentId", commentId);
                intent.putExtra("commentType", 3);

            } else {
                intent.putExtra("commentType", 1);
            }
            intent.putExtra("show_card", true);
            intent.putExtra("commentId", cardId);
        }
        context.startActivity(intent);
    }

    /**
     * Nothing is sent until the user confirms; ReportConfirmListener then passes this same action,
     * id and position to submitReportOrDelete.
     */
    public void showConfirmDialog(final int action, final  int cardId, final String title, final String msg, final int position) {

        CloseLockDialog dialog = new CloseLockDialog(context, title, msg,
                new ReportConfirmListener( this, action, cardId, position));
        dialog.show();

    }

    /**
     * Action 1 posts report_id to passReportUrl, and action 2 posts delete_id to recReportUrl;
     * both requests send the current user id.
     */
    public void submitReportOrDelete(final int action, final int cardId, int position) {
        Logger.logErrorWithTag(CardReportHelper.class.getSimpleName(), "" + cardId);
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", "" + ((AppContext) context.getApplicationContext()).getUserId());

        PostFormBuilder builder = OkHttpUtils.post();

        if (action == 1) {
            url = UrlConfig.passReportUrl;
            params.put("report_id", "" + cardId);
        } else if (action == 2) {
            url = UrlConfig.recReportUrl;
            params.put("delete_id", "" + cardId);
        }

        // The action goes to CardStatusCallback, which picks the message. For example, action 1
        // with code 0 removes the row but shows no message.
        builder.params(params).url(url).sign(true, null).build().execute(new CardStatusCallback(this, action, position));
    }

    /**
     * REST API: update post/comment status
     */
    private void updateCardStatus(int action, int id, final int position) {

        AppContext appContext = ((AppContext) context.getApplicationContext());
        HashMap<String, String> mParams = new HashMap<String, String>();
        // del_status carries the action number, target_type and day are fixed at 0, and
        // CommentDeleteCallback routes the reply to onCommentDeleted.
        mParams.put("del_status", String.valueOf(action));

        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.addProhibitAltUrl);
        builder.addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("target_type", "0")
                .addParams("target_id", "" + id)
                .addParams("day", "0")
                .signParams(true, mParams)
                .sign(true, null).build().execute(new CommentDeleteCallback(this, position));
    }

    /**
     * On code 0 it reads work_id and comment_id from the data object, posts them as an IntPair on
     * the default EventBus, removes the row and replaces the message with a fixed success text.
     * Any other code toasts the server's msg, and a toast is shown in both cases.
     */
    final void onCommentDeleted(String body, int position){
        String msg = JsonUtils.getJsonString(body, "msg");
        final int code =  JsonUtils.getJsonInt(body, "code");

        if(code == 0) {
            String data = JsonUtils.getJsonString(body, "data");
            EventBus.getDefault().post(
                    new IntPair(
                            JsonUtils.getJsonInt(data, "work_id"),
                            JsonUtils.getJsonInt(data, "comment_id")));

            listener.onSelected(position);

            msg = "删除成功";

        }

        AppUtils.showToast(context, msg);
    }
}
