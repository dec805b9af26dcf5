/*
 * A task that closes the card detail screen when run, for code that takes a Runnable.
 */
package cn.qualelor.cartoon.ui.newsquare;

class FinishActivityRunnable implements Runnable{
    final CardDetailActivity activity;
    FinishActivityRunnable(CardDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.finish();
    }
}
