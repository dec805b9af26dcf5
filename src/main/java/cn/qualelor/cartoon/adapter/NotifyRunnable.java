package cn.qualelor.cartoon.adapter;

/**
 * Runnable posted by ReportAdapter.onSelected that refreshes the whole list through
 * notifyDataSetChanged.
 */
class NotifyRunnable implements Runnable{
    final ReportAdapter owner;

    NotifyRunnable(ReportAdapter owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.notifyDataSetChanged();
    }
}
