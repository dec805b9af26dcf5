/*
 * Lists the option names of one ChoiceGroup as text cells, styling the selected cell with a
 * background chosen by the group's kind and a color from the group. getView reads the selection
 * from the group on every call. Changing the selection and calling notifyDataSetChanged therefore
 * moves the highlight, which is what GroupChildClickListener does.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ChoiceGroup;

public class FilterChildAdapter  extends BaseAdapter {

    private Context context;
    private ChoiceGroup group;

    public FilterChildAdapter(ChoiceGroup group,Context context) {
        this.group=group;
        // Keeps the application context rather than the caller's context for inflating cells and
        // reading resources.
        this.context= AppUtils.getAppContext(context);
    }

    @Override
    public int getCount() {
        return group.getCount();
    }


    @Override
    public Object getItem(int i) {
        return getLabel(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view==null){
            // Inflates with no parent only when there is no view to reuse; a reused view keeps its
            // layout and is simply restyled.
            view= AppUtils.getLayoutInflater(context).inflate(R.layout.pop_filter_content_text, null);
        }
        TextView contentText=(TextView)view.findViewById(R.id.content_text);
        contentText.setText(getLabel(i));
        if(group.isSelected(i)){

            // The selected cell always takes color index 0, while the group header in
            // FilterExpandableAdapter uses the index given by the group's kind. The value must be
            // a string that Color.parseColor accepts.
            String color =group.getColor(0);
            // Only kinds 1 to 4 have a highlight background; for any other kind, the cell keeps
            // whatever background it already had.
            if(group.getKind()==1){
                contentText.setBackgroundResource(R.drawable.typeline3);
            }else if(group.getKind()==2){
                contentText.setBackgroundResource(R.drawable.typeline4);
            }else if(group.getKind()==3){
                contentText.setBackgroundResource(R.drawable.typeline5);
            }else if(group.getKind()==4){
                contentText.setBackgroundResource(R.drawable.typeline6);
            }
            contentText.setTextColor(Color.parseColor(color));
        }else{
            contentText.setBackgroundResource(R.drawable.typeline);
            contentText.setTextColor(context.getResources().getColor(R.color.about_black));
        }
        return view;
    }

    public String getLabel(int index){
        return group.getName(index);
    }

}
