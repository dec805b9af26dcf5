/*
 * Full-screen loading dialog with a frame animation, a progress bar and a random caption, whose
 * timing is run by a DialogHandler bound to it. show resets the bar and queues the stepping and
 * caption messages. disdialog queues the finishing message, and the handler then closes the dialog
 * once progress reaches 100. The back button and the back area only call the registered callback,
 * so the caller decides how to leave.
 */
package cn.qualelor.cartoon.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;

public class LoadingAnimDialog extends Dialog {

	private Context mContext;
	ProgressBar progressBar;
	private WindowManager.LayoutParams lp;
	AnimationDrawable loadingAnimation;
	private View loading_layout;
	private RelativeLayout back_layout;
	TextView dialog_txt;
	/**
	 * When true, the handler keeps stepping progress and shows captions even without a network
	 * connection.
	 */
	private boolean isfromdown = false;
	/**
	 * Caption pools: message 3 draws from txtStem one time in four and from txtFeatures otherwise;
	 * the random bounds 38 and 12 match these arrays' lengths.
	 */
	String[] txtStem = { "如果程序有BUG，都是时臣的错。", "可爱即正义！", "我以前和你一樣也是個冒險家，直到我的膝蓋中了一箭。", "我已经看到结局了。",
			"这么可爱一定是男孩子。", "前方高能，请非战斗人员迅速撤离！", "这时只要微笑就可以了。", "快和我签订契约，成为魔法少女吧！", "死宅也要谈恋爱！",
			"教练，我想打篮球！", "我说，那边的人全都是绅士吗？", "啊，界面不好看？请不要在意这些细节。", "快看他画风和我们不一样！", "我要成为新世界的卡密！",
			"niconiconi～", "性别不同怎么谈恋爱！", "虫娘很萌的，你们不要黑她。", "太太我喜欢你啊！", "滴，学生卡！", "老司机，带带我~",
			"恭喜你又打开了一道命运石之门", "你…你居然在这一话下毒！", "你们对力量一无所知", "百合大法好！只是生不了！", "有一种记忆叫我拯救了世界",
			"今天的大角虫漫画还是一如既往地和平呢！", "然而虫娘已经看穿了一切。", "作者大大，我选择死亡。", "你为什么不问问神奇海螺呢？",
			"一旦接受了这种设定，其实也蛮带感的。", "我有姿势我自豪", "好像有奇怪的东西混进去了…", "我得了一种不看漫画就会死的病", "虫娘，我不做人啦！",
			"认真你就输了。", "吓死宝宝，这和我看过的不一样啊！", "阿牛今天画屎了吗", "豆豆,快动" }, txtFeatures = { "点击屏幕中央会显示菜单栏哦~", "在社区里可以捕捉到野生的大大哦！",
			"打赏角虫卡可以佩戴专属粉丝勋章！", "私信角虫树洞菌可以投稿情感小故事哦！", "去看看活动专区有什么新活动吧！", "点击“我的”可以查看自己的浏览历史~",
			"分享漫画就有机会获得虫币哦~", "为喜欢的帖子点赞吧！", "每天签到都可以获得奖励哦！", "解锁使人愉悦(✧◡✧)", "给大大打赏，就能变得更强！", "最新表情包上线！多去用用他们吧" };
	String txtNoNet = "啊咧…网络连接失败了，请检查网络设置";
	AppContext appContext;
	Activity mParentActivity;

	public LoadingAnimDialog(Context context) {
		super(context, R.style.Dialog);
		init(context, false);
	}

	public LoadingAnimDialog(Context context, boolean cancel, boolean isfromdown) {
		super(context, R.style.Dialog);
		this.isfromdown = isfromdown;
		// The cast throws unless context is an Activity; the handler needs this reference to close
		// the dialog.
		mParentActivity = (Activity) context;
		init(context, cancel);
	}

	public boolean isfromdown() {
		return isfromdown;
	}

	public void setIsfromdown(boolean isfromdown) {
		this.isfromdown = isfromdown;
	}

	private void init(Context context, boolean cancel) {
		this.mContext = context;

		appContext = AppContext.getInstance();

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loadingdialog_anim_circle, null);
		setContentView(v);

		progressBar = (ProgressBar) v.findViewById(R.id.progress);
		// Sizing the window to the display's pixel width and height makes the dialog cover the
		// whole screen.
		lp = this.getWindow().getAttributes();
		lp.width = context.getResources().getDisplayMetrics().widthPixels;
		lp.height = context.getResources().getDisplayMetrics().heightPixels;
		this.getWindow().setAttributes(lp);
		// Passing true turns off closing on an outside touch; false leaves the theme's behaviour.
		if (cancel)
			setCanceledOnTouchOutside(false);

		loading_layout = v.findViewById(R.id.loading_layout);
		loading_layout.setBackgroundResource(R.drawable.anim_login_loading);
		loadingAnimation = (AnimationDrawable) loading_layout.getBackground();
		loadingAnimation.start();

		// Looked up through the dialog itself, which works because setContentView has already run.
		back_layout = (RelativeLayout) findViewById(R.id.back_layout);
		back_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myCallBacklistener != null) {
					myCallBacklistener.finish();
				}
			}
		});
		dialog_txt = (TextView) findViewById(R.id.dialog_txt);
	}

	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the dialog.
	 */
	Handler handler = new DialogHandler(this);

	@Override
	public void show() {
		// Progress restarts from 0 on every show, so each showing steps up from the beginning.
		progressBar.setProgress(0);
		handler.sendEmptyMessage(1);
		handler.sendEmptyMessage(3);
		try {
			super.show();
		} catch (Exception e) {

		}

	}

	/**
	 * Only queues message 2; the dialog closes later on the handler's thread, once progress
	 * reaches 100.
	 */
	public void disdialog() {
		handler.sendEmptyMessage(2);
	}

	public interface MyCallBacklistener {
		/** 回调函数 */
		public void finish();

	}

	public void setMyCallBacklistener(MyCallBacklistener myCallBacklistener) {
		this.myCallBacklistener = myCallBacklistener;
	}

	MyCallBacklistener myCallBacklistener;

	/**
	 * Consumes every key; only back runs the callback, so the dialog is closed only through it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && myCallBacklistener != null) {
			myCallBacklistener.finish();
		}
		return true;
	}

}
