/*
 * Lets ARecyclerView drive any footer through two states: loading, or hidden with an optional
 * no-more message.
 */
package com.gallezo;

/** The load-more footer of an ARecyclerView: shows loading, or hides with no-more or not. */
public interface LoadMoreFooter {
    void showLoading();

    void hideFooter(boolean isNoMore);
}
