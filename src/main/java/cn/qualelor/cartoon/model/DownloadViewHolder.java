/*
 * Holds the row view of a download entry and references to its widgets, plus an optional listener
 * for start, pause and complete events. Only itemView is assigned in this class. The widget
 * getters return whatever other code puts in these protected fields.
 */
package cn.qualelor.cartoon.model;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownloadViewHolder {
    /**
     * Null until bindView gets a view; isBound reports whether it is set.
     */
    protected View itemView;
    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView statusView;
    protected ProgressBar progressBar;
    protected Button firstButton;
    protected Button secondButton;
    protected View coverView;
    protected ImageView coverImage;
    protected View checkContainer;
    protected CheckBox checkBox;
    /**
     * Stored by setListener; no method in this class calls it.
     */
    protected ViewHolderListener listener;

    public DownloadViewHolder(){
        this.listener = null;
    }
    public DownloadViewHolder(View view){
        this.listener = null;
        bindView(view);
    }


    public void setListener(ViewHolderListener listener) {
        this.listener = listener;
    }


    /**
     * Replaces the stored view even with null, which unbinds the holder.
     * DownloadTask.setCoverView(null) relies on this.
     */
    public void bindView(View view) {
        this.itemView = view;
        if(this.itemView != null) {
        }

    }

    public View getItemView() {
        return this.itemView;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public TextView getSubtitleView() {
        return this.subtitleView;
    }

    public TextView getStatusView() {
        return this.statusView;
    }

    public ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public boolean isBound() {
        return this.itemView != null;
    }

    public Button getFirstButton() {
        return this.firstButton;
    }

    public Button getSecondButton() {
        return this.secondButton;
    }

    public View getCoverView() {
        return this.coverView;
    }

    public ImageView getCoverImage() {
        return this.coverImage;
    }

    public View getCheckContainer() {
        return this.checkContainer;
    }

    public CheckBox getCheckBox() {
        return this.checkBox;
    }

    public interface ViewHolderListener {
        void onStart(DownloadTask task);

        void onPause(DownloadTask task);

        void onComplete(DownloadTask task);
    }
}
