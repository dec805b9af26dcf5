/*
 * Finishes a follow started from a user search row once onPrimary is called. It deselects the
 * button, marks the user concerned, and hands the button to the adapter's ViewFader with a
 * callback that rebinds the row. onSecondary does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.callback.TextActionListener;

class UserConcernCallback implements TextActionListener {

    final UserSearchAdapter.UserClickListener holder;

    UserConcernCallback(UserSearchAdapter.UserClickListener holder){
        this.holder = holder;
    }

    @Override
    public void onPrimary(String message) {
        // Skipped entirely if the list has shrunk past the captured position.
        if (holder.owner.users != null && holder.owner.users.size() > holder.position) {
            if(holder.button != null){
                holder.button.setSelected(false);
            }
            holder.owner.users.get(holder.position).setUser_concern(1);
            holder.owner.presenter.fadeOutWithListener(holder.button, new UserConcernCompleteCallback(this));
        }
    }

    @Override
    public void onSecondary(String message) {

    }

}
