/*
 * List dialog that shows the given strings and reports the tapped position to an optional listener
 * before closing. An optional mClickable array, parallel to the strings, can relabel rows or gray
 * them out and block their taps. The adapter and the click handler read it with the same bounds
 * rule.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class EditorTemplateDialog extends BaseDialog{
	private ListView select_list;
	private TextView ac_dialog_tilte;
	private Context context;
	
	OnPromptSelectDialogListener ac_listener = null;
	
	private String[] mSelectStr;
	private SelectTextAdapter mAdapter;
	private int mSelectIndex = -1;
	/**
	 * Without strings the adapter count is 0, so the list is empty.
	 */
	public EditorTemplateDialog(Context context) {
		super(context);
		this.context=context;
		this.init();
	}

	public EditorTemplateDialog(Context context, String[] mStr, OnPromptSelectDialogListener listener) {
		super(context, R.style.AutoChangeDialog);
		this.context=context;
		ac_listener = listener;
		this.mSelectStr = mStr;
		this.init();
	}
	
	/**
	 * Runs in the constructor rather than in onCreate, so the title and clickable setters work
	 * before the dialog is shown.
	 */
	protected void init(){
		setContentView(R.layout.dialog_editor_template);
		ac_dialog_tilte = (TextView) findViewById(R.id.ac_dialog_tilte);
		select_list = (ListView) findViewById(R.id.select_list);
		setupWidget();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void setupWidget(){
		mAdapter = new SelectTextAdapter();
		select_list.setAdapter(mAdapter);
		select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap is accepted if there is no array, if the position is beyond the covered
				// range, or if the entry is non-empty. Example with mClickable {"A","","B"}:
				// position 0 is accepted; position 1 is ignored and the dialog stays open;
				// position 2 is accepted because 2 is not less than length minus one.
				if(mClickable == null || mClickable.length -1 <= position || !TextUtils.isEmpty(mClickable[position])){
					if (ac_listener != null) {
						ac_listener.autoChangeSelected(position);
					}
					dismiss();
				}
			}
		});
	}
	
	String[] mClickable;
	public void setClickable(String[] mClickable){
		this.mClickable = mClickable;
		// Redraws the rows so new labels and gray states appear at once.
		mAdapter.notifyDataSetChanged();
	}
	
	public void setTitleTxt(String txt){
		ac_dialog_tilte.setText(txt);
	}
	
	public void setTitleTxt(int id){
		ac_dialog_tilte.setText(id);
	}
	
	protected class SelectTextAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return mSelectStr != null ? mSelectStr.length : 0;
		}
		
		@Override
		public Object getItem(int position) {
			return mSelectStr != null ? mSelectStr[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = AppUtils.getLayoutInflater(context).inflate(R.layout.prompt_select_text_item, null);
			}
			TextView mTxt = (TextView) convertView.findViewById(R.id.select_txt);
			// Reset to the normal color every time, because a recycled row may still be gray from
			// another position.
			mTxt.setTextColor(EditorTemplateDialog.this.context.getResources().getColor(R.color.autochange_txt_color_normal));
			mTxt.setText(mSelectStr[position]);
			// Only positions below length minus one are covered; an empty entry grays the row, and
			// a non-empty one replaces its text.
			if(mClickable != null && mClickable.length -1 > position){
				if(TextUtils.isEmpty(mClickable[position])){
					mTxt.setTextColor(EditorTemplateDialog.this.context.getResources().getColor(R.color.gray));
				}else{
					mTxt.setText(mClickable[position]);
					mTxt.setTextColor(EditorTemplateDialog.this.context.getResources().getColor(R.color.autochange_txt_color_normal));
				}
			}
			return convertView;
		}
		
	}
	
	
	public interface OnPromptSelectDialogListener{
		public void back();
		public void autoChangeSelected(int positon);
	}
}
