package com.dralero.xfjy.shop;

import static com.dralero.xfjy.shop.ShopJobsTest.grantAlbum;
import static com.dralero.xfjy.shop.ShopJobsTest.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.dralero.xfjy.AppTest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.ui.shop.KcConfirmActivity;
import com.dralero.xfjy.ui.shop.SjSearchActivity;
import com.dralero.xfjy.ui.shop.SjSearchListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** Rules under the shop jobs: search keyword and paging, an offline voucher refused. */
public class ShopRulesTest extends AppTest {

    @Test
    public void searchNeedsKeywordPagesByTenAndShowsEmptyState() {
        SjSearchActivity search = start(SjSearchActivity.class);
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(next(search));
        ((EditText) search.findViewById(R.id.et_search)).setText(" 辅导 ");
        click(search.findViewById(R.id.tv_search));
        Intent byTitle = next(search);
        assertEquals("辅导", byTitle.getStringExtra("title"));

        SjSearchListActivity found = follow(SjSearchListActivity.class, byTitle);
        RecyclerView list = found.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = found.findViewById(R.id.refreshLayout);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        found.onLoadmore(refresh);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 11);
        found.onLoadmore(refresh);
        waitFor("no third page", () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getItemCount());

        SjSearchListActivity none = start(SjSearchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SjSearchListActivity.class).putExtra("title", "小说"));
        View results = none.findViewById(R.id.refreshLayout);
        waitFor("empty state", () -> results.getVisibility() == View.GONE);
    }

    @Test
    public void voucherForABoughtCourseIsRefused() throws Exception {
        login();
        grantAlbum();
        KcConfirmActivity confirm = start(KcConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KcConfirmActivity.class).putExtra("bid", "1").putExtra("price", "980.00"));
        click(confirm.findViewById(R.id.tv_xx));
        click(confirm.findViewById(R.id.btn_buy));
        int toasts = ShadowToast.shownToastCount();
        pickPicture(confirm);
        waitFor("refused", () -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Db.list("kcorders").size());
        assertNull(next(confirm));
    }
}
