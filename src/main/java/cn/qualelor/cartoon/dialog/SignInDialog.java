/*
 * Full-screen sign-in popup that lists daily rewards in a horizontal list and offers a make-up
 * sign-in button. setSignBead fills the list, the button state and the reward texts from one bead.
 * The button posts a request with the stored user id, and SignCallback updates this popup from the
 * reply. configList is shared with the adapter, so it is cleared and refilled in place rather than
 * replaced.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SignRewardAdapter;
import cn.qualelor.cartoon.bean.ZpDialogSignBead;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class SignInDialog extends PopupWindow implements View.OnClickListener{
    /**
     * SignCallback also uses it to show toasts and start activities.
     */
    Context context;
    private final View contentView;
    private TextView titleText;//标题
    private TextView rewardText;
    private TextView expText;
    TextView signButton;//补签按钮
    SignRewardAdapter adapter;
    private LinearLayout scoreLayout;//虫坷垃和经验值所在布局，get_score不为空时显示
    /**
     * Last bead given to setSignBead; SignCallback adds one to its sign count after a successful
     * make-up sign-in.
     */
    ZpDialogSignBead signBead;
    private List<ZpDialogSignBead.Get_config> configList;
    /**
     * Sent as userid with each sign-in request; stays 0 unless setUserId is called before the
     * button is tapped.
     */
    private int userId=0;

    public SignInDialog(Context context){
        super(context);
        this.context=context;
        contentView= LayoutInflater.from(context).inflate(R.layout.mine_diao_sign,null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // On older platform versions the background drawable lets outside touches and the back key
        // dismiss the popup; an exception here is printed and construction continues.
        try {
            setBackgroundDrawable(new BitmapDrawable());
        }catch (Exception e){
            e.printStackTrace();
        }
        setFocusable(true);
        initViews();
    }

    public void setUserId(int userId){
        this.userId=userId;
    }


    private void initViews(){
        titleText=(TextView)contentView.findViewById(R.id.t_title);
        rewardText=(TextView)contentView.findViewById(R.id.finish_task_ckl);
        expText=(TextView)contentView.findViewById(R.id.finish_task_ex);
        signButton=(TextView)contentView.findViewById(R.id.sign_layout);
        scoreLayout=(LinearLayout)contentView.findViewById(R.id.chongkela);
        RecyclerView recyclerView=(RecyclerView)contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        // Runs from the constructor, so configList is still null and a new list is created for the
        // adapter.
        if(configList==null){
            configList=new ArrayList<ZpDialogSignBead.Get_config>();
        }
        adapter=new SignRewardAdapter(configList,context);
        recyclerView.setAdapter(adapter);
        ((ImageView)contentView.findViewById(R.id.dialog_close_iv)).setOnClickListener(this);
        signButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the sign button sends the request, and the close icon dismisses
        // the popup.
        switch (v.getId()){
            case R.id.sign_layout:
                requestSign(userId);
                break;
            case R.id.dialog_close_iv:
                dismiss();
                break;
        }
    }

    /**
     * A null bead dismisses the popup and returns. Otherwise the list, the button and the reward
     * texts are rebuilt from the bead.
     */
    public void setSignBead(ZpDialogSignBead bead){
        this.signBead=bead;
        if(bead==null){
            dismiss();
            return;
        }
        if(configList==null){
            configList=new ArrayList<ZpDialogSignBead.Get_config>();
        }
        // Clearing the list instead of making a new one keeps the adapter's reference valid.
        if (configList.size() > 0) {
            configList.clear();
        }
        //是否可补签
        if(bead.getSupplement()==0){
            // A supplement of 0 disables the button with the grey look; any other value enables
            // it.
            signButton.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.rect_gray_23));
            signButton.setClickable(false);
            signButton.setTextColor(Color.parseColor("#b2b2b2"));
        }else{
            signButton.setClickable(true);
            signButton.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.rect_gray_9));
            signButton.setTextColor(Color.parseColor("#333333"));
        }
        // The signed-day count is set before the refresh below, so the redrawn items use it.
        adapter.setSignedDays(bead.getSign_nums());
        if(bead!=null&&bead.getGet_config()!=null){
            configList.addAll(bead.getGet_config());
            adapter.notifyDataSetChanged();
        }

        //限时道具
        if(bead!=null&&bead.getGet_item()>0){
            // rewardText is written in the order item, coins, score, so the last positive value
            // wins: item 2 and coins 5 shows coins +5. If none is positive, the text keeps its
            // previous value.
            rewardText.setText(Html.fromHtml("限时道具:<font color='#ffc107'>+"+bead.getGet_item()+"</font>"));
        }
        //限时虫币
        if(bead!=null&&bead.getGet_coins()>0){
            rewardText.setText(Html.fromHtml("限时虫币:<font color='#ffc107'>+"+bead.getGet_coins()+"</font>"));
        }

        //虫坷垃 和 经验值
        if(bead!=null&&bead.getGet_score()!=null){
            // scoreLayout shows only when get_score exists, and the experience line is written
            // even when add_exp is 0.
            try{
                if(bead.getGet_score().getAdd_score()>0){
                    rewardText.setText(Html.fromHtml("虫坷垃: <font color='#ffc107'>+"+bead.getGet_score().getAdd_score()+"</font>"));
                }
                expText.setText(Html.fromHtml("经验值:<font  color='#ffc107'>+"+bead.getGet_score().getAdd_exp()+"</font>"));
                scoreLayout.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            scoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 补签
     */
    private void requestSign(int userId) {
        // Posts userid to the make-up sign-in URL through OkHttpUtils; SignCallback receives the
        // reply and updates this popup.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", userId + "");
        OkHttpUtils.post().url(UrlConfig.signFillUrl).params(params)
                .sign(true, null)
                .build()
                .execute(new SignCallback(this));
    }
}
