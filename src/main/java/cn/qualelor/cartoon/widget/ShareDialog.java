/*
 * A bottom dialog that lists six share targets in a grid and routes a tap to a platform share
 * through the umeng ShareAction. Construction inflates the layout, fills an optional title and
 * hint from a ShareRuleInfo, and pins the window to the bottom at full screen width. Callers then
 * supply the content with setUmengContent, and optionally card mode and a result listener, before
 * the user taps. clickShare handles link copying and the network and app-installed checks, then
 * hands the share to ShareHelper.
 */
package cn.qualelor.cartoon.widget;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ShareAdapter2;
import cn.qualelor.cartoon.bean.ShareRuleInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享对话框，使用umeng实现第三方分享
 */
public class ShareDialog extends BaseDialog implements
        ShareAdapter2.ShareListener {
    private Context mContext;

    private View mNightView;

    private WindowManager.LayoutParams lp;

    private ShareAdapter2 mAdatper;

    private GridView share_grid;

    private TextView share_name;

    private TextView share_hint;

    private UMShareListener shareListener;

    private ShareAction shareAction;

    /**
     * Must be set before a tap; while it is null no share is sent, and a tap on id 5 falls through
     * to the network check.
     */
    ShareContent umengContent;

    /**
     * 是否是贺卡分享
     */
    private boolean isCard = false;
    
    /**
     * 贺卡分享是否带图片
     */
    private boolean isCardHaveImage = false;

    /**
     * Icons for the grid tiles; they go to the adapter together with gShareNameId, so both arrays
     * need the same length and order.
     */
    private int[] gShareId = new int[]{
        R.drawable.icon_app_weibo,
        R.drawable.icon_app_weixin,
        R.drawable.icon_app_pengyouquan,
        R.drawable.icon_app_qq,
        R.drawable.icon_app_qqzone,
        R.drawable.copyurl
    };
    private int[] gShareNameId = new int[]{
        R.string.share_sina_weibo,
        R.string.share_weixin,
        R.string.share_weixin_circle,
        R.string.share_QQ,
        R.string.share_QQ_zone,
        R.string.copyurl
    };

    public ShareDialog(Context context, ShareAction shareAction) {
        super(context, R.style.Dialog);
        init(context, false, shareAction, null);
    }

    public ShareDialog(Context context, ShareAction shareAction,
                       ShareRuleInfo info) {
        super(context, R.style.Dialog);
        init(context, false, shareAction, info);

    }

    public ShareDialog(Context context, boolean lightStyle,
                       ShareAction shareAction) {
        super(context, R.style.Dialog);
        init(context, lightStyle, shareAction, null);
    }

    public void setOnShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * The content view must be set before the findViewById calls below, or they find nothing.
     */
    protected void init(Context context, boolean lightStyle,
                        ShareAction shareAction,
                        ShareRuleInfo info) {
        mContext = context;
        this.shareAction = shareAction;
        setContentView(R.layout.share_select_ui);
        mNightView = new View(context);

        share_name = (TextView) findViewById(R.id.tv_share_name);
        share_hint = (TextView) findViewById(R.id.tv_shapre_hint);
        // Without a rule info the hint line is hidden and the title keeps the layout's own text.
        if (info != null) {
            share_name.setText(info.getTitle());
            share_hint.setText(info.getAst_title());
            share_hint.setVisibility(View.VISIBLE);
        } else {
            share_hint.setVisibility(View.GONE);
        }
        share_grid = (GridView) findViewById(R.id.share_grid);
        mAdatper = new ShareAdapter2(context, gShareId, gShareNameId, this);
        share_grid.setAdapter(mAdatper);

        // The window spans the display width, sits at the bottom and dims what lies behind it to
        // 60%.
        lp = this.getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.60f;
        lp.alpha = 1.0f;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        this.getWindow().setAttributes(lp);
        // The light style only stops a tap outside from closing the dialog.
        if (lightStyle) {
            this.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void clickShare(int pos, int id) {
        // Without a ShareAction a tap only closes the dialog.
        if (shareAction != null) {
            // Id 5 copies the content URL and closes. With no content, or an empty URL, it drops
            // to the checks below and, if content exists, to a normal share with id 5.
            if (id == 5) {
                if (umengContent != null && umengContent.url != null && !umengContent.url.equals("")) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(umengContent.url);
                    AppUtils.showToast(mContext, "复制链接成功", Toast.LENGTH_SHORT);
                    dismiss();
                    return;
                }
            }
            // Each failed check shows a toast and returns without dismissing, so the dialog stays
            // open for another try. Ids 1 and 2 need WeChat and ids 3 and 4 need QQ; the casts
            // require the context to be an Activity.
            if (!AppUtils.getAppContext(mContext).isNetworkConnected()) {
                AppUtils.showToast(mContext, mContext.getString(R.string.network_not_connected), Toast.LENGTH_SHORT);
                return;
            } else if (id == 1 && !UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                AppUtils.showToast(mContext, mContext.getString(R.string.uninstall_weixin), Toast.LENGTH_SHORT);
                return;
            } else if (id == 2 && !UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                AppUtils.showToast(mContext, mContext.getString(R.string.uninstall_weixin), Toast.LENGTH_SHORT);
                return;
            }else if (id == 3 && !UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ)) {
                AppUtils.showToast(mContext, mContext.getString(R.string.uninstall_qq), Toast.LENGTH_SHORT);
                return;
            }else if (id == 4 && !UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ)) {
                AppUtils.showToast(mContext, mContext.getString(R.string.uninstall_qq), Toast.LENGTH_SHORT);
                return;
            }
            if (umengContent != null) {
                // Card mode picks the media variant and passes whether the card carries an image.
                if(isCard){
                    ShareHelper.shareToPlatformWithMedia(shareAction, id, shareListener, umengContent,isCardHaveImage);
                }
                else{
                    ShareHelper.shareToPlatform(shareAction, id, shareListener, umengContent);
                }
            }
        }
        dismiss();
    }

    public void setUmengContent(ShareContent umengContent) {
        this.umengContent = umengContent;
    }
    
    public void setCardShare(boolean isCard,boolean isCardHaveImage){
        this.isCard = isCard;
        this.isCardHaveImage = isCardHaveImage;
    }

}
