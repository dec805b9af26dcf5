/*
 * Lays out the daily sign-in rewards in a RecyclerView, one row per config entry with its day
 * number and reward amount. setSignedDays sets how many leading days count as done. Those rows
 * show the check icon, the second image URL and one background; the rest show the first image URL
 * and another background.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpDialogSignBead;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SignRewardAdapter extends RecyclerView.Adapter<SignRewardAdapter.SignRewardViewHolder>{
	private List<ZpDialogSignBead.Get_config> configs;
	private Context context;
	/**
	 * Starts at 0, so every day shows as not yet signed.
	 */
	private int signedDays = 0;

	public SignRewardAdapter(List<ZpDialogSignBead.Get_config> configs, Context context) {
		this.configs = configs;
		this.context = context;
	}

	/**
	 * Does not refresh the list; rows already bound change only after a notify.
	 */
	public void setSignedDays(int signedDays) {
		this.signedDays = signedDays;
	}

	@Override
	public SignRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_diao_signadapte, parent, false);
		return new SignRewardViewHolder(view);
	}

	@Override
	public void onBindViewHolder(SignRewardViewHolder holder, int position) {
		holder.rewardView.setText("+" + configs.get(position).getNumber());
		// Days count from 1, so position 0 is labelled day 1.
		holder.dayLabel.setText((position + 1) + "天");
		// With 3 signed days, positions 0 to 2 are marked done and positions from 3 onward are
		// not. Each branch sets the icon, image and both backgrounds, so a recycled row is fully
		// reset.
		if (position < signedDays) {
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.rewardBackground.setBackgroundResource(R.drawable.rect_gray_12);
			holder.rewardView.setBackgroundResource(R.drawable.rect_gray_12);
			Uri uri=Uri.parse(configs.get(position).getImg_url2());
			holder.image.setImageURI(uri);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
			Uri uri=Uri.parse(configs.get(position).getImg_url());
			holder.image.setImageURI(uri);
			holder.rewardBackground.setBackgroundResource(R.drawable.rect_gray_21);
			holder.rewardView.setBackgroundResource(R.drawable.rect_gray_21);
		}
	}
	
	@Override
	public int getItemCount() {
		return configs == null? 0:configs.size();
	}
	class SignRewardViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView image;
		private ImageView checkIcon;
		private TextView rewardView;
		private TextView dayLabel;
		private RelativeLayout rewardBackground;
		public SignRewardViewHolder(View itemView) {
			super(itemView);
			image = (SimpleDraweeView) itemView.findViewById(R.id.mine_img);
			checkIcon = (ImageView) itemView.findViewById(R.id.imageview);
			rewardView = (TextView) itemView.findViewById(R.id.t_numbers);
			dayLabel = (TextView) itemView.findViewById(R.id.t_numbertian);
			rewardBackground = (RelativeLayout) itemView.findViewById(R.id.r_back);
		}
	}
}
