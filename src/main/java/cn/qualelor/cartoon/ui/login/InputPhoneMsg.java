/*
 * Verifies the SMS code a user types for a phone number, then moves on to RegistPassword. onCreate
 * reads the phone area, number and type from the launching intent and wires the submit listener.
 * submitPhone starts a VerifyPhoneTask whose params bundle carries those values. The task builds
 * its URL from the bundle and parses the reply through handleApiResponse. On success it shows a
 * toast and starts RegistPassword with the same area, number and type.
 */
package cn.qualelor.cartoon.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.ui.base.BaseActivity;

@SuppressLint("NewApi")
public class InputPhoneMsg extends BaseActivity {

    private TextView phoneNumText;
    EditText msgInput;
    private Button submitButton;
    private int msgType;
    String phoneNum;
    String phoneArea;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("InputPhoneMsg");
        setContentView(R.layout.input_phone_msg);

        this.phoneNumText = ((TextView) findViewById(R.id.phone_num_text));
        this.msgInput = ((EditText) findViewById(R.id.phone_msg_input_edit));

        Intent intent = getIntent();
        // Number and area are read only when phone_area is present. Otherwise both stay null, and
        // submitPhone rejects the input with a toast.
        if (intent.hasExtra("phone_area")) {
            phoneNum = intent.getStringExtra("phone_num");
            phoneArea = intent.getStringExtra("phone_area");
            this.phoneNumText.setText(CartoonApiUtils.formatPhoneNumber(this.phoneArea, this.phoneNum));
        }
        
        // type defaults to 0 when absent and is passed unchanged through verification to
        // RegistPassword.
        this.msgType = intent.getIntExtra("type",0);
        this.submitButton = ((Button) findViewById(R.id.submit_phone_msg_btn));
        this.submitButton.setOnClickListener(new SendMsgClickListener(this));
    }
    
    protected void submitPhone(String phoneMsg, String phoneArea, String phoneNum) {
        // Any null argument shows an error toast and sends nothing. Empty strings are not checked
        // here.
        if ((null == phoneMsg) || (null == phoneArea) || (null == phoneNum))
        {
          AppUtils.showToast(this, R.string.phone_msg_num_error);
        }
        else {
          VerifyPhoneTask verifyTask = new VerifyPhoneTask(this, phoneArea, phoneNum, phoneMsg, this.msgType);
          verifyTask.start2();
        }
    }
    
    /**
     * Keeps its inputs in the BaseRequestTask params bundle, so getRequestUrl and onResult read
     * the same values back from it.
     */
    public class VerifyPhoneTask extends BaseRequestTask {

        public VerifyPhoneTask(Activity activity, String phoneArea,
                String phoneNum, String phoneMsg, int msgType) {
            
            super(activity);
            getParams().putString("phone_area", phoneArea);
            getParams().putString("phone_num", phoneNum);
            getParams().putString("phone_key", phoneMsg);
            getParams().putInt("type", msgType);

        }

        @Override
        protected void onResult(Message msg){
            AppUtils.showToast(this.context, "验证成功");
            // msg.obj is cast to the response parser, which is reset only after the next screen
            // has been started.
            ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser)msg.obj;
            String phoneArea = getParams().getString("phone_area");
            String phoneNum = getParams().getString("phone_num");
            int msgType = getParams().getInt("type");
            
            Intent intent = new Intent(this.context, RegistPassword.class);
            intent.putExtra("phone_area", new String(phoneArea));
            intent.putExtra("phone_num", new String(phoneNum));
            intent.putExtra("type", msgType);
            AppUtils.startActivity(this.context, RegistPassword.class, intent, true);

            parser.reset();
        }

        @Override
        protected String handleResponse(String responseStr, Message msg)
                throws ApiException {
            
            return handleApiResponse(responseStr, msg);
        }
        
        @Override
        protected String getRequestUrl() throws ApiException {
            
            // The URL is built from the bundle values and the application cast to AppContext.
            return CartoonApiUtils.verifyPhoneCode(
                    (AppContext) InputPhoneMsg.this.getApplication(), getParams().getString("phone_area"), 
                        getParams().getString("phone_num"), getParams().getString("phone_key"), getParams().getInt("type"));
        }

    }
}
