/*
 * Feeds a popup menu list in which each row has a text and an optional icon, using the layout and
 * view ids passed to the constructor. The number of rows always follows the texts array. The icons
 * array may be shorter or null, and rows without an icon hide the image view. getText and getIcon
 * turn positions that are out of range into "none" values instead of indexing past the end.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用Adapter
 */
public class PopMenuAdapter extends BaseAdapter {
    protected LayoutInflater inflater;
    private Context context;
    private int layoutRes;
    /**
     * Its length sets the row count; setTexts replaces it without notifying the list.
     */
    private String[] texts;
    /**
     * Resource ids matched to texts by index; a 0 entry means no icon.
     */
    private int[] icons;
    private int textViewId;
    private int iconViewId;


    public PopMenuAdapter(Context context,int layoutRes,int textViewId,int iconViewId, String[] texts, int[] icons){
        this.context=context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutRes=layoutRes;
        this.textViewId=textViewId;
        this.iconViewId=iconViewId;
        this.texts=texts;
        this.icons=icons;
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        return texts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(view==null){
            view=inflater.inflate(layoutRes, parent, false);
        }

        String text=getText(position);
        int icon=getIcon(position);
        TextView textView = (TextView) view.findViewById(textViewId);
        // A null text, which getText returns for a missing entry, hides the text view.
        if (text != null) {
            textView.setText(text);

        }else{
            textView.setVisibility(View.GONE);
        }

        ImageView imageView = (ImageView) view.findViewById(iconViewId);
        // Only a positive resource id counts as an icon, since getIcon uses 0 for "none".
        if (icon > 0) {
            imageView.setImageDrawable(context.getResources().getDrawable(icon));
        }else{
            imageView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Returns null when texts is null or the position is past the end. Example: with three texts,
     * position 3 gives null.
     */
    public String getText(int position){
        String text=null;
        if(texts!=null){
            int length=texts.length;
            if(length!=0&&length>position){
                text=texts[position];
            }
        }
        return text;
    }

    /**
     * Returns 0 when icons is null or too short. Example: with two icons, position 2 gives 0, and
     * getView hides the image.
     */
    public int getIcon(int position){
        int icon=0;
        if(icons!=null){
            int length=icons.length;
            if(length!=0&&length>position){
                icon=icons[position];
            }
        }
        return icon;
    }

}
