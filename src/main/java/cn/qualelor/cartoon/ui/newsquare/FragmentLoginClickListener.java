/*
 * Sends the user to the login screen from AttentionFragment. A click starts LoginUI, using the
 * fragment's host activity as both the context and the launcher.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.login.LoginUI;

class FragmentLoginClickListener implements View.OnClickListener {

    private final AttentionFragment fragment;

    FragmentLoginClickListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().startActivity(
                new Intent(this.fragment.getActivity(), LoginUI.class));
    }
}
