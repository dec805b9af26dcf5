/*
 * Shows one image per BookImageBean and loads each through the application's image loader, using
 * display options taken from AppContext at construction. Each address is baseUrl followed by the
 * bean's url, then passed through CartoonApiUtils.insertSuffix with "_s". setData supplies both
 * the list and the base before rows are drawn, and a null list gives zero rows.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.BookImageBean;

import java.util.ArrayList;

public class BookImageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BookImageBean> images;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private String baseUrl;

    public BookImageAdapter(Context context) {
        this.context = context;
        displayOptions = AppContext.getImageOptions(context);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Replaces both values together by reference; the caller refreshes the list.
     */
    public void setData(ArrayList<BookImageBean> images, String baseUrl) {
        this.images = images;
        this.baseUrl = baseUrl;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView iv;
        // A fresh row is inflated on every call and convertView is ignored, so no row view is
        // reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_bookimage, null);
        iv = (ImageView) convertView.findViewById(R.id.iv_item);
        AppContext appContext = AppUtils.getAppContext(context);
        String url = baseUrl + images.get(position).getUrl();
        // The suffix is applied to the full joined address, not to the bean's url alone.
        url = CartoonApiUtils.insertSuffix(url, "_s");
        System.out.println("url---" + url);
        // The loader comes from the AppContext that AppUtils finds for this context, and it fills
        // iv using the options built in the constructor.
        appContext.getImageLoader().displayImage(url, iv, displayOptions);
        return convertView;
    }
}
