/*
 * Consumes every group click on the catalogue list, so the default expand and collapse never
 * happens. The groups stay as CatalogueCallback and CatalogueFragment expanded them.
 */
package cn.qualelor.cartoon.qcRead;

import android.view.View;
import android.widget.ExpandableListView;

class CatalogueGroupClickListener
    implements android.widget.ExpandableListView.OnGroupClickListener
{
    final CatalogueFragment fragment;

    CatalogueGroupClickListener(CatalogueFragment fragment)
    {
        this.fragment = fragment;
    }

    // 分组不可折叠
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
    {
        return true;
    }
}
