/*
 * Shows the guide pages. On start it records that the first launch has happened and fetches a list
 * of pictures. It builds one GuideFragment per picture and places them in a ViewPager with a
 * circle indicator. Each fragment receives its picture and an isEnd flag that is true only for the
 * last one. A response code other than "0" sends the user to login and closes the screen. The
 * enter button opens login or the main screen, depending on whether a user id is stored, then
 * finishes.
 */
package com.dralero.xfjy.ui.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.FragmentAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.bean.home.BannerBean;
import com.dralero.xfjy.bean.home.BannerListBean;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.ui.login.LoginActivity;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.util.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.tv_in)
    TextView tvIn;
    private List<BaseFragment> fragments;
    private FragmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTranslucentStatus(this, true);
        StatusBarUtil.setStatusBarTextColor(this, true);

        // Saved before the request is sent, so it is stored even if the request never succeeds or
        // the user leaves early.
        SharePrefUtils.saveIsFirst(false);
        fragments = new ArrayList<>();
        String url = "http://app.example/index.php/api/index/startpic";
        OkGo.<String>post(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BannerListBean bean = JsonUtil.parseJsonToBean(response.body(), BannerListBean.class);
                        if (bean.getCode().equals("0")) {
                            List<BannerBean> data = bean.getData();
                            int size = data.size();
                            // With no pictures, no adapter or indicator is set and the pager stays
                            // empty; the enter button still works.
                            if (size > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    GuideFragment fragment = new GuideFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pic", data.get(i).getBanner());
                                    // Example: with 3 pictures, indexes 0 and 1 get isEnd false
                                    // and index 2 gets true.
                                    bundle.putBoolean("isEnd", i == data.size() - 1);
                                    fragment.setArguments(bundle);
                                    fragments.add(fragment);
                                }
                                // The adapter is built after the loop, so it receives the complete
                                // fragment list.
                                adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
                                viewPager.setAdapter(adapter);
                                // The indicator is attached only after the pager has its adapter,
                                // so it has pages to show.
                                circleIndicator.setViewPager(viewPager);
                            }
                        } else {
                            toActivity(LoginActivity.class);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        tvIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = SharePrefUtils.getUserId();
                KLog.e("--------用户uid--------" + userId);
                // A null or empty user id counts as not logged in.
                if (TextUtils.isEmpty(userId)) {
                    toActivity(LoginActivity.class);
                } else {
                    toActivity(MainActivity.class);
                }
                // Runs in both branches, so the guide does not stay behind the opened screen.
                finish();
            }
        });
    }
}
