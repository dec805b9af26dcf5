/*
 * Screen that shows the sortable country list: it inflates the layout, finds the side bar, the
 * letter overlay text, the list and the filter field, and gives them with the country-name string
 * array to a SortListController.
 */
package cn.qualelor.cartoon.sortlist;

import io.rong.imkit.mention.SideBar;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class SortListActivity extends BaseActivity
{
    private SortListController controller;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sort_list_template);
        
        SideBar sortView = (SideBar) findViewById(R.id.sidrbar);
        TextView dialogTextView = (TextView) findViewById(R.id.dialog);
        ListView listView = (ListView) findViewById(R.id.country_lvcountry);
        ClearEditText filterEdit = (ClearEditText) findViewById(R.id.filter_edit);

		// The controller is kept in a field; with an array id, the items may be built on a
		// background task and rendered later.
		controller = new SortListController(this, sortView, dialogTextView, listView, filterEdit,
				R.array.contry_name_list);
        
    }

}
