/*
 * Shows a grid of layout icons and, when one is tapped, turns its position into a list of
 * rectangular regions in relative coordinates, then hands that list on. onCreate stores the launch
 * extras in fields and calls initViews, which sets up the grid adapter and then bindListeners.
 * onItemClick clears and refills the shared regionPoints list and puts it in a Bundle under
 * "points". If isNeedRequest was true, it returns that Bundle to the caller as a result. Otherwise
 * it starts EditorMainActivity with the Bundle plus the theme extras. Both branches call finish,
 * so a grid tap always leaves this screen.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.TemplateAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The activity is its own click listener and grid-item listener, so onClick switches on the view
 * id to tell the back and draft-box views apart, and grid taps arrive separately in onItemClick.
 */
public class TemplateListActivity extends BaseActivity implements
		View.OnClickListener ,AdapterView.OnItemClickListener {
	/**
	 * Found in initViews and given the adapter and item listener there; it stays null until then.
	 */
	private GridView templateGrid;
	/**
	 * Built once from styleIcons in initViews; nothing in this class replaces it afterwards.
	 */
	private TemplateAdapter styleAdapter;
	/**
	 * Typed as plain View because only a click listener is attached to it, and onClick matches it
	 * by the id back_layout.
	 */
	private View backLayout;
	/**
	 * Matched in onClick by the id template_draft_box; a tap there opens the draft box rather than
	 * choosing a layout.
	 */
	private RelativeLayout draftBoxLayout;
	/**
	 * Fourteen drawables, the same count as the switch cases 0 to 13 in onItemClick, which keys
	 * only on the tapped position. Adding or reordering icons without changing the cases to match
	 * would pair an icon with another layout, or with no case at all.
	 */
	private int [] styleIcons={R.drawable.icon_sb_style_0,R.drawable.icon_sb_style_1,R.drawable.icon_sb_style_2,R.drawable.icon_sb_style_3,
			R.drawable.icon_sb_style_4,R.drawable.icon_sb_style_5,R.drawable.icon_sb_style_6,R.drawable.icon_sb_style_7,R.drawable.icon_sb_style_8,
			R.drawable.icon_sb_style_9,R.drawable.icon_sb_style_10,R.drawable.icon_sb_style_11,R.drawable.icon_sb_style_12,R.drawable.icon_sb_style_13};
	/**
	 * A field reused across taps. The outer list holds one entry per region, and each inner list
	 * gets exactly four corners, in the order the switch adds them. Its content reflects only the
	 * latest tap, because onItemClick clears it first.
	 */
	ArrayList<ArrayList<PointF>> regionPoints=new ArrayList<ArrayList<PointF>>();
	/**
	 * Filled from the launch intent and never read in this class except to forward it to the
	 * editor; null when the caller left the extra out.
	 */
	private String themeId;
	private String themeName;
	private String themeImage;
	/**
	 * Picks how onItemClick delivers the regions: true returns them to the caller through
	 * setResult, false starts the editor.
	 */
	private boolean needRequest;


	/**
	 * The extras are read before initViews, so the fields already hold their values by the time
	 * any grid tap can reach onItemClick.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before initViews, since initViews looks up views in this layout, and a
		// lookup before it would return null.
		setContentView(R.layout.activity_template_list);
		setPageName("TemplateListActivity");
		// An absent flag defaults to false, which sends a later tap to the editor rather than back
		// to the caller as a result.
		needRequest = getIntent().getBooleanExtra("isNeedRequest", false);
		// getStringExtra yields null for any theme key the caller left out; no check is made here.
		themeId=getIntent().getStringExtra("themeId");
		themeName=getIntent().getStringExtra("themeName");
		themeImage=getIntent().getStringExtra("themeImage");
		initViews();
	}

	/**
	 * The views are found, the title is set and the grid is filled before bindListeners runs.
	 * bindListeners dereferences backLayout, draftBoxLayout and templateGrid, and would throw if
	 * any were still null.
	 */
	private void initViews() {
		TextView titleText=(TextView)findViewById(R.id.title_txt);
		templateGrid=(GridView)findViewById(R.id.template_list);
		backLayout=findViewById(R.id.back_layout);
		draftBoxLayout=(RelativeLayout)findViewById(R.id.template_draft_box);
		titleText.setText(R.string.title_editor_doujin);
		// The adapter gets the same array whose order must match the switch in onItemClick.
		styleAdapter=new TemplateAdapter(this, styleIcons);
		templateGrid.setAdapter(styleAdapter);
		bindListeners();
	}

	/**
	 * The three listeners attached here are the only entry points for user input on this screen.
	 */
	private void bindListeners() {
		backLayout.setOnClickListener(this);
		draftBoxLayout.setOnClickListener(this);
		// Grid taps go to onItemClick, which ends this screen after delivering the regions.
		templateGrid.setOnItemClickListener(this);
	}

	/**
	 * Only the two views registered in bindListeners route here; any other id falls to default and
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			// The screen closes without setResult, so a caller waiting for a result gets the
			// default canceled result and no points.
			finish();
			break;
		case R.id.template_draft_box:
			// No finish follows, unlike the grid-item path, so this screen is not closed by this
			// call.
			AppUtils.startActivity(this,DraftBoxActivity.class);
			break;

		default:
			break;
		}
	}

	/**
	 * Only position drives the outcome; parent, view and id are not read. The switch fills
	 * regionPoints for the tapped layout, then one of the two delivery paths below runs.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The list is a field, so without this clear a second tap would append its regions after
		// those of the first.
		regionPoints.clear();
		Boolean clipBool=false;
		// Each region is a quad of relative (0..1) corner points: top-left, top-right, bottom-right, bottom-left
		switch(position){
			// One region covering the frame inside a margin: x runs from 0.072222225 to
			// 0.92777777, and y from 0.048148148 to 0.95185184. Several later cases reuse these
			// outer edges.
			case 0:
				ArrayList<PointF> points0=new ArrayList<PointF>();
				PointF pointA0=new PointF(0.072222225F,0.048148148F);
				PointF pointB0=new PointF(0.92777777F,0.048148148F);
				PointF pointC0=new PointF(0.92777777F,0.95185184F);
				PointF pointD0=new PointF(0.072222225F,0.95185184F);
				points0.add(pointA0);points0.add(pointB0);points0.add(pointC0); points0.add(pointD0);
				regionPoints.add(points0);
				break;
			// Splits the case 0 frame into two stacked bands. The first band ends at y 0.2777778
			// and the second begins at 0.28703704, leaving a gap of about 0.009 between them.
			case 1:
				ArrayList<PointF> points1=new ArrayList<PointF>();
				PointF pointA1=new PointF(0.072222225F,0.048148148F);
				PointF pointB1=new PointF(0.92777777F,0.048148148F);
				PointF pointC1=new PointF(0.92777777F,0.2777778F);
				PointF pointD1=new PointF(0.072222225F,0.2777778F);
				points1.add(pointA1);points1.add(pointB1);points1.add(pointC1); points1.add(pointD1);
				regionPoints.add(points1);
				ArrayList<PointF> points2=new ArrayList<PointF>();
				PointF pointA2=new PointF(0.072222225F,0.28703704F);
				PointF pointB2=new PointF(0.92777777F,0.28703704F);
				PointF pointC2=new PointF(0.92777777F,0.95185184F);
				PointF pointD2=new PointF(0.072222225F,0.95185184F);
				points2.add(pointA2);points2.add(pointB2);points2.add(pointC2); points2.add(pointD2);
				regionPoints.add(points2);
				break;
			// The same two-band shape as case 1, but split lower: the top band runs to y 0.6851852
			// and the bottom band starts at 0.69814813.
			case 2:
				ArrayList<PointF> points3=new ArrayList<PointF>();
				PointF pointA3=new PointF(0.072222225F,0.048148148F);
				PointF pointB3=new PointF(0.92777777F,0.048148148F);
				PointF pointC3=new PointF(0.92777777F,0.6851852F);
				PointF pointD3=new PointF(0.072222225F,0.6851852F);
				points3.add(pointA3);points3.add(pointB3);points3.add(pointC3); points3.add(pointD3);
				regionPoints.add(points3);
				ArrayList<PointF> points4=new ArrayList<PointF>();
				PointF pointA4=new PointF(0.072222225F,0.69814813F);
				PointF pointB4=new PointF(0.92777777F,0.69814813F);
				PointF pointC4=new PointF(0.92777777F,0.95185184F);
				PointF pointD4=new PointF(0.072222225F,0.95185184F);
				points4.add(pointA4);points4.add(pointB4);points4.add(pointC4); points4.add(pointD4);
				regionPoints.add(points4);
				break;
			// Three regions: a full-width top band, then the lower part split into a left region
			// (x up to 0.45555556) and a right region (x from 0.46388888). The list order is top,
			// left, right.
			case 3:
				ArrayList<PointF> points5=new ArrayList<PointF>();
				PointF pointA5=new PointF(0.072222225F,0.048148148F);
				PointF pointB5=new PointF(0.92777777F,0.048148148F);
				PointF pointC5=new PointF(0.92777777F,0.31851852F);
				PointF pointD5=new PointF(0.072222225F,0.31851852F);
				points5.add(pointA5);points5.add(pointB5);points5.add(pointC5); points5.add(pointD5);
				regionPoints.add(points5);
				ArrayList<PointF> points6=new ArrayList<PointF>();
				PointF pointA6=new PointF(0.072222225F,0.33333334F);
				PointF pointB6=new PointF(0.45555556F,0.33333334F);
				PointF pointC6=new PointF(0.45555556F,0.95185184F);
				PointF pointD6=new PointF(0.072222225F,0.95185184F);
				points6.add(pointA6);points6.add(pointB6);points6.add(pointC6); points6.add(pointD6);
				regionPoints.add(points6);
				ArrayList<PointF> points7=new ArrayList<PointF>();
				PointF pointA7=new PointF(0.46388888F,0.33333334F);
				PointF pointB7=new PointF(0.92777777F,0.33333334F);
				PointF pointC7=new PointF(0.92777777F,0.95185184F);
				PointF pointD7=new PointF(0.46388888F,0.95185184F);
				points7.add(pointA7);points7.add(pointB7);points7.add(pointC7); points7.add(pointD7);
				regionPoints.add(points7);
				break;
			// The reverse of case 3 in reading order. Two side-by-side regions on top meet near x
			// 0.49. One full-width band sits below them, starting at y 0.7314815.
			case 4:
				ArrayList<PointF> points8=new ArrayList<PointF>();
				PointF pointA8=new PointF(0.072222225F,0.048148148F);
				PointF pointB8=new PointF(0.48333332F,0.048148148F);
				PointF pointC8=new PointF(0.48333332F,0.71481484F);
				PointF pointD8=new PointF(0.072222225F,0.71481484F);
				points8.add(pointA8);points8.add(pointB8);points8.add(pointC8); points8.add(pointD8);
				regionPoints.add(points8);
				ArrayList<PointF> points9=new ArrayList<PointF>();
				PointF pointA9=new PointF(0.49444443F,0.048148148F);
				PointF pointB9=new PointF(0.92777777F,0.048148148F);
				PointF pointC9=new PointF(0.92777777F,0.71481484F);
				PointF pointD9=new PointF(0.49444443F,0.71481484F);
				points9.add(pointA9);points9.add(pointB9);points9.add(pointC9); points9.add(pointD9);
				regionPoints.add(points9);
				ArrayList<PointF> points10=new ArrayList<PointF>();
				PointF pointA10=new PointF(0.072222225F,0.7314815F);
				PointF pointB10=new PointF(0.92777777F,0.7314815F);
				PointF pointC10=new PointF(0.92777777F,0.95185184F);
				PointF pointD10=new PointF(0.072222225F,0.95185184F);
				points10.add(pointA10);points10.add(pointB10);points10.add(pointC10); points10.add(pointD10);
				regionPoints.add(points10);
				break;
			// Wider margins than case 0, with x from 0.036111113 to 0.96666664 and y from
			// 0.027777778 to 0.97407407. The frame holds three stacked full-width bands.
			case 5:
				ArrayList<PointF> points11=new ArrayList<PointF>();
				PointF pointA11=new PointF(0.036111113F,0.027777778F);
				PointF pointB11=new PointF(0.96666664F,0.027777778F);
				PointF pointC11=new PointF(0.96666664F,0.32222223F);
				PointF pointD11=new PointF(0.036111113F,0.32222223F);
				points11.add(pointA11);points11.add(pointB11);points11.add(pointC11); points11.add(pointD11);
				regionPoints.add(points11);
				ArrayList<PointF> points12=new ArrayList<PointF>();
				PointF pointA12=new PointF(0.036111113F,0.35740742F);
				PointF pointB12=new PointF(0.96666664F,0.35740742F);
				PointF pointC12=new PointF(0.96666664F,0.65555555F);
				PointF pointD12=new PointF(0.036111113F,0.65555555F);
				points12.add(pointA12);points12.add(pointB12);points12.add(pointC12); points12.add(pointD12);
				regionPoints.add(points12);
				ArrayList<PointF> points13=new ArrayList<PointF>();
				PointF pointA13=new PointF(0.036111113F,0.69074076F);
				PointF pointB13=new PointF(0.96666664F,0.69074076F);
				PointF pointC13=new PointF(0.96666664F,0.97407407F);
				PointF pointD13=new PointF(0.036111113F,0.97407407F);
				points13.add(pointA13);points13.add(pointB13);points13.add(pointC13); points13.add(pointD13);
				regionPoints.add(points13);

				break;
			// Three stacked bands. The top edge here is 0.046296295, slightly above the
			// 0.048148148 used by the neighbouring cases.
			case 6:
				ArrayList<PointF> points14=new ArrayList<PointF>();
				PointF pointA14=new PointF(0.072222225F,0.046296295F);
				PointF pointB14=new PointF(0.92777777F,0.046296295F);
				PointF pointC14=new PointF(0.92777777F,0.3314815F);
				PointF pointD14=new PointF(0.072222225F,0.3314815F);
				points14.add(pointA14);points14.add(pointB14);points14.add(pointC14); points14.add(pointD14);
				regionPoints.add(points14);
				ArrayList<PointF> points15=new ArrayList<PointF>();
				PointF pointA15=new PointF(0.072222225F,0.3462963F);
				PointF pointB15=new PointF(0.92777777F,0.3462963F);
				PointF pointC15=new PointF(0.92777777F,0.5148148F);
				PointF pointD15=new PointF(0.072222225F,0.5148148F);
				points15.add(pointA15);points15.add(pointB15);points15.add(pointC15); points15.add(pointD15);
				regionPoints.add(points15);
				ArrayList<PointF> points16=new ArrayList<PointF>();
				PointF pointA16=new PointF(0.072222225F,0.5314815F);
				PointF pointB16=new PointF(0.92777777F,0.5314815F);
				PointF pointC16=new PointF(0.92777777F,0.95185184F);
				PointF pointD16=new PointF(0.072222225F,0.95185184F);
				points16.add(pointA16);points16.add(pointB16);points16.add(pointC16); points16.add(pointD16);
				regionPoints.add(points16);
				break;
			// Three stacked bands whose first split falls at y 0.47037038. The last band,
			// 0.7277778 to 0.95185184, is the same as in case 8.
			case 7:
				ArrayList<PointF> points17=new ArrayList<PointF>();
				PointF pointA17=new PointF(0.072222225F,0.048148148F);
				PointF pointB17=new PointF(0.92777777F,0.048148148F);
				PointF pointC17=new PointF(0.92777777F,0.47037038F);
				PointF pointD17=new PointF(0.072222225F,0.47037038F);
				points17.add(pointA17);points17.add(pointB17);points17.add(pointC17); points17.add(pointD17);
				regionPoints.add(points17);
				ArrayList<PointF> points18=new ArrayList<PointF>();
				PointF pointA18=new PointF(0.072222225F,0.48703703F);
				PointF pointB18=new PointF(0.92777777F,0.48703703F);
				PointF pointC18=new PointF(0.92777777F,0.7111111F);
				PointF pointD18=new PointF(0.072222225F,0.7111111F);
				points18.add(pointA18);points18.add(pointB18);points18.add(pointC18); points18.add(pointD18);
				regionPoints.add(points18);
				ArrayList<PointF> points19=new ArrayList<PointF>();
				PointF pointA19=new PointF(0.072222225F,0.7277778F);
				PointF pointB19=new PointF(0.92777777F,0.7277778F);
				PointF pointC19=new PointF(0.92777777F,0.95185184F);
				PointF pointD19=new PointF(0.072222225F,0.95185184F);
				points19.add(pointA19);points19.add(pointB19);points19.add(pointC19); points19.add(pointD19);
				regionPoints.add(points19);
				break;
			// The same bottom band as case 7, but the top band is shorter, ending at y 0.25555557,
			// which makes the middle band taller.
			case 8:
				ArrayList<PointF> points20=new ArrayList<PointF>();
				PointF pointA20=new PointF(0.072222225F,0.048148148F);
				PointF pointB20=new PointF(0.92777777F,0.048148148F);
				PointF pointC20=new PointF(0.92777777F,0.25555557F);
				PointF pointD20=new PointF(0.072222225F,0.25555557F);
				points20.add(pointA20);points20.add(pointB20);points20.add(pointC20); points20.add(pointD20);
				regionPoints.add(points20);
				ArrayList<PointF> points21=new ArrayList<PointF>();
				PointF pointA21=new PointF(0.072222225F,0.27037036F);
				PointF pointB21=new PointF(0.92777777F,0.27037036F);
				PointF pointC21=new PointF(0.92777777F,0.7111111F);
				PointF pointD21=new PointF(0.072222225F,0.7111111F);
				points21.add(pointA21);points21.add(pointB21);points21.add(pointC21); points21.add(pointD21);
				regionPoints.add(points21);
				ArrayList<PointF> points22=new ArrayList<PointF>();
				PointF pointA22=new PointF(0.072222225F,0.7277778F);
				PointF pointB22=new PointF(0.92777777F,0.7277778F);
				PointF pointC22=new PointF(0.92777777F,0.95185184F);
				PointF pointD22=new PointF(0.072222225F,0.95185184F);
				points22.add(pointA22);points22.add(pointB22);points22.add(pointC22); points22.add(pointD22);
				regionPoints.add(points22);
				break;
			// Four regions. Two side by side on top, split between x 0.4888889 and 0.49722221,
			// then two full-width bands below, listed top to bottom.
			case 9:
				ArrayList<PointF> points23=new ArrayList<PointF>();
				PointF pointA23=new PointF(0.072222225F,0.048148148F);
				PointF pointB23=new PointF(0.4888889F,0.048148148F);
				PointF pointC23=new PointF(0.4888889F,0.5148148F);
				PointF pointD23=new PointF(0.072222225F,0.5148148F);
				points23.add(pointA23);points23.add(pointB23);points23.add(pointC23); points23.add(pointD23);
				regionPoints.add(points23);
				ArrayList<PointF> points24=new ArrayList<PointF>();
				PointF pointA24=new PointF(0.49722221F,0.048148148F);
				PointF pointB24=new PointF(0.92777777F,0.048148148F);
				PointF pointC24=new PointF(0.92777777F,0.5148148F);
				PointF pointD24=new PointF(0.49722221F,0.5148148F);
				points24.add(pointA24);points24.add(pointB24);points24.add(pointC24); points24.add(pointD24);
				regionPoints.add(points24);
				ArrayList<PointF> points25=new ArrayList<PointF>();
				PointF pointA25=new PointF(0.072222225F,0.52962965F);
				PointF pointB25=new PointF(0.92777777F,0.52962965F);
				PointF pointC25=new PointF(0.92777777F,0.6796296F);
				PointF pointD25=new PointF(0.072222225F,0.6796296F);
				points25.add(pointA25);points25.add(pointB25);points25.add(pointC25); points25.add(pointD25);
				regionPoints.add(points25);
				ArrayList<PointF> points26=new ArrayList<PointF>();
				PointF pointA26=new PointF(0.072222225F,0.6962963F);
				PointF pointB26=new PointF(0.92777777F,0.6962963F);
				PointF pointC26=new PointF(0.92777777F,0.95185184F);
				PointF pointD26=new PointF(0.072222225F,0.95185184F);
				points26.add(pointA26);points26.add(pointB26);points26.add(pointC26); points26.add(pointD26);
				regionPoints.add(points26);
				break;
			// Four stacked full-width bands with their own side margins, x 0.05 to 0.95555556,
			// spread from y 0.033333335 to 0.97037035.
			case 10:
				ArrayList<PointF> points27=new ArrayList<PointF>();
				PointF pointA27=new PointF(0.05F,0.033333335F);
				PointF pointB27=new PointF(0.95555556F,0.033333335F);
				PointF pointC27=new PointF(0.95555556F,0.21111111F);
				PointF pointD27=new PointF(0.05F,0.21111111F);
				points27.add(pointA27);points27.add(pointB27);points27.add(pointC27); points27.add(pointD27);
				regionPoints.add(points27);
				ArrayList<PointF> points28=new ArrayList<PointF>();
				PointF pointA28=new PointF(0.05F,0.2462963F);
				PointF pointB28=new PointF(0.95555556F,0.2462963F);
				PointF pointC28=new PointF(0.95555556F,0.45F);
				PointF pointD28=new PointF(0.05F,0.45F);
				points28.add(pointA28);points28.add(pointB28);points28.add(pointC28); points28.add(pointD28);
				regionPoints.add(points28);
				ArrayList<PointF> points29=new ArrayList<PointF>();
				PointF pointA29=new PointF(0.05F,0.48518518F);
				PointF pointB29=new PointF(0.95555556F,0.48518518F);
				PointF pointC29=new PointF(0.95555556F,0.63148147F);
				PointF pointD29=new PointF(0.05F,0.63148147F);
				points29.add(pointA29);points29.add(pointB29);points29.add(pointC29); points29.add(pointD29);
				regionPoints.add(points29);
				ArrayList<PointF> points30=new ArrayList<PointF>();
				PointF pointA30=new PointF(0.05F,0.66481483F);
				PointF pointB30=new PointF(0.95555556F,0.66481483F);
				PointF pointC30=new PointF(0.95555556F,0.97037035F);
				PointF pointD30=new PointF(0.05F,0.97037035F);
				points30.add(pointA30);points30.add(pointB30);points30.add(pointC30); points30.add(pointD30);
				regionPoints.add(points30);
				break;
			// Two side-by-side regions on top, then one full-width region below from y 0.3425926.
			// The upper-right region's right edge is 0.9444444, and the lower region's right edge
			// is 0.9458333.
			case 11:
				ArrayList<PointF> points31=new ArrayList<PointF>();
				PointF pointA31=new PointF(0.055555556F,0.037037037F);
				PointF pointB31=new PointF(0.4861111F,0.037037037F);
				PointF pointC31=new PointF(0.4861111F,0.32407406F);
				PointF pointD31=new PointF(0.055555556F,0.32407406F);
				points31.add(pointA31);points31.add(pointB31);points31.add(pointC31); points31.add(pointD31);
				regionPoints.add(points31);
				ArrayList<PointF> points32=new ArrayList<PointF>();
				PointF pointA32=new PointF(0.5138889F,0.037037037F);
				PointF pointB32=new PointF(0.9444444F,0.037037037F);
				PointF pointC32=new PointF(0.9444444F,0.32407406F);
				PointF pointD32=new PointF(0.5138889F,0.32407406F);
				points32.add(pointA32);points32.add(pointB32);points32.add(pointC32); points32.add(pointD32);
				regionPoints.add(points32);
				ArrayList<PointF> points33=new ArrayList<PointF>();
				PointF pointA33=new PointF(0.055555556F,0.3425926F);
				PointF pointB33=new PointF(0.9458333F,0.3425926F);
				PointF pointC33=new PointF(0.9458333F,0.962963F);
				PointF pointD33=new PointF(0.055555556F,0.962963F);
				points33.add(pointA33);points33.add(pointB33);points33.add(pointC33); points33.add(pointD33);
				regionPoints.add(points33);
				break;
			// The inverse of case 11: one full-width region on top down to y 0.6574074, then two
			// side-by-side regions below, left first.
			case 12:
				ArrayList<PointF> points34=new ArrayList<PointF>();
				PointF pointA34=new PointF(0.055555556F,0.037037037F);
				PointF pointB34=new PointF(0.9458333F,0.037037037F);
				PointF pointC34=new PointF(0.9458333F,0.6574074F);
				PointF pointD34=new PointF(0.055555556F,0.6574074F);
				points34.add(pointA34);points34.add(pointB34);points34.add(pointC34); points34.add(pointD34);
				regionPoints.add(points34);
				ArrayList<PointF> points35=new ArrayList<PointF>();
				PointF pointA35=new PointF(0.055555556F,0.6759259F);
				PointF pointB35=new PointF(0.4861111F,0.6759259F);
				PointF pointC35=new PointF(0.4861111F,0.962963F);
				PointF pointD35=new PointF(0.055555556F,0.962963F);
				points35.add(pointA35);points35.add(pointB35);points35.add(pointC35); points35.add(pointD35);
				regionPoints.add(points35);
				ArrayList<PointF> points36=new ArrayList<PointF>();
				PointF pointA36=new PointF(0.5138889F,0.6759259F);
				PointF pointB36=new PointF(0.9458333F,0.6759259F);
				PointF pointC36=new PointF(0.9458333F,0.962963F);
				PointF pointD36=new PointF(0.5138889F,0.962963F);
				points36.add(pointA36);points36.add(pointB36);points36.add(pointC36); points36.add(pointD36);
				regionPoints.add(points36);
				break;
			// A two-by-two grid added row by row: top-left, top-right, bottom-left, bottom-right.
			// The columns split between x 0.4861111 and 0.5138889, and the rows between y
			// 0.49074075 and 0.5092593.
			case 13:
				ArrayList<PointF> points37=new ArrayList<PointF>();
				PointF pointA37=new PointF(0.055555556F,0.037037037F);
				PointF pointB37=new PointF(0.4861111F,0.037037037F);
				PointF pointC37=new PointF(0.4861111F,0.49074075F);
				PointF pointD37=new PointF(0.055555556F,0.49074075F);
				points37.add(pointA37);points37.add(pointB37);points37.add(pointC37); points37.add(pointD37);
				regionPoints.add(points37);
				ArrayList<PointF> points38=new ArrayList<PointF>();
				PointF pointA38=new PointF(0.5138889F,0.037037037F);
				PointF pointB38=new PointF(0.9444444F,0.037037037F);
				PointF pointC38=new PointF(0.9444444F,0.49074075F);
				PointF pointD38=new PointF(0.5138889F,0.49074075F);
				points38.add(pointA38);points38.add(pointB38);points38.add(pointC38); points38.add(pointD38);
				regionPoints.add(points38);
				ArrayList<PointF> points39=new ArrayList<PointF>();
				PointF pointA39=new PointF(0.055555556F,0.5092593F);
				PointF pointB39=new PointF(0.4861111F,0.5092593F);
				PointF pointC39=new PointF(0.4861111F,0.962963F);
				PointF pointD39=new PointF(0.055555556F,0.962963F);
				points39.add(pointA39);points39.add(pointB39);points39.add(pointC39); points39.add(pointD39);
				regionPoints.add(points39);
				ArrayList<PointF> points40=new ArrayList<PointF>();
				PointF pointA40=new PointF(0.5138889F,0.5092593F);
				PointF pointB40=new PointF(0.9444444F,0.5092593F);
				PointF pointC40=new PointF(0.9444444F,0.962963F);
				PointF pointD40=new PointF(0.5138889F,0.962963F);
				points40.add(pointA40);points40.add(pointB40);points40.add(pointC40); points40.add(pointD40);
				regionPoints.add(points40);
				break;

		}
		// A position outside 0 to 13 matches no case, so the intent is still sent, carrying an
		// empty list under "points".
		Intent intent = new Intent();
		Bundle bundle=new Bundle();
		// The whole outer list goes in under a single key, so the code that reads this intent must
		// use the same "points" key.
		bundle.putSerializable("points", regionPoints);
		intent.putExtras(bundle);
		// needRequest chooses between returning the regions and opening the editor; only the
		// editor path adds the type and theme extras.
		if(needRequest){
			// The result intent carries only the points bundle: no target class, type or theme
			// extras.
			TemplateListActivity.this.setResult(RESULT_OK,intent);
		}else {
			// Setting the class turns the same intent, which already holds the points bundle, into
			// an explicit launch of the editor.
			intent.setClass(this, EditorMainActivity.class);
			// The editor gets "type" MODE_POINTS together with the theme extras. The themes are passed
			// through as received, including null.
			intent.putExtra("type",EditorMainActivity.MODE_POINTS);
			intent.putExtra("themeId",themeId);
			intent.putExtra("themeName",themeName);
			intent.putExtra("themeImage",themeImage);
			startActivity(intent);
		}
		// This runs on both paths. On the result path it hands the result set above back to the
		// caller. On the editor path it removes this grid, so going back from the editor does not
		// return here.
		finish();

	}

}
