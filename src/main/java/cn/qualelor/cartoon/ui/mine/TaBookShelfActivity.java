/*
 * Shows another user's comic and novel collections as two tabs, each backed by a fragment from the
 * layout. onCreate reads the target user and the starting tab from the intent, registers both tabs
 * and fetches both fragments. It starts both loads at once, so switching tabs later only changes
 * what is visible. Taps on the two radio buttons go through onClick and updateTabColors, which
 * keep currentTab, the shown tab and the button colours in step.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 她的书架
 */
public class TaBookShelfActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	protected static final int cartoonTab = 0;
	protected static final int novelTab = 1;
	
	private Fragment cartoonFragment;
	private Fragment novelFragment;

	private TaCartoonCollectFragment taCartoonCollectFragment;
	private RadioButton cartoonRadio;
	private RadioButton novelRadio;

	/**
	 * Tracks which tab is shown, so onClick can skip switchToTab when the active button is tapped
	 * again.
	 */
	protected TabType currentTab;
	
	public enum TabType {
		TabLayout_BookShelf,
		TabLayout_Novel;
	}
	
	private boolean fromCartoon;
	private int targetId;
	
	public static List<NovelBookCollect> novelCollects = new ArrayList<NovelBookCollect>();//小说收藏
	public static List<BookCacheEntry> cartoonCollects = new ArrayList<BookCacheEntry>();//漫画收藏
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ta_book_shelf);
		// With no iscartoon extra this is false, so by the end of onCreate the novel tab is shown
		// instead of the comic tab.
		fromCartoon = getIntent().getBooleanExtra("iscartoon", false);
		targetId = getIntent().getIntExtra("targetid",0);
		
		addTab("tab_bookself", R.id.tab_bookself, cartoonTab);
		addTab("tab_novel", R.id.tab_novel, novelTab);
		switchToTab(cartoonTab);
		currentTab = TabType.TabLayout_BookShelf;
		// Both fragments are looked up by their tab container ids after the tabs are added. Each
		// loadCollects reads fields set in the fragment's onCreateView, so the fragment views must
		// exist by this point.
		cartoonFragment = getSupportFragmentManager().findFragmentById(R.id.tab_bookself);
		novelFragment = getSupportFragmentManager().findFragmentById(R.id.tab_novel);
		novelCollectFragment = ((TaNovelCollectFragment) novelFragment);
		taCartoonCollectFragment = ((TaCartoonCollectFragment) cartoonFragment) ;
		taCartoonCollectFragment.loadCollects(targetId);
		novelCollectFragment.loadCollects(TaBookShelfActivity.this, targetId);
		cartoonRadio = (RadioButton) findViewById(R.id.cartoon_rbtn);
		novelRadio = (RadioButton) findViewById(R.id.novel_rbtn);
		cartoonRadio.setChecked(true);
		cartoonRadio.setTextColor(getResources().getColor(R.color.white));
		cartoonRadio.setOnClickListener(this);
		novelRadio.setOnClickListener(this);
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new TaBookShelfFinishListener(this));
		// performClick runs onClick, which switches to the novel tab and recolours both buttons
		// through the same path a real tap takes.
		if(!fromCartoon){
			novelRadio.performClick();
		}
	}
	/**
	 * bindTab stores each Tab at its index and buildTabInfo hands it back. Indexes 0 to 3 fit, and
	 * a larger one throws ArrayIndexOutOfBoundsException.
	 */
	private Tab[] tabHolders = new Tab[4];
	@Override
	protected void bindTab(int index, Tab tab) {
		tabHolders[index] = tab;
	}
	@Override
	protected Tab buildTabInfo(int index) {
		
		return tabHolders[index];
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cartoon_rbtn:
			cartoonRadio.setChecked(true);
			novelRadio.setChecked(false);
			if (currentTab!=TabType.TabLayout_BookShelf) {
				currentTab = TabType.TabLayout_BookShelf;
				switchToTab(cartoonTab);
			}
			break;

		case R.id.novel_rbtn:
			cartoonRadio.setChecked(false);
			novelRadio.setChecked(true);
			if (currentTab!=TabType.TabLayout_Novel) {
				currentTab = TabType.TabLayout_Novel;
				switchToTab(novelTab);
			}
			break;

		default:
			break;
		}
		// Runs after either case, so the colours follow the checked state even when no switch
		// happened.
		updateTabColors();
	}
	
	
	/**
	 * The checked button gets white text and the other gets the bookshelf colour. If neither is
	 * checked, nothing changes.
	 */
	public void updateTabColors(){
		if (cartoonRadio.isChecked()) {
			cartoonRadio.setTextColor(getResources().getColor(R.color.white));
			novelRadio.setTextColor(getResources().getColor(R.color.bookshelf_cartoon_novel));
		}else if (novelRadio.isChecked()) {
			cartoonRadio.setTextColor(getResources().getColor(R.color.bookshelf_cartoon_novel));
			novelRadio.setTextColor(getResources().getColor(R.color.white));
		}
	}
	private TaNovelCollectFragment novelCollectFragment;
}
