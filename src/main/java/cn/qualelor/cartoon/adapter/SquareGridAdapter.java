/*
 * Fills a grid with work thumbnails in one of two modes, chosen by the constructor flag. When
 * fromServer is true, each cell loads a remote URL built from the work's server id and thumb, with
 * "_s" inserted by CartoonApiUtils. When it is false, thumb is read as a local file path and
 * decoded to a bitmap sized to half the screen width. Cells reuse their views through a
 * GridViewHolder kept in the view's tag.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.BitmapUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SquareGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<WorkPic> works;
    public SquareGridAdapter(Context context,ArrayList<WorkPic> works,boolean flag) {
        this.context=context;
        this.works=works;
        this.fromServer = flag;
    }
    private boolean fromServer;
	@Override
	public int getCount() {
		// A null list gives a count of zero, so the grid shows nothing instead of failing.
		return works==null?0:works.size();
	}

	@Override
	public Object getItem(int position) {
		return works.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index also serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		// A new view stores its holder as its tag, and a recycled convertView hands that holder
		// back, so findViewById runs once per view.
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.square_newst_grid_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.square_newst_grid_item_image);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
        if (fromServer){
            String url = CartoonApiUtils.insertSuffix(UrlConfig.getServerUrl(works.get(position).getSrc_server_id())+ works.get(position).getThumb(), "_s");
            holder.image.setImageURI(Uri.parse(url));
        }else{
            try {
                // The target is half the screen width in pixels; for example, a width of 1080 asks
                // for a sampled 540x540 decode.
                int ssize=(int)Math.floor(context.getResources().getDisplayMetrics().widthPixels/2);
                // Here thumb is a local file path; the stream opened for its descriptor is closed
                // once decoding finishes.
                FileInputStream in = new FileInputStream(this.works.get(position).getThumb());
                try {
                    Bitmap bitmap= BitmapUtils.decodeSampledBitmapFromDescriptor(in.getFD(),
                            ssize,ssize);
                    holder.image.setImageBitmap(bitmap);
                } finally {
                    // Closing in finally releases the stream even if decoding throws.
                    in.close();
                }

            } catch (IOException e) {
                // An unreadable file only prints the stack trace, and the cell keeps whatever
                // image it already had.
                e.printStackTrace();
            }
        }

		return convertView;
	}
    class GridViewHolder {
		ImageView image;

	}

}
