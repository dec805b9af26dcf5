/*
 * Lists the rewards given for a book. onCreate reads the book type, book id and "home" flag from
 * the intent, with 0 as the default for each. It then binds the list to an adapter over giveList
 * and starts the first load. The GiveLoadMoreListener is attached for refresh events. loadGiveList
 * sends the current start offset together with the book parameters, and the
 * UserGiveRequestCallback receives the response.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.UserGiveAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.UserGiveInfo;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.d.a.a.volley.VolleyDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserGiveActivity extends BaseActivity {





    @Bind(R.id.refreshListview)
    RefreshListView refreshListview;

    @Bind(R.id.title_txt)
    TextView title_txt;


    private VolleyDispatcher requestHelper;



    /* 漫画id */
    private int bookId;

    /* 漫画类型 */
    private int bookType;

    /* 我的 */
    private int home;

    int start;
    boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_give);
        ButterKnife.bind(this);
        title_txt.setText("打赏列表");
        requestHelper = new VolleyDispatcher(this);
        Intent intent = getIntent();
        bookType = intent.getIntExtra("booktype", 0);
        bookId = intent.getIntExtra("bookid", 0);
        home = intent.getIntExtra("home", 0);


      // giveList is declared further down, but instance fields are initialized before onCreate
      // runs, so the adapter gets a non-null list.
      adapter = new UserGiveAdapter(giveList, this);
      refreshListview.setAdapter(adapter);
      refreshListview.setSelector(R.drawable.sel_background);

      refreshListview.setOnRefreshListener(new GiveLoadMoreListener(this));
      loadGiveList();
    }

    /**
     * Finishes the screen whichever view is passed in.
     */
    public  void  onClick(View source){
        finish();
    }
    List<UserGiveInfo>  giveList = new ArrayList<>();
    UserGiveAdapter  adapter;

    //加载打赏
    public  void  loadGiveList(){
        AppContext appContext =  AppUtils.getAppContext(this);
        Map<String,Object>  paramiter = new HashMap<String,Object>();
        paramiter.put("userid",appContext.getUserId());
        paramiter.put("ui",0);
        paramiter.put("ui_id",0);
        paramiter.put("bookid",bookId);
        paramiter.put("book_type",bookType);
        // start is 0 until it is changed, so the first request asks from offset 0.
        paramiter.put("start",start);
        paramiter.put("home",home);
        // The response is parsed with the UserGiveInfoType token and delivered to
        // UserGiveRequestCallback bound to this activity.
        DataRequest  request = new DataRequest(requestHelper,this, UrlConfig.cartoonGiveUrl,1,paramiter,new UserGiveInfoType(this).getType(),false,new UserGiveRequestCallback(this));
        request.setParseMode(1);
        request.reload();
    }

    }
