/*
 * Shows MyMemberInfo entries in a ListView grouped by initial letter. Each row shows the country
 * name and phone code from the entry's userInfo, and the first row of a letter group also shows
 * that letter as a header. Group starts come from the SectionIndexer methods: a row's section is
 * the char code of its letter, and the position for a section is the first row whose uppercased
 * letter has that code. Rows with the same letter must be adjacent for a group to get one header
 * above it.
 */
package cn.qualelor.cartoon.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.MyMemberInfo;
import cn.qualelor.cartoon.bean.ZpChineseCountryBead;

import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends BaseAdapter implements SectionIndexer {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Set to 1 by the int constructor; in mode 1, getView hides the phone code view.
     */
    private int mode = 0;

    private List<MyMemberInfo> members = new ArrayList<MyMemberInfo>();


    public MemberListAdapter() {
    }

    public MemberListAdapter(int mode) {
        this.mode = 1;
    }

    /**
     * Replaces the list by reference; the view updates only after notifyDataSetChanged is called.
     */
    public void setMembers(List<MyMemberInfo> members) {
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    public MyMemberInfo getMember(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if (convertView == null) {
            holder = new MemberViewHolder();
            // Inflated with a null parent, so the layout params of the item's root view from XML
            // are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_rc_mention_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.rc_user_name);
            holder.codeView = (TextView) convertView.findViewById(R.id.rc_user_code);
            holder.letterView = (TextView) convertView.findViewById(R.id.letter);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        ZpChineseCountryBead userInfo = members.get(position).userInfo;
        if (userInfo != null) {
            holder.nameView.setText(userInfo.getCountryName());
            if (!TextUtils.isEmpty(userInfo.getPhoneCode())) {
                // The code is shown with a plus sign in front, e.g. 86 becomes +86.
                holder.codeView.setText("+" + userInfo.getPhoneCode());
            }
        }
        if (mode == 1) {
            holder.codeView.setVisibility(View.INVISIBLE);
        }
        // For a row whose letter is "B", section is 66. getPositionForSection(66) returns the
        // first row starting with B, so only that row shows the letter and later B rows hide it
        // with GONE.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(members.get(position).getLetter());
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Cached in the convertView tag so that recycled rows skip the findViewById calls.
     */
    class MemberViewHolder {
        AsyncImageView avatar;
        TextView nameView;
        TextView codeView;
        TextView letterView;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

     /*
     *定位分组首字母
     */

    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top, so each call costs up to the list size; a section that no
        // row matches gives -1.
        for (int i = 0; i < getCount(); i++) {
            if (members.get(i).getLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {

        // Uses the same first-of-group test as getView: TYPE_HEADER for the row that starts a
        // letter group and TYPE_ITEM for the rest.
        return position == getPositionForSection(getSectionForPosition(position)) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first character of the letter, e.g. "A" gives 65; an empty
        // letter throws.
        return members.get(position).getLetter().charAt(0);
    }
}
