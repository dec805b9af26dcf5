/*
 * Shows a book's illustrations full screen in a pager, starting at the "position" extra, with the
 * list from the serializable "list" extra and the "host" extra handed to the adapter. Tapping "see
 * all" opens ChapterActivity on its illustration tab for the same book and closes this screen.
 * turnPage steps one page from the stored position and shows a toast at either end.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BookImageBean;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.viewpagerindicator.TouchViewPager;

import java.util.ArrayList;

public class QcBigImageActivity extends BaseActivity implements View.OnClickListener{
	BigImagePagerAdapter imageAdapter;
	TextView pageNumText;
	TextView seeAllText;
	TouchViewPager imagePager;
	ArrayList<BookImageBean> images; 
	DisplayMetrics metrics;
	int position;
	String bookThumb;
	String bookName;
	String pageName="QcBigImageActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_qcbigimage);
		setPageName(pageName);
		initViews();
		Intent intent=getIntent();
		position=intent.getIntExtra("position", 0);
		// The cast is unchecked: the extra must hold an ArrayList of BookImageBean, or later use
		// of its elements fails.
		images=(ArrayList<BookImageBean>) intent.getSerializableExtra("list");
		String baseUrl=intent.getStringExtra("host");
		bookName=intent.getStringExtra("bookname");
		bookThumb=intent.getStringExtra("bookthumb");
		imageAdapter=new BigImagePagerAdapter(this, images,baseUrl,new BigImageActivityListener(this));
		imagePager.setOnPageChangeListener(new BigImagePageChangeListener(this));
		imagePager.setOffscreenPageLimit(2);
		imagePager.setAdapter(imageAdapter);
		// Set after setAdapter, since the pager can only move to a page its adapter provides.
		imagePager.setCurrentItem(position);
		imageAdapter.notifyDataSetChanged();
	}
	private void initViews() {
		imagePager=(TouchViewPager) findViewById(R.id.touchviewpager);
		pageNumText=(TextView) findViewById(R.id.tv_num);
		seeAllText=(TextView) findViewById(R.id.tv_seeall);
		seeAllText.setOnClickListener(this);
		metrics = new DisplayMetrics();
		
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.tv_seeall){
			/*
			 * 跳转至目录页的插图标签
			 */
			Intent intent=new Intent(this, ChapterActivity.class);
			// The book id comes from the image at position and is turned into a string because
			// ChapterActivity reads "id" with getStringExtra.
			intent.putExtra("id", ""+images.get(position).getBookid());
			intent.putExtra("name", bookName);
			intent.putExtra("thumb", bookThumb);
			intent.putExtra("position", 2);
			startActivity(intent);
			finish();
		}
	}
	/**
	 * 翻页工具
	 * @param page 向前 -1 向后 1
	 */
	private void turnPage(int page) {
		if(page < 0){
			if(imagePager.getCurrentItem() == 0){
				Toast.makeText(QcBigImageActivity.this, "已经是第一页", Toast.LENGTH_SHORT).show();
			}else{
				int pagePos = this.position+page;
				imagePager.setCurrentItem(pagePos,true);
			}
		}else{
			if(imagePager.getCurrentItem() == (imagePager.getAdapter().getCount() - 1)){
				Toast.makeText(QcBigImageActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
			}else{
				int pagePos = this.position+page;
				imagePager.setCurrentItem(pagePos,true);
			}
		}
	}

}
