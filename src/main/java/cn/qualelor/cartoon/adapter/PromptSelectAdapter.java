/*
 * Shows an array of strings as text rows with one index highlighted. In the default mode the row
 * at selectedIndex is marked selected, so selected-state styling on the text takes effect. After
 * setColorMode(true, res) every row gets that color instead and setSelected is not called.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;

public class PromptSelectAdapter extends BaseAdapter {
      String []items;
      int selectedIndex;
      Context context;
      private boolean useColor;
      private int colorRes;
    public PromptSelectAdapter(Context context,String []items,int selected){
        this.context=context;
        this.items=items;
        this.selectedIndex=selected;
    }

    @Override
    public int getCount() {
        // A null array yields zero rows, so getView, which indexes items without a check, is never
        // called for one.
        return items!=null?items.length:0;
    }

    @Override
    public Object getItem(int i) {
        return items!=null?items[i]:null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Takes effect only when rows are drawn again, for example after notifyDataSetChanged.
     */
    public void setSelectedIndex(int index){
        this.selectedIndex=index;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view==null){
            LayoutInflater inflater=AppUtils.getLayoutInflater(context);
            view=inflater.inflate(R.layout.prompt_select_text_item,null);
        }
        TextView txt=(TextView)view.findViewById(R.id.select_txt);
        txt.setText(items[i]);
        // In color mode the selected flag is left alone, so a reused view keeps whatever selected
        // state it had before.
        if(useColor){
            txt.setTextColor(context.getResources().getColor(colorRes));
        }else
            txt.setSelected(selectedIndex==i);
        return view;
    }

    public void setColorMode(boolean isColor,int colorRes){
        this.useColor=isColor;
        this.colorRes=colorRes;
    }
}
