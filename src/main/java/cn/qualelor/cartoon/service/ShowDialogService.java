/*
 * Unbound service that shows the recall dialog. Each start with a non-null intent posts a
 * RecallDialogLauncher one second later, and an EventBus message with code 8 stops the service. It
 * registers with the default EventBus in onCreate and unregisters in onDestroy, so events reach it
 * only while it exists.
 */
package cn.qualelor.cartoon.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.RewordInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowDialogService extends Service
{

	/**
	 * Filled by RecallDialogLauncher from the start intent.
	 */
	List<RewordInfo> rewards;

	@Nullable
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}


	@Override
	public void onCreate()
	{
		super.onCreate();
		EventBus.getDefault().register(this);
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (intent != null)
		{
			// new Handler() binds to the current thread's looper, and onStartCommand runs on the
			// main thread, so the launcher also runs there.
			new Handler().postDelayed(new RecallDialogLauncher(this, intent), 1000L);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	/**
	 * MAIN mode delivers on the main thread; every code other than 8 is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void stopService(EventBusMessage event)
	{

		switch (event.getCode())
		{
			case 8:
				stopSelf();
				break;
			default:
				break;
		}
	}

}
