/*
 * Shows a backpack of props in a three-column staggered grid and reports the selected prop to
 * other screens over the default EventBus. The props list, a type and a time value go into the
 * fragment's arguments bundle and are read back in onCreate. onCreateView then binds the views,
 * builds the adapter and wires listeners, in that order. For type 0 the first prop is preselected
 * and posted with code 11 and type_pay 1; an empty list posts code 12 instead. The host must
 * implement DataCallback, and notifyListener forwards a Uri to it while the fragment is attached.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PropsAdapter2;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.qcbean.PropsInfo;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.RecyleViewIetmSpace;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class BackPackFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Bundle keys for the props list, the type and the time; onCreate must read with the same keys
   * the constructor writes.
   */
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private static final String ARG_TIME = "time";

  private RecyclerView recyclerView;

  private View noNetLayout = null;
  private View noDataLayout = null;

  /**
   * Starts as an empty list, but onCreate replaces it with whatever list was stored in the
   * arguments.
   */
  private ArrayList<PropsInfo> props = new ArrayList<>();
  private int type;
  private long time;

  int itemWidth;
  int screenWidth;

  PropsAdapter2 adapter;
  /**
   * Prop currently reported to subscribers, or null when the list is empty; setUserVisibleHint
   * reposts it.
   */
  PropsInfo selectedProps;

  private DataCallback listener;


  public BackPackFragment() {
  }

  /**
   * Stores the values in the arguments bundle rather than in fields, so that onCreate reads them
   * from the arguments whether this constructor or the framework created the instance.
   */
  public BackPackFragment(ArrayList<PropsInfo> props, int type, long time) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_PARAM1, props);
    args.putInt(ARG_PARAM2, type);
    args.putLong(ARG_TIME, time);
    setArguments(args);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      props = (ArrayList<PropsInfo>) getArguments().getSerializable(ARG_PARAM1);
      type = getArguments().getInt(ARG_PARAM2);
      time = getArguments().getLong(ARG_TIME);
    }

  }

  /**
   * Order matters: initViews finds recyclerView, which setupRecycler needs, and setupRecycler
   * creates the adapter, which setupListeners uses.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_back_pack_adapter, container, false);
    initViews(view);
    setupRecycler();
    setupListeners();
    return view;
  }


  private void initViews(View view) {
    recyclerView = (RecyclerView) view.findViewById(R.id.back_pack_adapter_rv);
    noNetLayout = view.findViewById(R.id.no_net_layout);
    noDataLayout = view.findViewById(R.id.no_data_layout);
  }

  private void setupRecycler() {
    // A third of the screen width minus 32 px; for example, a 1080 px screen gives 1080 / 3 - 32 =
    // 328.
    itemWidth = getResources().getDisplayMetrics().widthPixels / 3 - 32;
    screenWidth = getResources().getDisplayMetrics().widthPixels;
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    // Adds 8 dp of spacing, converted to pixels, between grid items.
    recyclerView.addItemDecoration(new RecyleViewIetmSpace(0, (int) DensityUtils.dpToPx(getContext(), 8.0F)));
    // The adapter gets the same list and time that came from the arguments.
    adapter = new PropsAdapter2(props, getContext(), time);
    recyclerView.setAdapter(adapter);
  }

  private void setupListeners() {

    adapter.setListener(new PayItemClickListener(this));
    noDataLayout.setOnClickListener(this);
    // Only type 0 preselects or shows the empty state; other types leave the selection null until
    // setUserVisibleHint posts code 12.
    if (type == 0) {
      if (props.size() > 0) {
        // Marks position 0 in the adapter and reads the same item back, so the posted data matches
        // what the grid highlights.
        this.adapter.selectItem(0);
        selectedProps = adapter.getItem(0);
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setCode(11);
        eventBusMessage.setData(selectedProps);
        eventBusMessage.setType_pay(1);
        EventBus.getDefault().post(eventBusMessage);
      } else {
        updateEmptyState();
      }
    }
  }

  /**
   * Forwards the Uri only while attached; onDetach clears the listener, so calls after detach do
   * nothing.
   */
  public void notifyListener(Uri uri) {
    if (listener != null) {
      listener.onData(uri);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement DataCallback makes attach fail with a RuntimeException.
    if (context instanceof DataCallback) {
      listener = (DataCallback) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onClick(View property) {

  }

  /**
   * When the adapter has no items, shows the no-data layout, clears the selection and posts code
   * 12 without data. Otherwise it only hides that layout if it is visible.
   */
  private void updateEmptyState() {
    if (adapter.getItemCount() <= 0) {
      if (noDataLayout.getVisibility() == View.GONE) {
        noDataLayout.setVisibility(View.VISIBLE);
      }
      selectedProps = null;
      EventBusMessage eventBusMessage = new EventBusMessage();
      eventBusMessage.setCode(12);
      eventBusMessage.setType_pay(1);
      EventBus.getDefault().post(eventBusMessage);
      return;
    }
    if (noDataLayout.getVisibility() == View.VISIBLE) {
      noDataLayout.setVisibility(View.GONE);
    }
  }


  /**
   * Each time the page becomes visible it reposts its state: code 11 with the selected prop, or
   * code 12 when nothing is selected. This also covers calls made before the views exist, when
   * selectedProps is still null.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      if (selectedProps != null) {
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setCode(11);
        eventBusMessage.setType_pay(1);
        eventBusMessage.setData(selectedProps);
        EventBus.getDefault().post(eventBusMessage);
      } else {
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setCode(12);
        eventBusMessage.setType_pay(1);
        EventBus.getDefault().post(eventBusMessage);
      }
    }
  }
}
