/*
 * Lists time-limited coin records, one row per entry, with no footer row. Each row shows the
 * description, when the coins were obtained followed by a countdown to expiry, and the coin
 * amount. The countdown uses the difference between the entry's endtime and the currentTime set
 * through setCurrentTime. That value must be set before rows are bound, or it stays 0.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpChongLimitBead;
import cn.qualelor.cartoon.common.DateUtils;

import java.util.List;

/**
 * 限时虫币记录 列表适配器
 *
 */
public class ChongLimitAdapter extends RecyclerView.Adapter {
    private List<ZpChongLimitBead.MList> itemList    = null;
    private long                         currentTime = 0;
    private Context                      context;
    
    public ChongLimitAdapter(List<ZpChongLimitBead.MList> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
        
    }
  
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        return createHolder(parent, viewType);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createHolder, so the cast always holds.
            bindItem((ChongLimitHolder)holder, position);
    }
    
    /**
     * Does not refresh the list, so call it before binding or follow it with a notify. Passing
     * null throws on unboxing.
     */
    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }
    
    public ChongLimitHolder createHolder(ViewGroup parent, int viewType) {
        return new ChongLimitHolder(LayoutInflater.from(parent.getContext()).inflate(
            R.layout.item_chong_limit, parent, false));
    }
    public void bindItem(ChongLimitHolder holder ,int position) {
            holder.titleText.setText("" + itemList.get(position).getDescription());
            // The remaining time is endtime minus currentTime. For example, with endtime 5000 and
            // currentTime 2000, 3000 is passed to formatExpiryCountdown.
            holder.timeText.setText(DateUtils.formatTimestamp(""+itemList.get(position).getCreatetime(), "yyyy.MM.dd HH:mm")+ "获得 " + DateUtils.formatExpiryCountdown(itemList.get(position).getEndtime() - currentTime));
            holder.coinText.setText(itemList.get(position).getCoin()+"限时虫币");
    }
    
    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (itemList == null) ? 0 : itemList.size();
    }
    
    /**
     * 限时虫币记录项ViewHolder
     * 
     * 
     */
    class ChongLimitHolder extends RecyclerView.ViewHolder {
        private TextView titleText;    // 描述
        private TextView timeText;    // 获得日期
        
        private TextView coinText;  // 虫币数量
        
        public ChongLimitHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.t_title);
            timeText = (TextView) view.findViewById(R.id.t_time);
            coinText = (TextView) view.findViewById(R.id.t_numbler);
        }
    }
}
