/*
 * Reacts to connectivity broadcasts by updating a network icon. It shows the read_wifi icon
 * whenever Wi-Fi is connected, with or without mobile data. It shows the read_shuju icon when only
 * mobile data is connected, and hides the icon when neither is. The icon view is given at
 * construction. onReceive uses the broadcast's own context for system services and bitmap
 * decoding.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.ImageUtils;

public class NetworkStateReceiver extends BroadcastReceiver{

  private ImageView networkIcon;
  private Context context;
  
  public NetworkStateReceiver(ImageView netork,Context context){
      this.networkIcon=netork;
      this.context=context;
  }
  
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // When either network type has no info, as on a device without mobile data, the icon is
        // left as it was.
        if (mobNetInfo == null || wifiNetInfo == null) {            
             return;
        }
        if (mobNetInfo.isConnected() || wifiNetInfo.isConnected()) {
            // Both connected shows the same icon as Wi-Fi alone.
            if (mobNetInfo.isConnected() && wifiNetInfo.isConnected()) {
                networkIcon.setVisibility(View.VISIBLE);
                // A fresh bitmap is decoded on every matching broadcast.
                Bitmap bitmap = ImageUtils.decodeResource(context, R.drawable.read_wifi);
                networkIcon.setImageBitmap(bitmap);
        }else if (mobNetInfo.isConnected() && !wifiNetInfo.isConnected()){
            networkIcon.setVisibility(View.VISIBLE);
            Bitmap bitmap = ImageUtils.decodeResource(context, R.drawable.read_shuju);
            networkIcon.setImageBitmap(bitmap);
        }else if (!mobNetInfo.isConnected() && wifiNetInfo.isConnected()){
            networkIcon.setVisibility(View.VISIBLE);
            Bitmap bitmap = ImageUtils.decodeResource(context, R.drawable.read_wifi);
            networkIcon.setImageBitmap(bitmap);
           }
          }else if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()){
              networkIcon.setVisibility(View.GONE);
          }
    }
}
