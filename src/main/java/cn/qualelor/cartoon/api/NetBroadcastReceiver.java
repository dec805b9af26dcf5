/*
 * Handles the connectivity-change broadcast. It first notifies each registered
 * ConnectivityListener, then checks whether Wi-Fi is connected. On Wi-Fi, each paused task in
 * every download's normal group is passed to CartoonApiUtils.createDownloadTask. Otherwise,
 * running tasks have their loader's task cancelled, and waiting tasks are taken off the queue and
 * marked paused. The listener lists are static and returned directly by the getters, so changes
 * made through them reach every receiver instance.
 */
package cn.qualelor.cartoon.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.ui.download.DownloadQueue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetBroadcastReceiver extends BroadcastReceiver
{

    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;
    private static String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";
    private static ArrayList<ConnectivityListener> connectivityListeners = new ArrayList();
    private static ArrayList<NetworkListener> networkListeners = new ArrayList();
    public static int networkState;

    public NetBroadcastReceiver()
    {
    }

    public static ArrayList<ConnectivityListener> getConnectivityListeners()
    {
        return connectivityListeners;
    }

    public static ArrayList<NetworkListener> getNetworkListeners()
    {
        return networkListeners;
    }

    /**
     * flag true only restarts paused tasks. flag false only acts on downloading or waiting tasks;
     * tasks in any other state are left as they are in both cases.
     */
    public void handleDownloadTasks(Context context, boolean flag, List<DownloadTask> list, CartoonDownloadData cartoondownloaddata)
    {
        int i;
        if(flag)
        {
            i = 0;
            for(; i < list.size(); i++)
            {
                DownloadTask downloadtask = list.get(i);
                if(downloadtask.isPaused())
                    CartoonApiUtils.createDownloadTask(context, downloadtask, DownloadQueue.getInstance(), cartoondownloaddata);
            }

        } else
        {
            i = 0;
            for(; i < list.size(); i++)
            {
                DownloadTask downloadtask = list.get(i);
                if(downloadtask.isDownloading())
                {
                    // The running loader is found by the task's priority and id; if none is
                    // running, this task is not changed.
                    ChapterLoader chapterloader = DownloadQueue.getInstance().getRunning(downloadtask.getPriority(), downloadtask.getTaskId());
                    if(chapterloader != null)
                        chapterloader.getDownloadTask().cancel2();
                } else
                if(downloadtask.isWaiting())
                {
                    // removeWaiting returns the loader it took out, or null when nothing was
                    // queued for the task. Only in the non-null case is the task marked paused,
                    // its group entry dropped and refreshDowningInfo called for the loader's
                    // chapter.
                    ChapterLoader chapterloader1 = DownloadQueue.getInstance().removeWaiting(downloadtask.getPriority(), downloadtask.getTaskId());
                    if(chapterloader1 != null)
                    {
                        downloadtask.markPaused();
                        DownloadQueue.getInstance().removeGroupEntry(downloadtask.getPriority(), downloadtask.getTaskId());
                        cartoondownloaddata.refreshDowningInfo(chapterloader1.getChapterId(), chapterloader1, context);
                    }
                }
            }

        }
    }

    public void handleNetworkChange(Context context, boolean flag)
    {
        // Walks every entry of the shared queue's downloads map and looks up each Integer key
        // through findDownData. Entries with no data or no normal group are skipped.
        for(Iterator iterator = DownloadQueue.getInstance().getDownloads().entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            CartoonDownloadData cartoondownloaddata = DownloadQueue.getInstance().findDownData(((Integer)entry.getKey()).intValue());
            if(cartoondownloaddata != null && cartoondownloaddata.getNormalGroup() != null)
            {
                List list = cartoondownloaddata.getNormalGroup().getItems();
                if(flag)
                    handleDownloadTasks(context, true, list, cartoondownloaddata);
                else
                    handleDownloadTasks(context, false, list, cartoondownloaddata);
            }
        }

    }

    public void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals(connectivityAction))
        {
            // Connectivity listeners run synchronously in list order, before any download handling
            // for the same broadcast.
            if(connectivityListeners.size() > 0)
            {
                Iterator iterator1 = connectivityListeners.iterator();
                do
                {
                    if(!iterator1.hasNext())
                        break;
                    ((ConnectivityListener)iterator1.next()).onConnectivityChanged();
                } while(true);
            }
            if(networkListeners != null)
            {
                ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService("connectivity");
                // 0 and 1 are the platform's TYPE_MOBILE and TYPE_WIFI values, matching the
                // constants above. Only the Wi-Fi result decides whether downloads resume or stop.
                NetworkInfo networkinfo = connectivitymanager.getNetworkInfo(0);
                NetworkInfo networkinfo1 = connectivitymanager.getNetworkInfo(1);
                if(networkinfo1 != null && networkinfo1.isConnected())
                    handleNetworkChange(context, true);
                else
                {
                    handleNetworkChange(context, false);
                    if(networkinfo != null && networkinfo != null && networkinfo.isConnected()) {}
                }
            }
        }
    }


    /**
     * Takes no arguments, so a listener must query the current network state itself.
     */
    public static interface ConnectivityListener
    {

        public abstract void onConnectivityChanged();
    }

    public static interface NetworkListener
    {

        public abstract void onNetworkChanged(int i);
    }
}
