/*
 * Shows the member's level, experience progress, rewards and task lists, and reacts to task
 * completion events. onCreate wires two list views to adapters backed by taskList and extraList
 * and registers with EventBus. When online, it sends a signed request to the member score URL
 * whose result goes to MineLevelCallback. Each onResume calls loadLevel, which asks TaskManager
 * for the user's tasks through TaskDataListener. showLevel, showRewards and showDescriptions fill
 * the header views, and onTaskSuccessEvent hands a label to ScoreManager when a count of 3
 * arrives.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.EveryDayTaskAdapter;
import cn.qualelor.cartoon.adapter.TaskAdapter;
import cn.qualelor.cartoon.bean.TaskBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.MIneLevel;
import cn.qualelor.cartoon.qcbean.RewardInfo;
import cn.qualelor.cartoon.request2.ScoreManager;
import cn.qualelor.cartoon.request2.TaskManager;
import cn.qualelor.cartoon.stats.TextCount;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;
import cn.qualelor.cartoon.widget.HugeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskActivity extends CollapsingToolbarActivity implements View.OnClickListener{

	private ImageView nowLevelImage;
	private TextView nowLevelName;
	private ProgressBar progressBar;
	private TextView expText;
	private ImageView nextLevelImage;
	private TextView nextLevelName;
	private LinearLayout oneRowLayout;
	private LinearLayout twoRowLayout;
	private LinearLayout nextOneRowLayout;
	private HugeListView taskListView;
	private TextView billText;
	private TextView jifensText;
	
	HugeListView advancedListView;
	private com.d.a.a.volley.VolleyDispatcher netHelper;
	AppContext appContext;
	TaskAdapter taskAdapter;
	TaskManager taskPresenter;
	EveryDayTaskAdapter advancedAdapter;
	TextView taskTitleText,taskViewText;
	/**
	 * Backing lists for the two adapters, which are built on these exact instances.
	 */
	List<TaskBead.Mydata> taskList = new ArrayList<TaskBead.Mydata>();
	List<TaskBead.MyExtra> extraList = new ArrayList<TaskBead.MyExtra>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);
		initViews();
		
		setTitle("任务");
		
		// The points line is only replaced when the jifen extra is above 0; otherwise the layout's
		// own text stays.
		if(getIntent() != null && getIntent().getIntExtra("jifen", 0)>0){
			jifensText.setText("\u6211\u7684\u866b\u5777\u5783:" + getIntent().getIntExtra("jifen", 0));
		}
		
		taskPresenter = new TaskManager();
		netHelper = new com.d.a.a.volley.VolleyDispatcher(this);
		appContext = AppUtils.getAppContext(this);
		// Lets onTaskSuccessEvent receive TextCount posts. It is paired with the unregister in
		// onDestroy, so the activity stops receiving posts once destroyed.
		EventBus.getDefault().register(this);
		
		// When offline, nothing is requested here and a toast shows for 2000 ms, but onResume
		// still calls loadLevel.
		if(appContext.isNetworkConnected()){
			loadTasks();
		}else{
			AppUtils.showToast(this, "网络连接失败，请检查网络设置", 2000);
		}
		
	}
	
	private void initViews(){
		nowLevelImage = (ImageView) findViewById(R.id.now_level_img);
		taskTitleText = (TextView) findViewById(R.id.t_task);
		taskViewText = (TextView)findViewById(R.id.t_view);
		nowLevelName = (TextView) findViewById(R.id.now_level_name);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		expText = (TextView) findViewById(R.id.exp_txt);
		nextLevelImage = (ImageView) findViewById(R.id.next_level_img);
		nextLevelName = (TextView) findViewById(R.id.next_level_name);
		oneRowLayout = (LinearLayout) findViewById(R.id.one_row_layout);
		twoRowLayout = (LinearLayout) findViewById(R.id.two_row_layout);
		nextOneRowLayout = (LinearLayout) findViewById(R.id.next_one_row_layout);
		taskListView = (HugeListView) (findViewById(R.id.task_refreshListView));
		advancedListView = (HugeListView) findViewById(R.id.task_advancedListView);
		billText = (TextView) findViewById(R.id.bill_txt);
		billText.setOnClickListener(this);
		jifensText = (TextView)findViewById(R.id.jifens);
		
		
		//任务列表初始化
		taskAdapter = new TaskAdapter(this, taskList);
		taskListView.setAdapter(taskAdapter);
		taskListView.setDivider(getResources().getDrawable(R.drawable.item_div_bg));
        int spaceHeight =(int) getResources().getDimension(R.dimen.space_2);
        taskListView.setDividerHeight(spaceHeight);
        
      //额外任务列表初始化
        advancedAdapter = new EveryDayTaskAdapter(this, extraList);
        advancedListView.setAdapter(advancedAdapter);
        advancedListView.setDivider(getResources().getDrawable(R.drawable.item_div_bg));
        int advancedSpaceHeight =(int) getResources().getDimension(R.dimen.space_2);
        advancedListView.setDividerHeight(advancedSpaceHeight);
        // Listeners are set only after both adapters exist, since each listener is attached to an
        // adapter.
        bindListeners();
	}
	
	
	private void bindListeners(){
		
		taskAdapter.setClickListener(new TaskRewardClickListener(this));
		
		advancedAdapter.setClickListener(new TaskExtraItemClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and on every return to the screen, so the task data is fetched again
		// each time.
		loadLevel();
	}
	
	public void loadTasks(){
		int userId = appContext.getUserId();
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("ui_id", 0);
		params.put("ui", 0);
		params.put("userid", userId);
		// The sign is computed over the map as filled so far, so it is added after the other three
		// params.
		params.put("sign", QuickAsy.getSign(params));
		
		com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(this);
		request.setMultipart(false);
		request.setUrl(UrlConfig.memberSocreReadUrl);
		request.setParams(params);
		
		MineLevelCallback addLevelCallback = new MineLevelCallback(this);
		netHelper.dispatch(request, addLevelCallback);
		// The request is queued with dispatch and sent by start, so the callback must be registered first.
		netHelper.start();
	}
	
	public void loadLevel(){
		int userId = appContext.getUserId();
		// Fetches the user's tasks through TaskManager and hands this activity to
		// TaskDataListener.
		taskPresenter.loadTasks(userId, new TaskDataListener(this));
	}
	/**
	 * 显示等级信息
	 * @param level
	 */
	public void showLevel(MIneLevel level){
		nowLevelName.setText(level.getExp_lv_title());
		nextLevelName.setText(level.getNext_title());
		final int max = level.getNext_exp()-level.getExp_next();
		// The span between cur_exp and next_exp is the bar's range. For example, next_exp 500 and
		// cur_exp 200 give 300, so with exp_next 120 the text reads "EXP:120/300" and the bar
		// shows 120 of 300.
		int totalMax = level.getNext_exp() - level.getCur_exp();
		// When the span is 0 or less, the text shows "--" and the bar is drawn full by setting max
		// equal to progress.
		if(totalMax<=0){
			expText.setText("EXP:"+level.getExp_next()+"/--");
			progressBar.setMax(level.getExp_next());
			progressBar.setProgress(level.getExp_next());
		}else{
			expText.setText("EXP:"+level.getExp_next()+"/"+totalMax);
			progressBar.setMax(totalMax);
			progressBar.setProgress(level.getExp_next());
		}
		
		nowLevelImage.setImageResource(level.getVIP(level.getExp_lv_id()));
		appContext.setExpLevel(level.getExp_lv_id());
		// The next-level image uses the level id plus 1, except at 20, where it repeats 20; for
		// example, level 7 shows the image for 8.
		nextLevelImage.setImageResource(level.getVIP(level.getExp_lv_id()==20?20:(level.getExp_lv_id()+1)));
	}
	
	
	public void showRewards(List<RewardInfo> rewards){
		for (int i = 0; i < rewards.size(); i++) {
			TextView textView = new TextView(this);
			// Type 0 gets the 代币 label and any other type gets 积分.
			String jifenString = rewards.get(i).getType()==0? "代币" : "积分";
			textView.setText("当前奖励/权限:"+rewards.get(i).getValue() + jifenString);
			textView.setTextColor(getResources().getColor(R.color.reward_color));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(dpToPx(TaskActivity.this,20),0,0,0);
			textView.setLayoutParams(layoutParams);
			// Even indexes go to the first row and odd ones to the second, so rewards alternate:
			// with three rewards, 0 and 2 sit in row one and 1 in row two. Views are appended, so
			// each call adds to what is already there.
			if(i%2==0){
				oneRowLayout.addView(textView);
			}else{
				twoRowLayout.addView(textView);
			}
		}
	}
	
	public void showDescriptions(List<RewardInfo> rewards){
		// A null list adds nothing. Otherwise each description becomes its own text view in
		// nextOneRowLayout, indented 20 dp.
		if(rewards!=null){
			for (int i = 0; i < rewards.size(); i++) {
				TextView textView = new TextView(this);
				String jifenString = rewards.get(i).getType()==0? "代币":"积分";
				textView.setText(rewards.get(i).getDescription());
				textView.setTextColor(getResources().getColor(R.color.reward_color));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(dpToPx(TaskActivity.this,20),0,0,0);
				textView.setLayoutParams(layoutParams);
				nextOneRowLayout.addView(textView);
			}
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_txt://虫坷垃账单
			AppUtils.startActivity(this, PointBillActivity.class);
			break;

		default:
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
     * 根据手机分辨率从dp转成px
     * @param context
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, float dp) {
        // Scales by screen density and adds 0.5, so the int cast rounds to nearest for positive
        // values: 15 dp at density 1.5 gives 22.5, plus 0.5 makes 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * EventBus delivers this on the main thread. Null events are ignored, and only a count of
     * exactly 3 passes the label and this activity to ScoreManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onTaskSuccessEvent(TextCount textCount) {
	        if (textCount == null) {
	        	return;
	        }
	        if(textCount.getCount()==3){
	        	new ScoreManager().handleScoreResponse(textCount.getLabel(), this);
	        }
	}
    /**
     * 根据手机分辨率从px转成dp
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Reverses dpToPx with the same rounding: 45 px at density 1.5 gives 30, plus 0.5 makes
        // 30.5, which the cast truncates to 30.
        return (int) (pxValue / scale + 0.5f);
    }

	
}
