/*
 * Creates a NovelListFragment that uses list mode 1 and names its page NovFragmentHint.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;

public class NovelHintFragment extends NovelListFragment {

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name is set in onCreate, which runs before onActivityCreated calls loadList and
        // sends the page name as the ui parameter.
        this.setPageName("NovFragmentHint");
    }
	
	public static NovelHintFragment newInstance(int label, int type) {
		NovelHintFragment f = new NovelHintFragment();
		// Only label and category go into the arguments; mode 1 is kept only in the field that
		// setFilter sets.
		f.setFilter(label,type, 1);

		Bundle args = new Bundle();
		args.putInt("label", label);
		args.putInt("category", type);
		f.setArguments(args);

		return f;
	}

}
