/*
 * Shows the user's gamepad orders and handles focus inside the list. Each time the page becomes
 * visible (or in onActivityCreated if it already is), it shows a loading panel and starts task
 * 4027. OrderListTaskListener fetches the orders over HTTP and then fills MyListAdapter or shows a
 * network or request error panel. The show* methods switch between the list and the panels and
 * keep listShown in step. The list is driven by the D-pad: UP and DOWN move the selection using
 * currentPosition, LEFT returns to the activity's tabs, and X reloads. Selection listeners copy
 * the position into adapter.selectedPosition so the selected row renders expanded.
 */
package com.nordabex.tcltvmarket.shop.fragment;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.app.BaseApplication;
import android.widget.AdapterView;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.home.fragment.TabBaseFragment;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.shop.activity.GamePadShopActivity;
import com.nordabex.tcltvmarket.shop.entity.DetailListInfo;
import com.nordabex.tcltvmarket.shop.entity.OrderInfo;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.NetUtil;

public class OrderFormFragment extends TabBaseFragment {
	private View rootView;
	Context context;
	private TextView titleText;
	ListView listView;
	Group<OrderInfo> orders;
	MyListAdapter adapter;
	private TaskManager taskManager;
	Integer userId;
	private SharedPreferences preferences;
	RelativeLayout errorLayout;
	LinearLayout loadingLayout;
	LinearLayout networkErrorLayout;
	TextView networkErrorText;
	TextView errorText;
	/**
	 * Index of the selected row, or -1 for none. Only the selection listener writes it;
	 * dispatchKeyEvent reads it to step UP and DOWN.
	 */
	int currentPosition = -1;
	/**
	 * True only after showList; every other panel method resets it. notifyFragmentFocusRight
	 * focuses the list only when it is true.
	 */
	boolean listShown = false;

	/**
	 * Casts context, so it expects key events only after onActivityCreated has set it.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		int action = event.getAction();
		View currentFocus = ((Activity) context).getCurrentFocus();
		DebugTool.debug("OrderFormFragment", "currentPosition=" + currentPosition);
		if (action == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && currentFocus instanceof ListView) {
				((GamePadShopActivity) getActivity()).forceFocusTab();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP &&
					currentFocus instanceof ListView) {
				// At row 0, or with no selection (-1), UP is consumed without moving, so focus
				// cannot leave the top of the list.
				if (currentPosition <= 0) {
					return true;
				}
				listView.setSelection(currentPosition - 1);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
					currentFocus instanceof ListView) {
				// DOWN on the last row is consumed. With 3 orders and currentPosition 2, 2 == 3-1
				// and the row stays. With no orders, -1 == 0-1 also matches.
				if (currentPosition == adapter.getCount() - 1) {
					return true;
				}
				// currentPosition is not changed here; it follows once the selection listener
				// reports the new row.
				listView.setSelection(currentPosition + 1);
				return true;
			}
			// reload the order list
			if (keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_BUTTON_X) {
				showLoading();
				requestOrders();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void notifyFragmentFocusRight() {
		DebugTool.debug("OrderFormFragment", "notifyFragmentFocusRight");
		// Focuses the list, expands row 0 and selects it. adapter is non-null whenever listShown
		// is true, because showOrders runs before showList.
		if (listShown) {
			listView.requestFocusFromTouch();
			adapter.selectedPosition = 0;
			adapter.notifyDataSetChanged();
			listView.setSelection(0);
		}
		super.notifyFragmentFocusRight();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		taskManager = new TaskManager(context);
		preferences = context.getSharedPreferences("account",
				Context.MODE_PRIVATE);
		userId = preferences.getInt("LOGIN_USER_ID", 0);
		titleText = (TextView) rootView.findViewById(R.id.title);
		listView = (ListView) rootView.findViewById(R.id.order_list);
		errorLayout = (RelativeLayout) rootView.findViewById(R.id.error_layout);
		networkErrorLayout = (LinearLayout) errorLayout.findViewById(R.id.network_layout);
		loadingLayout = (LinearLayout) errorLayout.findViewById(R.id.loading_layout);
		networkErrorText = (TextView) errorLayout.findViewById(R.id.network_error_text);
		errorText = (TextView) errorLayout.findViewById(R.id.request_error_text);
		// setUserVisibleHint skips loading while context is null, so a page that is already
		// visible at creation loads here instead.
		if (getUserVisibleHint()) {
			showLoading();
			requestOrders();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.order_form, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		DebugTool.debug("OrderFormFragment", "onResume");
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		DebugTool.debug("OrderFormFragment", "Fragment onResume isVisibleToUser =" + isVisibleToUser);
		// Every time the page becomes visible the orders are fetched again; before
		// onActivityCreated the first load is left to onActivityCreated.
		if (isVisibleToUser && context != null) {
			showLoading();
			requestOrders();
		}
	}

	/**
	 * With a network, any running task 4027 is cancelled before a new one starts, so repeated
	 * visibility changes or X presses don't run in parallel. Without one, the network error panel
	 * shows and no task starts.
	 */
	private void requestOrders() {
		if (NetUtil.isNetworkAvailable(context, true)) {
			taskManager.cancelTask(4027);
			taskManager.startTask(taskListener, 4027);
		} else {
			showNetworkError();
		}
	}

	AsynTaskListener<Group<OrderInfo>> taskListener = new OrderListTaskListener(this);

	/**
	 * List becomes INVISIBLE rather than GONE, keeping its layout space. The shared network_layout
	 * shows the network message and hides the request error text.
	 */
	final void showNetworkError() {
		listView.setVisibility(View.INVISIBLE);
		errorLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.INVISIBLE);
		networkErrorLayout.setVisibility(View.VISIBLE);
		networkErrorText.setVisibility(View.VISIBLE);
		errorText.setVisibility(View.GONE);
		listShown = false;
	}

	/**
	 * Same panel as showNetworkError, but it shows the request error text instead of the network
	 * text.
	 */
	static void showRequestError(OrderFormFragment fragment) {
		fragment.listView.setVisibility(View.INVISIBLE);
		fragment.errorLayout.setVisibility(View.VISIBLE);
		fragment.loadingLayout.setVisibility(View.INVISIBLE);
		fragment.networkErrorLayout.setVisibility(View.VISIBLE);
		fragment.networkErrorText.setVisibility(View.GONE);
		fragment.errorText.setVisibility(View.VISIBLE);
		fragment.listShown = false;
	}

	/**
	 * Only the loading panel is visible. The error texts keep their last visibility inside the
	 * hidden network_layout.
	 */
	private void showLoading() {
		listView.setVisibility(View.INVISIBLE);
		errorLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		networkErrorLayout.setVisibility(View.INVISIBLE);
		listShown = false;
	}

	static void showList(OrderFormFragment fragment) {
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.errorLayout.setVisibility(View.INVISIBLE);
		fragment.listShown = true;
	}

	/**
	 * The adapter is created once and reused; each call swaps in the new orders, reattaches the
	 * adapter and refreshes the rows.
	 */
	static void showOrders(OrderFormFragment fragment, Group<OrderInfo> orders) {
		if (fragment.adapter == null) {
			fragment.adapter = new MyListAdapter(fragment);
		}
		MyListAdapter.setOrders(fragment.adapter, orders, fragment.context);
		fragment.listView.setAdapter(fragment.adapter);
		fragment.adapter.notifyDataSetChanged();
		fragment.listView.setItemChecked(0, false);
		fragment.networkErrorLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Runs after every successful load, each time replacing the previous listeners with new ones.
	 */
	static void setListListeners(OrderFormFragment fragment) {
		fragment.listView.setOnItemSelectedListener(new OrderItemSelectedListener(fragment));
		fragment.listView.setOnItemClickListener(new OrderItemClickListener(fragment));
	}

	/**
	 * States 1 to 5 map to order_state_1 to order_state_5; any other value gives an empty string.
	 */
	static String getStateText(OrderFormFragment form, int state) {
		String text = new String();
		switch (state) {
			case 1:
				text = form.getResources().getString(R.string.order_state_1);
				break;
			case 2:
				text = form.getResources().getString(R.string.order_state_2);
				break;
			case 3:
				text = form.getResources().getString(R.string.order_state_3);
				break;
			case 4:
				text = form.getResources().getString(R.string.order_state_4);
				break;
			case 5:
				text = form.getResources().getString(R.string.order_state_5);
				break;
			default:
				break;
		}
		return text;
	}

	/**
	 * Wraps text as <font color='N'><b>text</b></font>, where N is the int from getColor printed
	 * in decimal. Callers pass the result to Html.fromHtml.
	 */
	static String boldText(OrderFormFragment fragment, String text) {
		return new String("<font color='" + fragment.getResources().getColor(R.color.ruby) + "'><b>" + text
				+ "</b></font>");
	}

	/**
	 * Each item adds its name, its number in ruby bold, the "bing" string and ";\t". Two items
	 * give two such segments back to back; an empty group gives "".
	 */
	static String getOrderItemsText(OrderFormFragment fragment, Group<DetailListInfo> orderItem) {
		StringBuffer buffer = new StringBuffer();
		for (DetailListInfo item : orderItem) {
			buffer.append(item.getHandleName()).append("\t<font color='" +
					fragment.getResources().getColor(R.color.ruby) + "'><b>")
					.append(item.getNumber()).append("</b></font>\t")
					.append(fragment.getResources().getString(R.string.bing)).append(";\t");
		}
		return buffer.toString();
	}

	/** 订单列表 */
	private static class OrderListTaskListener implements AsynTaskListener<Group<OrderInfo>> {
		private final OrderFormFragment fragment;

		OrderListTaskListener(OrderFormFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean preExecute(BaseTask<Group<OrderInfo>> task, Integer taskType) {
			// Shows the loading panel again when the task manager starts the task.
			fragment.showLoading();
			return true;
		}

		@Override
		public TaskResult<Group<OrderInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			// The device id and the user id both come from BaseApplication; the userId field read
			// from preferences is not used here.
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			params.setUserId(BaseApplication.getUserId_2());
			return HttpApi.getList(UrlConstant.HTTP_GET_HANDLE_ORDER_LIST, UrlConstant.HTTP_GET_HANDLE_ORDER_LIST2,
					UrlConstant.HTTP_GET_HANDLE_ORDER_LIST3, OrderInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<OrderInfo>> result) {
			// Success means code 0 with non-null data, and an empty group still shows an empty
			// list. A failure that carries an exception shows the network panel; any other failure
			// shows the request error panel.
			if (result.getCode() == 0 && result.getData() != null) {
				showOrders(fragment, result.getData());
				setListListeners(fragment);
				showList(fragment);
			} else if (result.getException() != null) {
				fragment.showNetworkError();
			} else {
				showRequestError(fragment);
			}
		}
	}

	/** 选中的订单行展开显示全部信息 */
	private static class OrderItemSelectedListener implements AdapterView.OnItemSelectedListener {
		private final OrderFormFragment fragment;

		OrderItemSelectedListener(OrderFormFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Keeps currentPosition and the adapter's expanded row in step, and rebinds the rows
			// so the new row switches to the expanded layout.
			fragment.currentPosition = position;
			fragment.adapter.selectedPosition = position;
			fragment.adapter.notifyDataSetChanged();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// -1 collapses every row, and UP then stays at the top.
			fragment.currentPosition = -1;
			fragment.adapter.selectedPosition = -1;
			fragment.adapter.notifyDataSetChanged();
		}
	}

	/** 点击订单行: 展开或收起 */
	private static class OrderItemClickListener implements AdapterView.OnItemClickListener {
		private final OrderFormFragment fragment;

		OrderItemClickListener(OrderFormFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Toggles the clicked row: clicking the expanded row 2 gives -1, and clicking row 3
			// gives 3. currentPosition is left unchanged.
			fragment.adapter.selectedPosition = fragment.adapter.selectedPosition == position ? -1 : position;
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
