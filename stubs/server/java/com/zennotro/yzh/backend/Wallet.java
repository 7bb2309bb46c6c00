// Backend replacement area: balance and wallet figures, top-up orders (paid only by the gateway's notice), bills, withdrawals, bound accounts, invoices.
package com.zennotro.yzh.backend;

import com.zennotro.yzh.bean.ZpmsResponseCodeEnum;
import com.zennotro.yzh.bean.balance.SubmitOrderBalanceRequest;
import com.zennotro.yzh.bean.balance.SubmitOrderResponse;
import com.zennotro.yzh.bean.balance.WechatPaymenRequest;
import com.zennotro.yzh.bean.balance.WechatPaymenResponse;
import com.zennotro.yzh.bean.invoice.InvoiceInfo;
import com.zennotro.yzh.bean.invoice.InvoiceInfoWithDetail;
import com.zennotro.yzh.bean.invoice.InvoiceStatusEnum;
import com.zennotro.yzh.bean.invoice.SaveUserInvoiceRequest;
import com.zennotro.yzh.bean.invoice.SaveUserInvoiceResponse;
import com.zennotro.yzh.bean.invoice.UserInvoiceListResponse;
import com.zennotro.yzh.bean.outbalance.BindPaymentAccountRequest;
import com.zennotro.yzh.bean.outbalance.BindPaymentAccountResponse;
import com.zennotro.yzh.bean.outbalance.PaymentAccountInfo;
import com.zennotro.yzh.bean.outbalance.QueryPaymentAccountResponse;
import com.zennotro.yzh.bean.user.BankInfo;
import com.zennotro.yzh.bean.user.BusinessInfo;
import com.zennotro.yzh.bean.user.BusinessOrderInfo;
import com.zennotro.yzh.bean.user.RelievePaymentAccountResponse;
import com.zennotro.yzh.bean.user.UserBusinessListResponse;
import com.zennotro.yzh.bean.user.UserCommonDataResponse;
import com.zennotro.yzh.bean.user.UserWithdrawRequest;
import com.zennotro.yzh.bean.user.UserWithdrawResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

class Wallet implements Backend.Area {

    public Object handle(String path, Call c) throws Exception {
        Store s = Backend.store;
        if (path.equals("/ypl/user/common/data")) {
            return commonData(s, c.user(), c.i("datatype", 1));
        } else if (path.equals("/order/balance/submit")) {
            SubmitOrderBalanceRequest r = c.body(SubmitOrderBalanceRequest.class);
            SubmitOrderResponse out = new SubmitOrderResponse();
            out.setOrderId(topUp(s, c.user(r.getUserId()), r.getAmount()));
            out.setSalesPrice(r.getAmount());
            out.setTimeoutMinutes(30);
            return out;
        } else if (path.equals("/order/wechatPay")) {
            WechatPaymenRequest r = c.body(WechatPaymenRequest.class);
            WechatPaymenResponse out = new WechatPaymenResponse();
            out.setPrepayId(topUp(s, c.user(r.getUserId()), r.getTotal_fee()));
            // The app id, partner id and sign are fixed and the sign is never computed, so the
            // WeChat client cannot open a real payment with them. The top-up stays unpaid until
            // credit() runs for the returned id.
            out.setAppId("wx-backend-stand-in");
            out.setAppkey("stand-in");
            out.setPartnerId("1000000000");
            out.setNoncestr(UUID.randomUUID().toString().replace("-", ""));
            out.setTimeStamp(String.valueOf(System.currentTimeMillis() / 1000));
            out.setPaySign("unsigned");
            return out;
        } else if (path.equals("/alipay/notify")) {
            boolean ok = "TRADE_SUCCESS".equals(c.opt("trade_status")) && credit(s, c.p("out_trade_no"));
            return new Call.Raw((ok ? "success" : "fail").getBytes("UTF-8"), "text/plain");
        } else if (path.equals("/user/api2.7.1/business/list") || path.equals("/user/business/list")) {
            Store.User u = c.user();
            // The app sends whole seconds: a bill made within the end time's second is still in.
            Date from = Orders.date(c.opt("starttime")), to = Orders.date(c.opt("endtime"));
            List<BusinessInfo> all = new ArrayList<BusinessInfo>();
            for (BusinessInfo b : u.bills) {
                if ((c.opt("businesstype") == null || c.i("businesstype", 0) == b.getType())
                        && (from == null || !b.getCreateTime().before(from)) && (to == null || b.getCreateTime().getTime() < to.getTime() + 1000)) {
                    all.add(b);
                }
            }
            Collections.reverse(all);
            UserBusinessListResponse r = new UserBusinessListResponse();
            r.setTotalCount(all.size());
            r.setBusinessInfos(Store.page(all, c));
            return r;
        } else if (path.equals("/ypl/api2.3/user/withdraw")) {
            UserWithdrawRequest r = c.body(UserWithdrawRequest.class);
            withdraw(s, c.user(r.getUserId()), r);
            return new UserWithdrawResponse();
        } else if (path.equals("/ypl/user/account/query")) {
            Store.User u = c.user();
            List<PaymentAccountInfo> list = new ArrayList<PaymentAccountInfo>();
            for (PaymentAccountInfo a : u.accounts) {
                if (c.opt("accounttype") == null || c.i("accounttype", 0) == a.getPaymentAccountType()) {
                    list.add(a);
                }
            }
            QueryPaymentAccountResponse r = new QueryPaymentAccountResponse();
            r.setAccountInfo(list);
            return r;
        } else if (path.equals("/ypl/user/account/bind")) {
            BindPaymentAccountRequest r = c.body(BindPaymentAccountRequest.class);
            Store.User u = c.user(r.getUserId());
            PaymentAccountInfo a = r.getPaymentAccount();
            if (a == null || a.getAccount() == null || a.getAccount().trim().isEmpty()) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            for (Iterator<PaymentAccountInfo> it = u.accounts.iterator(); it.hasNext(); ) {
                if (it.next().getPaymentAccountType() == a.getPaymentAccountType()) {
                    it.remove();
                }
            }
            a.setAccountId(Integer.parseInt(s.id("")));
            a.setUpdateTime(new Date());
            u.accounts.add(a);
            return new BindPaymentAccountResponse();
        } else if (path.equals("/ypl/user/account/relieve")) {
            Store.User u = c.user();
            if (!u.accounts.remove(account(u, c.i("accountid", -1)))) {
                throw Call.fail(Call.NO_ACCOUNT, "账户不存在");
            }
            return new RelievePaymentAccountResponse();
        } else if (path.equals("/user/invoice/list")) {
            Store.User u = c.user();
            List<InvoiceInfoWithDetail> all = new ArrayList<InvoiceInfoWithDetail>(u.invoices);
            Collections.reverse(all);
            UserInvoiceListResponse r = new UserInvoiceListResponse();
            r.setTotalCount(all.size());
            r.setInvoiceInfos(Store.page(all, c));
            return r;
        } else if (path.equals("/user/invoice/save")) {
            SaveUserInvoiceRequest r = c.body(SaveUserInvoiceRequest.class);
            Store.User u = c.user(r.getUserId());
            InvoiceInfo i = r.getInvoiceInfo();
            if (i == null || i.getAmount() <= 0 || empty(i.getTitle()) || empty(i.getContactName())
                    || empty(i.getContactMobile()) || empty(i.getContactAddress())) {
                throw Call.fail(ZpmsResponseCodeEnum.UNCOMPLETED_INVOICE_INFO);
            }
            if (i.getAmount() > invoiceable(s, u)) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER.getCode(), "开票金额超出可开票金额");
            }
            InvoiceInfoWithDetail d = Backend.JSON.convertValue(i, InvoiceInfoWithDetail.class);
            d.setCreateTime(new Date());
            d.setInvoiceStatus(InvoiceStatusEnum.HANDLED);
            u.invoices.add(d);
            return new SaveUserInvoiceResponse();
        }
        return Call.NOT_MINE;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** Moves delta fen into (or out of) the user's balance and books it: income (type 1) or expense (type 2). */
    static void bill(Store s, Store.User u, int delta, Store.Order o) {
        u.balance += delta;
        BusinessInfo b = new BusinessInfo();
        b.setId(s.id("b"));
        b.setUserId(u.info.getUserId());
        b.setType(delta > 0 ? 1 : 2);
        b.setIncome(Math.max(0, delta));
        b.setExpenses(Math.max(0, -delta));
        b.setBalance(u.balance);
        b.setCreateTime(new Date());
        if (o != null) {
            BusinessOrderInfo bo = new BusinessOrderInfo();
            bo.setOrderId(o.info.getOrderId());
            if (o.coachId != null) {
                bo.setCoachName(o.info.getCoachInfo().getUserInfo().getDisplayName());
                bo.setCoachMobile(o.info.getCoachInfo().getUserInfo().getMobile());
            }
            b.setOrderInfo(bo);
        }
        u.bills.add(b);
    }

    private static String topUp(Store s, Store.User u, int amount) throws Call.Fail {
        if (amount <= 0) {
            throw Call.fail(ZpmsResponseCodeEnum.RECHARGE_AMOUNT_TOO_LOW);
        }
        Store.Recharge r = new Store.Recharge();
        r.userId = u.info.getUserId();
        r.amount = amount;
        String id = s.id("r");
        s.recharges.put(id, r);
        s.lastTopUp = id;
        Backend.log("top-up order " + id + " of " + amount + " fen waits for payment");
        return id;
    }

    /** Credits a top-up once it is paid; false for an unknown or already credited order. */
    static boolean credit(Store s, String orderId) {
        Store.Recharge r = s.recharges.get(orderId);
        if (r == null || r.paid) {
            return false;
        }
        r.paid = true;
        bill(s, s.user(r.userId), r.amount, null);
        return true;
    }

    private static int invoiceable(Store s, Store.User u) {
        int n = 0;
        for (Store.Order o : s.orders.values()) {
            int st = o.info.getOrderStatus();
            if (o.userId.equals(u.info.getUserId()) && (st == 30 || st == 201)) {
                n += o.info.getSalesPrice();
            }
        }
        for (InvoiceInfoWithDetail i : u.invoices) {
            n -= i.getAmount();
        }
        return Math.max(0, n);
    }

    /** 1 balance (with recommend code), 2 amount still to invoice, 3 withdrawable balance, 4 total topped up. */
    private static Object commonData(Store s, Store.User u, int type) throws Call.Fail {
        UserCommonDataResponse r = new UserCommonDataResponse();
        if (type == 1 || type == 3) {
            r.setCommonData(u.balance);
        } else if (type == 2) {
            r.setCommonData(invoiceable(s, u));
        } else if (type == 4) {
            int n = 0;
            for (Store.Recharge x : s.recharges.values()) {
                n += x.paid && x.userId.equals(u.info.getUserId()) ? x.amount : 0;
            }
            r.setCommonData(n);
        } else {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        r.setRecommendCode(u.info.getRecommendCode());
        r.setFaceToFace(1);
        return r;
    }

    private static PaymentAccountInfo account(Store.User u, int id) {
        for (PaymentAccountInfo a : u.accounts) {
            if (a.getAccountId() == id) {
                return a;
            }
        }
        return null;
    }

    /** Account type 1 pays out to the bound Alipay account, 2 to the bank card given. */
    private static void withdraw(Store s, Store.User u, UserWithdrawRequest r) throws Call.Fail {
        if (r.getAmount() <= 0) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        if (r.getAmount() > u.balance) {
            throw Call.fail(ZpmsResponseCodeEnum.NOT_ENOUGH_BALANCE);
        }
        BankInfo bank = r.getBankInfo();
        if (r.getAccountType() == 1 && account(u, r.getAccountId()) == null) {
            throw Call.fail(Call.NO_ACCOUNT, "请先绑定支付宝账户");
        }
        if (r.getAccountType() != 1 && (bank == null || empty(bank.getBankCard()) || empty(bank.getBankName()) || empty(bank.getBankOpen()))) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        bill(s, u, -r.getAmount(), null);
        Backend.log("withdrawal of " + r.getAmount() + " fen for " + u.info.getUserId());
    }
}
