/*
 * IP location callback that keeps only the city and stores it in the comment fragment's draftText;
 * the country, province, isp and any error are ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.request.IpLocationTask.IpLocationListener;

class FieldSelectListener implements IpLocationListener {
        final CommentFragment outer;

        FieldSelectListener(CommentFragment commentFragment) {
            outer = commentFragment;
        }

        @Override
        public void onSuccess(String country, String province, String city, String isp) {
            String cityStr = city;
            outer.draftText = cityStr;
        }

        @Override
        public void onError() { }
    }
