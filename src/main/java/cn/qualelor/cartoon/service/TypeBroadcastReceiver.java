/*
 * Receiver that reads the int extra "type", 0 when absent, and passes it to the listener set
 * through setListener; broadcasts that arrive while no listener is set are dropped.
 */
package cn.qualelor.cartoon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TypeBroadcastReceiver extends BroadcastReceiver
{

	public interface TypeListener
	{
		public void onTypeReceived(int type);
	}

	private TypeListener listener;


	@Override
	public void onReceive(Context context, Intent intent)
	{
		int typeId = intent.getIntExtra("type", 0);
		if (listener != null)
		{
			listener.onTypeReceived(typeId);
		}
	}

	public void setListener(TypeListener listener)
	{
		this.listener = listener;
	}


}
