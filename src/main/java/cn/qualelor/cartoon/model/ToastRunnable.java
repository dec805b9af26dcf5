/*
 * Shows its stored message as a short Toast using the owner's context. It must run on a thread
 * with a Looper, as Toast requires.
 */
package cn.qualelor.cartoon.model;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    ToastRunnable(PublishUploader o, String m) {
        owner = o;
        message = m;
    }

    @Override
    public void run() {
        Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
    }

    final PublishUploader owner;
    final String message;
}
