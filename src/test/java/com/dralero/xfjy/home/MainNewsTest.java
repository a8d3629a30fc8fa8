/*
 * Checks the main screen: its five tabs, the home shortcuts that switch tabs or open screens, the
 * notice dialog, the double-back exit, the me-tab entries and the news list with its detail page.
 * Each test logs in, starts main and drives it by clicks, then checks the pager page, the selected
 * tab or the activity `next` reports as started. Lists of view ids and target screens are walked
 * in parallel, so both arrays must stay in the same order.
 */
package com.dralero.xfjy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.dralero.xfjy.AppTest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.ui.FiveFragment;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.ui.home.XwzxActivity;
import com.dralero.xfjy.ui.home.XwzxDetailActivity;
import com.dralero.xfjy.ui.my.MsgDetailActivity;
import android.content.Intent;
import com.dralero.xfjy.ui.my.GklsActivity;
import com.dralero.xfjy.ui.my.MsgActivity;
import com.dralero.xfjy.ui.my.MyCacheActivity;
import com.dralero.xfjy.ui.my.MyKcActivity;
import com.dralero.xfjy.ui.my.MyVipActivity;
import com.dralero.xfjy.ui.my.PersonInfoActivity;
import com.dralero.xfjy.ui.my.address.AddressListActivity;
import com.dralero.xfjy.ui.order.KcOrderActivity;
import com.dralero.xfjy.ui.order.MyOrderActivity;
import com.dralero.xfjy.ui.tk.ct.CtjxActivity;
import com.dralero.xfjy.ui.tk.ct.CtlxActivity;
import com.dralero.xfjy.ui.tk.LnztListActivity;
import com.dralero.xfjy.ui.tk.mnks.MnksListActivity;
import com.dralero.xfjy.ui.tk.zjlx.ZjlxActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Main tabs, notice, exit, and news. */
public class MainNewsTest extends AppTest {

    @Test
    public void tabsShortcutsNoticeAndBackTwice() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        RadioGroup tabs = main.findViewById(R.id.radio_group);
        // The shortcut's grandparent is taken as the home page's view, so the banner is looked up
        // inside that page.
        View home = (View) main.findViewById(R.id.tv_kc).getParent().getParent();
        // Child 0 of the banner widget is its inner ViewPager; its adapter count shows the two
        // banner images have loaded.
        ViewPager banner = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        waitFor("home banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // Tapping the fifth tab moves the pager to page 4 and selects only that tab.
        click(tabs.getChildAt(4));
        assertEquals(4, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(4).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        click(tabs.getChildAt(0));
        // The three home shortcuts switch to pages 1, 2 and 3. Shortcut i must select tab i + 1,
        // the same as tapping that tab.
        int[] shortcuts = {R.id.tv_kc, R.id.tv_tk, R.id.tv_sc};
        for (int i = 0; i < 3; i++) {
            click(main.findViewById(shortcuts[i]));
            assertEquals(i + 1, pager.getCurrentItem());
            assertTrue(tabs.getChildAt(i + 1).isSelected());
        }

        // The notice arrives from a request, so the test waits until its dialog is showing.
        waitFor("notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("考试报名通知", ((TextView) notice.findViewById(R.id.tv_gg_title)).getText().toString());
        // Tapping the notice text dismisses the dialog and opens the message detail.
        click(notice.findViewById(R.id.tv_gg_text));
        assertFalse(notice.isShowing());
        assertEquals(MsgDetailActivity.class.getName(), next(main).getComponent().getClassName());

        // Question-bank shortcuts open activities instead of switching tabs; `bank[i]` must open
        // `screens[i]`.
        int[] bank = {R.id.tv_zjlx, R.id.tv_mnks, R.id.tv_lnzt, R.id.tv_ctlx};
        Class<?>[] screens = {ZjlxActivity.class, MnksListActivity.class, LnztListActivity.class, CtlxActivity.class};
        for (int i = 0; i < bank.length; i++) {
            click(main.findViewById(bank[i]));
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }

        main.onBackPressed();
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        // Sleeping 2.1 s, past the two-second window, makes the next back press start a new
        // warning instead of exiting.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse("a second back after 2 s only warns again", main.isFinishing());
        // This press comes right after the warning, inside the window, so main finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void meTabEntriesOpenTheirScreensAndContactDials() {
        login();
        MainActivity main = start(MainActivity.class);
        click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(4));
        // `ids[i]` must open `screens[i]`; the two arrays pair up by index and have 11 entries
        // each.
        int[] ids = {R.id.title_iv_r, R.id.iv_tx, R.id.tv_vip, R.id.tv_location, R.id.tv_my_order, R.id.tv_kcdd,
                R.id.tv_wdkc, R.id.tv_wdhc, R.id.tv_wdct, R.id.tv_ctjx, R.id.tv_gkls};
        Class<?>[] screens = {MsgActivity.class, PersonInfoActivity.class, MyVipActivity.class, AddressListActivity.class,
                MyOrderActivity.class, KcOrderActivity.class, MyKcActivity.class, MyCacheActivity.class,
                CtlxActivity.class, CtjxActivity.class, GklsActivity.class};
        View me = null;
        // The me tab's view is found through its fragment. If none were FiveFragment, `me` would
        // stay null and the first click would throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FiveFragment) me = f.getView();
        }
        for (int i = 0; i < ids.length; i++) {
            click(me.findViewById(ids[i]));
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
        // The contact entry starts no screen; it fires a dial intent for the service number from
        // resources.
        click(me.findViewById(R.id.tv_lxkf));
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.home_service_phone), dial.getDataString());
    }

    @Test
    public void newsPagesAndDetail() {
        login();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_xwzx));
        XwzxActivity news = follow(XwzxActivity.class, next(main));
        RecyclerView list = news.findViewById(R.id.recyclerView);
        // The first news page holds 10 rows; one more load adds the remaining 2, for 12.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        news.onLoadmore((SmartRefreshLayout) news.findViewById(R.id.refreshLayout));
        // The load-more callback is called directly; no swipe is simulated.
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);

        // Row 0 is the twelfth issue, so the list puts the highest issue number first.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("考试资讯第12期", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        click(row);
        XwzxDetailActivity detail = follow(XwzxDetailActivity.class, next(news));
        TextView num = detail.findViewById(R.id.tv_num);
        // The detail fills its fields from a request; the test waits on the number field before
        // reading the others.
        waitFor("detail", () -> "121".equals(num.getText().toString()));
        assertEquals("考试资讯第12期", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        WebView web = detail.findViewById(R.id.webView);
        // The body goes into the WebView through loadDataWithBaseURL, so the shadow's last call
        // holds the issue's text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("第12期资讯正文"));
    }
}
