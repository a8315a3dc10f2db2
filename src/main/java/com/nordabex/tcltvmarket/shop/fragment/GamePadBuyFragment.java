/*
 * Shows up to three gamepad purchase options fetched from the server as focusable cards: the
 * selected card shows a QR code of its buy URL, and the others show only a name. onCreateView
 * inflates the root view. onActivityCreated binds the views and reads the stored user id, and a
 * fetch starts whenever the page is visible or becomes visible once a context exists. The fetch
 * runs through TaskManager and the nested listener, whose result sets one of three panel states:
 * the option cards, an empty result with a retry button, or a network status text. Focus changes,
 * clicks and the left key re-run layoutItems, which moves three shared cards between the
 * containers.
 */
package com.nordabex.tcltvmarket.shop.fragment;

import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.home.fragment.TabBaseFragment;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.shop.activity.GamePadShopActivity;
import com.nordabex.tcltvmarket.shop.entity.ShoppingType;
import com.nordabex.tcltvmarket.shop.view.costom.MyRelativeLayout;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.utils.QRUtil;

/**
 * Buy gamepad fragment page
 * 
 */
public class GamePadBuyFragment extends TabBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * Values of urlType and of each ShoppingType's type; buildBuyUrl and showShoppingTypes branch
	 * on them.
	 */
	public static final int URL_TYPE_OFFICIAL = 1;// 官网url
	public static final int URL_TYPE_ATET = 2;
	/**
	 * Sent to the server as the request type, and 0 when the no-arg constructor is used. Each
	 * option's own type, not this field, decides how its buy URL is built.
	 */
	private int urlType;// url类型

	/**
	 * May stay null, in which case showShoppingTypes leaves the order list untouched.
	 */
	OrderListCallBack orderListCallback;

	Context context;
	private TaskManager taskManager;

	/**
	 * Read in onActivityCreated before any fetch can start, and appended to ATET buy URLs; it is 0
	 * when no login id is stored.
	 */
	private Integer userId;
	private SharedPreferences prefs;

	/**
	 * Three fixed containers: layoutItems changes which card each one holds, while their checked
	 * state marks the selected option.
	 */
	MyRelativeLayout itemOne;
	MyRelativeLayout itemTwo;
	MyRelativeLayout itemThree;

	/**
	 * Inflated once without a parent and then moved between the containers; secondCard and
	 * thirdCard come from the same layout.
	 */
	private RelativeLayout secondCard;
	private RelativeLayout thirdCard;
	private RelativeLayout firstCard;

	/**
	 * The containers' params as they were before layoutItems replaced them with new objects, so
	 * the first margins stay readable for every later re-layout.
	 */
	private ViewGroup.MarginLayoutParams itemOneMargins;
	private ViewGroup.MarginLayoutParams itemTwoMargins;
	/**
	 * Starts empty and is replaced wholesale by a non-empty server result; indexes 0, 1 and 2 map
	 * to itemOne, itemTwo and itemThree.
	 */
	Group<ShoppingType> shoppingTypes = new Group<ShoppingType>();
	private LayoutInflater inflater;

	LinearLayout orderPanel;
	RelativeLayout emptyPanel;
	LinearLayout hintPanel;
	LinearLayout orderPanelB;
	TextView statusText;
	TextView retryButton;

	/**
	 * One listener object is reused for every fetch and keeps a reference to this fragment.
	 */
	AsynTaskListener<Group<ShoppingType>> taskListener = new ButtonFocusListener(this);

	View rootView;

	public GamePadBuyFragment() {
		super();
	}

	/**
	 * 构造函数，初始化url
	 * 
	 * @param URLtype
	 *            :url类型设置为URL_TYPE_OFFICIAL或URL_TYPE_ATET
	 */
	public GamePadBuyFragment(int URLtype) {
		super();
		this.urlType = URLtype;
	}

	/**
	 * 更新购买url
	 * 
	 * @param productType
	 *            :购买类型
	 * @param originUrl
	 *            :待修改url
	 * @return 购买url，类型未知时为空字符串
	 */
	private String buildBuyUrl(int productType, String originUrl) {
		String resultUrl = new String();
		switch (productType) {
		case URL_TYPE_OFFICIAL:
			resultUrl = originUrl;
			break;
		case URL_TYPE_ATET:

			StringBuffer appendUrl = new StringBuffer();
			// Example: an ATET option with address A yields
			// A?deviceId=…&deviceCode=…&channelId=…&userId=…&productId=…, while an official option
			// returns A unchanged.
			appendUrl.append(originUrl).append("?deviceId=" + DeviceInfoUtil.getDeviceId(BaseApplication.context))
					.append("&deviceCode=" + DeviceInfoUtil.getDeviceCode(BaseApplication.context.getContentResolver()))
					.append("&channelId=" + DeviceInfoUtil.getChannelId(BaseApplication.context))
					.append("&userId=" + userId)
					.append("&productId=" + DeviceInfoUtil.getProductId(BaseApplication.context, BaseApplication.context.getContentResolver()));
			DebugTool.debug("GamePadBuyFragment", "appendUrl=" + appendUrl.toString());

			resultUrl = appendUrl.toString();
			break;

		default:
			break;
		}

		return resultUrl;

	}

	/**
	 * Puts firstCard into item_one, secondCard into item_two and thirdCard into item_three. It
	 * then fills names and QR codes by the checked state of the itemOne/itemTwo/itemThree fields,
	 * whatever order the arguments came in. Example: focus on itemThree passes (itemThree,
	 * itemOne, itemTwo). itemThree then takes firstCard with itemOne's margins, itemOne keeps its
	 * params and gets secondCard, and itemTwo takes itemTwo's margins with thirdCard.
	 */
	final void layoutItems(ViewGroup item_one, ViewGroup item_two, ViewGroup item_three, boolean hasFocus) {

		LinearLayout.LayoutParams large = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		large.setMargins(itemOneMargins.leftMargin, itemOneMargins.topMargin, 0, 0);

		// Every card is detached first: a view can have only one parent, so adding a card that
		// another container still holds would throw.
		item_one.removeAllViews();
		item_two.removeAllViews();
		item_three.removeAllViews();

		item_one.setLayoutParams(large);
		// item_three takes a params object of its own, so item_one keeps itemOne's margins; item_two
		// keeps whatever params it already had.
		large = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		large.setMargins(itemTwoMargins.leftMargin, itemTwoMargins.topMargin, 0, 0);
		item_three.setLayoutParams(large);

		item_one.addView(firstCard, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		item_two.addView(secondCard, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		item_three.addView(thirdCard, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		// The parent must measure again after the params change.
		item_one.getParent().requestLayout();

		// 设置焦点图片或文字
		try {

			// item_one
			if (shoppingTypes.size() > 0) {
				// The checked item gets the QR code of its buy URL and its name in the focus
				// views; an unchecked item only gets its name in the normal text view.
				if (itemOne.isChecked()) {
					ImageView QRImageView = (ImageView) itemOne.findViewById(R.id.focus_QRcode);
					if (QRImageView != null && shoppingTypes.get(0).getBuyAddress() != null) {

						// A WriterException from any QR encoding jumps to the single catch at the
						// end, so the items after it are not filled on this pass.
						QRImageView.setImageBitmap(QRUtil.createQRCode(buildBuyUrl(shoppingTypes.get(0).getType(), shoppingTypes.get(0).getBuyAddress()), 300));
					}

					TextView textView = (TextView) itemOne.findViewById(R.id.focus_text_view);
					if (textView != null && shoppingTypes.get(0).getTypeName() != null) {
						textView.setText(shoppingTypes.get(0).getTypeName());
					}
					RelativeLayout relativeLayout = (RelativeLayout) itemOne.findViewById(R.id.gamepad_buy_fragment_focus);
					// hasFocus picks the background: true comes from a real focus change, false
					// from showShoppingTypes or the left key, which select an item without
					// focusing it.
					if (hasFocus) {
						if (relativeLayout != null) {
							relativeLayout.setBackgroundResource(R.drawable.viceshop_gamepad_buy_focus);
						}
					} else {
						relativeLayout.setBackgroundResource(R.drawable.viceshop_gamepad_buy_role_focus);
					}
				} else {
					TextView textView = (TextView) itemOne.findViewById(R.id.normal_text_view);
					if (textView != null && shoppingTypes.get(0).getTypeName() != null) {
						textView.setText(shoppingTypes.get(0).getTypeName());
					}
				}
			}

			// item_two
			if (shoppingTypes.size() > 1) {
				itemTwo.setVisibility(View.VISIBLE);
				if (itemTwo.isChecked()) {
					ImageView QRImageView = (ImageView) itemTwo.findViewById(R.id.focus_QRcode);
					if (QRImageView != null && shoppingTypes.get(1).getBuyAddress() != null) {

						QRImageView.setImageBitmap(QRUtil.createQRCode(buildBuyUrl(shoppingTypes.get(1).getType(), shoppingTypes.get(1).getBuyAddress()), 300));
					}

					TextView textView = (TextView) itemTwo.findViewById(R.id.focus_text_view);
					if (textView != null && shoppingTypes.get(1).getTypeName() != null) {
						textView.setText(shoppingTypes.get(1).getTypeName());
					}
					RelativeLayout relativeLayout = (RelativeLayout) itemTwo.findViewById(R.id.gamepad_buy_fragment_focus);
					if (hasFocus) {
						if (relativeLayout != null) {
							relativeLayout.setBackgroundResource(R.drawable.viceshop_gamepad_buy_focus);
						}
					} else {
						relativeLayout.setBackgroundResource(R.drawable.viceshop_gamepad_buy_role_focus);
					}
				} else {
					TextView textView = (TextView) itemTwo.findViewById(R.id.normal_text_view);
					if (textView != null && shoppingTypes.get(1).getTypeName() != null) {
						textView.setText(shoppingTypes.get(1).getTypeName());
					}
				}
			} else {
				// 如果itemTwo为空，应隐藏itemTwo，并修改其他焦点item的next focus
				itemTwo.setVisibility(View.INVISIBLE);
				// With a single option this call and updateFocusIds(2) below both run, so the
				// wiring from the later call is what remains.
				updateFocusIds(1);
			}

			// item_three
			if (shoppingTypes.size() > 2) {
				itemThree.setVisibility(View.VISIBLE);
				if (itemThree.isChecked()) {
					ImageView QRImageView = (ImageView) itemThree.findViewById(R.id.focus_QRcode);
					if (QRImageView != null && shoppingTypes.get(2).getBuyAddress() != null) {

						QRImageView.setImageBitmap(QRUtil.createQRCode(buildBuyUrl(shoppingTypes.get(2).getType(), shoppingTypes.get(2).getBuyAddress()), 300));
					}

					TextView textView = (TextView) itemThree.findViewById(R.id.focus_text_view);
					if (textView != null && shoppingTypes.get(2).getTypeName() != null) {
						textView.setText(shoppingTypes.get(2).getTypeName());
					}
					RelativeLayout relativeLayout = (RelativeLayout) itemThree.findViewById(R.id.gamepad_buy_fragment_focus);
					if (hasFocus) {
						if (relativeLayout != null) {
							relativeLayout.setBackgroundResource(R.drawable.viceshop_gamepad_buy_focus);
						}
					} else {
						if (relativeLayout != null) {
							relativeLayout.setBackgroundResource(R.drawable.viceshop_gamepad_buy_role_focus);
						}
					}
				} else {
					TextView textView = (TextView) itemThree.findViewById(R.id.normal_text_view);
					if (textView != null && shoppingTypes.get(2).getTypeName() != null) {
						textView.setText(shoppingTypes.get(2).getTypeName());
					}
				}
			} else {
				itemThree.setVisibility(View.INVISIBLE);
				// Leaves itemTwo's right key pointing at itself, so focus stops at the second
				// item.
				updateFocusIds(2);
			}

		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	// 购买方式加载完成：设置订单页面显示状态，并显示购买item
	static void showShoppingTypes(GamePadBuyFragment fragment) {
		// Each non-ATET option hides the order list, and the first ATET option shows it and ends
		// the loop. With types [1, 2, 1] the list is hidden, then shown. getType() is unboxed, so
		// every option needs a non-null type.
		for (ShoppingType type : fragment.shoppingTypes) {
			if (type.getType().intValue() != URL_TYPE_ATET) {
				DebugTool.debug("GamePadBuyFragment", "[setOrderVisible]  true");
				if (fragment.orderListCallback != null) {
					DebugTool.debug("GamePadBuyFragment", "[setOrderVisible]  隐藏订单页面");
					fragment.orderListCallback.orderListHide();
				}
				continue;
			}
			DebugTool.debug("GamePadBuyFragment", "[setOrderVisible]  true");
			if (fragment.orderListCallback != null) {
				DebugTool.debug("GamePadBuyFragment", "[setOrderVisible]  显示订单页面");
				fragment.orderListCallback.orderListShow();
				break;
			}
		}

		// The listeners are attached only once data has arrived, so focus and clicks do not re-lay
		// the cards before the first successful load.
		fragment.itemOne.setOnFocusChangeListener(fragment);
		fragment.itemTwo.setOnFocusChangeListener(fragment);
		fragment.itemOne.setOnClickListener(fragment);
		fragment.itemTwo.setOnClickListener(fragment);
		fragment.itemThree.setOnFocusChangeListener(fragment);
		fragment.itemThree.setOnClickListener(fragment);

		// Selects the first option without giving it focus, hence hasFocus is false.
		fragment.itemOne.setChecked(true);
		fragment.itemTwo.setChecked(false);
		fragment.layoutItems(fragment.itemOne, fragment.itemTwo, fragment.itemThree, false);

		fragment.orderPanel.setVisibility(View.VISIBLE);
		fragment.emptyPanel.setVisibility(View.INVISIBLE);
	}

	// 根据显示的item数量设置焦点移动方向
	private void updateFocusIds(int itemTwoNum) {

		if (itemTwoNum > 2) {// 如果item_two和item_three都不为空
			itemOne.setNextFocusUpId(itemOne.getId());
			itemOne.setNextFocusDownId(itemOne.getId());
			itemOne.setNextFocusRightId(itemTwo.getId());

			itemTwo.setNextFocusLeftId(itemOne.getId());
			itemTwo.setNextFocusUpId(itemTwo.getId());
			itemTwo.setNextFocusDownId(itemTwo.getId());
			itemTwo.setNextFocusRightId(itemThree.getId());

			itemThree.setNextFocusDownId(itemThree.getId());
			itemThree.setNextFocusUpId(itemThree.getId());
			itemThree.setNextFocusLeftId(itemTwo.getId());

		} else if (itemTwoNum > 1) {// 如果itemThree为空
			itemOne.setNextFocusUpId(itemOne.getId());
			itemOne.setNextFocusDownId(itemOne.getId());
			itemOne.setNextFocusRightId(itemTwo.getId());

			itemTwo.setNextFocusLeftId(itemOne.getId());
			itemTwo.setNextFocusUpId(itemTwo.getId());
			itemTwo.setNextFocusDownId(itemTwo.getId());
			itemTwo.setNextFocusRightId(itemTwo.getId());

		} else {// 如果itemTwo、itemThree都为空
			itemOne.setNextFocusUpId(itemOne.getId());
			itemOne.setNextFocusDownId(itemOne.getId());
			itemOne.setNextFocusRightId(itemTwo.getId());
		}

	}

	// 没有购买方式数据时显示
	static void showEmptyResult(GamePadBuyFragment fragment) {
		// Differs from showNoNetwork only in the last two lines: here the retry button is shown
		// and the status text is removed.
		fragment.orderPanel.setVisibility(View.INVISIBLE);
		fragment.emptyPanel.setVisibility(View.VISIBLE);
		fragment.hintPanel.setVisibility(View.INVISIBLE);
		fragment.orderPanelB.setVisibility(View.VISIBLE);
		fragment.statusText.setVisibility(View.GONE);
		fragment.retryButton.setVisibility(View.VISIBLE);
	}

	private void fetchOrders() {
		if (NetUtil.isNetworkAvailable(context, true)) {

			// The same id 4029 is passed to cancelTask and startTask, so each new fetch first asks
			// the manager to drop the previous one.
			taskManager.cancelTask(4029);
			taskManager.startTask(taskListener, 4029);

		} else {
			// Network not available
			showNoNetwork();

		}
	}

	final void showNoNetwork() {
		// The status text is shown and the retry button is removed, the reverse of
		// showEmptyResult.
		orderPanel.setVisibility(View.INVISIBLE);
		emptyPanel.setVisibility(View.VISIBLE);
		hintPanel.setVisibility(View.INVISIBLE);
		orderPanelB.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		retryButton.setVisibility(View.GONE);
	}

	private void showHint() {
		// Shows only the hint while loading; statusText and retryButton keep whatever visibility
		// the last result gave them.
		orderPanel.setVisibility(View.INVISIBLE);
		emptyPanel.setVisibility(View.VISIBLE);
		hintPanel.setVisibility(View.VISIBLE);
		orderPanelB.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		int keyCode = event.getKeyCode();
		int action = event.getAction();

		DebugTool.debug("GamePadBuyFragment", "dispatchKeyEvent keycode=" + keyCode + "action=" + action);
		// Only key-down events are handled; key-up events and other keys go to the superclass.
		if (action == KeyEvent.ACTION_DOWN) {
			// A checked itemOne means the selection sits at the left edge, so this key hands focus
			// back to the tab bar. The items are first laid out again with hasFocus false so the
			// selected card shows its unfocused background. The cast needs the host activity to be
			// a GamePadShopActivity.
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && itemOne.isChecked()) {

				layoutItems(itemOne, itemTwo, itemThree, false);
				GamePadShopActivity mainActivity = (GamePadShopActivity) context;
				mainActivity.forceFocusTab();
				return true;

			} else if (keyCode == KeyEvent.KEYCODE_X || keyCode == KeyEvent.KEYCODE_BUTTON_X) {
				showHint();
				fetchOrders();
				return true;
			}

		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public void notifyFragmentFocusRight() {
		// requestFocusFromTouch leaves touch mode if needed. Once the listeners are attached, the
		// resulting focus change runs onFocusChange and a re-layout.
		super.notifyFragmentFocusRight();

		// item_one request focus
		itemOne.requestFocusFromTouch();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// setUserVisibleHint treats a non-null context as the sign that the views below are bound.
		context = getActivity();
		taskManager = new TaskManager(context);

		prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		userId = prefs.getInt("LOGIN_USER_ID", 0);

		inflater = LayoutInflater.from(context);

		itemOne = (MyRelativeLayout) rootView.findViewById(R.id.container_item_one);
		itemTwo = (MyRelativeLayout) rootView.findViewById(R.id.container_item_two);
		itemThree = (MyRelativeLayout) rootView.findViewById(R.id.container_item_three);

		thirdCard = (RelativeLayout) inflater.inflate(R.layout.fragment_gamepad_buy_item_second, null);
		secondCard = (RelativeLayout) inflater.inflate(R.layout.fragment_gamepad_buy_item_second, null);
		firstCard = (RelativeLayout) inflater.inflate(R.layout.fragment_gamepad_buy_item_first, null);

		// Must run before the first layoutItems call, which reads these margins and then replaces
		// the containers' params.
		itemOneMargins = (ViewGroup.MarginLayoutParams) itemOne.getLayoutParams();
		itemTwoMargins = (ViewGroup.MarginLayoutParams) itemTwo.getLayoutParams();

		orderPanel = (LinearLayout) rootView.findViewById(R.id.order_list);
		emptyPanel = (RelativeLayout) rootView.findViewById(R.id.empty_panel);
		hintPanel = (LinearLayout) emptyPanel.findViewById(R.id.order_hint);
		orderPanelB = (LinearLayout) emptyPanel.findViewById(R.id.order_list_b);
		statusText = (TextView) orderPanelB.findViewById(R.id.view_status_text);
		retryButton = (TextView) orderPanelB.findViewById(R.id.view_retry_button);

		// Starts with the full three-item chain; layoutItems narrows it when fewer than three
		// options arrive.
		updateFocusIds(3);
		// A page that is already visible loads now; otherwise setUserVisibleHint loads it later.
		if (getUserVisibleHint()) {
			showHint();
			fetchOrders();
		}
	}

	@Override
	public void onClick(View v) {
		// Focusing the clicked item runs onFocusChange, which selects that item and moves the
		// cards.
		v.requestFocusFromTouch();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_gamepad_buy, container, false);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 设置选中状态
		if (hasFocus) {

			// Only gaining focus acts: an item keeps its checked state until another item takes
			// focus. The focused view is passed first so it receives firstCard.
			switch (v.getId()) {
			case R.id.container_item_one:
				DebugTool.debug("GamePadBuyFragment", "onFocusChange item_one");
				itemOne.setChecked(true);
				itemTwo.setChecked(false);
				itemThree.setChecked(false);

				layoutItems((ViewGroup) v, itemTwo, itemThree, hasFocus);
				break;
			case R.id.container_item_two:
				DebugTool.debug("GamePadBuyFragment", "onFocusChange item_two");

				itemOne.setChecked(false);
				itemTwo.setChecked(true);
				itemThree.setChecked(false);

				layoutItems((ViewGroup) v, itemOne, itemThree, hasFocus);
				break;
			case R.id.container_item_three:
				DebugTool.debug("GamePadBuyFragment", "onFocusChange item_two");
				itemOne.setChecked(false);
				itemTwo.setChecked(false);
				itemThree.setChecked(true);

				layoutItems((ViewGroup) v, itemOne, itemTwo, hasFocus);
				break;
			}
		}
	}

	/**
	 * Affects only results that arrive after this call; passing null stops the show and hide
	 * calls.
	 */
	public void setOrderListListener(OrderListCallBack l) {
		DebugTool.debug("GamePadBuyFragment", "setOrderListListener");
		orderListCallback = l;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Becoming visible always reloads. Every tab switch to this page issues a new request;
		// before onActivityCreated the first load is left to onActivityCreated.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && context != null) {
			showHint();
			fetchOrders();
		}
	}

	public interface OrderListCallBack {

		public void orderListShow();

		public void orderListHide();
	}

	/** 购买地址: 有数据时显示二维码, 否则显示空结果 */
	private static class ButtonFocusListener implements AsynTaskListener<Group<ShoppingType>> {
		/**
		 * Kept so onResult can update this fragment's views and fields.
		 */
		private final GamePadBuyFragment fragment;

		ButtonFocusListener(GamePadBuyFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean preExecute(BaseTask<Group<ShoppingType>> task, Integer taskType) {
			// Returns true for every task.
			return true;
		}

		@Override
		public TaskResult<Group<ShoppingType>> doTaskInBackground(Integer taskType) {
			// The request carries this device's id and the fragment's urlType as JSON.
			// HttpApi.getList gets the three address constants and ShoppingType.class to build the
			// typed list.
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			params.setType(fragment.urlType);
			return HttpApi.getList(UrlConstant.HTTP_GET_HANDLE_BUY_ADRESS, UrlConstant.HTTP_GET_HANDLE_BUY_ADRESS2,
					UrlConstant.HTTP_GET_HANDLE_BUY_ADRESS3, ShoppingType.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<ShoppingType>> result) {
			// The order of checks matters. A zero code with a non-empty list shows the options.
			// Otherwise any exception shows the network status. All other cases, such as code 0
			// with an empty list or a non-zero code with no exception, show the empty result with
			// retry.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				fragment.shoppingTypes = result.getData();
				showShoppingTypes(fragment);
			} else if (result.getException() != null) {
				fragment.showNoNetwork();
			} else {
				showEmptyResult(fragment);
			}
		}
	}
}
