/*
 * Puts an ARecyclerView with 40 rows, one header and the default load-more footer into a plain
 * Activity. After each scroll it lays the list out by hand at 480×800. The test checks that
 * OnLoadMoreListener is asked once at the end, is asked again only after finishLoadMore and more
 * rows, and is not asked once setLoadMoreFreshing(false) is called.
 */
package com.gallezo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ARecyclerViewTest {

    /**
     * count is mutable so the test can grow the data to 60 and notify the insert itself.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 40;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Rows are 100 px high, so 40 rows make 4000 px, far taller than the 800 px list.
            row.setHeight(100);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * Calling measure and layout directly places the rows after each scroll, at an exact 480×800.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void listWithHeaderAsksForMoreOnceAtItsEndUntilTheLoadEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ARecyclerView list = new ARecyclerView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list);
        activity.setContentView(root);
        final int[] asked = {0};
        Rows rows = new Rows();
        list.useLinearLayout(activity).setAdapter(rows);
        list.setOnLoadMoreListener(new ARecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }
        });
        TextView header = new TextView(activity);
        assertTrue(list.addHeaderView(header));
        list.useDefaultLoadMoreView();
        assertEquals(1, list.getHeaderCount());
        assertEquals(1, list.getFooterCount());
        // 42 is 40 rows plus 1 header plus 1 footer, so getAdapter() returns the adapter that
        // wraps rows.
        assertEquals(42, list.getAdapter().getItemCount());
        layout(list);

        // 200 px is still near the top, so nothing is asked.
        list.scrollBy(0, 200);
        layout(list);
        assertEquals(0, asked[0]);

        // The large scroll reaches the end, and the 10 px nudge after layout is the scroll that
        // sees the end and asks once.
        list.scrollBy(0, 100000);
        layout(list);
        list.scrollBy(0, 10);
        layout(list);
        assertEquals(1, asked[0]);

        // More rows arrive and the load ends; the next end asks again.
        rows.count = 60;
        rows.notifyItemRangeInserted(40, 20);
        // finishLoadMore clears isLoadingMore; while it is set, the end would not ask again.
        list.finishLoadMore();
        assertFalse(list.isLoadingMore);
        layout(list);
        list.scrollBy(0, 100000);
        layout(list);
        list.scrollBy(0, 10);
        layout(list);
        assertEquals(2, asked[0]);

        // With no more to load, the end asks nothing.
        list.setLoadMoreFreshing(false);
        // Scrolling back 300 px first makes the next move to the end a real scroll.
        list.scrollBy(0, -300);
        layout(list);
        list.scrollBy(0, 100000);
        layout(list);
        assertEquals(2, asked[0]);
    }
}
