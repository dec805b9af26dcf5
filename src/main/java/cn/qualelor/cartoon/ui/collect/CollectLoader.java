/*
 * Process-wide tag list loader. getInstance lazily creates a single shared instance. load stores
 * the latest context, user, type and callback, then starts a TagListTask when no items are held;
 * otherwise it hands the held items and tag straight to the callback.
 */
package cn.qualelor.cartoon.ui.collect;

import android.content.Context;

import cn.qualelor.cartoon.model.CommentTag;
import cn.qualelor.cartoon.request.TagListTask;

import java.util.ArrayList;
import java.util.List;

public class CollectLoader {
	
	private Context context;
	
	private int userId;
	private int type;
	
	List<CommentTag> items=new ArrayList<>();
	
	String tag;
	
	public static CollectLoader instance=null;
	
	public static CollectLoader getInstance(){
		if(instance==null){
			instance=new CollectLoader();
		}
		return instance;
	}
	
	LoadCallback callback=null;
	
	public interface LoadCallback{
		void onLoaded(List<CommentTag> items,String tag);
	}
	
	public void load(Context context,int userId,int type,LoadCallback callback){
		this.context=context;
		this.userId=userId;
		this.type=type;
		this.callback=callback;
		if(items.isEmpty()){
			// The task reports to a ListResultCallback built around this loader, which is how
			// results can reach items, tag and the stored callback.
			new TagListTask(this.context, this.userId,this.type, new ListResultCallback(this)).start2();
		}else{
			if(this.callback!=null){
				this.callback.onLoaded(items, tag);
			}
		}
	}

}
