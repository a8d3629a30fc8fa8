/*
 * Drives the order screens against the seeded stub database and checks both what they show and
 * what they write back. Tests reach MyOrderActivity either from the profile tab of MainActivity or
 * by starting it directly, switch its tabs with tab(), and read rows through first() and text().
 * Those helpers only see rows the RecyclerView has laid out, so each read sits behind a waitFor.
 * State changes are checked in Db through order(), whose state, outstate, tktype and tkpz fields
 * must agree with the list rows and the refund detail screens. The last two tests pin the full
 * table of status texts, buttons and refund lines for the ten seeded orders.
 */
package com.dralero.xfjy.my;

import static com.dralero.xfjy.my.MeTest.grant;
import static com.dralero.xfjy.my.MeTest.meTab;
import static com.dralero.xfjy.my.MeTest.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.AppTest;
import com.dralero.xfjy.R;
import com.dralero.xfjy.adapter.my.MyOrderAdapter;
import com.dralero.xfjy.ui.MainActivity;
import com.dralero.xfjy.ui.order.CommitTuiActivity;
import com.dralero.xfjy.ui.order.MyOrderActivity;
import com.dralero.xfjy.ui.order.MyOrderDetailActivity;
import com.dralero.xfjy.ui.order.TuiDetailActivity;
import com.dralero.xfjy.ui.order.TuiWlActivity;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** Book orders and refunds, and the rules the order screens show states by. */
public class OrderTest extends AppTest {

    /**
     * Every tab is read through this single list view, so a count read right after a tab switch
     * may still belong to the previous tab; tab() waits for the expected count before reading.
     */
    private static RecyclerView list(MyOrderActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Selects tab i and waits for its n rows; returns row 0 (or null when n is 0). */
    private static View tab(MyOrderActivity a, int i, int n) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(i).select();
        RecyclerView list = list(a);
        // Waiting on the count alone is not enough, because the adapter count can change before
        // the list lays out row 0; requiring first() to be non-null as well keeps the caller from
        // getting a null row.
        waitFor("tab " + i, () -> list.getAdapter().getItemCount() == n && (n == 0 || first(a) != null));
        return first(a);
    }

    /** Row 0 as laid out now, or null. */
    private static View first(MyOrderActivity a) {
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder, which is why the waits test first() against null before reading text.
        RecyclerView.ViewHolder h = list(a).findViewHolderForAdapterPosition(0);
        return h == null ? null : h.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Looks ids up from the window's decor view, so any view in the activity's content can be read
     * this way.
     */
    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Returns null once the order has been deleted, as the cancel step asserts for order 10.
     */
    private static JsonObject order(String id) {
        return Db.find("orders", "id", id);
    }

    @Test
    public void ordersPaidOfflineCancelledConfirmed() throws Exception {
        login();
        grant();
        MainActivity main = start(MainActivity.class);
        click(meTab(main).findViewById(R.id.tv_my_order));
        MyOrderActivity orders = follow(MyOrderActivity.class, next(main));
        // The ten seeded orders sit in adapter order with ids 10 down to 1, as
        // orderButtonsByStateAndOutstate lists them.
        waitFor("all orders", () -> list(orders).getAdapter().getItemCount() == 10);

        // Tab 1 lists orders 10 and 9, with 10 on top; paying opens a popup window, not a new
        // activity, so the wait polls the latest popup.
        View row = tab(orders, 1, 2);
        assertEquals("待付款", text(row, R.id.tv_order_status));
        click(row.findViewById(R.id.tv_right));
        waitFor("pay window", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("¥136.00", text(pay.getContentView(), R.id.tv_price));
        // tv_xx selects the offline way, so btn_pay leads to the album pick that pickPicture
        // answers with a voucher.
        click(pay.getContentView().findViewById(R.id.tv_xx));
        click(pay.getContentView().findViewById(R.id.btn_pay));
        pickPicture(orders, "voucher.png");
        // The voucher upload moves order 10 to state 10, which the row then shows as 待确认收款, the
        // same status seeded order 9 has.
        waitFor("voucher sent", () -> order("10").get("state").getAsInt() == 10);
        waitFor("row shows it", () -> first(orders) != null && "待确认收款".equals(text(first(orders), R.id.tv_order_status)));

        // For this state tv_left is 取消订单; cancelling deletes order 10 from Db rather than changing
        // its state, so the tab drops to the single row of order 9.
        click(first(orders).findViewById(R.id.tv_left));
        waitFor("cancelled", () -> list(orders).getAdapter().getItemCount() == 1 && first(orders) != null);
        assertNull(order("10"));
        click(first(orders));
        // The detail of order 9 shows the offline way, the voucher block ll_pz, and an order
        // number taken from the stored scddh field.
        MyOrderDetailActivity detail = follow(MyOrderDetailActivity.class, next(orders));
        waitFor("detail", () -> text(detail, R.id.tv_order_type).equals("支付方式：线下支付"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pz).getVisibility());
        assertEquals("订单编号：" + order("9").get("scddh").getAsString(), text(detail, R.id.tv_order_no));

        // Tab 3 holds only order 7 (待收货), whose right button confirms receipt.
        row = tab(orders, 3, 1);
        assertEquals("确认收货", text(row, R.id.tv_right));
        click(row.findViewById(R.id.tv_right));
        waitFor("confirmed", () -> list(orders).getAdapter().getItemCount() == 0);
        // Confirming writes state 3 to order 7; the row leaves tab 3, and tab 4 grows from the one
        // completed order (6) to two.
        assertEquals(3, order("7").get("state").getAsInt());
        row = tab(orders, 4, 2);
        assertEquals("已完成", text(row, R.id.tv_order_status));
        // Completed rows hide the left button, shown as "-" in the button table below.
        assertEquals(View.GONE, row.findViewById(R.id.tv_left).getVisibility());
    }

    @Test
    public void refundAppliedThenReturnLogisticsEntered() throws Exception {
        login();
        grant();
        MyOrderActivity orders = start(MyOrderActivity.class);
        waitFor("all orders", () -> list(orders).getAdapter().getItemCount() == 10);
        // Tab 2 holds only order 8 (待发货), whose left button is 退款 and opens the refund form.
        View row = tab(orders, 2, 1);
        click(row.findViewById(R.id.tv_left));
        CommitTuiActivity commit = follow(CommitTuiActivity.class, next(orders));
        // Committing with an empty reason is refused with a toast and the form stays open.
        click(commit.findViewById(R.id.btn_commit));
        waitFor("reason asked", () -> "请输入退款原因".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) commit.findViewById(R.id.et_reason)).setText("买错了");
        // tv_type_th selects the refund type later stored as tktype 退货退款.
        click(commit.findViewById(R.id.tv_type_th));
        click(commit.findViewById(R.id.iv_add_pic));
        pickPicture(commit, "proof.png");
        click(commit.findViewById(R.id.btn_commit));
        waitFor("applied", commit::isFinishing);
        // After the form finishes, order 8 carries outstate 1, the chosen type and exactly one
        // proof picture in tkpz.
        JsonObject o = order("8");
        assertEquals(1, o.get("outstate").getAsInt());
        assertEquals("退货退款", o.get("tktype").getAsString());
        assertEquals(1, o.getAsJsonArray("tkpz").size());
        // Order 8 has left tab 2, which is now empty.
        tab(orders, 2, 0);

        // Tab 5 now lists six refunds: the five seeded ones, ids 5 to 1, plus order 8 on top.
        row = tab(orders, 5, 6);
        assertEquals("退货退款,申请中", text(row, R.id.tv_tui));
        click(row.findViewById(R.id.tv_right));
        TuiDetailActivity applied = follow(TuiDetailActivity.class, next(orders));
        waitFor("refund detail", () -> text(applied, R.id.tv_reason).equals("买错了"));
        click(applied.findViewById(R.id.tv_lrwld));
        // While a refund is still an application, tv_lrwld is shown but not selected, and clicking
        // it starts no activity.
        assertNull("no logistics before the return is accepted", next(applied));

        // Seeded order 4 is a return whose detail marks tv_lrwld selected, the state in which the
        // logistics button opens TuiWlActivity.
        TuiDetailActivity accepted = start(TuiDetailActivity.class, new Intent(orders, TuiDetailActivity.class).putExtra("orderId", "4"));
        waitFor("accepted", () -> accepted.findViewById(R.id.tv_lrwld).isSelected());
        click(accepted.findViewById(R.id.tv_lrwld));
        TuiWlActivity wl = follow(TuiWlActivity.class, next(accepted));
        ((EditText) wl.findViewById(R.id.et_company)).setText("圆通速递");
        ((EditText) wl.findViewById(R.id.et_no)).setText("YT123456");
        click(wl.findViewById(R.id.btn_commit));
        waitFor("sent", wl::isFinishing);
        // After TuiWlActivity finishes, the same detail screen updates: the status (two spaces
        // between type and stage) becomes 退款中, the return logistics block appears with the entered
        // number, and tv_lrwld is hidden.
        waitFor("refunding", () -> text(accepted, R.id.tv_tui_status).equals("退货退款  退款中"));
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.ll_tui_wl).getVisibility());
        assertEquals("YT123456", text(accepted, R.id.tv_tui_wldh));
        assertEquals(View.GONE, accepted.findViewById(R.id.tv_lrwld).getVisibility());
    }

    /** A refused payment closes "支付中..."; a page that fails to load keeps the list and is asked for again. */
    @Test
    public void orderPaymentRefusedAndAFailedPageAskedAgain() {
        login();
        refuseRoute("zfb/pay_app", "订单已存在");
        refuseRoute("wxzf/wx_pay", "订单已存在");
        List<Integer> pages = new CopyOnWriteArrayList<>();
        // add always returns true, so the predicate records every requested page and breaks only
        // the second request: the first load-more fails and the next one succeeds.
        breakRoute("mydd/ddlist", q -> pages.add(q.page()) && pages.size() == 2);
        MyOrderActivity orders = start(MyOrderActivity.class);
        waitFor("all orders", () -> list(orders).getAdapter().getItemCount() == 10);
        // Load-more is triggered by calling the callback directly rather than by scrolling;
        // settle() lets each request finish before the next.
        orders.onLoadmore(orders.findViewById(R.id.refreshLayout));
        settle();
        orders.onLoadmore(orders.findViewById(R.id.refreshLayout));
        settle();
        // Page 1 at start, page 2 failing, then page 2 again shows a failed page is not counted as
        // loaded; the count staying at 10 shows the failure cleared nothing and the retried page
        // added no rows.
        assertEquals(Arrays.asList(1, 2, 2), pages);
        assertEquals(10, list(orders).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.refreshLayout).getVisibility());

        View row = tab(orders, 1, 2);
        for (int way : new int[] {R.id.tv_ali, R.id.tv_wx}) {
            // The popup from the previous pass is remembered so the wait only ends once a new pay
            // window has been shown.
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            click(row.findViewById(R.id.tv_right));
            waitFor("pay window", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
            View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            click(pay.findViewById(way));
            // The toast count is taken just before paying so the wait ends on the refusal toast,
            // not on an earlier one.
            int toasts = ShadowToast.shownToastCount();
            click(pay.findViewById(R.id.btn_pay));
            waitFor("refusal", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Status, left button, right button and refund line of each seeded order (state / outstate), on a reused row. */
    @Test
    public void orderButtonsByStateAndOutstate() {
        login();
        MyOrderActivity orders = start(MyOrderActivity.class);
        MyOrderAdapter adapter = (MyOrderAdapter) list(orders).getAdapter();
        waitFor("all orders", () -> adapter.getItemCount() == 10);
        // Entries follow adapter position, so expected[0] is order 10; each reads id, status, left
        // text or "-" when hidden, right text, and the refund line (type and stage joined by a
        // comma) when shown.
        String[] expected = {
                "10 待付款|取消订单|立即支付|", "9 待确认收款|取消订单|提醒发货|", "8 待发货|退款|提醒发货|",
                "7 待收货|退款|确认收货|", "6 已完成|-|删除订单|", "5 退款申请|-|查看详情|仅退款,申请中",
                "4 退款申请|-|查看详情|退货退款,申请中", "3 退款中|-|查看详情|退货退款,退款中",
                "2 退款失败|-|查看详情|退货退款,失败", "1 退款成功|-|查看详情|仅退款,成功"};
        // One holder for every row, refunds first, as a recycled row is bound again.
        BaseViewHolder h = adapter.createViewHolder(new FrameLayout(orders), 0);
        // Counting down binds the refunds at positions 9 to 5 before the normal orders, so binding
        // must undo what the previous order set: order 6 at position 4 must hide the refund line
        // order 5 showed, and order 7 at position 3 must show the left button order 6 hid.
        for (int i = 9; i >= 0; i--) {
            adapter.bindViewHolder(h, i);
            View v = h.itemView;
            TextView left = v.findViewById(R.id.tv_left), tui = v.findViewById(R.id.tv_tui);
            // The refund icon must share the refund text's visibility on every order.
            assertEquals(tui.getVisibility(), v.findViewById(R.id.iv_tui).getVisibility());
            assertEquals(expected[i], adapter.getItem(i).getId() + " " + text(v, R.id.tv_order_status) + "|"
                    + (left.getVisibility() == View.VISIBLE ? left.getText() : "-") + "|" + text(v, R.id.tv_right)
                    + "|" + (tui.getVisibility() == View.VISIBLE ? tui.getText() : ""));
        }
    }

    /** Refund detail rows by outstate: logistics button (shown / selected), refusal reason, return logistics. */
    @Test
    public void refundDetailRowsByOutstate() {
        login();
        String[] expected = {"5 仅退款  退款申请 lrwld:on jjyy:- wl:-", "4 退货退款  退款申请 lrwld:selected jjyy:- wl:-",
                "3 退货退款  退款中 lrwld:- jjyy:- wl:中通快递", "2 退货退款  退款失败 lrwld:- jjyy:已超过退货期限 wl:-",
                "1 仅退款  退款成功 lrwld:- jjyy:- wl:-"};
        for (String e : expected) {
            // Seeded ids here are single digits, so the first character of each entry is the order
            // id.
            String id = e.substring(0, 1);
            TuiDetailActivity d = start(TuiDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TuiDetailActivity.class).putExtra("orderId", id));
            // A non-empty status text marks that the detail has been filled for this order.
            waitFor("detail " + id, () -> !text(d, R.id.tv_tui_status).isEmpty());
            View lrwld = d.findViewById(R.id.tv_lrwld);
            boolean jjyy = d.findViewById(R.id.ll_tui_jjyy).getVisibility() == View.VISIBLE;
            boolean wl = d.findViewById(R.id.ll_tui_wl).getVisibility() == View.VISIBLE;
            // lrwld reads "-" when hidden, "selected" for the accepted return (order 4) and "on"
            // when shown but not selected (order 5); the refusal reason shows only for failed
            // order 2 and return logistics only for order 3.
            assertEquals(e, id + " " + text(d, R.id.tv_tui_status)
                    + " lrwld:" + (lrwld.getVisibility() != View.VISIBLE ? "-" : lrwld.isSelected() ? "selected" : "on")
                    + " jjyy:" + (jjyy ? text(d, R.id.tv_tui_jjyy) : "-") + " wl:" + (wl ? text(d, R.id.tv_tui_wlfs) : "-"));
            // Each seeded refund carries exactly one proof picture.
            assertEquals(1, ((android.view.ViewGroup) d.findViewById(R.id.ninePhotoLayout)).getChildCount());
        }
    }
}
