/*
 * Shows a bottom sheet with the price, three payment choices and a pay button. Tapping a choice
 * only updates the selection; tapping pay closes the sheet and hands the selected type to the
 * OnPayListener. The platform account text is visible only while the offline choice is selected.
 */
package com.dralero.xfjy.pay;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralero.xfjy.R;

/**
 * 选择支付方式：0 支付宝 1 微信 2 线下（显示平台账号）
 */
public class PayPopWindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private TextView tvAli;
    private TextView tvWx;
    private TextView tvXx;
    private TextView tvPtzh;
    /**
     * Starts at 0 and always matches the highlighted choice, since select is its only writer.
     */
    private int payType = 0;
    private OnPayListener onPayListener;

    public PayPopWindow(Activity activity, String price, String account) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_shop_pay, null);
        ((TextView) view.findViewById(R.id.tv_price)).setText(activity.getString(R.string.price_rmb, price));
        tvAli = view.findViewById(R.id.tv_ali);
        tvWx = view.findViewById(R.id.tv_wx);
        tvXx = view.findViewById(R.id.tv_xx);
        tvPtzh = view.findViewById(R.id.tv_ptzh);
        tvPtzh.setText(account);
        tvAli.setOnClickListener(this);
        tvWx.setOnClickListener(this);
        tvXx.setOnClickListener(this);
        view.findViewById(R.id.btn_pay).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        // Applies the initial selection, so the first option is highlighted and the account hidden
        // before any tap.
        select(0);
    }

    public void setOnPayLiatener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    /**
     * 底部弹出；调用方传入的是另行加载、未挂到窗口上的布局，所以弹窗挂在本页面的窗口上
     */
    public void show(View anchor) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Exactly one option is selected for a type from 0 to 2; for example, type 2 selects the
     * offline row and shows the account, and type 0 hides it again.
     */
    private void select(int type) {
        payType = type;
        tvAli.setSelected(type == 0);
        tvWx.setSelected(type == 1);
        tvXx.setSelected(type == 2);
        tvPtzh.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ali:
                select(0);
                break;
            case R.id.tv_wx:
                select(1);
                break;
            case R.id.tv_xx:
                select(2);
                break;
            case R.id.btn_pay:
                // Dismisses first, so the popup is gone even when no listener is set.
                dismiss();
                if (onPayListener != null) {
                    onPayListener.payType(payType);
                }
                break;
        }
    }

    public interface OnPayListener {
        void payType(int payType);
    }
}
