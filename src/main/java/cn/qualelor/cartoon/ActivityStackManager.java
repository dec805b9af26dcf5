/*
 * Keeps an app-wide stack of live activities so other code can find the top one, finish chosen
 * ones, or finish all of them and end the process. A lazily created singleton wraps a static
 * Stack, which push also creates lazily. Every query checks that stack for null first, so all
 * lookups work before any activity has been pushed. Within this class, entries leave the stack
 * only through finishActivity, finishActivities and finishAll.
 */
package cn.qualelor.cartoon;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityStackManager {

	/**
	 * Created on the first getInstance call; the stack it uses is static and separate from this
	 * field.
	 */
	private static ActivityStackManager instance;


	//activity栈
	private static Stack<Activity> activityStack;


	private ActivityStackManager() {
	}


	/**
	 * 单一实例
	 */
	public static ActivityStackManager getInstance() {
		if (instance == null) {
			instance = new ActivityStackManager();
		}

		return instance;
	}


	/**
	 * 添加Activity到堆栈
	 */
	public void push(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}


	/**
	 * 获取当前Activity（堆栈中最后一个压入的）
	 */
	public Activity peek() {
		if (activityStack == null || activityStack.isEmpty()) {
			return null;
		}
		// lastElement is the most recently pushed activity; the empty check above avoids the
		// exception lastElement throws on an empty stack.
		return activityStack.lastElement();
	}


	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishTop() {
		if (activityStack != null && !activityStack.isEmpty()) {
			Activity activity = activityStack.lastElement();
			finishActivity(activity);
		}
	}


	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		// An activity that is not in the stack is neither removed nor finished, so a second call
		// for the same activity does nothing.
		if (activityStack != null && activity != null && activityStack.contains(activity)) {
			// remove takes out only the first matching entry; if the same activity was pushed
			// twice, one copy stays.
			activityStack.remove(activity);
			activity.finish();
		}
	}




	/**
	 * 判断是否存在指定Activity
	 */
	public boolean contains(Activity act) {
		return act != null && activityStack != null ? activityStack.contains(act) : false;
	}




	public boolean hasActivity(Class<?> cls) {

		if (activityStack != null) {

			List<Activity> list = new ArrayList<Activity>();
			Iterator<Activity> it = activityStack.iterator();
			while (it.hasNext()) {
				Activity activity = it.next();

				// Exact class match only, so an instance of a subclass of cls does not count.
				if (activity.getClass().equals(cls)) {
					return true;
				}
			}

		}
		return false;
	}


	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivities(Class<?> cls) {
		if (activityStack != null) {
			// Matches are collected and removed after the loop, because removing inside the
			// for-each would make its iterator fail.
			List<Activity> tmp = new ArrayList<Activity>();
			for (Activity activity : activityStack) {
				if (activity.getClass().equals(cls)) {
					activity.finish();
					tmp.add(activity);
				}
			}
			//批量移除
			activityStack.removeAll(tmp);
		}
	}


	/**
	 * finish所有Activity
	 */
	public void finishAll() {
		if (activityStack != null) {
			// finish is called on each non-null entry, and clear then empties the whole stack in
			// one step.
			for (int i = 0, size = activityStack.size(); i < size; i++) {
				if (null != activityStack.get(i)) {
					activityStack.get(i).finish();
				}
			}
			activityStack.clear();
		}
	}

	/**
	 * 结束程序
	 *
	 * @param context
	 */
	public void exitApp(Context context) {
		// The steps run in order: finish activities, close the database, restart the package
		// through ActivityManager, kill the process through the analytics helper, then exit. Any
		// exception skips the remaining steps and is only printed.
		try {
			finishAll();
			AppUtils.getAppContext(context).getApiClient().closeDb();
			ActivityManager activityMgr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.restartPackage(context.getPackageName());

			Log.d("app", "AppExit");

			UmengAnalytics.killProcess(context);
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same exact-class test as hasActivity.
	 */
	public boolean containsClass(Class cls) {
		return hasActivity(cls);
	}


	public int size() {
		return activityStack == null ? 0 : activityStack.size();
	}


	/**
	 * Returns the live stack, not a copy, and returns null before the first push.
	 */
	public Stack<Activity> getActivityStack() {
		return activityStack;
	}
}
