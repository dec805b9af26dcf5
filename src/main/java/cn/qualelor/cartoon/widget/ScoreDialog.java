/*
 * Shows a modal rating dialog for one book. It loads the book's rater count and score total, then
 * the user's own score, and either lets the user pick stars and submit or shows their earlier
 * rating read-only. The book-score callback writes totalNum and totalScore, and the own-score
 * callback reads totalScore to fill the score text. A successful submission sets isSuccess, which
 * dismiss later uses to notify the registered listener once. The constructor inflates and
 * positions the window and starts the first book-score request; show starts both requests again.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.BookScoreRequest;
import cn.qualelor.cartoon.request.BookScoreTask;
import cn.qualelor.cartoon.request.ScoreRequest;
import cn.qualelor.cartoon.ui.base.BaseDialog;

import java.text.DecimalFormat;

public class ScoreDialog extends BaseDialog{

	   private String averageScore;
	   /**
	    * Set when the server accepts a score and cleared once dismiss has notified the listener,
	    * so one submission triggers at most one notification.
	    */
	   boolean isSuccess;
	    TextView commit_btn;
	    RatingBar  room_ratingbar;
	    /**
	     * Rater count from the last book-score response, raised by one locally after this user's
	     * score is sent.
	     */
	    int totalNum ;
	    /**
	     * Score value from the last book-score response; getSelfScore formats it with one decimal
	     * for display.
	     */
	    double totalScore;
	    private AppContext appContext;
	    private onSendSuccessListener onSendSuccessListener;

	    public void setOnSendSuccessListener(
				onSendSuccessListener onSendSuccessListener) {
			this.onSendSuccessListener = onSendSuccessListener;
		}
		Context mContext;
	    private Window window =null;
	    private Display display;//屏幕

	    private WindowManager.LayoutParams lp;
	    private DisplayMetrics outMetrics;
	    private ImageView ibtn_close_dialog;
	    private TextView  score_tip; //任务标题
	    private TextView  score_txt;  //评分
	    private TextView  score_num;  //多少人评分
	    private int mCurBookId;//作品ID

	    /**
	     * Screen metrics are read before initView because setDialogSize uses
	     * outMetrics.heightPixels to place the window.
	     */
	    public ScoreDialog(Context context,int curBookId) {
	          super(context, R.style.dialog);
	          mContext = context;
	          mCurBookId = curBookId;
	          appContext = AppUtils.getAppContext(mContext);
	          display = AppUtils.getDisplay(context);
	          outMetrics = new DisplayMetrics();
			  display.getMetrics(outMetrics);
	          initView();
	   }
	    
	   /**
	    * Sets only the context: no layout is inflated and no book id or display is read, so the
	    * view fields and outMetrics stay unset with this constructor.
	    */
	   protected ScoreDialog(Context context, boolean isConcreteListener,
				DialogInterface.OnCancelListener listener) {
			super(context, isConcreteListener, listener);
			mContext = context;
		}
	   @Override
	   protected void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	}
	   
	    private void initView() {
	   	LayoutInflater factor = LayoutInflater.from(mContext);
	   	View  view = factor.inflate(R.layout.score_dialog, null);
	    setContentView(view);
	    // Outside taps do not close the dialog; only the close icon or a dismiss call does.
	    setCanceledOnTouchOutside(false);
	    score_tip = (TextView) view.findViewById(R.id.score_tip);
	    score_txt = (TextView) view.findViewById(R.id.score_txt);
	    score_num = (TextView) view.findViewById(R.id.score_num);
	    commit_btn = (TextView) view.findViewById(R.id.commit_btn);
	    room_ratingbar =  (RatingBar) view.findViewById(R.id.room_ratingbar);
	    ibtn_close_dialog = (ImageView) view.findViewById(R.id.ibtn_close_dialog);
	    
	    ibtn_close_dialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	    setDialogSize();

	    commit_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A progress of 0 means no star is chosen, so nothing is sent and a toast asks for
				// a rating instead.
				if(room_ratingbar.getProgress()==0){
					 AppUtils.showToast(mContext, "评分不能为空哦", Toast.LENGTH_SHORT);
					 
				}else{
					sendScore(room_ratingbar.getProgress());
				}
			}
		}
	    );
	    // Loads the rater count as soon as the views exist; show requests it again together with
	    // the user's own score.
	    getBookScore();
	}
	    
	    
	    public void setTaskName(String taskName){
	          score_tip.setText(taskName); 
	    }
	    public void setScore_txt(String score){
	          score_txt.setText(score);
	    }
	    public void setScore_num(String score_num){
	          // Appends the rater suffix itself, so callers pass only the number, e.g. "12".
	          this.score_num.setText(score_num+"人评分");
	    }

	    @Override
	    public void show() {
	    	// Both requests start after super.show, so the text fields are filled later, when
	    	// their callbacks arrive.
	    	super.show();  
	    	getBookScore();  //获取评分人数
	        getSelfScore(); //获取自己的评分
	    }
	    
	    
	    @Override
	    public void dismiss() {
	    	// The listener fires only if a score was accepted since the last dismiss, and the flag
	    	// is reset so a second dismiss does not fire it again.
	    	super.dismiss();
	    	if(onSendSuccessListener!=null&&isSuccess){
	    		onSendSuccessListener.onsendsuccess();
	    		isSuccess = false; //把成功评分的标志为false
	    	}
	    }
	    

	    /**
	     * 获取自己对作品的评分
	     */
	    
	    final void  getSelfScore(){
	    	  // A myScore of -1 means the user has not rated yet: the bar stays editable and the
	    	  // commit button is shown; any other value is set as the bar's progress, read-only,
	    	  // with the button hidden.
	    	  new ScoreRequest(mContext,appContext.getUserId(),mCurBookId, 
	    			  new ScoreRequest.ScoreCallback() {
						
						@Override
						public void success(int result, int bookId, int myScore) {
							System.out.println("score-----"+myScore);
							// Pattern ######0.0 keeps at least one integer digit and exactly one
							// decimal, e.g. 0 formats as 0.0 and 7.25 as 7.2 under DecimalFormat's
							// default half-even rounding.
							DecimalFormat   df   =new   DecimalFormat("######0.0");   
							if(myScore==-1){
								setTaskName("给作品评个分吧");
								// Shows whatever totalScore holds when this callback runs, which
								// is the value from the latest completed book-score response.
								setScore_txt(""+df.format(totalScore));
								room_ratingbar.setIsIndicator(false);
								commit_btn.setVisibility(View.VISIBLE);
							}else{
								setTaskName("你已经评过分啦");
								setScore_txt(""+df.format(totalScore));
								room_ratingbar.setIsIndicator(true);
								room_ratingbar.setProgress(myScore);
								commit_btn.setVisibility(View.GONE);

							}
						}
					}).start2();
	    }
	    
	    
	    protected void  getBookScore(){
	    	     new BookScoreRequest(mContext,appContext.getUserId(),mCurBookId,new BookScoreRequest.BookScoreListener() {
					
					@Override
					public void success(int result, int bookId, int count, int totalNum,
							double total) {	
						   // Qualified with ScoreDialog.this because the callback parameter
						   // totalNum shadows the field.
						   ScoreDialog.this.totalNum =  totalNum ;
						   totalScore = total;
						   setScore_num(""+ScoreDialog.this.totalNum);
					}
				}).start2();
	    }
	    
	    
	    final void  sendScore(int score){
	    	     new BookScoreTask(mContext, appContext.getUserId(),mCurBookId , score, new BookScoreTask.ScoreCallback() {
						
						@Override
						public void success(int result, int bookId, int score, int count,
								int userScore, double average) {
							// Stores the stars through the app's API client, then requests the own
							// score again so the dialog switches to its read-only state.
							saveStarToLocal(bookId, score);
							AppUtils.showToast(mContext, R.string.grade_ok);
							isSuccess = true;
					    	getSelfScore();
					    	// The count is raised locally instead of being requested again, e.g.
					    	// 12 raters becomes 13 right after this submission.
					    	totalNum = totalNum+1;
					    	setScore_num(totalNum+"");
						}
					}).start2();
	    }
	    
	    
	    /**
	     * The parameter shadows the field of the same name; sendScore passes the bookId from the
	     * server callback.
	     */
	    protected void saveStarToLocal(int mCurBookId,int star){
	    	   AppUtils.getAppContext(mContext).getApiClient().saveBookScore(mCurBookId, star);
	    }

        private void setDialogSize(){
	           Window window = getWindow();
	           WindowManager.LayoutParams wl = window.getAttributes();
	       // Anchoring the window at the top centre makes wl.y an offset down from the top edge.
	       window.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
	       // The 82 is subtracted in pixels before conversion, e.g. heightPixels 1920 at density
	       // 3.0 gives 960 - 82 = 878, then 878 / 3 + 0.5 = 293.17, stored as 293.
	       wl.y=ScoreDialog.px2dip(mContext, outMetrics.heightPixels/2 - 82);
	       window.setAttributes(wl);
	    }
        
	    /**
	     * Divides by the screen density and adds 0.5 before truncating, which rounds half up, e.g.
	     * 301 px at density 2.0 gives 150.5 + 0.5 = 151.
	     */
	    public static int px2dip(Context context, float pxValue) {  
		        final float scale = context.getResources().getDisplayMetrics().density;
		        return (int) (pxValue / scale + 0.5f);  
		    }  
	    
	    /**
	     * Callback run from dismiss after a successful submission.
	     */
	    public interface onSendSuccessListener{
	    	
	    	 void onsendsuccess();
	    	
	    }
}
