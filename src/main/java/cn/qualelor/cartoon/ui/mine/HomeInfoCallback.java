/*
 * Fills PersonalHomeFragment from the home-info response. All of the work happens in parseBody;
 * the other callbacks are empty. parseBody unwraps the "data" object and sets five count badges
 * and the host activity's post badge. It then fills four MyCollect lists and their grids, and
 * finally bumps loadCount and calls refreshEmptyState. Any JSON section absent from the response
 * leaves the matching views as they were, except the badges, which are hidden or zeroed.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.qcbean.MyCollect;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class HomeInfoCallback extends com.d.http.client.JsonResponseHandler {
        final PersonalHomeFragment fragment;
        
        @Override
        public void onStart(com.d.a.a.core.RequestData request) {
        }
        
        @Override
        public void onResult(Object data, com.d.a.a.core.RequestData requestData) {
        }
        
        @Override
        public void onSuccess(com.d.a.a.core.Result statusLine, com.d.a.a.core.RequestData request) {
            
        }
        
        @Override
        public void onFailure(com.d.a.a.core.Result statusLine, com.d.a.a.core.RequestData request) {
            
        }
        
        @Override
        public void onCacheFlag(boolean isFromCache, com.d.a.a.core.RequestData requestData) {
            
        }
        
        @Override
        protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {
            // The payload is a JSON string under "data" that is parsed a second time. If "data" is
            // missing, getString throws, and nothing below runs, including the loadCount
            // increment.
            JSONObject object = new JSONObject(body);
            body = object.getString("data");
            JSONObject jsonObject = new JSONObject(body);
            JsonUtils jsonUtils = new JsonUtils();
            // Each badge shows the count capped as text: 150 becomes "99+", 7 becomes "7". A count
            // of 0 or less, or a missing key, makes the badge invisible while keeping its space.
            if (jsonObject.has("user_circle_num")) {
                int count = jsonUtils.getIntValue(body, "user_circle_num");
                fragment.postCountView1.setText((count > 99) ? "99+" : "" + count);
                fragment.postCountView1.setVisibility((count > 0) ? View.VISIBLE : View.INVISIBLE);
            } else {
                fragment.postCountView1.setVisibility(View.INVISIBLE);
            }
            if (jsonObject.has("favorite_cartoon_num")) {
                int count = jsonUtils.getIntValue(body, "favorite_cartoon_num");
                fragment.postCountView2.setText((count > 99) ? "99+" : "" + count);
                fragment.postCountView2.setVisibility((count > 0) ? View.VISIBLE : View.INVISIBLE);
            } else {
                fragment.postCountView2.setVisibility(View.INVISIBLE);
            }
            
            if (jsonObject.has("favorite_fiction_num")) {
                int count = jsonUtils.getIntValue(body, "favorite_fiction_num");
                fragment.postCountView3.setText((count > 99) ? "99+" : "" + count);
                fragment.postCountView3.setVisibility((count > 0) ? View.VISIBLE : View.INVISIBLE);
            } else {
                fragment.postCountView3.setVisibility(View.INVISIBLE);
            }
            if (jsonObject.has("game_num")) {
                int count = jsonUtils.getIntValue(body, "game_num");
                fragment.postCountView5.setText((count > 99) ? "99+" : "" + count);
                fragment.postCountView5.setVisibility((count > 0) ? View.VISIBLE : View.INVISIBLE);
            } else {
                fragment.postCountView5.setVisibility(View.INVISIBLE);
            }
            if (jsonObject.has("fiction_num")) {
                int count = jsonUtils.getIntValue(body, "fiction_num");
                fragment.postCountView6.setText((count > 99) ? "99+" : "" + count);
                fragment.postCountView6.setVisibility((count > 0) ? View.VISIBLE : View.INVISIBLE);
            } else {
                fragment.postCountView6.setVisibility(View.INVISIBLE);
            }
            // The host activity must be a PersonalNewHomeActivity, or the cast throws
            // ClassCastException. A missing count clears the badge with 0.
            if (jsonObject.has("user_works_num")) {
                int count = jsonUtils.getIntValue(body, "user_works_num");
                ((PersonalNewHomeActivity)fragment.getActivity()).setPostBadge(count);
            } else {
            	((PersonalNewHomeActivity)fragment.getActivity()).setPostBadge(0);
            }
            
            if (jsonObject.has("favoriteG")) {
                String str = jsonObject.getString("favoriteG");
                // The type token keeps List<MyCollect> for Gson, so the elements come back as
                // MyCollect rather than generic maps.
                List<MyCollect> tmp = new Gson().fromJson(str, new FavoriteCartoonListType(this).getType());
                // A null or empty list hides both the section header and its grid.
                if (tmp == null || tmp.size() == 0) {
                    fragment.taCartoonCollectLayout.setVisibility(View.GONE);
                    fragment.cartoonCollectGrid.setVisibility(View.GONE);
                } else {
                    fragment.taCartoonCollectLayout.setVisibility(View.VISIBLE);
                    fragment.cartoonCollectGrid.setVisibility(View.VISIBLE);
                    // The list is cleared and refilled in place because the adapter holds this
                    // same list object.
                    fragment.cartoonCollectList.clear();
                    fragment.cartoonCollectList.addAll(tmp);
                    fragment.cartoonCollectAdapter.notifyDataSetChanged();
                    // Fewer than 3 items hides the "more" view. With 3 or more, its visibility is
                    // left as it was.
                    if (fragment.cartoonCollectList.size() < 3) {
                        fragment.moreCartoonCollectView.setVisibility(View.GONE);
                    }
                }
            }
            
            if (jsonObject.has("favoriteF")) {
                String str = jsonObject.getString("favoriteF");
                List<MyCollect> tmp = new Gson().fromJson(str, new FavoriteNovelListType(this).getType());
                if (tmp == null || tmp.size() == 0) {
                    fragment.taNovelCollectLayout.setVisibility(View.GONE);
                    fragment.novelCollectGrid.setVisibility(View.GONE);
                } else {
                    fragment.taNovelCollectLayout.setVisibility(View.VISIBLE);
                    fragment.novelCollectGrid.setVisibility(View.VISIBLE);
                    fragment.novelCollectList.clear();
                    fragment.novelCollectList.addAll(tmp);
                    fragment.novelCollectAdapter.notifyDataSetChanged();
                    
                    // For novels the cutoff is 2: a single item hides the "more" view.
                    if (fragment.novelCollectList.size() < 2) {
                        fragment.moreNovelCollectView.setVisibility(View.GONE);
                    }
                }
            }
            
            if (jsonObject.has("game")) {
                String str = jsonObject.getString("game");
                List<MyCollect> tmp = new Gson().fromJson(str, new GameListType(this).getType());
                if (tmp == null || tmp.size() == 0) {
                    fragment.taCartoonLayout.setVisibility(View.GONE);
                    fragment.hisCartoonGrid.setVisibility(View.GONE);
                } else {
                    // Unlike the favorites sections, this section sets the "more" view both ways.
                    // With 3 or more items it is shown; with 1 or 2 it is hidden.
                    if (tmp.size() >= 3) {
                        fragment.moreTaCartoonView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.moreTaCartoonView.setVisibility(View.GONE);
                    }
                    fragment.taCartoonLayout.setVisibility(View.VISIBLE);
                    fragment.hisCartoonGrid.setVisibility(View.VISIBLE);
                    fragment.hisCartoonList.clear();
                    fragment.hisCartoonList.addAll(tmp);
                    fragment.hisCartoonAdapter.notifyDataSetChanged();
                }
            }
            
            if (jsonObject.has("fiction")) {
                String str = jsonObject.getString("fiction");
                List<MyCollect> tmp = new Gson().fromJson(str, new FictionListType(this).getType());
                if (tmp == null || tmp.size() == 0) {
                    fragment.taNovelLayout.setVisibility(View.GONE);
                    fragment.hisNovelGrid.setVisibility(View.GONE);
                } else {
                    // Same rule with a cutoff of 2: 2 or more items show the "more" view, and 1
                    // hides it.
                    if (tmp.size() >= 2) {
                        fragment.moreTaNovelView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.moreTaNovelView.setVisibility(View.GONE);
                    }
                    
                    fragment.taNovelLayout.setVisibility(View.VISIBLE);
                    fragment.hisNovelGrid.setVisibility(View.VISIBLE);
                    fragment.hisNovelList.clear();
                    fragment.hisNovelList.addAll(tmp);
                    fragment.hisNovelAdapter.notifyDataSetChanged();
                }
            }
            
            // The count goes up before refreshEmptyState runs, so that method sees this response
            // as done. The result object is returned unchanged.
            fragment.loadCount++;
            fragment.refreshEmptyState();
            return result;
        }
        
        HomeInfoCallback(final PersonalHomeFragment personalHomeFragment) {
            super();
            this.fragment = personalHomeFragment;
        }
    }
