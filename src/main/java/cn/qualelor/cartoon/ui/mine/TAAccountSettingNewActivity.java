/*
 * Shows another user's profile, whose id comes from the "targetid" intent extra. onCreate fills
 * four maps from key strings to tag drawables, looks up the views, and then sends several
 * requests, each handing this activity to its callback. These are profile details from
 * selfDetailUrl, tag lists of types 0, 1 and 2 through TagListRequest, and the entry from
 * userSexUrl. bindUserInfo draws the nickname, headerUrl and static tags fields. showTagIcons
 * turns a comma-separated key string into up to three icons, using whichever map it is given.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.home.AvatarPicker;
import cn.qualelor.cartoon.model.CartoonCategory;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.TagListRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.d.a.a.volley.VolleyDispatcher;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TAAccountSettingNewActivity extends BaseActivity {
    /**
     * Static, so the list is shared by every instance and outlives this activity; bindUserInfo
     * joins its class names into the zone text.
     */
    public static List<CartoonCategory> tags=new ArrayList<CartoonCategory>();
	private View backLayout, headerLayout, nicknameLayout;
    private TextView nicknameText,zoneText, titleText;
    TextView sexText;
    RelativeLayout propertyLayout,hobbyLayout, classifyLayout;
    private SimpleDraweeView headerImage;
    private RelativeLayout.LayoutParams layoutParams;
    String nickname,typeKey;
    String headerUrl;
    /**
     * Trait keys "1" to "9" mapped to background drawables; showTagIcons leaves an icon without an
     * image when a key is missing.
     */
    Map<String, Integer> traitIcons = new HashMap<String, Integer>();
    /**
     * Keyed by role words rather than numbers; bindUserInfo checks typeKey against it.
     */
    private Map<String, Integer> roleIcons = new HashMap<String, Integer>();
    /**
     * Type keys "1" to "21" mapped to background drawables.
     */
    Map<String,Integer> typeIcons = new HashMap<String, Integer>();
    /**
     * Category keys "1" to "8" mapped to background drawables.
     */
    Map<String,Integer> categoryIcons = new HashMap<String, Integer>();
    private AvatarPicker profileLoader;
    private VolleyDispatcher statHelper;
    private AppContext appContext;
    /**
     * Recomputed on every showTagIcons call and used only there.
     */
    private int marginTop, marginLeft;
    private int secondMarginTop, secondMarginLeft;
    private int targetId;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageName("TAAccountSettingNewActivity");
        setContentView(R.layout.ta_accountsetting);
        appContext = AppUtils.getAppContext((Context) mThis);
        statHelper = new VolleyDispatcher( mThis);
        
		// Keys are matched as exact strings after showTagIcons splits on commas, so "1" is found
		// but " 1" with a space is not.
		traitIcons.put("1", R.drawable.bg_aojiao);
        traitIcons.put("5",R.drawable.bg_bendan);
        traitIcons.put("8",R.drawable.bg_dushe);
        traitIcons.put("3", R.drawable.bg_fuhei);
        traitIcons.put("7",R.drawable.bg_gongkou);
        traitIcons.put("6",R.drawable.bg_luchi);
        traitIcons.put("4", R.drawable.bg_sanwu);
        traitIcons.put("9",R.drawable.bg_yuanqi);
        traitIcons.put("2",R.drawable.bg_tianrandai);
        
        roleIcons.put("少年",R.drawable.bg_shaonian);
        roleIcons.put("乙女",R.drawable.bg_yinv);
        roleIcons.put("萝莉",R.drawable.bg_luoli);
        roleIcons.put("正太",R.drawable.bg_zhentai);
        roleIcons.put("御姐",R.drawable.bg_yujie);
        roleIcons.put("兄贵",R.drawable.bg_xionggui);
        roleIcons.put("软妹",R.drawable.bg_ruanmei);
        roleIcons.put("大叔",R.drawable.bg_dashu);
        roleIcons.put("扶她",R.drawable.bg_futa);
        roleIcons.put("秀吉",R.drawable.bg_xiuji);
        
        typeIcons.put("1", R.drawable.bg_shaonv);
        typeIcons.put("2", R.drawable.bg_shaonian1);
        typeIcons.put("3", R.drawable.bg_danmei);
        typeIcons.put("4", R.drawable.bg_gaoxiao);
        typeIcons.put("5", R.drawable.bg_mohuan);
        typeIcons.put("6", R.drawable.bg_shenhuo);
        typeIcons.put("7", R.drawable.bg_dongzuo);
        typeIcons.put("8", R.drawable.bg_kehuan);
        typeIcons.put("9", R.drawable.bg_xuanyi);
        typeIcons.put("10", R.drawable.bg_kongbu);
        typeIcons.put("11", R.drawable.bg_xiaoyuan);
        typeIcons.put("12", R.drawable.bg_xuanhuan);
        typeIcons.put("13", R.drawable.bg_lianai);
        typeIcons.put("14", R.drawable.bg_dushi);
        typeIcons.put("15", R.drawable.bg_baihe);
        typeIcons.put("16", R.drawable.bg_gufen);
        typeIcons.put("17", R.drawable.bg_rexue);
        typeIcons.put("18", R.drawable.bg_lizhi);
        typeIcons.put("19", R.drawable.bg_jinji);
        typeIcons.put("20", R.drawable.bg_tongren1);
        typeIcons.put("21", R.drawable.bg_wanjie);
        
        categoryIcons.put("2", R.drawable.bg_cos);
        categoryIcons.put("6", R.drawable.bg_xiaosuo);
        categoryIcons.put("1", R.drawable.bg_youxi);
        categoryIcons.put("4", R.drawable.bg_dongman);
        categoryIcons.put("5", R.drawable.bg_tongren);
        categoryIcons.put("7", R.drawable.bg_zhaiwu);
        categoryIcons.put("8", R.drawable.bg_shouban);
        categoryIcons.put("3", R.drawable.bg_huihua);
        
        
        
        final Intent intent = getIntent();
        // Defaults to 0 when the extra is missing. This id is sent as target_id in
        // loadUserProfile, to each tag request, and as userid in fetchTargetInfo.
        targetId=intent.getIntExtra("targetid", 0);
        // initViews looks up the views and then starts the profile and tag requests itself;
        // fetchTargetInfo follows it.
        initViews();
        fetchTargetInfo();
    }
    
    

    @Override
    protected void onStart() {
        super.onStart();
    }
    
	/**
     * 设置Activity相关资源
     */
    private void initViews(){
    	
    	backLayout = findViewById(R.id.back_layout);
    	backLayout.setOnClickListener(new AccountSettingFinishListener(TAAccountSettingNewActivity.this));
        
        titleText = (TextView)findViewById(R.id.title_txt);
	    titleText.setText("TA的信息");
        headerLayout = findViewById(R.id.ll_header);
        headerImage = (SimpleDraweeView)findViewById(R.id.header_img);
        
        nicknameLayout = findViewById(R.id.nickname_settings);
        nicknameText = (TextView)findViewById(R.id.nickname_txt);
        
        sexLayout = (LinearLayout) findViewById(R.id.sex_layout);
        sexText = (TextView)findViewById(R.id.sex_tv);
        zoneText = (TextView)findViewById(R.id.zone_txt);
        
        hobbyLayout = (RelativeLayout) findViewById(R.id.hobby_layout);
        classifyLayout = (RelativeLayout)findViewById(R.id.classify_layout);
        propertyLayout = (RelativeLayout)findViewById(R.id.property_img);
        
        // Requests start only after every view reference above is assigned. One tag request goes
        // out for each of the types 0, 1 and 2.
        loadUserProfile();
        loadListByType(0);
        loadListByType(1);
        loadListByType(2);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the nickname and avatar from the fields, then joins category class names, each followed
     * by a space; for example, two categories "A" and "B" give "A B ". The zone text is left
     * unchanged when tags is null or empty.
     */
    final void bindUserInfo(){
    	nicknameText.setText(nickname);
        Uri uri = Uri.parse(headerUrl);
        headerImage.setImageURI(uri);
        if(tags!=null&&tags.size()!=0){
        	String categoryName = "";
        	for(CartoonCategory cate:tags){
				categoryName = categoryName + cate.getClassName() + " ";
        	}
		    zoneText.setText(categoryName);
        }
        if(roleIcons.containsKey(typeKey)){
        }
    }
    
    private void refreshTags(){
    }
    
    /**
     * tagKey must be non-null, since it is split on commas. The layout is always cleared first, so
     * four or more keys leave it empty. An empty string splits into one empty key and adds one
     * icon with no image unless the map has that key.
     */
    final void showTagIcons(RelativeLayout layout, Map<String,Integer> map, String tagKey){
    	
    	appContext = AppUtils.getAppContext((Context) mThis);
    	 String[] trait = tagKey.split(",");
    	layout.removeAllViews();
    	// One to three keys sit 7 dp from the top at left margins of 130, 90 and 50 dp. The first
    	// key is therefore the rightmost, and each later key goes further left.
    	if(trait.length == 1){
    		ImageView imageView = new ImageView( mThis);
    		if(map.get(trait[0]) != null){
    			imageView.setImageResource(map.get(trait[0]));
    		}
    		marginTop = dpToPx( mThis, 7);
    		marginLeft = dpToPx( mThis, 130);
    		layoutParams = new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.WRAP_CONTENT,
        			RelativeLayout.LayoutParams.WRAP_CONTENT); 
        	layoutParams.setMargins(marginLeft, marginTop, 0, 0);  
        	imageView.setLayoutParams(layoutParams);
        	layout.addView(imageView);
    	}else if(trait.length == 2){
    		
    		ImageView imageView = new ImageView( mThis);
    		if(map.get(trait[0]) != null){
    			imageView.setImageResource(map.get(trait[0]));
    		}
    		ImageView secondImageView = new ImageView( mThis);
    		if(map.get(trait[1]) != null){
    			secondImageView.setImageResource(map.get(trait[1]));
    		}
    		
    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.WRAP_CONTENT,
    				RelativeLayout.LayoutParams.WRAP_CONTENT); 
    		marginTop = dpToPx( mThis, 7);
    		marginLeft = dpToPx( mThis, 130);
    		params.setMargins(marginLeft, marginTop, 0, 0);  
    		imageView.setLayoutParams(params);
    		layout.addView(imageView);
    			
    		secondMarginTop = dpToPx( mThis, 7);
    		secondMarginLeft = dpToPx( mThis, 90);
    		RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.WRAP_CONTENT,
    				RelativeLayout.LayoutParams.WRAP_CONTENT); 
				secondParams.setMargins(secondMarginLeft, secondMarginTop, 0, 0);  
				secondImageView.setLayoutParams(secondParams);
				layout.addView(secondImageView);
    		
    	}else if(trait.length == 3){
    		ImageView imageView = new ImageView( mThis);
    		if(map.get(trait[0]) != null){
    			imageView.setImageResource(map.get(trait[0]));
    		}
    		ImageView secondImageView = new ImageView( mThis);
    		if(map.get(trait[1]) != null){
    			secondImageView.setImageResource(map.get(trait[1]));
    		}
    		ImageView thirdImageView = new ImageView( mThis);
    		if(map.get(trait[2]) != null){
    			thirdImageView.setImageResource(map.get(trait[2]));
    		}
    		
    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.WRAP_CONTENT,
    				RelativeLayout.LayoutParams.WRAP_CONTENT); 
    		marginTop = dpToPx( mThis, 7);
    		marginLeft = dpToPx( mThis, 130);
    		params.setMargins(marginLeft, marginTop, 0, 0);  
    		imageView.setLayoutParams(params);
    		layout.addView(imageView);
    		
    		RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.WRAP_CONTENT,
    				RelativeLayout.LayoutParams.WRAP_CONTENT); 
    		secondMarginTop = dpToPx( mThis, 7);
    		secondMarginLeft = dpToPx( mThis, 90);
				secondParams.setMargins(secondMarginLeft, secondMarginTop, 0, 0);  
				secondImageView.setLayoutParams(secondParams);
				layout.addView(secondImageView);
				
				int thirdMarginTop = dpToPx( mThis, 7);
				int thirdMarginLeft = dpToPx( mThis, 50);
				RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT); 
				thirdParams.setMargins(thirdMarginLeft, thirdMarginTop, 0, 0);  
	    		thirdImageView.setLayoutParams(thirdParams);
				layout.addView(thirdImageView);
    	}
    }
    

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 1.5, 7 dp gives 10.5
     * + 0.5 = 11 px, and 130 dp gives 195.5, which truncates to 195 px.
     */
    public int dpToPx(Context context, float dp) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (dp * scale + 0.5f);  
    }  
      
    /**
     * The inverse rounding; at density 1.5, 195 px gives 130.0 + 0.5, which truncates to 130 dp.
     */
    public int pxToDp(Context context, float px) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (px / scale + 0.5f);  
    }

	private LinearLayout sexLayout;
	
    public void loadUserProfile() {
	    // Sent as GET parameters: the page name as ui, 0 as ui_id, the viewer's id as userid and
	    // the viewed user as target_id.
	    Map<String, String> headers = new HashMap<String, String>();
	    headers.put("ui", this.mPageName);
        headers.put("ui_id","0");
        headers.put("userid","" + appContext.getUserId());
        headers.put("target_id", "" + targetId);
        GetBuilder builder = OkHttpUtils.get()
				.params(headers);
        builder.url(UrlConfig.selfDetailUrl).build()
                .execute(new AccountInfoCallback( TAAccountSettingNewActivity.this));
    }
    
    private void loadListByType(int type){
    	AppContext mContext = AppUtils.getAppContext((Context) mThis);
		// Passes both the viewer's id and the target id. The callback gets the type so the three
		// responses can be told apart.
		TagListRequest trequest = new TagListRequest(mThis,mContext.getUserId(),this.targetId,type,true,false);
		trequest.setUiName(this.mPageName);
		trequest.setUiId(0);
		trequest.setCallback(new TaAccountUploadCallback(TAAccountSettingNewActivity.this,type));
		trequest.start2();
    }
    
    private void fetchTargetInfo() {
		  Map<String, String> headers = new HashMap<String, String>();
		  // Here the target's id goes under the userid key, whereas loadUserProfile puts the
		  // viewer's id there.
		  headers.put("userid", "" + this.targetId);
		  GetBuilder builder = OkHttpUtils.get().params(
				  headers);
		  builder.url(UrlConfig.userSexUrl).build()
				  .execute(new AccountLabelCallback(TAAccountSettingNewActivity.this));
    }

}
