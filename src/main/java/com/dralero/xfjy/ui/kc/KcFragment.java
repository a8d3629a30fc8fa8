/*
 * Builds one tab per entry returned for the year passed in as "nf". Each tab holds a
 * KcInnerFragment that receives that entry's id as "bid". lazyLoadData sends the request, and its
 * callback fills the tab titles and the page list in one loop before attaching the adapter and
 * then the tabs.
 */
package com.dralero.xfjy.ui.kc;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.FragmentAdapter;
import com.dralero.xfjy.base.BaseFragment;
import com.dralero.xfjy.bean.kc.YearBean;
import com.dralero.xfjy.bean.kc.YearListBean;
import com.dralero.xfjy.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class KcFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private FragmentAdapter adapter;
    /**
     * Pages for the view pager, filled in lazyLoadData in the same order as the tab titles.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Year sent as the request's nianfen parameter. initData replaces this initial value with the
     * "nf" argument.
     */
    private String nf = "2019";
    @Override
    protected int getLayoutId() {
        return R.layout.fm_kc;
    }

    @Override
    protected void initData() {
        nf = mBundle.getString("nf");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        OkGo.<String>post("http://app.example/index.php/api/kecheng/kcblist")
                .tag(this)
                .params("nianfen",nf)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        YearListBean listBean = JsonUtil.parseJsonToBean(response.body(), YearListBean.class);
                        if (listBean.getCode().equals("0")){
                            List<YearBean> list = listBean.getData();
                            // An empty list builds no pages, so the pager gets no adapter.
                            if (list.size()>0){
                                String[] items = new String[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    // Titles and fragments are added in the same pass. For
                                    // example, with three entries, tab 0 shows entry 0's title and
                                    // its page loads entry 0's id.
                                    items[i] = list.get(i).getTitle();
                                    KcInnerFragment fm = new KcInnerFragment();
                                    Bundle bundle = new Bundle();
                                    // Each inner fragment reads this back as its bid in initData.
                                    bundle.putString("bid",list.get(i).getId());
                                    fm.setArguments(bundle);
                                    mFragments.add(fm);
                                }
                                // A limit equal to the page count keeps every page alive, so
                                // switching tabs does not destroy and rebuild them.
                                viewPager.setOffscreenPageLimit(mFragments.size());
                                adapter = new FragmentAdapter(getChildFragmentManager(), mFragments, items);
                                viewPager.setAdapter(adapter);
                                // The tabs are built from the adapter set just above, so this call
                                // must follow setAdapter.
                                tabLayout.setupWithViewPager(viewPager);
                            }
                        }
                    }
                });

    }
}
