/*
 * Creates a NovelListFragment that uses list mode 2 and names its page NovFragmentEnd.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;

public class NovelEndFragment extends NovelListFragment {

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name is set in onCreate, which runs before onActivityCreated calls loadList and
        // sends the page name as the ui parameter.
        this.setPageName("NovFragmentEnd");
    }
	
	public static NovelEndFragment newInstance(int label,int type) {
		NovelEndFragment f = new NovelEndFragment();
		// Only label and category go into the arguments; mode 2 is kept only in the field that
		// setFilter sets.
		f.setFilter(label,type, 2);

		Bundle args = new Bundle();
		args.putInt("label", label);
		args.putInt("category", type);
		f.setArguments(args);

		return f;
	}

}
