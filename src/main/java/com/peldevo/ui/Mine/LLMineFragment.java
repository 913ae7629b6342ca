/*
 * Shows the signed-in user's account panel (name, total assets, earnings, balance, investment and
 * coupon counts) in the header of a pull-to-refresh list, or a login prompt when no user is
 * stored. initData reads the stored User and, when it has a phone number, calls getUserDetail,
 * which POSTs the token to the server. On success the JSON is parsed into resultUserdetail and a
 * message is sent to myHandler, which merges the user fields into the stored User, saves it and
 * fills the text views. Click handlers read the shared user and resultUserdetail fields to choose
 * which screen to open.
 */
package com.peldevo.ui.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.adapter.LLMyFragmentFindAdapter;
import com.peldevo.base.BaseFragment;
import com.peldevo.entity.User;
import com.peldevo.entity.my.ResultUserDetail;
import com.peldevo.entity.store.ResultStoreGrid2;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.NoDoubleClickListener;
import com.peldevo.tool.UIHelper;
import com.peldevo.ui.Account.LoginActivity;
import com.peldevo.ui.Account.MyPayPwdSetActivity;
import com.peldevo.ui.Lc.BankBindingActivity;
import com.peldevo.ui.Lc.MyBankActivity;
import com.peldevo.ui.Lc.ReChargeActivity;
import com.peldevo.ui.Lc.WithdrawalsActivity;
import com.peldevo.ui.Mine.MyInvestment.MyInvestmentHomeActivity;
import com.peldevo.ui.Mine.MyVoucher.MyVoucherHomeActivity;
import com.peldevo.utils.DateUtils;
import com.peldevo.utils.Utils;
import com.peldevo.widget.custom.CustomListView;
import com.peldevo.widget.popupwindow.PopupWindowCenterToSetPwdSuccess;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LLMineFragment extends BaseFragment {
	private View rootView;
	private ImageView ivHeadImg;
	private RelativeLayout rltHead;
	private TextView tvName, tvAllPrice, tvLjEaring, tvDaiEaring;
	private TextView tvBalance, tvTiXian, tvChongZhi;
	private TextView tvHaveTou, tvMyRed;
	private RelativeLayout rltTZJL, rltMineRed, rltMineCard, rltSet;
	private LinearLayout lytCall;
	private LinearLayout rltLoginShow;
	private RelativeLayout rltNoLoginShow;
	private LinearLayout lytZichan;
	private RelativeLayout rltDaiEaring,rltLjEaring;
	private Context mContext;
	private Button btnLogin;
	private ResultUserDetail resultUserdetail;
	private LLMyFragmentFindAdapter findAdapter;
	private List<ResultStoreGrid2> resultStoreGrid2 = new ArrayList<ResultStoreGrid2>();
	private User user;
	private CustomListView customListView;
	/**
	 * These totals are instance fields, so when a response omits one of them the value from an
	 * earlier response is kept and still counted in allPrice.
	 */
	double balance = 0,freezeCash=0,freezeInvest=0,inInvestMoney =0,allPrice=0;
	private final static int MSG_GET_USERDETAIL_SUCCESS = 1;
	private PopupWindowCenterToSetPwdSuccess payPwdPopup;

	/**
	 * Receives the success message from getUserDetail's callback; all view updates from the server
	 * response happen here, after resultUserdetail has been assigned.
	 */
	private Handler myHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GET_USERDETAIL_SUCCESS:
				if (!Utils.isNull(resultUserdetail)
						&& !Utils.isNull(resultUserdetail.getData())) {
					if (!Utils.isNull(resultUserdetail.getData().getUser())) {
						// Reloads the stored User so that only the non-null fields from the
						// response overwrite it; stored values such as the token and telNum are
						// kept.
						user = UserService.get(getActivity());
						if (!Utils.isNull(resultUserdetail.getData().getUser().getMobile())) {
							user.setMobile(resultUserdetail.getData().getUser().getMobile());
						}
						if (!Utils.isNull(resultUserdetail.getData().getUser().getUsername())) {
							user.setUsername(resultUserdetail.getData().getUser().getUsername());
						}
						if (!Utils.isNull(resultUserdetail.getData().getUser().getStatus())) {
							user.setStatus(resultUserdetail.getData().getUser().getStatus());
						}
						if (!Utils.isNull(resultUserdetail.getData().getUser().getRealStatus())) {
							user.setRealStatus(resultUserdetail.getData().getUser().getRealStatus());
						}
						if (!Utils.isNull(resultUserdetail.getData().getUser().getBizSet())) {
							user.setBizSet(resultUserdetail.getData().getUser().getBizSet());
						}
						UserService.save(getActivity(), user);
						// isBuyNew is set after the save above and is persisted only by the second
						// UserService.save at the end of this case.
						if(!Utils.isNull(resultUserdetail.getData())){
							user.setHasBuyNew(resultUserdetail.getData().isBuyNew);
						}
						
						setTextView(tvName, resultUserdetail.getData().getUser()
								.getMobile(), null, null);
					}
					if (!Utils.isNull(resultUserdetail.getData().getAccount())) {
						if (!Utils.isNull(resultUserdetail.getData().getAccount().getBalance())) {
							// The raw balance string is parsed and passed through
							// DateUtils.oidSaveTwoDian before display; the same string is parsed
							// again below into the balance field used for the total.
							String balance=DateUtils.oidSaveTwoDian(Double.parseDouble(resultUserdetail
									.getData().getAccount().getBalance()));
							setTextView(
									tvBalance,
									balance,
									null, null);
						}
						if (!Utils.isNull(resultUserdetail.getData().getAccount().getRepaidInt())) {
							String repaidInt=DateUtils.oidSaveTwoDian(Double.parseDouble(resultUserdetail
									.getData().getAccount().getRepaidInt()));
							setTextView(
									tvLjEaring,
									repaidInt,
									null, null);
						}
						if (!Utils.isNull(resultUserdetail.getData().getAccount().getIntBearing())) {
							String intBearing=DateUtils.oidSaveTwoDian(Double.parseDouble(resultUserdetail
									.getData().getAccount().getIntBearing()));
							setTextView(
									tvDaiEaring,
									intBearing,
									null, null);
						}
						if (!Utils.isNull(resultUserdetail.getData().getAccount().getBalance())) {
							balance = Double.parseDouble(resultUserdetail.getData().getAccount().getBalance());
						}
						if (!Utils.isNull(resultUserdetail.getData().getAccount().getFreezeCash())) {
							freezeCash = Double.parseDouble(resultUserdetail.getData().getAccount().getFreezeCash());
						}
						if (!Utils.isNull(resultUserdetail.getData().getAccount().getFreezeInvest())) {
							freezeInvest = Double.parseDouble(resultUserdetail.getData().getAccount().getFreezeInvest());
						}
						if (!Utils.isNull(resultUserdetail.getData().getAccount().getInInvestMoney())) {
							inInvestMoney = Double.parseDouble(resultUserdetail.getData().getAccount().getInInvestMoney());
						}
						// freezeInvest is parsed but not part of the sum; for example, balance
						// "100.50", freezeCash "20" and inInvestMoney "1000" give 1120.5, which is
						// then formatted with DateUtils.oidSaveTwoDian.
						allPrice = balance+freezeCash+inInvestMoney;
						setTextView(tvAllPrice,DateUtils. oidSaveTwoDian(allPrice),
								null, null);
					}
					
					// The invest count and coupon count are shown with the prefix "在投" and the
					// suffixes "笔" and "张可用" passed to setTextView.
					setTextView(tvHaveTou, resultUserdetail.getData()
							.getInInvestCount(), "在投", "笔");
					setTextView(
							tvMyRed,
							resultUserdetail.getData().getValidCouponCount(),
							null, "张可用");
					UserService.save(getActivity(), user);
				}
				break;
			}
		}

	};





	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent; the visible widgets live in a separate header view that
		// initView adds to the list.
		rootView = inflater.inflate(R.layout.ll_fragment_my, null);
		user = UserService.get(getActivity());
		initView(rootView);
		initData();

		return rootView;
	}

	/**
	 * Whether a phone number is stored decides the mode: without one the login prompt is shown and
	 * the amounts are reset to "0.00", otherwise the detail request is sent and the signed-in
	 * panel is shown.
	 */
	private void initData() {
		user = UserService.get(getActivity());
		if (Utils.isNull(user.getTelNum())) {
			rltNoLoginShow.setVisibility(View.VISIBLE);
			rltLoginShow.setVisibility(View.GONE);
			tvName.setText("");
			tvAllPrice.setText("0.00");
			tvLjEaring.setText("0.00");
			tvDaiEaring.setText("0.00");

		} else {

			// The request is asynchronous, so the panel is switched to visible right away and
			// filled in later by myHandler.
			getUserDetail();
			rltNoLoginShow.setVisibility(View.GONE);
			rltLoginShow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Looks up every widget in the header layout rather than in rootView, then attaches all click
	 * handlers; it must run before initData, which writes to these views.
	 */
	private void initView(View rootView) {

		customListView = (CustomListView) rootView
				.findViewById(R.id.customListView);
		// The adapter is given the same resultStoreGrid2 list object, which starts empty; the cast
		// works because the field is created as an ArrayList.
		findAdapter = new LLMyFragmentFindAdapter(getActivity(),
				(ArrayList<ResultStoreGrid2>) resultStoreGrid2);
		View headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.sl_fragment_mine_head, null);
		ivHeadImg = (ImageView) headView.findViewById(R.id.ivHeadImg);
		rltHead = (RelativeLayout) headView.findViewById(R.id.rltHead);
		tvName = (TextView) headView.findViewById(R.id.tvName);
		tvAllPrice = (TextView) headView.findViewById(R.id.tvAllPrice);
		tvLjEaring = (TextView) headView.findViewById(R.id.tvLjEaring);
		tvDaiEaring = (TextView) headView.findViewById(R.id.tvDaiEaring);
		tvBalance = (TextView) headView.findViewById(R.id.tvBalance);
		tvTiXian = (TextView) headView.findViewById(R.id.tvTiXian);
		tvChongZhi = (TextView) headView.findViewById(R.id.tvChongZhi);
		tvHaveTou = (TextView) headView.findViewById(R.id.tvHaveTou);
		tvMyRed = (TextView) headView.findViewById(R.id.tvMyRed);
		rltTZJL = (RelativeLayout) headView.findViewById(R.id.rltTZJL);
		rltMineRed = (RelativeLayout) headView.findViewById(R.id.rltMineRed);
		rltMineCard = (RelativeLayout) headView.findViewById(R.id.rltMineCard);
		rltSet = (RelativeLayout) headView.findViewById(R.id.rltSet);
		lytCall = (LinearLayout) headView.findViewById(R.id.lytCall);
		rltLoginShow = (LinearLayout) headView.findViewById(R.id.rltLoginShow);
		rltNoLoginShow = (RelativeLayout) headView.findViewById(R.id.rltNoLoginShow);
		lytZichan = (LinearLayout) headView.findViewById(R.id.lytZichan);
		rltDaiEaring = (RelativeLayout) headView.findViewById(R.id.rltDaiEaring);
		rltLjEaring = (RelativeLayout) headView.findViewById(R.id.rltLjEaring);
		btnLogin = (Button) headView.findViewById(R.id.btnLogin);

		customListView.addHeaderView(headView);
		customListView.setAdapter(findAdapter);
		customListView
				.setOnRefreshListener(new CustomListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Waits 1500 ms, then sends the request and ends the refresh animation at
						// once, so the spinner stops before the response arrives.
						myHandler.postDelayed(new Runnable() {
							public void run() {
								getUserDetail();
								customListView.onRefreshComplete();
							}
						}, 1500);

					}
				});
		lytZichan.setOnClickListener(new NoDoubleClickListener() {
			
			@Override
			protected void onNoDoubleClick(View v) {
				// Opens the asset breakdown only when a token is stored and an account block has
				// already been loaded; otherwise the tap does nothing.
				if(!Utils.isNull(UserService.get(getActivity()).getToken())&&!Utils.isNull(resultUserdetail)&&!Utils.isNull(resultUserdetail.getData())&&!Utils.isNull(resultUserdetail.getData().getAccount())){
					Intent intents = new Intent(getActivity(),LLMyAllPriceActivity.class);
					intents.putExtra("freezeCash", resultUserdetail.getData().getAccount().getFreezeCash());
					intents.putExtra("freezeInvest", resultUserdetail.getData().getAccount().getFreezeInvest());
					intents.putExtra("balance", resultUserdetail.getData().getAccount().getBalance());
					intents.putExtra("investMoney", resultUserdetail.getData().getAccount().getInvestedMoney());
					// allPrice is sent unformatted, so 1120.5 arrives as "1120.5", while the other
					// extras are the raw strings from the account.
					intents.putExtra("allPrice", "" + allPrice);
					startActivity(intents);
				}
			}
		});
		rltLjEaring.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				Intent intent = new Intent(getActivity(),
						MyInvestmentHomeActivity.class);
				// Both earnings rows open the same investment screen; the "type" extra ("1" here,
				// "2" for pending earnings) tells it which view to show.
				intent.putExtra("type", "1");
				startActivity(intent);
			}
		});
		rltDaiEaring.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				Intent intent = new Intent(getActivity(),
						MyInvestmentHomeActivity.class);
				intent.putExtra("type", "2");
				startActivity(intent);
			}
		});
		tvChongZhi.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				// Recharge and withdrawal share one gate: nothing happens without a phone number,
				// bizSet "0" shows the set-payment-password prompt, realStatus "0" sends the user
				// to bank binding with request code 1123, and only then is the target screen
				// opened.
				if(!Utils.isNull(user.getTelNum())){
				if ("0".equals(user.getBizSet())) {// 0是未设置交易密码
					showPopupWindowCenterSuccessPayPwd();
				} else {
					if ("0".equals(user.getRealStatus())) {
						Intent intent = new Intent(getActivity(),
								BankBindingActivity.class);
						startActivityForResult(intent, 1123);
					} else {
						Intent intent = new Intent(getActivity(),
								ReChargeActivity.class);
						startActivity(intent);
					}
				}
				}
			}

		});
		tvTiXian.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				// Same checks as recharge above, ending at WithdrawalsActivity instead.
				if(!Utils.isNull(user.getTelNum())){
				if ("0".equals(user.getBizSet())) {// 0是未设置交易密码
					showPopupWindowCenterSuccessPayPwd();
				} else {
					if ("0".equals(user.getRealStatus())) {
						Intent intent = new Intent(getActivity(),
								BankBindingActivity.class);
						startActivityForResult(intent, 1123);
					} else {
						Intent intent = new Intent(getActivity(),
								WithdrawalsActivity.class);
						startActivity(intent);
					}
				}
				}
			}
		});
		rltTZJL.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				Intent intent = new Intent(getActivity(),
						MyInvestmentHomeActivity.class);
				startActivity(intent);
			}
		});
		rltMineRed.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				Intent intent = new Intent(getActivity(),
						MyVoucherHomeActivity.class);
				startActivity(intent);
			}
		});
		rltMineCard.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				// Unlike recharge and withdrawal, this row does not check for a phone number or
				// the payment password; only realStatus "0" decides between bank binding and the
				// card list.
				if ("0".equals(user.getRealStatus())) {
					Intent intent = new Intent(getActivity(),
							BankBindingActivity.class);
					startActivityForResult(intent, 1123);
				} else {
					Intent intent = new Intent(getActivity(),
							MyBankActivity.class);
					startActivity(intent);
				}
			}
		});
		rltSet.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				Intent intents = new Intent(getActivity(),LLPersonalSetActivity.class);
				startActivity(intents);

			}
		});
		lytCall.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				// 用intent启动拨打电话
				String phoneNumber = "021-55550100";
				phoneNumber = phoneNumber.trim();
				if (phoneNumber != null && !phoneNumber.equals("")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
					startActivity(intent);
				}
			}
		});
		btnLogin.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				Intent intent = new Intent(getActivity(),
						LoginActivity.class);
				startActivity(intent);
			}
		});
		rltHead.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The profile screen opens only for a user with a stored phone number, the same
				// login test that initData uses.
				if(!Utils.isNull(UserService.get(getActivity()).getTelNum())){
				Intent intent = new Intent(getActivity(),
						PersonalDataActivity.class);
				startActivity(intent);
				}
			}
		});
	}

	/**
	 * 为弹出窗口实现监听类
	 */
	private OnClickListener itemClickPayPwd = new OnClickListener() {

		// Only the rltGo view is handled; taps on other views in the popup fall through to the
		// default case and do nothing.
		public void onClick(View v) {
			switch (v.getId()) {

			// Opens the password screen before closing the prompt; payPwdPopup is the prompt
			// currently shown.
			case R.id.rltGo:// 设置支付密码
				startActivity(new Intent(getActivity(), MyPayPwdSetActivity.class));
				payPwdPopup.dismiss();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * 设置支付密码动画弹出
	 */
	private void showPopupWindowCenterSuccessPayPwd() {
		// A new popup is built on each call and kept in payPwdPopup so that the rltGo handler can
		// dismiss it; it is centred over the activity's showPop view with no offset.
		payPwdPopup = new PopupWindowCenterToSetPwdSuccess(getActivity(), itemClickPayPwd, getString(R.string.paypassworddialog));
		// 显示窗口
		payPwdPopup.showAtLocation((View) getActivity().findViewById(R.id.showPop), Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the host activity as a Context for later use.
		mContext = activity;
	}

	public static LLMineFragment newInstance(String content) {
		LLMineFragment fragment = new LLMineFragment();

		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every return to this fragment, so coming back from login, settings or payment
		// screens re-reads the stored user and requests fresh details.
		initData();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public String getPageName() {
		return "HolidayBaseListFragmentPage";
	}

	/**
	 * The token is added only when present and device is always "1"; Utils.generateRequestParams
	 * turns the map into the request parameters for the POST.
	 */
	private void getUserDetail() {
		user = UserService.get(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		if (!Utils.isNull(user.getToken())) {
			params.put("token", user.getToken());
		}
		params.put("device", "1");
		final HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.service.example/joy/user/index.json", Utils
				.generateRequestParams(params),
				new RequestCallBack<String>() {

					public void onStart() {
					}

					public void onFailure(HttpException exception,
							String message) {

						// HttpUtil.detect chooses the message: one toast asks the user to wait
						// while connecting, the other asks them to check the network; the loading
						// dialog is closed either way.
						if (HttpUtil.detect(getActivity())) {

							Toast.makeText(getActivity(), "连接中，请稍后！", Toast.LENGTH_LONG)
									.show();
						} else {
							Toast.makeText(getActivity(), "请检查你的网络", Toast.LENGTH_LONG)
									.show();
						}
						UIHelper.closeLoadingDialog();

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The HttpUtils instance is passed to Utils.setSeesionId before the body
						// is read, then the loading dialog is closed.
						Utils.setSeesionId(http);
						UIHelper.closeLoadingDialog();
						System.out.println("个人中心数据=" + responseInfo.result);

						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							// getBoolean and getString throw JSONException when "success" or
							// "code" is missing, and the catch below then drops the response
							// without updating the views.
							boolean success = jsonObject
									.getBoolean("success");
							String code = jsonObject.getString("code");
							if (!success) {
								LogUtils.e("获取个人中心数据失败");
								String msg = jsonObject
										.getString("resultMsg");
								if (!Utils.isNull(msg)) {
									Toast.makeText(getActivity(), msg,Toast.LENGTH_LONG).show();
								}
								// Code "9900" deletes the stored user and re-runs initData, so the
								// panels are rebuilt from whatever the store returns after
								// deletion.
								if (code.equals("9900")) {
									UserService.delete(getActivity()); // 删除用户数据
									initData();

								}
							} else {

								Gson gson = new Gson();
								// The whole body is mapped onto ResultUserDetail and stored in the
								// shared field before the message is sent, because handleMessage
								// reads that field and not the message.
								resultUserdetail = gson.fromJson(
										responseInfo.result,
										ResultUserDetail.class);
								Message message = new Message();
								message.what = MSG_GET_USERDETAIL_SUCCESS;
								myHandler.sendMessage(message);

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}
}
