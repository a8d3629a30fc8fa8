/*
 * Gives fragments the same setup as the activity base: onCreateView inflates the subclass layout,
 * binds views with ButterKnife, keeps the arguments, then calls initData and setListener before
 * returning the view. onDestroy cancels OkGo requests tagged with this fragment and unbinds the
 * views. The fragment does not register with EventBus itself; toLoginActivity posts MAIN_finish so
 * that registered activities close.
 */
package com.dralero.xfjy.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.socks.library.KLog;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.ui.login.LoginActivity;
import com.dralero.xfjy.util.ScreenUtils;
import com.dralero.xfjy.util.sp.SharePrefUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends BaseLazyFragment {
    protected Context mContext;
    protected String TAG = this.getClass().getSimpleName();
    private Unbinder mUnbinder;
    /**
     * Holds whatever getArguments returned in onCreateView, so it is null when the fragment was
     * created without setArguments.
     */
    protected Bundle mBundle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        mUnbinder = ButterKnife.bind(this, view);
        mBundle = getArguments();
        // initData runs inside onCreateView, after binding, so it can use bound views even though
        // the view is not yet attached.
        initData();
        setListener();
        return view;
    }

    @Override
    protected void lazyLoadData() {

    }

    public void toLoginActivity() {
        KLog.e(TAG);
        SharePrefUtils.saveUserId("");
        SharePrefUtils.saveToken("");
        // The login screen is launched from this fragment's context before the close event is
        // posted.
        toActivity(LoginActivity.class);
        EventBus.getDefault().post(new CommentEvent(CommentEvent.EventStatus.MAIN_finish));
    }

    /**
     * 加载布局
     *
     * @return 返回布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initData();

    /**
     * 设置监听器
     */
    protected abstract void setListener();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are cancelled before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        mUnbinder.unbind();
    }

    /**
     * 设置状态栏, 将View放到状态栏上
     *
     * @param view    状态栏占位View
     * @param isTrans 是否设置半透明背景
     */
    public void initStatusBar(View view, boolean isTrans) {
        // The status bar height is measured through the host activity, so the fragment must be
        // attached when this runs.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.height = statusBarHeight;
            view.setVisibility(View.VISIBLE);
            view.setLayoutParams(layoutParams);
            if (isTrans && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                view.setBackgroundColor(Color.parseColor("#40000000"));
            }
        } else {
            layoutParams.height = 0;
            view.setVisibility(View.GONE);
        }
    }


    /**
     * 页面跳转
     */
    public void toActivity(Class<?> clz){
        startActivity(new Intent(getContext(),clz));
    }
}
