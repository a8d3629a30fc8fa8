/*
 * Builds the course tab with one KcFragment per entry of the years array, each given its year
 * through the "nf" argument. The pages sit in a ViewPager with a TabLayout labelled by the same
 * years.
 */
package com.dralero.xfjy.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.FragmentAdapter;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.ui.kc.KcFragment;

import java.util.ArrayList;

/**
 * 课程：每个年份一页
 */
public class TwoFragment extends BaseFragment {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.title_finish)
    ImageView titleFinish;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_two2;
    }

    @Override
    protected void initData() {
        initStatusBar(topView, true);
        titleContent.setText("课程");
        titleFinish.setVisibility(View.GONE);
        String[] years = getResources().getStringArray(R.array.home_kc_years);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (String year : years) {
            KcFragment fm = new KcFragment();
            Bundle bundle = new Bundle();
            bundle.putString("nf", year);
            fm.setArguments(bundle);
            fragments.add(fm);
        }
        // The limit equals the page count, so every page stays alive once created; with three
        // years, three fragments are kept.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The child fragment manager ties the pages to this fragment; titles come from years, so
        // tab i labels page i.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments, years));
        // Called after setAdapter so the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setListener() {

    }
}
