/*
 * Avatar tap on the mine fragment: a logged-in user gets an analytics event and an action sheet
 * offering the camera or the album, each routed to the fragment's avatar picker through the two
 * pick listeners; a logged-out user goes to LoginUI.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.ActionSheetDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.ui.login.LoginUI;

import java.util.HashMap;

class MineAvatarClickListener implements View.OnClickListener {
        final FragmentMineNew outer;

        MineAvatarClickListener(FragmentMineNew fragment) {
            outer = fragment;
        }

        @Override
        public void onClick(View v) {
            FragmentActivity activity = outer.getActivity();
            if (AppUtils.getAppContext((Context) activity).isUserLoggedInFlag()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("我的_头像按钮", "我的_头像按钮");
                // The map label serves as both key and value, with separate pv and uv event names
                // and the code 324 passed along as given.
                EventSender.trackEvent(outer.getContext(), map, "event_my_head_but_pv", "event_my_head_but_uv", 324);
                // The sheet can be dismissed with back or an outside tap; item order sets the
                // index each listener receives, though both listeners ignore it.
                new ActionSheetDialog(outer.getActivity()).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.ButtonColor.Blue, new AvatarCameraPickListener(this))
                        .addSheetItem("从相册选择", ActionSheetDialog.ButtonColor.Blue, new AvatarAlbumPickListener(this)).show();
            } else {
                AppUtils.startActivity(activity, LoginUI.class);
            }
        }
    }
