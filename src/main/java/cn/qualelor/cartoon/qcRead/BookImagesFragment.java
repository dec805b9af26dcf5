/*
 * Shows the book's images in a three-column grid with pull-to-refresh turned off, and opens a
 * large view when an image is tapped. onCreateView builds the grid and its adapter.
 * onActivityCreated then reads the book id, thumbnail and name from ChapterActivity and requests
 * the first page of images. When the response arrives, BookImagesCallback fills imageList,
 * imageHost and the adapter. The request dispatcher is created only when missing and is stopped,
 * cancelled and dropped in onDestroy.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookImageAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.BookImageBean;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.lee.pullrefresh.ui.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BookImagesFragment extends BaseFragment
{

    public BookImagesFragment()
    {
        // page starts at 0 and is sent as the start parameter of the first request.
        page = 0;
        pageName = "BookImagesFragment";
    }

    private void loadImages(int start)
    {
        AppContext appcontext = AppUtils.getAppContext((Context) getActivity());
        LinkedHashMap linkedhashmap = new LinkedHashMap();
        // bookId is sent as the string read from ChapterActivity; unlike the other fragments, it
        // is not parsed to an int.
        linkedhashmap.put("id", bookId);
        int j;
        LoadingDialog2 request;
        BookImagesCallback bookimagescallback;
        // Guests are sent as user id 0.
        if (appcontext.isUserLoggedInFlag())
            j = appcontext.getUserId();
        else
            j = 0;
        linkedhashmap.put("userid", Integer.valueOf(j));
        linkedhashmap.put("start", Integer.valueOf(start));
        linkedhashmap.put("ui", "CatalogueFragment");
        linkedhashmap.put("ui_id", Integer.valueOf(0));
        request = new LoadingDialog2(getActivity());
        request.setMultipart(false);
        request.setUrl(ApiUrls.BOOK_PIC_URL);
        request.setParams(linkedhashmap);
        bookimagescallback = new BookImagesCallback(this);
        // The request is queued on the dispatcher and start() runs the queue; the callback updates
        // this fragment once the response is parsed.
        requestClient.dispatch(request, bookimagescallback);
        requestClient.start();
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Created only when missing and reused afterwards; onDestroy releases it.
        if (requestClient == null)
            requestClient = new VolleyDispatcher(getActivity());
        bookId = ((ChapterActivity)getActivity()).getChapterId();
        bookThumb = ((ChapterActivity)getActivity()).getThumbUrl();
        bookName = ((ChapterActivity)getActivity()).getChapterName();
        // Loading starts here, after onCreateView, so the adapter that the callback writes to
        // already exists.
        if (bookId != null)
            loadImages(page);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setPageName(pageName);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_bookimages, null);
        gridView = (PullToRefreshGridView)view.findViewById(R.id.gridview);
        adapter = new BookImageAdapter(getActivity());
        gridView.getRefreshableView().setNumColumns(3);
        // Spacing is converted from 12dp and 15dp to pixels for the current screen density.
        gridView.getRefreshableView().setHorizontalSpacing((int)DensityUtils.dpToPx(getActivity(), 12F));
        gridView.getRefreshableView().setVerticalSpacing((int)DensityUtils.dpToPx(getActivity(), 15F));
        gridView.getRefreshableView().setAdapter(adapter);
        gridView.setPullRefreshEnabled(false);
        gridView.getRefreshableView().setOnItemClickListener(new BookImageItemClickListener(this));
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (requestClient != null)
        {
            // Stops the queue and cancels outstanding requests before the reference is dropped.
            requestClient.stop();
            requestClient.cancel();
            requestClient = null;
        }
    }

    private PullToRefreshGridView gridView;
    BookImageAdapter adapter;
    ArrayList<BookImageBean> imageList;
    String imageHost;
    String bookName;
    String bookThumb;
    private String bookId;
    private VolleyDispatcher requestClient;
    int page;
    String pageName;
}
