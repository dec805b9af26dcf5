/*
 * Lists failed square uploads and lets each one be retried or removed. onCreate builds the list
 * view over failedList through a SquareNewsAdapter, then starts LoadUploadFailedTask to fill it. A
 * retry queues the stored upload folder again with SquarePublishManager and closes the screen; a
 * removal runs DeleteUploadTask for one position.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareNewsAdapter;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.editor.EditorStorage;
import cn.qualelor.cartoon.home.SquarePublishManager;
import cn.qualelor.cartoon.model.PublishUploader;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadFailedActivity extends BaseActivity {

	private ListView listView;
	SquareNewsAdapter adapter;
	List<SquareNewstInfo> failedList;
	boolean pending;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("UploadFailedActivity");
		setContentView(R.layout.activity_upload_failed);
		
		initViews();
		loadFailedList();
		
	}

	private void initViews(){
		TextView titleView = (TextView) findViewById(R.id.title_txt);
		findViewById(R.id.back_layout).setOnClickListener(new UploadFailedBackClickListener(this));
		titleView.setText("上传失败作品");
		listView = (ListView) findViewById(R.id.lv_upload_failed);
		
		// The list exists before the adapter is built over it, and onCreate starts loading only
		// after initViews returns.
		failedList = new ArrayList<SquareNewstInfo>();
		adapter = new SquareNewsAdapter(mThis,failedList);
		listView.setAdapter(adapter);
		adapter.setActionListener(new UploadFailedAdapterListener(this));
	}
	
	final void resubmitItem(int pos){
		SquareNewstInfo failedItem = failedList.get(pos);
		
		
		String path = failedItem.getPath();
		
		// A missing path, or a missing or empty folder, stops the retry with a toast before any
		// server or queue call is made.
		if(TextUtils.isEmpty(path)){
			Toast.makeText(mThis, "数据获取失败", Toast.LENGTH_LONG).show();
			return;
		}
		
		File postDir = new File(path);
		if(!postDir.exists()||postDir.list().length==0){
			Toast.makeText(mThis, "文件不存在", Toast.LENGTH_LONG).show();
			return;
		}
		
		// The old upload record is deleted by row id before the new uploader is queued.
		AppUtils.getAppContext((Context) mThis).getApiClient().deleteUpload(failedItem.getRowId());
		int index = path.lastIndexOf(File.separator);
		// The substring keeps the separator: for "/data/posts/abc" the last separator is at index
		// 11, which gives "/abc".
		String uploadThemeName = path.substring(index, path.length());
		
		ArrayList<String> imageList = EditorStorage.listEntries(path);
		PublishUploader uploader = new PublishUploader(getApplicationContext());
		uploader.setUploadInfo(failedItem.getUserid(), failedItem.getContent(), failedItem.getThemeId());
		uploader.setImagePaths(imageList, path, uploadThemeName);
		uploader.setUploadId(failedItem.getId());

		SquarePublishManager manager = SquarePublishManager.getInstance(mThis);
		manager.enqueue(uploader);

		finish();
	}
	
	final void removeItem(int pos){
		new DeleteUploadTask(this,pos).execute();
	}
	
	public void loadFailedList(){
		new LoadUploadFailedTask(this).execute();
	}
	
}
