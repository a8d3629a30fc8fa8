/*
 * Hosts five tab fragments in a NoScrollViewPager and keeps the RadioGroup children's selected
 * state in step with the current page. Tapping the child at index i, or a callback from
 * OneFragment or FourFragment, calls changeFragment to move to that page. During setup it also
 * requests storage write permission and asks the server whether to show an announcement dialog for
 * the stored user id. Back must be pressed twice within two seconds to exit, and an EventBus event
 * can close every activity the application tracks.
 */
package com.dralero.xfjy.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dralero.xfjy.MyApplication;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.FragmentAdapter;
import com.dralero.xfjy.base.BaseActivity;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.bean.event.CommentEvent;
import com.dralero.xfjy.bean.home.ZxBean;
import com.dralero.xfjy.bean.home.ZxDetailBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import com.dralero.xfjy.widget.MyDialog;
import com.dralero.xfjy.widget.viewpager.NoScrollViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    private List<BaseFragment> mFragmentList;//要显示的fragment
    /**
     * Time of the last back press that showed the exit hint; it is -1 before any press, so the
     * first press always shows the hint.
     */
    private long time = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Marks the first child as selected to match page 0, which the pager shows first.
        radioGroup.getChildAt(0).setSelected(true);
        mFragmentList = new ArrayList<>();
        OneFragment oneFragment = new OneFragment();
        // The page indices used by these callbacks are positions in mFragmentList: 1 is
        // TwoFragment, 2 is ThreeFragment and 3 is FourFragment.
        oneFragment.setOnChangFragment(new OneFragment.OnChangFragment() {
            @Override
            public void toKc() {
                changeFragment(1);
            }

            @Override
            public void toTk() {
                changeFragment(2);
            }

            @Override
            public void toSc() {
                changeFragment(3);
            }
        });
        mFragmentList.add(oneFragment);
        mFragmentList.add(new TwoFragment());
        mFragmentList.add(new ThreeFragment());
        FourFragment fourFragment = new FourFragment();
        // FourFragment only ever triggers toKc, so its other two callbacks are left empty.
        fourFragment.setOnChangFragment(new OneFragment.OnChangFragment() {
            @Override
            public void toKc() {
                changeFragment(1);
            }

            @Override
            public void toTk() {

            }

            @Override
            public void toSc() {

            }
        });
        mFragmentList.add(fourFragment);
        mFragmentList.add(new FiveFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (5) keeps every fragment alive when switching tabs, so
        // each page keeps its loaded data instead of being rebuilt.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Child i of the radio group maps to page i, so the group's children must be in the same
        // order as mFragmentList.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            final int position = i;
            radioGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeFragment(position);
                }
            });
        }
        initPermissions();
        showGg();

    }

    private void showGg() {
        OkGo.<String>post("http://app.example/index.php/api/index/ismsgto")
                .tag(this)
                .params("uid", SharePrefUtils.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZxDetailBean zxBean = JsonUtil.parseJsonToBean(response.body(), ZxDetailBean.class);
                        if (zxBean.getCode().equals("0")){
                            ZxBean data = zxBean.getData();
                            // The dialog is shown only for code "0", and it receives the data's
                            // title, its getMiaoshu value and its id.
                            MyDialog.showGg(mContext,data.getTitle(),data.getMiaoshu(),zxBean.getData().getId());
                        }
                    }
                });
    }

    /**
     * The returned subscription is dropped, hence the CheckResult suppression; the grant result is
     * not acted on here.
     */
    @SuppressLint("CheckResult")
    private void initPermissions() {
        // The cast requires mContext to be this activity.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                });
    }

    /**
     * Loops over the fragment count and calls getChildAt(i) each time, so the radio group needs at
     * least as many children as there are fragments; it uses setSelected, not the group's checked
     * state. For example, pos 3 shows FourFragment and leaves only child 3 selected.
     */
    public void changeFragment(final int pos) {
        viewPager.setCurrentItem(pos);
        for (int i = 0; i < mFragmentList.size(); i++) {
            radioGroup.getChildAt(i).setSelected(i == pos);
        }
    }

    @Override
    public void onBackPressed() {
        // For example, presses at t and t+1500 ms exit; a second press at t+2500 ms only shows the
        // hint again and restarts the two-second window.
        if ((System.currentTimeMillis() - time) > 2000) {
            ToastUtils.showToast("再次点击退出应用");
            time = System.currentTimeMillis();
        } else {
            // Calls the application's exitApp before the normal back handling finishes this
            // activity.
            MyApplication.getInstance().exitApp();
            super.onBackPressed();
        }
    }

    @Subscribe
    @Override
    public void getEvent(CommentEvent commentEvent) {
        // Any other event code is ignored here.
        if (commentEvent.getCode() == CommentEvent.EventStatus.MAIN_finish) {
            MyApplication.getInstance().removeAllActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the MyDialog.showGg call made in showGg.
        MyDialog.dismissGgDialog();
    }
}
