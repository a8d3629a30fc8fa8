package com.dralero.xfjy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.dralero.xfjy.AppTest;
import com.dralero.xfjy.adapter.FragmentAdapter;
import com.dralero.xfjy.bean.LoginBean;
import com.dralero.xfjy.util.BigDecimalUtil;
import com.dralero.xfjy.util.json.JsonUtil;
import com.dralero.xfjy.util.sp.SharePrefUtils;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class BaseRulesTest extends AppTest {

    @Test
    public void firstLaunchFlagAndLoginAreStored() {
        assertTrue(SharePrefUtils.getIsFirst());
        assertEquals("", SharePrefUtils.getUserId());
        SharePrefUtils.saveIsFirst(false);
        SharePrefUtils.saveUserId("7");
        SharePrefUtils.saveToken("tk");
        assertFalse(SharePrefUtils.getIsFirst());
        assertEquals("7", SharePrefUtils.getUserId());
        assertEquals("tk", SharePrefUtils.getToken());
    }

    @Test
    public void missingFieldsReadAsEmpty() {
        LoginBean bean = JsonUtil.parseJsonToBean("{\"code\":\"0\",\"data\":{\"id\":\"1\"}}", LoginBean.class);
        assertEquals("", bean.getMsg());
        assertEquals("1", bean.getData().getId());
        assertEquals("", bean.getData().getUsername());
    }

    @Test
    public void pricesRoundHalfUpToCents() {
        assertEquals("59.70", BigDecimalUtil.formatDoubleScale(BigDecimalUtil.mul(3, 19.9)));
        assertEquals("2.01", BigDecimalUtil.formatDoubleScale(2.005));
    }

    /** The second page hosts a child: neither loads while offscreen, both once when shown. */
    @Test
    public void lazyLoadRunsOnceWhenShown() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(a);
        pager.setId(View.generateViewId());
        a.setContentView(pager);
        Page first = new Page();
        Page second = new Page();
        second.child = new Page();
        pager.setAdapter(new FragmentAdapter(a.getSupportFragmentManager(), Arrays.asList(first, second)));
        ShadowLooper.idleMainLooper();
        assertEquals(1, first.loads);
        assertNotNull(second.child.getView());
        assertEquals(0, second.loads + second.child.loads);

        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, first.loads);
        assertEquals(1, second.loads);
        assertEquals(1, second.child.loads);
    }

    public static class Page extends BaseLazyFragment {
        int loads;
        Page child;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout view = new FrameLayout(getContext());
            view.setId(View.generateViewId());
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle state) {
            super.onViewCreated(view, state);
            if (child != null) {
                getChildFragmentManager().beginTransaction().add(view.getId(), child).commitNow();
            }
        }

        @Override
        protected void lazyLoadData() {
            loads++;
        }
    }
}
