/*
 * A full-width dialog that shows the project's rate and term and recomputes the expected interest
 * on each edit of the amount field. Each change passes the whole text through calculateInterest,
 * which treats empty or non-numeric text as 0.
 */
package com.peldevo.ui.Lc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevo.entity.lcbean.ProjectDetailBean;
import com.peldevo.longlonglc.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 收益计算器：输入投资金额，按项目的年化利率与期限算出预期收益（与 InvestActivity 的预览相同）
 */
public class CalculatorDialog extends Dialog {

	private ProjectDetailBean mDetailBean;
	private TextView tvInterest;

	public CalculatorDialog(Context context, ProjectDetailBean detailBean) {
		super(context, R.style.Dialog_Tip);
		this.mDetailBean = detailBean;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_calculator, null);
		setContentView(view);

		// Zero decor padding plus MATCH_PARENT width lets the dialog span the screen width; height
		// follows the content.
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		TextView tvProject = (TextView) view.findViewById(R.id.tv_calc_project);
		// rate must be a floating type and cycle an integer type, as %.2f and %d require; rate 8
		// and cycle 90 show 8.00% and 90天.
		tvProject.setText(String.format("年化收益 %.2f%%　投资期限 %d天", mDetailBean.rate, mDetailBean.cycle));
		tvInterest = (TextView) view.findViewById(R.id.tv_calc_interest);
		// Empty text parses as 0, so the dialog opens showing 0.00.
		tvInterest.setText(calculateInterest(""));
		EditText etMoney = (EditText) view.findViewById(R.id.et_calc_money);
		etMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so the result follows each keystroke.
				tvInterest.setText(calculateInterest(s.toString()));
			}
		});
		view.findViewById(R.id.rltCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 利息 = 年化利率 / 100 × 金额 / 365 × 期限天数，四舍五入到两位小数
	 */
	private String calculateInterest(String s) {
		double money = 0;
		try {
			money = Double.parseDouble(s);
		} catch (NumberFormatException e) {
			// 空的或不是数字：按 0 算
		}
		// Example: rate 8, money 10000, cycle 90 gives 8 / 100 × 10000 / 365 = 2.19178…, then × 90
		// = 197.2603, rounded half up to 197.26; the daily part is computed in double before
		// BigDecimal takes over.
		BigDecimal b = new BigDecimal(mDetailBean.rate / 100.0 * money / 365.0);
		b = b.multiply(new BigDecimal(mDetailBean.cycle));
		DecimalFormat df = new DecimalFormat("#0.00");
		// The #0.00 pattern keeps two decimals and a leading zero, so 0.5 shows as 0.50.
		return df.format(b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
	}
}
