// Backend replacement area: order price, submit, list, detail, the coach's current order, accept/refuse/start/finish/cancel/delete, time changes and comments.
package com.zennotro.yzh.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.zennotro.yzh.bean.ZpmsResponseCodeEnum;
import com.zennotro.yzh.bean.order.AppointmentInfo;
import com.zennotro.yzh.bean.order.CancelOrderResponse;
import com.zennotro.yzh.bean.order.ChangeOrderTimeResponse;
import com.zennotro.yzh.bean.order.ChangeOrderTimeReuqest;
import com.zennotro.yzh.bean.order.CoachCurrentOrderResponse;
import com.zennotro.yzh.bean.order.CoachRefuseOrderRequest;
import com.zennotro.yzh.bean.order.CommentInfo;
import com.zennotro.yzh.bean.order.CommentOrderRequestV3_1;
import com.zennotro.yzh.bean.order.CommentOrderResponse;
import com.zennotro.yzh.bean.order.DeleteOrderResponse;
import com.zennotro.yzh.bean.order.OrderCompleteResponse;
import com.zennotro.yzh.bean.order.OrderDetailResponse;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.order.OrderListResponse;
import com.zennotro.yzh.bean.order.OrderPriceResponse;
import com.zennotro.yzh.bean.order.SubmitCoachOrderExRequest;
import com.zennotro.yzh.bean.order.SubmitCoachOrderExResponse;
import com.zennotro.yzh.bean.order.UserComment;
import com.zennotro.yzh.bean.order.ZpmsCommonOperationResponse;
import com.zennotro.yzh.bean.site.VenueComment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Order states follow OrderStatusEnum: 10 waiting, 20 in service, 30 served, 201 commented, 301 cancelled or refused. */
class Orders implements Backend.Area {
    static final int CANCEL = 0x1, START = 0x1000, FINISH = 0x2000, REFUSE = 0x4000, CHANGE_TIME = 0x10000;

    public Object handle(String path, Call c) throws Exception {
        Store s = Backend.store;
        if (path.equals("/ypl/order/price")) {
            c.user();
            Store.Coach coach = c.opt("coachid") == null ? null : Coaches.coach(s, c.opt("coachid"));
            String type = c.opt("coachtype") == null ? "" : c.opt("coachtype");
            OrderPriceResponse r = new OrderPriceResponse();
            r.setPrice(price(s, coach != null ? coach.info.getServicePrice() : c.i("coachprice", 0), type,
                    c.d("duration", 1), date(c.opt("starttime"))));
            r.setPromptText(discounted(s, type) ? s.config.path("3.0").path("can_discount").path("prompt_text").asText() : "");
            return r;
        } else if (path.equals("/ypl/api3.2/order/submit") || path.equals("/ypl/ride/order/submit")) {
            return submit(s, c, c.body(SubmitCoachOrderExRequest.class));
        } else if (path.equals("/ypl/order/list")) {
            Store.User u = c.user();
            String me = u.info.getUserId();
            List<Integer> open = Arrays.asList(10, 20);
            boolean wantOpen = c.i("ordertype", 1) == 1;
            List<OrderListInfo> all = new ArrayList<OrderListInfo>();
            for (Store.Order o : s.orders.values()) {
                if (party(s, o, me) && !o.hiddenFor.contains(me) && open.contains(o.info.getOrderStatus()) == wantOpen) {
                    all.add(view(s, o, me));
                }
            }
            Collections.reverse(all);
            OrderListResponse r = new OrderListResponse();
            r.setTotalCount(all.size());
            r.setOrderList(Store.page(all, c));
            return r;
        } else if (path.equals("/ypl/order/detail")) {
            Store.User u = c.user();
            OrderDetailResponse r = new OrderDetailResponse();
            r.setOrderInfo(view(s, order(s, c.p("orderid"), u, false), u.info.getUserId()));
            return r;
        } else if (path.equals("/ypl/order/start")) {
            Store.Order o = coachOrder(s, c, c.p("coachid"), c.p("orderid"), 10);
            o.info.setOrderStatus(20);
            o.info.setConfirmTime(new Date());
            return new ZpmsCommonOperationResponse();
        } else if (path.equals("/ypl/api3.0/order/complete")) {
            return complete(s, coachOrder(s, c, c.p("coachid"), c.p("orderid"), 20), c.user());
        } else if (path.equals("/ypl/order/refuse")) {
            CoachRefuseOrderRequest r = c.body(CoachRefuseOrderRequest.class);
            Store.Order o = coachOrder(s, c, r.getCoachId(), r.getOrderId(), 10);
            o.info.setOrderStatus(301);
            o.info.setRefuseTime(new Date());
            o.info.setRefuseReason(r.getReason());
            refund(s, o);
            return new ZpmsCommonOperationResponse();
        } else if (path.equals("/ypl/order/cancel")) {
            Store.Order o = order(s, c.p("orderid"), c.user(), false);
            state(o, 10);
            o.info.setOrderStatus(301);
            o.info.setCancelTime(new Date());
            refund(s, o);
            return new CancelOrderResponse();
        } else if (path.equals("/ypl/order/delete")) {
            Store.User u = c.user();
            Store.Order o = order(s, c.p("orderid"), u, false);
            if (Arrays.asList(10, 20).contains(o.info.getOrderStatus())) {
                throw Call.fail(ZpmsResponseCodeEnum.INVALID_STATUS_FOR_DELETE.getCode(), "订单不符合删除条件（未完成）");
            }
            o.hiddenFor.add(u.info.getUserId());
            DeleteOrderResponse r = new DeleteOrderResponse();
            r.setDeletedTime(new Date());
            return r;
        } else if (path.equals("/ypl/api3.2/order/change/time") || path.equals("/ypl/api3.1/order/change/time")) {
            return changeTime(s, c, c.body(ChangeOrderTimeReuqest.class));
        } else if (path.equals("/ypl/api3.1/order/comment")) {
            return comment(s, c, c.body(CommentOrderRequestV3_1.class));
        } else if (path.equals("/ypl/order/current")) {
            return current(s, c.user().info.getUserId());
        }
        return Call.NOT_MINE;
    }

    /** The coach's order in service, else its waiting order that starts first; none gives an empty answer. */
    private static Object current(Store s, String userId) {
        OrderListInfo best = null;
        for (Store.Order o : s.orders.values()) {
            Store.Coach coach = o.coachId == null ? null : s.coach(o.coachId);
            OrderListInfo i = o.info;
            if (coach != null && coach.userId.equals(userId) && (i.getOrderStatus() == 10 || i.getOrderStatus() == 20)
                    && (best == null || i.getOrderStatus() > best.getOrderStatus() || (i.getOrderStatus() == best.getOrderStatus()
                    && i.getAppointmentStartTime().before(best.getAppointmentStartTime())))) {
                best = view(s, o, userId);
            }
        }
        CoachCurrentOrderResponse r = new CoachCurrentOrderResponse();
        r.setOrderInfo(best);
        return r;
    }

    /** A "yyyy-MM-dd HH:mm:ss" parameter, or null. */
    static Date date(String v) throws Call.Fail {
        try {
            return v == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v);
        } catch (Exception e) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
    }

    private static boolean discounted(Store s, String type) {
        return Arrays.asList(s.config.path("3.0").path("can_discount").path("coach_type").asText().split(",")).contains(type);
    }

    /** Price in fen: hours past the configured limit cost half for discounted types; 22:00 to 05:00 costs 1.5 times for night types. */
    static int price(Store s, int hourPrice, String type, double hours, Date start) {
        JsonNode discount = s.config.path("3.0").path("can_discount");
        double limit = discount.path("hour").asDouble(3);
        double p = discounted(s, type) && hours > limit ? limit * hourPrice + (hours - limit) * hourPrice / 2.0 : hourPrice * hours;
        if (start != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            int h = cal.get(Calendar.HOUR_OF_DAY);
            if ((h >= 22 || h < 5) && Arrays.asList("1005", "1006", "1007", "1009", "1010", "1011").contains(type)) {
                p *= 1.5;
            }
        }
        return (int) Math.round(p);
    }

    /** Whether the coach (or room, when coachId is null) has a waiting or running order overlapping the time. */
    static boolean busy(Store s, String coachId, long from, long to, String siteId) {
        for (Store.Order o : s.orders.values()) {
            boolean same = coachId != null ? coachId.equals(o.coachId) : siteId != null && siteId.equals(o.siteId);
            int st = o.info.getOrderStatus();
            if (same && (st == 10 || st == 20) && o.info.getAppointmentStartTime().getTime() < to
                    && o.info.getAppointmentEndTime().getTime() > from) {
                return true;
            }
        }
        return false;
    }

    private static boolean busyExcept(Store s, Store.Order self, long from, long to) {
        int st = self.info.getOrderStatus();
        self.info.setOrderStatus(0);
        boolean b = (self.coachId != null && busy(s, self.coachId, from, to, null))
                || (self.siteId != null && busy(s, null, from, to, self.siteId));
        self.info.setOrderStatus(st);
        return b;
    }

    private static boolean party(Store s, Store.Order o, String userId) {
        Store.Coach coach = o.coachId == null ? null : s.coach(o.coachId);
        return o.userId.equals(userId) || (coach != null && coach.userId.equals(userId));
    }

    /** The order as this user sees it, with the operations open to the user in opCode. */
    static OrderListInfo view(Store s, Store.Order o, String userId) {
        Store.Coach coach = o.coachId == null ? null : s.coach(o.coachId);
        boolean asCoach = coach != null && coach.userId.equals(userId);
        int st = o.info.getOrderStatus(), op = 0;
        if (o.userId.equals(userId) && st == 10) {
            op |= CANCEL | CHANGE_TIME;
        }
        if (asCoach) {
            op |= st == 10 ? START | REFUSE | CHANGE_TIME : st == 20 ? FINISH : 0;
        }
        o.info.setOpCode(op);
        o.info.setUserType(asCoach && !o.userId.equals(userId) ? 2 : 1);
        return o.info;
    }

    private static Store.Order order(Store s, String id, Store.User u, boolean customerOnly) throws Call.Fail {
        Store.Order o = s.orders.get(id);
        if (o == null) {
            throw Call.fail(ZpmsResponseCodeEnum.INVALID_ORDER_ID);
        }
        String me = u.info.getUserId();
        if (customerOnly ? !o.userId.equals(me) : !party(s, o, me)) {
            throw Call.fail(ZpmsResponseCodeEnum.UNMATCHED_USERID_ORDERID);
        }
        return o;
    }

    private static void state(Store.Order o, int wanted) throws Call.Fail {
        if (o.info.getOrderStatus() != wanted) {
            throw Call.fail(ZpmsResponseCodeEnum.DUPLICATE_ORDER_OPERATION);
        }
    }

    /** An order of the caller's own coach, in the state the operation needs. */
    private static Store.Order coachOrder(Store s, Call c, String coachId, String orderId, int wanted) throws Call.Fail {
        Store.Coach coach = Coaches.owned(c, Coaches.coach(s, coachId));
        Store.Order o = s.orders.get(orderId == null ? "" : orderId);
        if (o == null) {
            throw Call.fail(ZpmsResponseCodeEnum.INVALID_ORDER_ID);
        }
        if (!coach.info.getCoachId().equals(o.coachId)) {
            throw Call.fail(ZpmsResponseCodeEnum.UNMATCHED_USERID_ORDERID);
        }
        state(o, wanted);
        return o;
    }

    private static Object submit(Store s, Call c, SubmitCoachOrderExRequest r) throws Call.Fail {
        Store.User u = c.user(r.getUserId());
        AppointmentInfo a = r.getAppointmentInfo();
        if (a == null || a.getAppointmentTime() == null) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        double hours = a.getDuration() > 0 ? a.getDuration() : 0.5;
        long from = a.getAppointmentTime().getTime(), to = from + (long) (hours * 3600000);
        Store.Coach coach = a.getCoachId() == null || a.getCoachId().equals("-1") ? null : Coaches.coach(s, a.getCoachId());
        Store.Venue venue = a.getSiteId() == null ? null : s.venueOfRoom(a.getSiteId());
        if (coach == null && venue == null) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        if (coach != null && coach.userId.equals(u.info.getUserId())) {
            throw Call.fail(Call.OWN_ORDER, "您不能给自己下单");
        }
        if (coach != null && coach.valid != 1) {
            throw Call.fail(480, "陪练账户存在异常");
        }
        if ((coach != null && busy(s, coach.info.getCoachId(), from, to, null)) || (venue != null && busy(s, null, from, to, a.getSiteId()))) {
            throw Call.fail(Call.BOOKED, "您选择的时间段已被预约，请选择其他时间段");
        }
        String type = String.valueOf(a.getCoachType());
        int price = coach != null ? price(s, coach.info.getServicePrice(), type, hours, a.getAppointmentTime())
                : (int) Math.round(Store.room(venue, a.getSiteId()).info.getConsumptionMoney_3_2() * hours);
        Store.Order o = new Store.Order();
        o.userId = u.info.getUserId();
        if (a.getPaymentMethod() == 31) {
            if (u.balance < price) {
                throw Call.fail(ZpmsResponseCodeEnum.NOT_ENOUGH_BALANCE);
            }
            o.paid = price;
        }
        OrderListInfo i = new OrderListInfo();
        o.info = i;
        i.setOrderId(s.id("o"));
        i.setOrderType(a.getOrderType());
        i.setCreateTime(new Date());
        i.setEstimatedDuration(hours);
        i.setEstimatedCost(price);
        i.setSalesPrice(price);
        i.setPayMoney(price - o.paid);
        i.setPaymentMethod(a.getPaymentMethod());
        i.setAppointmentStartTime(new Date(from));
        i.setAppointmentEndTime(new Date(to));
        i.setCoachType(a.getCoachType());
        i.setAddress(a.getAppointmentAddress());
        i.setAppointmentLatitude(a.getAppointmentLatitude());
        i.setAppointmentLongitude(a.getAppointmentLongitude());
        i.setProvince(a.getProvince());
        i.setCity(a.getCity());
        i.setCounty(a.getCounty());
        i.setTargetAddress(a.getTargetAddress());
        i.setTargetLatitude(a.getTargetLatitude());
        i.setTargetLongitude(a.getTargetLongitude());
        i.setTargetProvince(a.getTargetProvince());
        i.setTargetCity(a.getTargetCity());
        i.setTargetCounty(a.getTargetCounty());
        i.setOrderStatus(10);
        i.setUserInfo(u.info);
        if (coach != null) {
            o.coachId = coach.info.getCoachId();
            i.setCoachInfo(coach.info);
            i.setCoachName(coach.info.getCoachName());
        }
        if (venue != null) {
            o.venueId = venue.info.getVenueId();
            o.siteId = a.getSiteId();
            i.setVenueInfo(venue.info);
            i.setSiteInfo(Store.room(venue, a.getSiteId()).info);
        }
        s.orders.put(i.getOrderId(), o);
        if (o.paid > 0) {
            Wallet.bill(s, u, -o.paid, o);
        }
        SubmitCoachOrderExResponse out = new SubmitCoachOrderExResponse();
        out.setOrderId(i.getOrderId());
        out.setPriceYuan(price / 100.0);
        return out;
    }

    private static Object complete(Store s, Store.Order o, Store.User coachUser) {
        Date now = new Date();
        o.info.setOrderStatus(30);
        o.info.setCompleteTime(now);
        double minutes = Math.max(1, Math.round((now.getTime() - o.info.getConfirmTime().getTime()) / 60000.0));
        o.info.setActualMinuteDuration(minutes);
        o.info.setActualDuration(minutes / 60);
        Store.Coach coach = s.coach(o.coachId);
        coach.info.setTotalServiceTime(coach.info.getTotalServiceTime() + (int) Math.ceil(minutes / 60));
        if (o.paid > 0) {
            Wallet.bill(s, coachUser, o.paid, o);
        }
        OrderCompleteResponse r = new OrderCompleteResponse();
        r.setOperationTime(now);
        r.setOrderInfo(view(s, o, coachUser.info.getUserId()));
        return r;
    }

    private static void refund(Store s, Store.Order o) {
        if (o.paid > 0) {
            Wallet.bill(s, s.user(o.userId), o.paid, o);
            o.paid = 0;
        }
    }

    private static Object changeTime(Store s, Call c, ChangeOrderTimeReuqest r) throws Call.Fail {
        Store.User u = c.user(r.getUserId());
        Store.Order o = order(s, r.getOrderId(), u, false);
        state(o, 10);
        if (r.getStartTime() == null) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        double hours = r.getDuration() > 0 ? r.getDuration() : o.info.getEstimatedDuration();
        long from = r.getStartTime().getTime(), to = from + (long) (hours * 3600000);
        if (r.getSiteId() != null && s.venueOfRoom(r.getSiteId()) != null) {
            o.siteId = r.getSiteId();
            o.venueId = s.venueOfRoom(r.getSiteId()).info.getVenueId();
            o.info.setVenueInfo(s.venue(o.venueId).info);
            o.info.setSiteInfo(Store.room(s.venue(o.venueId), o.siteId).info);
        }
        if (busyExcept(s, o, from, to)) {
            throw Call.fail(Call.BOOKED, "您选择的时间段已被预约，请选择其他时间段");
        }
        o.info.setAppointmentStartTime(new Date(from));
        o.info.setAppointmentEndTime(new Date(to));
        o.info.setEstimatedDuration(hours);
        if (r.getAddress() != null && !r.getAddress().isEmpty()) {
            o.info.setAddress(r.getAddress());
        }
        return new ChangeOrderTimeResponse();
    }

    /** Comment type 1 both, 2 the coach, 3 the venue; a served order becomes commented (201). */
    private static Object comment(Store s, Call c, CommentOrderRequestV3_1 r) throws Call.Fail {
        CommentInfo any = r.getCoachComment() != null ? r.getCoachComment() : r.getVenueComment();
        if (any == null) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        Store.User u = c.user(any.getUserId());
        Store.Order o = order(s, any.getOrderId(), u, true);
        state(o, 30);
        Date now = new Date();
        CommentInfo ci = r.getCoachComment();
        if (ci != null && o.coachId != null) {
            o.info.setUserComment(orderComment(ci, now));
            Store.Coach coach = s.coach(o.coachId);
            com.zennotro.yzh.bean.user.UserComment uc = new com.zennotro.yzh.bean.user.UserComment();
            uc.setComment(ci.getComment());
            uc.setCommentTime(now);
            uc.setNickName(u.info.getDisplayName());
            uc.setScore(score(ci));
            uc.setCreditValue(u.info.getCreditValue());
            uc.setIntegral(u.info.getIntegral());
            coach.comments.add(uc);
            double sum = 0;
            for (com.zennotro.yzh.bean.user.UserComment x : coach.comments) {
                sum += x.getScore();
            }
            coach.info.setScore(sum / coach.comments.size());
        }
        CommentInfo vi = r.getVenueComment();
        if (vi != null && o.venueId != null) {
            o.info.setUserVenueComment(orderComment(vi, now));
            VenueComment vc = new VenueComment();
            vc.setUserId(u.info.getUserId());
            vc.setDisplayName(u.info.getDisplayName());
            vc.setPhotoUri(u.info.getPortraitUrl() == null ? null : u.info.getPortraitUrl().getUri());
            vc.setComment(vi.getComment());
            vc.setScore(score(vi));
            vc.setCommentTime(now);
            vc.setCreditValue(u.info.getCreditValue());
            vc.setIntegral(u.info.getIntegral());
            s.venue(o.venueId).comments.add(vc);
        }
        o.info.setOrderStatus(201);
        return new CommentOrderResponse();
    }

    private static int score(CommentInfo ci) {
        return Math.max(1, Math.min(5, ci.getScore()));
    }

    private static UserComment orderComment(CommentInfo ci, Date now) {
        UserComment uc = new UserComment();
        uc.setUserComment(ci.getComment());
        uc.setUserScore(score(ci));
        uc.setUserCommentTime(now);
        return uc;
    }
}
