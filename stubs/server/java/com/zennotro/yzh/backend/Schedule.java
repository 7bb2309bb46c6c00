// Backend replacement area: coach work-time settings and day schedules, free-ride settings and routes.
package com.zennotro.yzh.backend;

import com.zennotro.yzh.bean.ZpmsResponseCodeEnum;
import com.zennotro.yzh.bean.coach.CoachWorkSchedule;
import com.zennotro.yzh.bean.coach.CoachWorkScheduleListResponse;
import com.zennotro.yzh.bean.coach.CoachWorkScheduleListResponseV2_1_1;
import com.zennotro.yzh.bean.coach.ModifyCoachWorkScheduleRequest;
import com.zennotro.yzh.bean.coach.QueryCoachWorkScheduleSetingResponseV2_1_1;
import com.zennotro.yzh.bean.coach.SaveCoachWorkScheduleRequestV2_1_1;
import com.zennotro.yzh.bean.coach.SaveCoachWorkScheduleResponse;
import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.bean.ride.CreateRouteRequest;
import com.zennotro.yzh.bean.ride.ModifyRideSettingRequest;
import com.zennotro.yzh.bean.ride.ModifyRouteRequest;
import com.zennotro.yzh.bean.ride.RideResponse;
import com.zennotro.yzh.bean.ride.RideSettingInfo;
import com.zennotro.yzh.bean.ride.RideSettingResponse;
import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.bean.ride.RouteListResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** A coach's day: half-hour HHmm slots, "1" free, "2" rest, "3" ordered (owner: the caller's order), "4" not bookable. */
class Schedule implements Backend.Area {

    public Object handle(String path, Call c) throws Exception {
        Store s = Backend.store;
        if (path.equals("/ypl/api2.1.1/coach/work/schedule/setting/query")) {
            Store.User u = owner(s, c, c.p("coachid"));
            QueryCoachWorkScheduleSetingResponseV2_1_1 r = new QueryCoachWorkScheduleSetingResponseV2_1_1();
            r.setCoachUserId(u.info.getUserId());
            r.setWorkDay(u.workDay);
            r.setWorkTime(Arrays.asList(range(u.startTime, u.endTime)));
            if (u.city != null) {
                r.setCity(u.city);
                r.setProvince(s.area(u.city.getCode().substring(0, 2) + "0000"));
            }
            return r;
        } else if (path.equals("/ypl/api2.1.1/coach/work/schedule/setting/save")) {
            SaveCoachWorkScheduleRequestV2_1_1 r = c.body(SaveCoachWorkScheduleRequestV2_1_1.class);
            Store.User u = c.user(r.getCoachUserId());
            List<Map<String, String>> times = r.getWorkTime();
            if (times == null || times.isEmpty() || slots(times.get(0).get("startTime"), times.get(0).get("endTime")).isEmpty()) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            u.startTime = times.get(0).get("startTime");
            u.endTime = times.get(0).get("endTime");
            u.workDay = r.getWorkDay() == null ? "" : r.getWorkDay();
            if (r.getCity() != null && r.getCity().getCode() != null) {
                u.city = s.area(r.getCity().getCode());
                for (Store.Coach coach : s.coachesOf(u.info.getUserId())) {
                    coach.info.setServiceCity(u.city);
                }
            }
            return new SaveCoachWorkScheduleResponse();
        } else if (path.equals("/ypl/api2.1.1/coach/work/schedule/list")) {
            Store.User u = owner(s, c, c.p("coachid"));
            CoachWorkSchedule d = day(s, u, Orders.date(c.p("date") + " 00:00:00"), u.info.getUserId(), true);
            for (WorkTime w : d.getWorkTimes()) {
                // The coach's own day screens read "2" as ordered and "4" as rest.
                w.setStatus("2".equals(w.getStatus()) ? "4" : "3".equals(w.getStatus()) ? "2" : w.getStatus());
            }
            CoachWorkScheduleListResponseV2_1_1 r = new CoachWorkScheduleListResponseV2_1_1();
            r.setWorkDay(d.isWorkDay());
            r.setWorkTime(d.getWorkTime());
            r.setWorkTimes(d.getWorkTimes());
            r.setIntervalMinute(d.getIntervalMinute());
            return r;
        } else if (path.equals("/ypl/api2.1.1/coach/work/schedule/modify")) {
            ModifyCoachWorkScheduleRequest r = c.body(ModifyCoachWorkScheduleRequest.class);
            Store.User u = owner(s, c, r.getCoachUserId());
            if (r.getDate() == null) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            // The screen sends the changes only: slots turned to work and slots turned to rest.
            TreeSet<String> work = new TreeSet<String>(), rest = new TreeSet<String>();
            sets(u, r.getDate(), work, rest);
            List<String> toWork = Arrays.asList(String.valueOf(r.getWorkTime()).split(","));
            List<String> toRest = Arrays.asList(String.valueOf(r.getRestTime()).split(","));
            work.addAll(slots(toWork));
            work.removeAll(toRest);
            rest.addAll(slots(toRest));
            rest.removeAll(toWork);
            u.days.put(new SimpleDateFormat("yyyy-MM-dd").format(r.getDate()), new String[]{String.join(",", work), String.join(",", rest)});
            return null;
        } else if (path.equals("/ypl/api3.1/coach/work/schedule/list")) {
            Store.Coach coach = Coaches.coach(s, c.p("coachid"));
            Date first = Orders.date(c.p("date") + " 00:00:00");
            List<CoachWorkSchedule> days = new ArrayList<CoachWorkSchedule>();
            for (int n = 0; n < Math.max(1, c.i("laterday", 2)); n++) {
                days.add(day(s, s.user(coach.userId), new Date(first.getTime() + n * 86400000L), c.opt("userid"),
                        c.i("usertype", 1) == 2));
            }
            CoachWorkScheduleListResponse r = new CoachWorkScheduleListResponse();
            r.setCoachWorkSchedules(days);
            // For the room booking: the city's venues of the coach's type, and whether the asked room's venue has a room free, each day.
            int venues = 0;
            for (Store.Venue v : s.venues) {
                venues += Venues.of(v.info, c.opt("citycode"), c.opt("coachtype")) ? 1 : 0;
            }
            Store.Venue site = c.opt("siteid") == null ? null : s.venueOfRoom(c.opt("siteid"));
            Map<String, String> size = new HashMap<String, String>(), status = new HashMap<String, String>();
            for (CoachWorkSchedule d : days) {
                size.put(d.getDateString(), String.valueOf(venues));
                status.put(d.getDateString(), site != null && Venues.roomFree(s, site, d.getDate()) ? "1" : "0");
            }
            r.setVenueSize("1".equals(c.opt("venuesize")) ? size : null);
            r.setVenueStatus(c.opt("siteid") != null ? status : null);
            return r;
        } else if (path.equals("/ypl/ride/setting/query")) {
            RideSettingResponse r = new RideSettingResponse();
            r.setRideSetting(rider(s, c, c.opt("coachid")).ride);
            return r;
        } else if (path.equals("/ypl/ride/setting/change")) {
            ModifyRideSettingRequest r = c.body(ModifyRideSettingRequest.class);
            RideSettingInfo in = r.getSettingInfo();
            if (in == null) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            c.user(in.getUserId());
            RideSettingInfo to = rider(s, c, in.getCoachId()).ride;
            if (r.getOpType() == 1) {
                to.setWorkDay(in.getWorkDay());
            } else if (r.getOpType() == 2) {
                to.setRideType(in.getRideType());
            } else if (r.getOpType() == 3) {
                to.setExpectDriveLevel(in.getExpectDriveLevel());
            } else {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            return new RideResponse();
        } else if (path.equals("/ypl/ride/route/list")) {
            List<RouteInfo> routes = rider(s, c, c.opt("coachid")).routes;
            RouteListResponse r = new RouteListResponse();
            r.setTotalCount(routes.size());
            r.setRouteInfos(Store.page(routes, c));
            return r;
        } else if (path.equals("/ypl/ride/route/create")) {
            RouteInfo in = route(c, c.body(CreateRouteRequest.class).getRouteInfo(), true);
            Store.Coach coach = rider(s, c, in.getCoachId());
            in.setCoachId(coach.info.getCoachId());
            in.setRouteId(Integer.parseInt(s.id("")));
            in.setIsOpen(1);
            coach.routes.add(in);
            return new RideResponse();
        } else if (path.equals("/ypl/ride/route/modify")) {
            ModifyRouteRequest r = c.body(ModifyRouteRequest.class);
            RouteInfo in = route(c, r.getRouteInfo(), r.getOpType() == 1);
            RouteInfo to = find(rider(s, c, in.getCoachId()), in.getRouteId());
            if (r.getOpType() == 2) {
                to.setIsOpen(in.getIsOpen() == 1 ? 1 : 0);
            } else {
                to.setDepartureTime(in.getDepartureTime());
                to.setDeparturePlace(in.getDeparturePlace());
                to.setDepartureLatitude(in.getDepartureLatitude());
                to.setDepartureLongitude(in.getDepartureLongitude());
                to.setTargetPlace(in.getTargetPlace());
                to.setTargetLatitude(in.getTargetLatitude());
                to.setTargetLongitude(in.getTargetLongitude());
            }
            return new RideResponse();
        } else if (path.equals("/ypl/ride/route/delete")) {
            Store.Coach coach = rider(s, c, c.opt("coachid"));
            coach.routes.remove(find(coach, c.i("routeid", -1)));
            return new RideResponse();
        }
        return Call.NOT_MINE;
    }

    /** The half-hour slots from one HHmm time to another, both included. */
    static List<String> slots(String from, String to) {
        List<String> out = new ArrayList<String>();
        if (from == null || to == null || !from.matches("\\d{4}") || !to.matches("\\d{4}")) {
            return out;
        }
        int a = Integer.parseInt(from.substring(0, 2)) * 60 + Integer.parseInt(from.substring(2));
        int b = Integer.parseInt(to.substring(0, 2)) * 60 + Integer.parseInt(to.substring(2));
        for (int m = a - a % 30; m <= b && m < 1440; m += 30) {
            out.add(String.format("%02d%02d", m / 60, m % 60));
        }
        return out;
    }

    /** The HHmm slots of a list, without the rest. */
    private static List<String> slots(List<String> times) {
        List<String> out = new ArrayList<String>();
        for (String t : times) {
            if (t.matches("\\d{4}")) {
                out.add(t);
            }
        }
        return out;
    }

    /** A day's work and rest slots: the ones set for that date, else the weekly setting's. */
    private static void sets(Store.User u, Date date, TreeSet<String> work, TreeSet<String> rest) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String[] custom = u.days.get(new SimpleDateFormat("yyyy-MM-dd").format(date));
        if (custom != null) {
            work.addAll(slots(Arrays.asList(custom[0].split(","))));
            rest.addAll(slots(Arrays.asList(custom[1].split(","))));
        } else if (Arrays.asList(u.workDay.split(",")).contains(String.valueOf(cal.get(Calendar.DAY_OF_WEEK) - 1))) {
            work.addAll(slots(u.startTime, u.endTime));
        }
    }

    static Map<String, String> range(String from, String to) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("startTime", from);
        m.put("endTime", to);
        return m;
    }

    /** The user whose work times these are (the id may be a coach's or the user's); it must be the caller. */
    private static Store.User owner(Store s, Call c, String id) throws Call.Fail {
        Store.Coach coach = id == null ? null : s.coachOf(id);
        if (coach == null && (id == null || s.user(id) == null)) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        return c.user(coach != null ? coach.userId : id);
    }

    /** The caller's driving coach (or the coach named), whose free rides these are. */
    private static Store.Coach rider(Store s, Call c, String coachId) throws Call.Fail {
        Store.User u = c.user();
        for (Store.Coach coach : s.coachesOf(u.info.getUserId())) {
            if (coachId == null ? coach.info.getCoachType() == 1001 : coachId.equals(coach.info.getCoachId())) {
                return coach;
            }
        }
        throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
    }

    private static RouteInfo route(Call c, RouteInfo in, boolean full) throws Call.Fail {
        if (in == null) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        c.user(in.getUserId());
        try {
            if (full && (!in.getDepartureTime().matches("\\d{4}") || Double.isNaN(Double.parseDouble(in.getDepartureLatitude())
                    + Double.parseDouble(in.getDepartureLongitude()) + Double.parseDouble(in.getTargetLatitude())
                    + Double.parseDouble(in.getTargetLongitude())))) {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        return in;
    }

    private static RouteInfo find(Store.Coach coach, int routeId) throws Call.Fail {
        for (RouteInfo r : coach.routes) {
            if (r.getRouteId() == routeId) {
                return r;
            }
        }
        throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
    }

    /** One day of the user's coaching: the set or per-date slots, with the orders of all the user's coach identities. */
    private static CoachWorkSchedule day(Store s, Store.User u, Date date, String viewer, boolean ownView) {
        String key = new SimpleDateFormat("yyyy-MM-dd").format(date);
        TreeSet<String> work = new TreeSet<String>(), rest = new TreeSet<String>();
        sets(u, date, work, rest);
        TreeSet<String> all = new TreeSet<String>(work);
        all.addAll(rest);
        // The app takes a slot of the range that is not listed as work, so every slot of it is listed.
        if (!all.isEmpty()) {
            all.addAll(slots(all.first(), all.last()));
        }
        CoachWorkSchedule d = new CoachWorkSchedule();
        d.setDate(date);
        d.setIntervalMinute(60);
        d.setWorkDay(!all.isEmpty());
        d.setWorkTime(all.isEmpty() ? new ArrayList<Map<String, String>>() : Arrays.asList(range(all.first(), all.last())));
        List<WorkTime> times = new ArrayList<WorkTime>();
        for (Iterator<String> it = all.iterator(); it.hasNext(); ) {
            String t = it.next();
            WorkTime w = new WorkTime();
            w.setTime(t);
            w.setDateStrOfTime(key);
            w.setStatus(!work.contains(t) ? (ownView ? "2" : "4") : "1");
            long at = date.getTime() + (Integer.parseInt(t.substring(0, 2)) * 60 + Integer.parseInt(t.substring(2))) * 60000L;
            for (Store.Coach coach : s.coachesOf(u.info.getUserId())) {
                for (Store.Order o : s.orders.values()) {
                    if (coach.info.getCoachId().equals(o.coachId)
                            && o.info.getAppointmentStartTime().getTime() < at + 1800000L && o.info.getAppointmentEndTime().getTime() > at
                            && (o.info.getOrderStatus() == 10 || o.info.getOrderStatus() == 20)) {
                        w.setStatus("3");
                        w.setOrderId(o.info.getOrderId());
                        w.setCoachType(coach.info.getCoachType());
                        w.setOwner(ownView || o.userId.equals(viewer));
                    }
                }
            }
            times.add(w);
        }
        d.setWorkTimes(times);
        return d;
    }
}
