/*
 * Click handler that opens the login screen from the attention fragment's host activity; the
 * fragment must be attached, or getActivity returns null.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.login.LoginUI;

class LoginClickListener2 implements View.OnClickListener {
	final AttentionFragment fragment;

	LoginClickListener2(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View view) {
		fragment.getActivity().startActivity(new Intent(fragment.getActivity(), LoginUI.class));
	}
}
