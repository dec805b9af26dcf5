/*
 * Forwards a click to the holder's clickListener as onAuthorClick with the AuthorInfo captured at
 * construction, and does nothing when no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.AuthorInfo;

class AuthorClickListener2 implements View.OnClickListener {
    final AuthorAdapter holder;
    final AuthorInfo author;

    AuthorClickListener2(AuthorAdapter holder, AuthorInfo info) {
        this.holder = holder;
        this.author = info;
    }

    @Override
    public void onClick(View v) {
        if(holder.clickListener!=null){
            holder.clickListener.onAuthorClick(author);
        }
    }
}
