/*
 * Opens the LoginUI screen from the square's sign-in button. It is not started for a result; the
 * fragment picks up a new sign-in when onResume reads login state again.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.login.LoginUI;

class LoginClickListener implements View.OnClickListener {
    final CircleFeedFragment fragment;

    LoginClickListener(CircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LoginUI.class);
        fragment.getActivity().startActivity(intent);
    }
}
