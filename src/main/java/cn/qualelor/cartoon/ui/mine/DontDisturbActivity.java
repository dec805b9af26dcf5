/*
 * Lets the user edit a do-not-disturb start and end time with an hour wheel (0–23) and a minute
 * wheel (0–59). Both times come in as "HH:mm" strings from Intent extras, or from AppContext when
 * there is no Intent. Tapping the "from" or "to" label sets pickerTarget and loads that time into
 * the wheels. updateTimeSelection writes the wheel values back into whichever time pickerTarget
 * points at. Pressing back returns both strings as a RESULT_OK result.
 */
package cn.qualelor.cartoon.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NumericWheelAdapter;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

public class DontDisturbActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout backLayout;
    private WheelView wheelView;
    private WheelView wheelView2;
    private WheelView wheelView3;
    private WheelView wheelView4;
    /**
     * 0 means the wheels edit startTime and 1 means endTime; updateTimeSelection uses this to pick
     * which string and label to update.
     */
    private int pickerTarget;
    private AppContext appContext;
    private String startTime;
    private String endTime;

    private String[] placeholders = new String[]{"","","",};

    private TextView fromText;
    private TextView toText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dont_disturb);
        this.bindViews();
        this.initData();
        this.setListeners();
    }

    private void bindViews(){
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        wheelView = (WheelView) findViewById(R.id.dont_disturb_hour);
        wheelView2 = (WheelView) findViewById(R.id.dont_disturb_min);
        wheelView3 = (WheelView) findViewById(R.id.dont_disturb_1);
        wheelView4 = (WheelView) findViewById(R.id.dont_disturb_2);

        fromText = (TextView) this.findViewById(R.id.time_picker_from_tv);
        toText = (TextView)this.findViewById(R.id.time_picker_to_tv);
    }

    private void initData(){
        appContext = AppContext.getInstance();
        // Both times must be non-null strings from here on, since parseHour and parseMinute call
        // split on them directly.
        if(this.getIntent() != null){
            startTime = this.getIntent().getStringExtra("startTime");
            endTime = this.getIntent().getStringExtra("endTime");
        }else{
            startTime = appContext.getDndStart();
            endTime = appContext.getDndEnd();
        }
        fromText.setText("从 " + startTime);
        toText.setText("至 " + endTime);

        wheelView.setTextSize(24);
        // Both numeric adapters start at 0, so a wheel's item index equals its hour or minute
        // value; setCurrentItem(hour) and getCurrentItem() depend on this.
        final NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(0, 23);
        wheelView.setAdapter(numericWheelAdapter1);
        int hour = parseHour(startTime);
        wheelView.setCurrentItem(hour);

        wheelView2.setTextSize(24);
        final NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(0, 59);
        wheelView2.setAdapter(numericWheelAdapter2);
        int min = parseMinute(startTime);
        wheelView2.setCurrentItem(min);

        wheelView3.setTextSize(24);
        // The third and fourth wheels share this list of five empty strings, each through its own
        // adapter.
        ArrayList<String> wheelView3_1 = new ArrayList<String>();
        for(int i=0;i<5;i++){
            wheelView3_1.add("");
        }
        final ArrayWheelAdapter<String> stringWheelAdapter3 = new ArrayWheelAdapter<>(wheelView3_1);
        wheelView3.setAdapter(stringWheelAdapter3);
        wheelView3.setCurrentItem(0);

        wheelView4.setTextSize(24);
        final ArrayWheelAdapter<String> stringWheelAdapterm = new ArrayWheelAdapter<>(wheelView3_1);
        wheelView4.setAdapter(stringWheelAdapterm);
        wheelView4.setCurrentItem(0);

        // The wheels start out showing startTime, so the initial target is the start time.
        pickerTarget = 0;
    }

    private void setListeners(){
        backLayout.setOnClickListener(this);
        fromText.setOnClickListener(this);
        toText.setOnClickListener(this);

        // Only the hour and minute wheels get selection listeners.
        wheelView.setOnItemSelectedListener(new DndStartPickerListener(this));
        wheelView2.setOnItemSelectedListener(new DndEndPickerListener(this));
    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        if(id == R.id.back_layout){
            Intent intent = new Intent();
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            // The result is set before finish so the calling screen receives both times, edited or
            // not.
            this.setResult(Activity.RESULT_OK, intent);
            finish();
        }else if(id == R.id.time_picker_from_tv){
            pickerTarget = 0;
            // Reloads the wheels from the stored start time so they show it rather than the last
            // time edited.
            wheelView.setCurrentItem(parseHour(startTime));
            wheelView2.setCurrentItem(parseMinute(startTime));

            // The highlighted background marks which label the wheels are editing.
            fromText.setBackgroundColor(ContextCompat.getColor(DontDisturbActivity.this,R.color.time_select_text_bg));
            toText.setBackgroundColor(ContextCompat.getColor(DontDisturbActivity.this, R.color.white));
        }else if(id == R.id.time_picker_to_tv){
            pickerTarget = 1;
            wheelView.setCurrentItem(parseHour(endTime));
            wheelView2.setCurrentItem(parseMinute(endTime));
            fromText.setBackgroundColor(ContextCompat.getColor(DontDisturbActivity.this, R.color.white));
            toText.setBackgroundColor(ContextCompat.getColor(DontDisturbActivity.this,R.color.time_select_text_bg));
        }
    }

    /**
     * Returns the part before ":" only when the string splits into exactly two parts: "22:30"
     * gives 22 and "7" gives 0. A non-numeric part throws NumberFormatException.
     */
    private int parseHour(String str){
        int hour = 0;
        String[] timeArray = str.split(":");
        if(timeArray.length == 2){
            hour = Integer.parseInt(timeArray[0]);
            int min = Integer.parseInt(timeArray[1]);
        }
        return hour;
    }

    /**
     * Same rule as parseHour but returns the second part: "22:30" gives 30, and anything without
     * exactly one ":" gives 0.
     */
    private int parseMinute(String str){
        int min = 0;
        String[] timeArray = str.split(":");
        if(timeArray.length == 2){
            int hour = Integer.parseInt(timeArray[0]);
            min = Integer.parseInt(timeArray[1]);
        }
        return min;
    }

    /**
     * 根据拨轮的选择情况，来更新选择拨轮的显示
     */
    final void updateTimeSelection(){
        //1.将从各个拨轮中取出的选择值，拼成字符串，格式为 h:m
        StringBuffer sb = new StringBuffer();
        int pos = wheelView.getCurrentItem();
        // Pads single digits so the result stays "HH:mm": hour index 7 and minute index 5 produce
        // "07:05".
        if(pos < 10){
            sb.append("0" + pos);
        }else{
            sb.append(pos);
        }

        sb.append(":");
        pos = wheelView2.getCurrentItem();
        if(pos < 10){
            sb.append("0" + pos);
        }else{
            sb.append(pos);
        }
        //2.根据需要设置的时间，将字符串赋值给
        switch(pickerTarget){
            case 0:
                startTime = sb.toString();
                fromText.setText("从 " + startTime);
                break;
            case 1:
                endTime = sb.toString();
                toText.setText("至 " + endTime);
                break;
        }
    }
}
