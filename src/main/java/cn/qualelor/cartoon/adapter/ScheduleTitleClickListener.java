/*
 * Sends a schedule entry to Navigator with the adapter's context and the entry's bid. A view type
 * of 1 routes to openTiaomanDetail; every other value, including 0, routes to
 * openCartoonDetailById.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpScheduleBead;
import cn.qualelor.cartoon.helper.Navigator;

class ScheduleTitleClickListener implements View.OnClickListener {

    final ScheduleAdapter adapter;
    final ZpScheduleBead schedule;

    ScheduleTitleClickListener(ScheduleAdapter adapter, ZpScheduleBead schedule) {
        this.adapter = adapter;
        this.schedule = schedule;
    }

    @Override
    public void onClick(View v) {
        if(schedule.getView_type()==1){
            Navigator.openTiaomanDetail(adapter.context, schedule.getBid());
        }else{
            Navigator.openCartoonDetailById(adapter.context, schedule.getBid());
        }
    }
}
