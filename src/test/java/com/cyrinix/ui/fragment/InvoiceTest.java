/*
 * Robolectric tests of the user's invoice screens. They reuse WalletTest's setup before each test,
 * its helpers, and its backend stop after the class. servedOrder builds an invoiceable amount
 * through the API rather than the screens: the user books a balance-paid order, and coach c102
 * starts and finishes it. One test invoices part of that amount and follows the invoice through
 * the notice dialog, the invoice list and the invoice detail. The other checks that the form will
 * not open while no amount can be invoiced.
 */
package com.cyrinix.ui.fragment;

import static com.cyrinix.ui.fragment.WalletTest.app;
import static com.cyrinix.ui.fragment.WalletTest.await;
import static com.cyrinix.ui.fragment.WalletTest.awaitText;
import static com.cyrinix.ui.fragment.WalletTest.click;
import static com.cyrinix.ui.fragment.WalletTest.clickSure;
import static com.cyrinix.ui.fragment.WalletTest.fromMy;
import static com.cyrinix.ui.fragment.WalletTest.login;
import static com.cyrinix.ui.fragment.WalletTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.order.AppointmentInfo;
import com.zennotro.yzh.bean.order.OrderCompleteResponse;
import com.zennotro.yzh.bean.order.SubmitCoachOrderExRequest;
import com.zennotro.yzh.bean.order.SubmitCoachOrderExResponse;
import com.zennotro.yzh.bean.order.ZpmsCommonOperationResponse;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invoices, from the main screen's "my" page on. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Before
    public void start() throws Exception {
        new WalletTest().start();
    }

    @AfterClass
    public static void stopBackend() {
        WalletTest.stopBackend();
    }

    /** An order with coach c102, paid by balance, that the coach started and finished; its price in yuan. */
    private static double servedOrder() throws Exception {
        // The order is for coach c102's skill 1011, lasting 1, and paid from the balance (31).
        AppointmentInfo a = new AppointmentInfo();
        a.setCoachId("c102");
        a.setCoachType(1011);
        a.setDuration(1);
        a.setPaymentMethod(31);
        // Dividing by 86400000 (one day in ms) and multiplying back drops the elapsed part of the
        // current UTC day. Adding two days then books the start of the day after tomorrow.
        a.setAppointmentTime(new Date(System.currentTimeMillis() / 86400000L * 86400000L + 2 * 86400000L));
        SubmitCoachOrderExRequest req = new SubmitCoachOrderExRequest();
        req.setUserId("u100");
        req.setAppointmentInfo(a);
        // The order is submitted for user u100 under the current login.
        SubmitCoachOrderExResponse order = (SubmitCoachOrderExResponse) ZpmsApi
                .postNew(req, SubmitCoachOrderExResponse.class, app().URL_SUBMIT_ORDER_V_3_2, app()).getBizData();
        // Starting and finishing the order needs the coach's login, and each call must answer code
        // 0.
        login("13800000102");
        Map<String, String> p = new HashMap<String, String>();
        p.put("coachid", "c102");
        p.put("orderid", order.getOrderId());
        assertEquals(0, ZpmsApi.fetchNewWithAuth(ZpmsCommonOperationResponse.class, app().URL_COACH_START_ORDER, p, app()).getCode());
        assertEquals(0, ZpmsApi.fetchNewWithAuth(OrderCompleteResponse.class, app().URL_COACH_FINISH_ORDER, p, app()).getCode());
        // Switches back to the user, so the screens that follow show the user's invoices.
        login("13800000000");
        return order.getPriceYuan();
    }

    @Test
    public void invoicesPartOfAServedOrderAndShowsTheInvoice() throws Exception {
        double price = servedOrder();
        InvoiceFragment invoice = fromMy(R.id.ll_enter_user_invoice_fragment_my_yn, InvoiceFragment.class);
        // The invoiceable amount is the order's price with two decimals. For example, a price of
        // 120.0 shows as ¥120.00.
        awaitText(invoice.canOutInvoiceText, "¥" + String.format("%.2f", price));

        InvoicingFragment form = click(invoice, R.id.tv_but_invoicing_fragment_invoice, InvoicingFragment.class);
        // Only part of the amount, 100 yuan, is invoiced.
        form.moneyInput.setText("100");
        form.contentText.performClick();
        // Picking the service item in the content popup sets the content text to 服务费.
        form.popupWindow.getContentView().findViewById(R.id.tv_but_service_pupop_window_invoice_content).performClick();
        assertEquals("服务费", form.contentText.getText().toString());
        form.nameInput.setText("测试公司");
        form.addresseeInput.setText("测试用户");
        form.phoneInput.setText("13800000000");
        form.addressInput.setText("北京市朝阳区1号");
        form.postcodeInput.setText("100000");
        form.findViewById(R.id.but_submit_fragment_invoicing).performClick();
        // A successful submit shows an InvoiceNoticeDialog. Confirming it closes the form.
        await(new WalletTest.Until() {
            public boolean done() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof InvoiceNoticeDialog && d.isShowing();
            }
        });
        clickSure(ShadowDialog.getLatestDialog());
        assertTrue(form.isFinishing());

        final InvoiceOrderFragment list = click(invoice, R.id.tv_but_invoice_list_fragment_invoice,
                InvoiceOrderFragment.class);
        // The invoice list loads off the main thread. The wait ends when it holds the one new
        // invoice.
        await(new WalletTest.Until() {
            public boolean done() {
                return list.invoiceList != null && list.invoiceList.size() == 1;
            }
        });
        ListView rows = list.listView.getRefreshableView();
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        InvoiceInfoFragment info = next(list, InvoiceInfoFragment.class);
        assertEquals("发票抬头：测试公司", ((TextView) info.findViewById(R.id.tv_title_fragment_invoice_info)).getText().toString());
        assertEquals("发票内容：服务费", ((TextView) info.findViewById(R.id.tv_content_fragment_invoice_info)).getText().toString());
        // The detail shows the title, the content and the 100 yuan entered on the form, each
        // behind its label.
        assertEquals("开票金额：¥100.00", ((TextView) info.findViewById(R.id.tv_amount_fragment_invoice_info)).getText().toString());
    }

    @Test
    public void withoutAnInvoiceableAmountTheFormDoesNotOpen() throws Exception {
        InvoiceFragment invoice = fromMy(R.id.ll_enter_user_invoice_fragment_my_yn, InvoiceFragment.class);
        // No order has been served in this test, so the page shows ¥0.00.
        awaitText(invoice.canOutInvoiceText, "¥0.00");
        invoice.findViewById(R.id.tv_but_invoicing_fragment_invoice).performClick();
        assertEquals("暂无可开票金额", ShadowToast.getTextOfLatestToast());
    }
}
