/*
 * Opens the detail screen for a schedule entry's bid through Navigator. A view type of 1 uses
 * openTiaomanDetail; any other value uses openCartoonDetailById. The adapter is kept only for its
 * context.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpScheduleBead;
import cn.qualelor.cartoon.helper.Navigator;

class ScheduleDetailClickListener implements View.OnClickListener {

    final ScheduleAdapter adapter;
    final ZpScheduleBead schedule;

    ScheduleDetailClickListener(ScheduleAdapter adapter, ZpScheduleBead schedule) {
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
