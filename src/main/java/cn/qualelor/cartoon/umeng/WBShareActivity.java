/*
 * Takes all of its share callback behaviour unchanged from WBShareCallBackActivity.
 */
package cn.qualelor.cartoon.umeng;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity
{

}
