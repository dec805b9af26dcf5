/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, region,
 * signature, login account, bound phone and three rows of tag badges. onCreate fills four tables
 * that map tag keys to badge drawables, binds views and click listeners, then requests the user's
 * settings from the server. Each onResume re-requests the profile and three tag lists and redraws
 * the login-account row. Network responses go to callback objects that are given this activity.
 * The flags loginAccountMissing and platformUnbound are set while refreshing, and together they
 * decide whether the password row opens a bind prompt or the change-password screen.
 */
package cn.qualelor.cartoon.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.home.AvatarPicker;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.TagListRequest;
import cn.qualelor.cartoon.request2.ScoreManager;
import cn.qualelor.cartoon.ui.login.ChangePwdActivity;
import cn.qualelor.cartoon.ui.login.RegistPhoneUI;
import cn.qualelor.cartoon.ui.login.RegistUI;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.timepicker.TimePickerView;

import com.d.a.a.volley.VolleyDispatcher;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AccountSettingNewActivity
  extends CollapsingToolbarActivity
{
  private VolleyDispatcher apiClient;
  AppContext appContext;
  private View headerLayout;
  private SimpleDraweeView headerImage;
  private View nicknameSettings;
  private TextView nicknameText;
  private LinearLayout sexLayout;
  TextView sexText;
  private LinearLayout signatureLayout;
  TextView signatureText;
  HomeEventReporter helper;
  private TextView userIdText;
  private LinearLayout birthdayLayout;
  TextView birthdayText;
  private View accountSettings;
  private TextView loginAccountText;
  private View passwordSettings;
  private View bindPhoneSettings;
  private TextView phoneLoginAccountText;
  protected TextView bindMobile;
  protected TextView bindMobileText;
  protected LinearLayout bindMobileLayout;
  private LinearLayout areaLayout;
  private TextView zoneText;
  private LinearLayout propertyLayout;
  private LinearLayout likeCartoonLayout;
  private LinearLayout hobbyLayout;
  /**
   * True when the stored login account is empty. refreshLoginAccount sets it, refreshUserInfo uses
   * it to enable the account row, and handlePasswordSettings reads it.
   */
  boolean loginAccountMissing;
  /**
   * True when no mobile number is bound. It is only updated inside the logged-in branch of
   * refreshUserInfo, so it stays false until that branch runs.
   */
  boolean platformUnbound;
  /**
   * Built on first need in handlePasswordSettings and reused on every later click.
   */
  private PromptDialog promptDialog;
  TimePickerView birthdayPicker;
  /**
   * Pixel margins are overwritten by each showTagImages call, so they only hold the values from
   * the last badge row drawn.
   */
  private int topMargin;
  private RelativeLayout.LayoutParams layoutParams;
  private int leftMargin;
  private int secondTopMargin;
  private int secondLeftMargin;
  /**
   * The property container is found in bindViews, but the classify and hobby containers are found
   * in bindListeners. refreshUserInfo therefore depends on bindViews having finished.
   */
  private RelativeLayout propertyImageLayout;
  private RelativeLayout classifyImageLayout;
  private RelativeLayout hobbyImageLayout;
  /**
   * Each table maps a tag key, as it appears in a comma-separated tag string, to a drawable
   * resource id. A key missing from the table leaves its badge blank.
   */
  private Map<String, Integer> propertyDrawables;
  private Map<String, Integer> roleDrawables;
  private Map<String, Integer> themeDrawables;
  private Map<String, Integer> hobbyDrawables;
  /**
   * When set, the next onResume requests the settings again and then clears the flag, so each
   * setting causes one extra request.
   */
  boolean needsRefresh = false;
  /**
   * Set to true once refreshUserInfo has shown a logged-in user's data.
   */
  private boolean userInfoLoaded;
  AvatarPicker photoPicker;

  /**
   * The maps are created here so that onCreate only has to fill them.
   */
  public AccountSettingNewActivity() {
    propertyDrawables = new HashMap();
    roleDrawables = new HashMap();
    themeDrawables = new HashMap();
    hobbyDrawables = new HashMap();
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setPageName("AccountSettingNewActivity");
    setContentView(R.layout.accountsetting_new);
    setTitle("账号管理");
    // appContext must be set before bindViews, because bindViews reads the score from it straight
    // away.
    appContext = AppUtils.getAppContext(mThis);
    apiClient = new VolleyDispatcher(mThis);
    // Property keys are numeric strings. For example, a tag string "1,5" splits into "1" and "5",
    // and each part is looked up here.
    propertyDrawables.put("1", Integer.valueOf(R.drawable.bg_aojiao));
    propertyDrawables.put("5", Integer.valueOf(R.drawable.bg_bendan));
    propertyDrawables.put("8", Integer.valueOf(R.drawable.bg_dushe));
    propertyDrawables.put("3", Integer.valueOf(R.drawable.bg_fuhei));
    propertyDrawables.put("7", Integer.valueOf(R.drawable.bg_gongkou));
    propertyDrawables.put("6", Integer.valueOf(R.drawable.bg_luchi));
    propertyDrawables.put("4", Integer.valueOf(R.drawable.bg_sanwu));
    propertyDrawables.put("9", Integer.valueOf(R.drawable.bg_yuanqi));
    propertyDrawables.put("2", Integer.valueOf(R.drawable.bg_tianrandai));

    // Unlike the other tables, this one is keyed by label text instead of numeric ids.
    roleDrawables.put("少年", Integer.valueOf(R.drawable.bg_shaonian));
    roleDrawables.put("乙女", Integer.valueOf(R.drawable.bg_yinv));
    roleDrawables.put("萝莉", Integer.valueOf(R.drawable.bg_luoli));
    roleDrawables.put("正太", Integer.valueOf(R.drawable.bg_zhentai));
    roleDrawables.put("御姐", Integer.valueOf(R.drawable.bg_yujie));
    roleDrawables.put("兄贵", Integer.valueOf(R.drawable.bg_xionggui));
    roleDrawables.put("软妹", Integer.valueOf(R.drawable.bg_ruanmei));
    roleDrawables.put("大叔", Integer.valueOf(R.drawable.bg_dashu));
    roleDrawables.put("扶她", Integer.valueOf(R.drawable.bg_futa));
    roleDrawables.put("秀吉", Integer.valueOf(R.drawable.bg_xiuji));

    // Theme keys run from "1" to "21" and feed the classify container in refreshUserInfo.
    themeDrawables.put("1", Integer.valueOf(R.drawable.bg_shaonv));
    themeDrawables.put("2", Integer.valueOf(R.drawable.bg_shaonian1));
    themeDrawables.put("3", Integer.valueOf(R.drawable.bg_danmei));
    themeDrawables.put("4", Integer.valueOf(R.drawable.bg_gaoxiao));
    themeDrawables.put("5", Integer.valueOf(R.drawable.bg_mohuan));
    themeDrawables.put("6", Integer.valueOf(R.drawable.bg_shenhuo));
    themeDrawables.put("7", Integer.valueOf(R.drawable.bg_dongzuo));
    themeDrawables.put("8", Integer.valueOf(R.drawable.bg_kehuan));
    themeDrawables.put("9", Integer.valueOf(R.drawable.bg_xuanyi));
    themeDrawables.put("10", Integer.valueOf(R.drawable.bg_kongbu));
    themeDrawables.put("11", Integer.valueOf(R.drawable.bg_xiaoyuan));
    themeDrawables.put("12", Integer.valueOf(R.drawable.bg_xuanhuan));
    themeDrawables.put("13", Integer.valueOf(R.drawable.bg_lianai));
    themeDrawables.put("14", Integer.valueOf(R.drawable.bg_dushi));
    themeDrawables.put("15", Integer.valueOf(R.drawable.bg_baihe));
    themeDrawables.put("16", Integer.valueOf(R.drawable.bg_gufen));
    themeDrawables.put("17", Integer.valueOf(R.drawable.bg_rexue));
    themeDrawables.put("18", Integer.valueOf(R.drawable.bg_lizhi));
    themeDrawables.put("19", Integer.valueOf(R.drawable.bg_jinji));
    themeDrawables.put("20", Integer.valueOf(R.drawable.bg_tongren1));
    themeDrawables.put("21", Integer.valueOf(R.drawable.bg_wanjie));

    // Hobby keys run from "1" to "8" and feed the hobby container.
    hobbyDrawables.put("2", Integer.valueOf(R.drawable.bg_cos));
    hobbyDrawables.put("6", Integer.valueOf(R.drawable.bg_xiaosuo));
    hobbyDrawables.put("1", Integer.valueOf(R.drawable.bg_youxi));
    hobbyDrawables.put("4", Integer.valueOf(R.drawable.bg_dongman));
    hobbyDrawables.put("5", Integer.valueOf(R.drawable.bg_tongren));
    hobbyDrawables.put("7", Integer.valueOf(R.drawable.bg_zhaiwu));
    hobbyDrawables.put("8", Integer.valueOf(R.drawable.bg_shouban));
    hobbyDrawables.put("3", Integer.valueOf(R.drawable.bg_huihua));


    // bindViews runs first so every view field and listener exists before the settings request is
    // sent.
    bindViews();
    requestSettings();

  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  private void bindViews() {
    helper = new HomeEventReporter(this);

    headerLayout = findViewById(R.id.ll_header);
    headerImage = ((SimpleDraweeView) findViewById(R.id.header_img));

    nicknameSettings = findViewById(R.id.nickname_settings);
    nicknameText = ((TextView) findViewById(R.id.nickname_txt));
    signatureText = ((TextView) findViewById(R.id.t_signature));
    userIdText = ((TextView) findViewById(R.id.t_userid));
    // Fills the user-id field with the value of getScore, turned into text by concatenating it
    // with an empty string.
    userIdText.setText(""+appContext.getScore());
    sexLayout = ((LinearLayout) findViewById(R.id.sex_layout));
    sexText = ((TextView) findViewById(R.id.sex_tv));
    birthdayLayout = ((LinearLayout) findViewById(R.id.birthday_layout));
    birthdayText = ((TextView) findViewById(R.id.birthday_data_tv));
    loginAccountText = ((TextView) findViewById(R.id.ac_login_account));
    accountSettings = findViewById(R.id.account_settings);

    passwordSettings = findViewById(R.id.password_settings);
    bindPhoneSettings = findViewById(R.id.bindphone_settings);
    phoneLoginAccountText = ((TextView) findViewById(R.id.phone_login_account));
    bindMobile = ((TextView) findViewById(R.id.bind_mobile));
    bindMobileText = ((TextView) findViewById(R.id.bind_mobile_txt));
    bindMobileLayout = (LinearLayout) findViewById(R.id.bind_mobile_layout);

    areaLayout = ((LinearLayout) findViewById(R.id.area_layout));
    zoneText = ((TextView) findViewById(R.id.zone_txt));

    propertyLayout = ((LinearLayout) findViewById(R.id.ll_property));
    propertyImageLayout = ((RelativeLayout) findViewById(R.id.property_img));

    likeCartoonLayout = ((LinearLayout) findViewById(R.id.ll_likecartoon));



    hobbyLayout = ((LinearLayout) findViewById(R.id.ll_hobby));

    signatureLayout = ((LinearLayout) findViewById(R.id.l_qianming));
    // The picker shows year, month and day wheels from 1900 to the current year. Because it is not
    // cyclic, the wheels stop at each end instead of wrapping. A chosen date goes to
    // BirthdayPickListener.
    birthdayPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
    birthdayPicker.setRange(1900, currentYear());
    birthdayPicker.setCyclic(false);
    birthdayPicker.setCancelable(true);
    birthdayPicker.setOnTimeSelectListener(new BirthdayPickListener(this));
    // This is called last because AvatarPicker needs headerImage, and because it also looks up the
    // classify and hobby containers.
    bindListeners();
  }

  protected void onResume() {
    super.onResume();
    // refreshAll only starts network requests, while refreshLoginAccount updates its row at once
    // from local state.
    refreshAll();
    refreshLoginAccount();

    if (this.needsRefresh) {
      requestSettings();
      this.needsRefresh = false;
    }
  }


  protected void onDestroy() {
    super.onDestroy();
    System.out.println("Ac on destory....");
  }

  /**
   * Everything except the last statement runs only for a logged-in user. When no user is logged
   * in, only the account row's enabled state changes.
   */
  final void refreshUserInfo() {
    if (appContext.isUserLoggedInFlag()) {
      nicknameText.setText(appContext.getNickname());
      String imgurl = appContext.getUserHead();
      // A null or empty avatar URL leaves the image that is already shown.
      if ((imgurl != null) && (!imgurl.isEmpty())) {
        Uri uri = Uri.parse(imgurl);
        this.headerImage.setImageURI(uri);
      }

      this.userInfoLoaded = true;

      // The region text joins two watermark texts with a space. For example, "A" and "B" give "A
      // B", and only "B" gives " B" with a leading space. When both are empty, a placeholder is
      // shown.
      String zone = "";
      String waterMarkStr = appContext.getWaterMarkText();
      if (!TextUtils.isEmpty(waterMarkStr)) {
        zone = zone + waterMarkStr;
      }

      String waterMarkStr1 = appContext.getWaterMarkTextExtra();
      if (!TextUtils.isEmpty(waterMarkStr1)){
        zone = zone + " " + waterMarkStr1;
      }

      if (TextUtils.isEmpty(zone))
      {
        zoneText.setText("未设置");
      }
      else
      {
        zoneText.setText(zone);
      }

      // A null or empty tag string clears the badges. Otherwise showTagImages rebuilds them from
      // the string.
      if ((appContext.getPropertyTags() != null) && (!"".equals(appContext.getPropertyTags()))){
        showTagImages(propertyImageLayout,this.propertyDrawables,appContext.getPropertyTags());
      }else {
        propertyImageLayout.removeAllViews();
      }

      
      // This runs after the property badges are drawn and before the birthday and the remaining
      // tags are read.
      appContext.refreshLocalState();

      // A birthday of "1990-05-01" is shown as "1990 05 01", and "0" or empty is shown as blank
      // text.
      birthdayText.setText(formatBirthday(appContext.getBirthday()));


      if ((appContext.getThemeTags() != null) && (!"".equals(appContext.getThemeTags()))){
        showTagImages(classifyImageLayout,this.themeDrawables,appContext.getThemeTags());
      }else {
        classifyImageLayout.removeAllViews();
      }

      if ((appContext.getHobbyTags() != null) && (!"".equals(appContext.getHobbyTags())))
      {
        showTagImages(hobbyImageLayout,this.hobbyDrawables,appContext.getHobbyTags());
      }else {
        hobbyImageLayout.removeAllViews();
      }



      // When no mobile is bound, the row shows a red prompt string and marks the platform as
      // unbound. Otherwise it shows the number in black.
      if (!appContext.isMobileBound())
      {
        phoneLoginAccountText.setText(R.string.login_platform_set);
        phoneLoginAccountText.setTextColor(Color.RED);
        this.platformUnbound = true;
      } else {
        phoneLoginAccountText.setText(appContext.getMobile());
        phoneLoginAccountText.setTextColor(Color.BLACK);
        this.platformUnbound = false;
      }
    }
    // Enables the account row only when the login account is missing, using the flag from the last
    // refreshLoginAccount. This runs even when no user is logged in.
    accountSettings.setEnabled(this.loginAccountMissing);
  }

  private void refreshLoginAccount() {
    // When the account is empty, only the colour turns red and the text keeps whatever it held
    // before.
    if (StringUtils.isEmpty(appContext.getLoginAccount())) {
      loginAccountText.setTextColor(Color.RED);
      this.loginAccountMissing = true;
    } else {
      loginAccountText.setText(appContext.getLoginAccount());
      loginAccountText.setTextColor(Color.BLACK);
      this.loginAccountMissing = false;
    }
  }

  private void bindListeners() {
    // The picker receives headerImage so it can show the chosen avatar. Every listener below is
    // given this activity.
    this.photoPicker = new AvatarPicker(this, this.headerImage);
    headerLayout.setOnClickListener(new AvatarPickClickListener(this));

    nicknameSettings.setOnClickListener(new NicknameClickListener(this));

    sexLayout.setOnClickListener(new GenderClickListener(this));

    birthdayLayout.setOnClickListener(new BirthdayClickListener(this));
    passwordSettings.setOnClickListener(new SettingClickListener(this));
    accountSettings.setOnClickListener(new ConditionalClickListener(this));
    bindPhoneSettings.setOnClickListener(new AccountToggleClickListener(this));
    areaLayout.setOnClickListener(new AccountAreaClickListener(this));
    propertyLayout.setOnClickListener(new AccountSettingClickListener(this));
    // The classify container is found here rather than in bindViews, alongside the listener that
    // edits it.
    classifyImageLayout = ((RelativeLayout) findViewById(R.id.classify_layout));

    likeCartoonLayout.setOnClickListener(new AccountSettingClickListener2(this));
    hobbyImageLayout = ((RelativeLayout) findViewById(R.id.hobby_layout));
    hobbyLayout.setOnClickListener(new AccountSettingClickListener3(this));

    signatureLayout.setOnClickListener(new AccountSignatureClickListener(this));
  }

  /**
   * With no bound mobile and no login account, a yes/no prompt is shown. If either one is present,
   * ChangePwdActivity opens.
   */
  final void handlePasswordSettings() {
    if ((this.platformUnbound) && (this.loginAccountMissing)) {
      if (this.promptDialog == null) {
        this.promptDialog = new PromptDialog(mThis);
        this.promptDialog.setPromptText(R.string.bind_platform_hint);
        this.promptDialog.setConfirmText(R.string.yes);
        this.promptDialog.setCancelText(R.string.no);
        this.promptDialog.setOnPromptListener(new AccountSettingPromptListener(this));
      }
      this.promptDialog.show();
    } else {
      AppUtils.startActivity(this, ChangePwdActivity.class, false);
    }
  }

  private void requestAccountInfo() {
    // Sends a GET with the user id to the birthday URL. The request is tagged with mThis, and
    // BirthdayLoadCallback handles the reply.
    GetBuilder request = OkHttpUtils.get().url(UrlConfig.userBirthdayUrl).addParams("userid", String.valueOf(this.appContext.getUserId())).tag(this.mThis);

    request.build().execute(new BirthdayLoadCallback(this));
  }

  void updateBirthday(String birthday) {

    // Sends a POST with the user id and the new birthday. A null birthday is sent as the text
    // "null", because String.valueOf is given a null object.
    PostFormBuilder request2 = OkHttpUtils.post().url(UrlConfig.changeUserBirthdayUrl).addParams("userid", String.valueOf(this.appContext.getUserId()))
            .addParams("birthday", String.valueOf(birthday))
            .tag(this.mThis);



    request2.build().execute(new BirthdayUpdateCallback(this));
  }


  /**
   * Splits the tag string on commas and draws one, two or three badges. A string with more than
   * three parts only clears the container. Trailing empty parts are dropped by split, so "1,2,"
   * draws two badges.
   */
  private void showTagImages(RelativeLayout layout, Map<String,Integer> drawables,String tags) {
    appContext = AppUtils.getAppContext(mThis);
    String[] arrays = tags.split(",");

    // Old badges are removed first, so repeated refreshes do not pile up images.
    layout.removeAllViews();

    if (arrays.length == 1) {
      ImageView imageView = new ImageView(mThis);
      // An unknown key still adds an ImageView, but with no image and wrap_content sizing it takes
      // up no visible space.
      if(drawables.get(arrays[0]) != null)imageView.setImageResource(drawables.get(arrays[0]));

      topMargin = dpToPx(mThis,7);
      leftMargin = dpToPx(mThis,130);
      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins(leftMargin, topMargin, 0, 0);

      imageView.setLayoutParams(layoutParams);
      layout.addView(imageView);

    } else if (arrays.length == 2) {
      ImageView firstImage = new ImageView(mThis);
      if(drawables.get(arrays[0]) != null )firstImage.setImageResource(drawables.get(arrays[0]));

      ImageView secondImage = new ImageView(mThis);
      if(drawables.get(arrays[1]) != null )secondImage.setImageResource(drawables.get(arrays[1]));

      RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      topMargin = dpToPx(mThis, 7);
      leftMargin = dpToPx(mThis,130);
      layoutParams2.setMargins(leftMargin, topMargin, 0, 0);
      firstImage.setLayoutParams(layoutParams2);
      layout.addView(firstImage);

      secondTopMargin = dpToPx(mThis,7);
      // The second badge sits 90dp from the left while the first sits at 130dp, so the badges step
      // leftward as the count grows.
      secondLeftMargin = dpToPx(mThis,90);
      RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams3.setMargins(secondLeftMargin, secondTopMargin, 0, 0);
      secondImage.setLayoutParams(layoutParams3);
      layout.addView(secondImage);

    } else if (arrays.length == 3) {

      ImageView firstImage = new ImageView(mThis);
      if(drawables.get(arrays[0]) != null )firstImage.setImageResource(drawables.get(arrays[0]));

      ImageView secondImage = new ImageView(mThis);
      if(drawables.get(arrays[1]) != null )secondImage.setImageResource(drawables.get(arrays[1]));

      ImageView thirdImage = new ImageView(mThis);
      if(drawables.get(arrays[2]) != null )thirdImage.setImageResource(drawables.get(arrays[2]));

      RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      topMargin = dpToPx(mThis, 7);
      leftMargin = dpToPx(mThis,130);
      layoutParams1.setMargins(leftMargin, topMargin, 0, 0);
      firstImage.setLayoutParams(layoutParams1);
      layout.addView(firstImage);

      RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      secondTopMargin = dpToPx(mThis,7);
      secondLeftMargin = dpToPx(mThis,90);
      layoutParams2.setMargins(secondLeftMargin, secondTopMargin, 0, 0);
      secondImage.setLayoutParams(layoutParams2);
      layout.addView(secondImage);

      int topMargin3 = dpToPx(mThis,7);
      // The third badge goes at 50dp, continuing the 40dp step to the left. All three badges share
      // the 7dp top margin.
      int leftMargin3 = dpToPx(mThis,50);
      RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams3.setMargins(leftMargin3, topMargin3, 0, 0);
      thirdImage.setLayoutParams(layoutParams3);
      layout.addView(thirdImage);
    }
}

   protected void openPhoneRegister() {
    Intent intent = new Intent(mThis, RegistPhoneUI.class);
    // Opens phone registration in bind mode.
    intent.putExtra("regist_from", RegistPhoneUI.FROM_BIND);
    AppUtils.startActivity(mThis, RegistPhoneUI.class, intent);
  }

   protected void openEmailRegister() {
    Intent intent = new Intent(mThis, RegistUI.class);
    // Opens registration in setting mode and flags it as email registration.
    intent.putExtra("regist_from", RegistUI.FROM_SETTING);
    intent.putExtra("is_from_email", true);
    AppUtils.startActivity(mThis, RegistUI.class, intent);
  }

   protected void openPhoneBinding() {
    Intent intent = new Intent(mThis, RegistPhoneUI.class);
    // Opens phone registration in rebind mode.
    intent.putExtra("regist_from", RegistPhoneUI.FROM_REBIND);
    AppUtils.startActivity(mThis, RegistPhoneUI.class, intent);
  }

  void openAttrSelector(int fromType) {
    Intent intent = new Intent(mThis, SelectAttrActivity.class);
    intent.putExtra(SelectAttrActivity.EXTRA_FROM_TYPE, fromType);
    // Request code 4 makes onActivityResult call refreshAll when the selector returns.
    startActivityForResult(intent,4);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 10020 passes a non-empty "response" extra to ScoreManager. Every other code, including
    // 4, goes to the avatar picker first.
    if (10020 == requestCode) {
      if (data != null) {
        String str = data.getStringExtra("response");
        if (!TextUtils.isEmpty(str)) new ScoreManager().handleScoreResponse(str, this);
      }

    }else {
      photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    // This refresh happens for request code 4 whatever the result code is.
    if (requestCode == 4)
      refreshAll();
  }


  //更新 属性 性别 爱好
 public void refreshAll() {

    // When offline, a toast is shown for 2000 ms. When online but not logged in, nothing happens.
    if (!appContext.isNetworkConnected()) {
      AppUtils.showToast(this, "网络连接失败，请检查网络设置", 2000);
    }else if(appContext.isUserLoggedInFlag()){
       requestProfile();
       // Loads the three tag lists of types 0, 1 and 2, each with its own callback.
       loadCartoonList(0);
       loadCartoonList(1);
       loadCartoonList(2);
    }
  }

  /**
   * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
   * pixel. At density 3.0, 130dp gives 390.5 and becomes 390. At density 1.5, 7dp gives 11.
   */
  public static int dpToPx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  private void requestProfile(){

    Map<String,String> map = new HashMap<>();
    map.put("userid",appContext.getUserId()+"");

    // Sends a GET with the user id to the gender URL, and GenderLabelCallback2 handles the reply.
    GetBuilder builder = OkHttpUtils.get().params(map).url(UrlConfig.userSexUrl);

    builder.build().execute(new GenderLabelCallback2(this));

  }

  private void loadCartoonList(int type){
    // This local variable hides the field, and its user id is passed twice to the request.
    AppContext appContext = AppUtils.getAppContext(mThis);
    TagListRequest tagListRequest = new TagListRequest(mThis, appContext.getUserId(), appContext.getUserId(), type, true,false);
    tagListRequest.setUiName(mPageName);
    tagListRequest.setUiId(0);
    // The callback receives the type so it can tell which of the three lists came back.
    tagListRequest.setCallback(new AccountUploadCallback(this,type,appContext));
    tagListRequest.start2();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // For the camera, a grant opens the camera and a denial shows a toast. Only the first entry of
    // grantResults is checked.
    if(requestCode == AvatarPicker.REQUEST_CAMERA_PERMISSION) {
      //相机权限
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
      {
        /*打开相机*/
        photoPicker.takePhotoWithPermission();
      }else
      {
        AppUtils.showToast(this,"需要开启相机权限");
      }
    }else if (requestCode == AvatarPicker.REQUEST_STORAGE_PERMISSION) {
      //存储
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        photoPicker.pickFromAlbumWithPermission();
        return;
      }else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
      {
        // 用户选择了不再询问
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("该相册需要赋予访问存储的权限，不开启将无法正常工作！")
                .setPositiveButton("确定",new FinishActivityClickListener(this))
                .setNegativeButton("取消",new CloseActivityClickListener(this)).create().show();
      }

    }else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }


  String formatDateSpaced(Date date) {
    // Turns a Date into text such as "1990 05 01" in the default time zone.
    return new SimpleDateFormat("yyyy MM dd").format(date);
  }

  Date parseDate(String text) throws Exception {
    // Parses "yyyy-MM-dd" text and throws ParseException when the text does not match.
    return new SimpleDateFormat("yyyy-MM-dd").parse(text);
  }

  final long parseDateToSeconds(String text) throws Exception {
    // Returns whole seconds since the epoch for local midnight of the given date.
    return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime() / 1000L;
  }

  private int currentYear() {
    // Returns the current year in the default time zone. It sets the upper limit of the birthday
    // picker.
    return Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis())));
  }

  final String formatBirthday(String birthday) {
    // replaceAll treats "-" as a regex and replaces every hyphen with a space.
    return (TextUtils.isEmpty(birthday)) || ("0".equals(birthday)) ? "" : birthday.replaceAll("-", " ");
  }
  final String formatTimestamp(String timestamp) {
    // Turns a seconds timestamp into "yyyy-MM-dd". In UTC, "86400" gives "1970-01-02", and other
    // zones may shift the day. Text that is not a number throws NumberFormatException.
    return (TextUtils.isEmpty(timestamp)) ||("0".equals(timestamp))?"":new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(Long.valueOf(Long.parseLong(timestamp)).longValue() * 1000L));
  }

  /**
   * Takes seconds, not milliseconds. It formats the date and parses it back to drop the time of
   * day, which gives local midnight. If parsing fails, it prints the stack trace and returns null.
   */
  Date millisToDate(long startTimeStamp) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String sd = sdf.format(new Date(startTimeStamp * 1000L));
    Date date = null;
    try {
      date = sdf.parse(sd);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return date;
  }

  private void setTextIfNotEmpty(TextView textView, int paramInt, String text) {
    // Adds two spaces in front of non-empty text. Empty or null text leaves the view as it was.
    if (!TextUtils.isEmpty(text)) textView.setText("  ".concat(text));
  }

  private void requestSettings() {
    HashMap<String, String> map = new HashMap<>();
    map.put("userid", "" + appContext.getUserId());
    // Sends a signed GET with the user id to the settings URL, and IntroContentCallback handles
    // the reply.
    OkHttpUtils.get().url(UrlConfig.userSettingUrl).params(map).sign(true, null).build().execute(new IntroContentCallback(this));
  }
}
