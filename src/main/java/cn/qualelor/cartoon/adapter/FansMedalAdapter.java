/*
 * Lists fan medals with name, title, book, contribution progress and a countdown to expiry. Each
 * row has a button that wears or takes off its medal through FansMedalService. Two pieces of state
 * are shared with the wear and unwear callbacks. wornPosition is the row last seen or made worn,
 * and idle lets only one request run at a time. setCurrentTime should be called before rows are
 * bound so the countdown is measured from it.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpFansMedalBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.request2.FansMedalService;

import java.util.List;

public class FansMedalAdapter extends RecyclerView.Adapter {

    List<ZpFansMedalBead> medals = null;
    /**
     * Subtracted from each medal's end time; left at 0, the countdown is computed from the raw end
     * time.
     */
    private long currentTime = 0;
    /**
     * -1 means no worn row is known. bindMedal sets it when binding a worn medal, and the
     * callbacks move or clear it after a request succeeds.
     */
    int wornPosition = -1;
    /**
     * False while a wear or unwear request is in flight; clicks are ignored until a callback sets
     * it back to true.
     */
    boolean idle = true;

    Context context;

    public FansMedalAdapter(Context context,List<ZpFansMedalBead> medals) {
        super();
        this.medals = medals;
        this.context = context;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FansMedalViewHolder cell = (FansMedalViewHolder) holder;
        bindMedal(cell, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FansMedalViewHolder cell = null;
        cell = createMedalHolder(viewGroup, viewType);
        return cell;
    }

    public FansMedalViewHolder createMedalHolder(ViewGroup parent, int viewType) {
        return new FansMedalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans_medal, parent, false));
    }

    public void bindMedal(final FansMedalViewHolder holder, final int position) {
    	ZpFansMedalBead data = medals.get(position);
    	holder.circleText.setText(data.getFans_name());
    	// Concatenating with "" turns a null value into the text "null" rather than passing null.
    	holder.loveText.setText(""+data.getCur_title());
    	holder.nameText.setText(""+data.getBook_title());
    	// For example, contribute 30 and next_exp 100 show as 贡献值 30/100.
    	holder.contributionText.setText("贡献值 "+data.getContribute()+"/"+data.getNext_exp());
    	holder.timeText.setText(DateUtils.formatExpiryCountdown(data.getEndtime() - currentTime));

    	// Only is_wear 0 counts as not worn. Any other value shows the take-off label and records
    	// this row as wornPosition.
    	if (data.getIs_wear() == 0) {
    		holder.wearText.setSelected(true);
    		holder.wearText.setText("佩戴");
    	} else {
    		holder.wearText.setSelected(false);
    		holder.wearText.setText("卸下");
    		wornPosition = position;
    	}

    	// A new listener with this row's position replaces the one from the holder's previous
    	// bind.
    	holder.wearText.setOnClickListener(new WearButtonClickListener(position));
    }

    @Override
    public int getItemCount() {
        return medals == null ? 0 : medals.size();
    }
    
    class WearButtonClickListener implements View.OnClickListener {

    	/**
    	 * Exposes the outer adapter so the callbacks can reach its list and state through this
    	 * listener.
    	 */
    	final FansMedalAdapter adapter = FansMedalAdapter.this;
    	int position = 0;
    	
    	public WearButtonClickListener(int position) {
    		this.position = position;
    	}
    	
		@Override
		public void onClick(View v) {
			// Only the t_iswith button acts, which is the only view bindMedal attaches this
			// listener to.
			switch (v.getId()) {
			case R.id.t_iswith:
				if (idle) {
					idle = false;
					FansMedalService ser = new FansMedalService();
					AppContext appContext = AppUtils.getAppContext(context);
					ZpFansMedalBead data = medals.get(position);
					
					// The third argument is the requested state. It is 0 to take off a worn medal
					// and 1 to wear any other, each with its own callback.
					if (data.getIs_wear() == 1) {
						ser.wearMedal(appContext.getUserId(), data.getId()
								, 0, new FansMedalUnwearCallback(this));
					} else {
						ser.wearMedal(appContext.getUserId(), data.getId()
								, 1, new FansMedalWearCallback(this));
					}
				}
				break;
			}
		}
    }

    class FansMedalViewHolder extends RecyclerView.ViewHolder {
        private TextView circleText;
        private TextView loveText;
        private TextView nameText;
        private TextView contributionText;
        private TextView timeText;
        private TextView wearText;

        public FansMedalViewHolder(View view) {
            super(view);
            circleText = (TextView) view.findViewById(R.id.t_circle);
            loveText = (TextView) view.findViewById(R.id.t_love);
            nameText = (TextView) view.findViewById(R.id.t_name);
            contributionText = (TextView) view.findViewById(R.id.t_contribution);
            timeText = (TextView) view.findViewById(R.id.t_time);
            wearText = (TextView) view.findViewById(R.id.t_iswith);
        }
    }
}
