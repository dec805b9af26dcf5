/*
 * Renders a list of PresentBean rows, each with a description, an avatar loaded from the row's
 * head URI, a level icon and one action button. The button's label and enabled state depend on
 * whether the row's book type and id match the values passed to the constructor. Each bind
 * attaches a new PresentClickListener carrying this adapter and the row position. sendAwardRequest
 * builds a multipart parameter map and hands it, with a PresentRequestCallback for the same
 * position, to the dispatcher created once in the constructor. AwardCallback declares the result
 * and refresh methods a caller supplies.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.PresentBean;
import cn.qualelor.cartoon.helper.LevelIconUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.d.a.a.volley.VolleyDispatcher;
import com.d.http.client.LoadingDialog2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 打赏列表
 */
public class AwardAdapter extends BaseAdapter {

	Context context;
	ArrayList<PresentBean> awards;
	int bookType;
	int bookId;
	AwardCallback callback;
	/**
	 * Created once in the constructor and reused by every sendAwardRequest call.
	 */
	VolleyDispatcher requestHelper;

	public AwardAdapter(Context context, ArrayList<PresentBean> awards,
			int bookType, int bookId, AwardCallback callback) {
		super();
		this.context = context;
		this.awards = awards;
		this.bookType = bookType;
		this.bookId = bookId;
		this.callback = callback;
		requestHelper = new VolleyDispatcher(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return awards != null ? awards.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Rows are read straight from awards in getView, not through this method.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AwardViewHolder viewHolder = null;
		// Inflation and view lookup happen only for a new row; a recycled row gets its holder back
		// from the view tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_award,
					null);
			viewHolder = new AwardViewHolder();
			viewHolder.descriptionView = (TextView) convertView
					.findViewById(R.id.tv_content);
			viewHolder.headImage = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_headimage);
			viewHolder.actionButton = (TextView) convertView
					.findViewById(R.id.btn_gotoaward);
			viewHolder.levelIcon = (ImageView)convertView.findViewById(R.id.iv_level);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AwardViewHolder) convertView.getTag();
		}

		// Only a row for the adapter's own book gets the countdown state: with bookType 1 and
		// bookId 42, a row with type 1 and id 42 takes this branch, and any other row gets the
		// fixed label.
		if (bookType == awards.get(position).getBook_type()
				&& bookId == awards.get(position).getBook_id()) {
			// A non-zero lefttime is shown as the number itself on a disabled button, e.g. 30
			// shows "30"; zero enables the button with the fixed label.
			if (awards.get(position).getLefttime() != 0) {

				viewHolder.actionButton.setText(""
						+ awards.get(position).getLefttime());
				viewHolder.actionButton.setEnabled(false);
			} else {
				viewHolder.actionButton.setText("领奖");
				viewHolder.actionButton.setEnabled(true);
			}
		} else {
			// The enabled state is reset in this branch, so a recycled button does not keep the
			// state its last row had.
			viewHolder.actionButton.setText("围观");
			viewHolder.actionButton.setEnabled(true);
		}
		viewHolder.descriptionView.setText(awards.get(position)
				.getDescription());
		Uri uri = Uri.parse(awards.get(position).getHead());
		viewHolder.headImage.setImageURI(uri);

		// A new listener on every bind keeps the captured position matching the row a recycled
		// view now shows.
		viewHolder.actionButton.setOnClickListener(new PresentClickListener(
				this, position));
		
		setLevelIcon(awards.get(position).getTitle_id(), viewHolder.levelIcon);

		return convertView;
	}

	/**
	 * Fixes ui and ui_id at 0; the callback is built with the row position so the response can be
	 * tied back to that row, and the request is dispatched before start is called.
	 */
	final void sendAwardRequest(int position, int id, int userId,
			int bookType, String sign) {

		LoadingDialog2 request;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("userid", userId);
		params.put("book_type", bookType);
		params.put("sign", sign);
		params.put("ui", 0);
		params.put("ui_id", 0);
		request = new LoadingDialog2(context);
		request.setUrl(UrlConfig.takeGiveItemUrl);
		request.setMultipart(true);
		request.setParams(params);

		PresentRequestCallback callback = new PresentRequestCallback(this,
				position);
		requestHelper.dispatch(request, callback);
		requestHelper.start();
	}

	/**
	 * A non-numeric titleId makes parseInt throw, which is caught and leaves imageRes at 0; the
	 * image is only set when a non-zero resource comes back.
	 */
	private void setLevelIcon(String titleId, ImageView levelImageView) {
		int imageRes = 0;
		if(titleId != null){
			try{
				imageRes = LevelIconUtils.getLevelIcon(Integer.parseInt(titleId));
			}catch(Exception e){
				e.printStackTrace();
				imageRes = 0;
			}
			if(imageRes != 0){
				levelImageView.setImageResource(imageRes);
			}
		}
		
	}
	/**
	 * Caches the row's views in the row's tag so findViewById runs once per inflated row.
	 */
	class AwardViewHolder {
		TextView descriptionView;
		SimpleDraweeView headImage;
		TextView actionButton;
		ImageView levelIcon;
	}

	public interface AwardCallback {
		void onAwardResult(JSONObject response, int position);

		void onAwardRefresh();
	}

}
