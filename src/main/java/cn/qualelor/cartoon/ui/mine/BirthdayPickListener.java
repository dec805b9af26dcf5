/*
 * Shows the picked birthday on the account settings screen and sends it on as Unix seconds through
 * updateBirthday.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.widget.timepicker.TimePickerView;

import java.util.Date;

class BirthdayPickListener implements TimePickerView.OnTimeSelectListener {
        final AccountSettingNewActivity activity;
        
        @Override
        public void onTimeSelect(final Date date) {
            this.activity.birthdayText.setText(this.activity.formatDateSpaced(date));
            // Milliseconds are divided down to whole seconds, so 1500000000999 becomes
            // "1500000000".
            this.activity.updateBirthday(String.valueOf(date.getTime() / 1000L));
        }
        
        BirthdayPickListener(final AccountSettingNewActivity activity) {
            super();
            this.activity = activity;
        }
    }
