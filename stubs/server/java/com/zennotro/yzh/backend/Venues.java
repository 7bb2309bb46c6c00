// Backend replacement area: venues (list, info), their rooms, room pictures, room schedules and holds, venue comments.
package com.zennotro.yzh.backend;

import com.zennotro.yzh.bean.ZpmsResponseCodeEnum;
import com.zennotro.yzh.bean.site.SiteImageListResponse;
import com.zennotro.yzh.bean.site.SiteInfo;
import com.zennotro.yzh.bean.site.SiteListResponse;
import com.zennotro.yzh.bean.site.SiteWhetherPreholdingResponse;
import com.zennotro.yzh.bean.site.SiteWorkSchedule;
import com.zennotro.yzh.bean.site.SiteWorkScheduleResponse;
import com.zennotro.yzh.bean.site.VenueComment;
import com.zennotro.yzh.bean.site.VenueCommentListResponse;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.bean.site.VenueInfoResponse;
import com.zennotro.yzh.bean.site.VenueListResponse;
import com.zennotro.yzh.bean.site.WorkTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Venues implements Backend.Area {

    public Object handle(String path, Call c) throws Exception {
        Store s = Backend.store;
        if (path.equals("/dw/venue/list")) {
            return list(s, c);
        } else if (path.equals("/dw/venue/info") || path.equals("/dw/customized/venue/info")) {
            VenueInfoResponse r = new VenueInfoResponse();
            r.setVenueInfo(venue(s, c.p("venueid")).info);
            return r;
        } else if (path.equals("/dw/api3.2/site/list")) {
            Store.Venue v = venue(s, c.p("venueid"));
            long[] window = window(c, "reservestarttime", "reserveendtime");
            List<SiteInfo> rooms = new ArrayList<SiteInfo>();
            for (Store.Room r : v.rooms) {
                if ((c.opt("type") == null || c.i("type", 0) == r.type)
                        && (window == null || !Orders.busy(s, null, window[0], window[1], r.info.getSiteId()))) {
                    rooms.add(r.info);
                }
            }
            SiteListResponse r = new SiteListResponse();
            r.setTotalCount(rooms.size());
            r.setSiteList(Store.page(rooms, c));
            return r;
        } else if (path.equals("/dw/site/image/list")) {
            Store.Room room = room(s, c.p("siteid"));
            SiteImageListResponse r = new SiteImageListResponse();
            r.setTotalCount(room.images.size());
            r.setSiteImageList(room.images);
            return r;
        } else if (path.equals("/dw/api3.2/site/whether/preholding")) {
            room(s, c.p("siteid"));
            long[] window = window(c, "starttime", "endtime");
            if (window == null) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            SiteWhetherPreholdingResponse r = new SiteWhetherPreholdingResponse();
            // The app goes on to payment only on 1: the room can still be held then.
            r.setWhetherPreholding(Orders.busy(s, null, window[0], window[1], c.p("siteid")) ? 0 : 1);
            return r;
        } else if (path.equals("/dw/api1.1/site/siteWorkSchedule")) {
            return schedule(s, c);
        } else if (path.equals("/dw/venue/comment/list")) {
            List<VenueComment> all = new ArrayList<VenueComment>(venue(s, c.p("venueid")).comments);
            Collections.reverse(all);
            VenueCommentListResponse r = new VenueCommentListResponse();
            r.setTotalCount(all.size());
            r.setVenueCommnetList(Store.page(all, c));
            return r;
        }
        return Call.NOT_MINE;
    }

    private static Store.Venue venue(Store s, String id) throws Call.Fail {
        Store.Venue v = s.venue(id);
        if (v == null) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        return v;
    }

    private static Store.Room room(Store s, String siteId) throws Call.Fail {
        Store.Venue v = s.venueOfRoom(siteId);
        if (v == null) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        return Store.room(v, siteId);
    }

    /** The time span of datetime (+ nextdatetime) and two HHmm parameters, or null when they are absent. */
    private static long[] window(Call c, String from, String to) throws Call.Fail {
        String day = c.opt("datetime");
        if (day == null || c.opt(from) == null || c.opt(to) == null) {
            return null;
        }
        String next = c.opt("nextdatetime") == null ? day : c.opt("nextdatetime");
        Date a = Orders.date(day + " " + hhmm(c.opt(from)));
        Date b = Orders.date(next + " " + hhmm(c.opt(to)));
        return new long[]{a.getTime(), b.getTime() > a.getTime() ? b.getTime() : b.getTime() + 86400000L};
    }

    private static String hhmm(String t) {
        String d = t.replace(":", "");
        return d.substring(0, 2) + ":" + d.substring(2, 4) + ":00";
    }

    /** Whether the venue is of the city and the type (a coach type code) asked; an absent one asks for any. */
    static boolean of(VenueInfo i, String city, String type) {
        return (city == null || city.equals(String.valueOf(i.getCityCode()))) && (type == null || type.equals(String.valueOf(i.getVenueType())));
    }

    /** Venues of the city (and area, type, words) by distance (1), popularity (2) or price (3). */
    private static Object list(Store s, Call c) throws Call.Fail {
        final double lat = c.d("lati", -1), lng = c.d("longti", -1);
        final Map<VenueInfo, Integer> dist = new HashMap<VenueInfo, Integer>();
        List<VenueInfo> hits = new ArrayList<VenueInfo>();
        for (Store.Venue v : s.venues) {
            VenueInfo i = v.info;
            boolean ok = of(i, c.opt("citycode"), c.opt("venuetype"));
            ok &= c.opt("areacode") == null || c.opt("areacode").equals(String.valueOf(i.getCountyCode()));
            ok &= c.opt("serachcontent") == null || (i.getVenueName() + i.getVenueAddress()).contains(c.opt("serachcontent"));
            if (ok) {
                int d = lat == -1 || lng == -1 ? 0 : Store.meters(lat, lng, i.getLatitude(), i.getLongitude());
                if (i.getLocation() != null) {
                    i.getLocation().setDistance(d);
                }
                dist.put(i, d);
                hits.add(i);
            }
        }
        final int sort = c.i("sort", 1);
        Collections.sort(hits, new Comparator<VenueInfo>() {
            public int compare(VenueInfo a, VenueInfo b) {
                return sort == 2 ? Double.compare(b.getPopularity(), a.getPopularity())
                        : sort == 3 ? a.getConsumptionMoney_3_2() - b.getConsumptionMoney_3_2() : dist.get(a) - dist.get(b);
            }
        });
        VenueListResponse r = new VenueListResponse();
        r.setTotalCount(hits.size());
        r.setVenueList(Store.page(hits, c));
        return r;
    }

    /** The room's half-hour slots for the date and the days after: "1" free, "4" held by an order. */
    private static Object schedule(Store s, Call c) throws Call.Fail {
        String siteId = c.p("siteid");
        Store.Venue v = s.venueOfRoom(siteId);
        Date day = Orders.date(c.p("date") + " 00:00:00");
        if (v == null) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        List<SiteWorkSchedule> days = new ArrayList<SiteWorkSchedule>();
        for (int n = 0; n <= c.i("afterday", 1); n++) {
            Date d = new Date(day.getTime() + n * 86400000L);
            SiteWorkSchedule sw = new SiteWorkSchedule();
            sw.setDate(d);
            sw.setWorkDay(true);
            sw.setIntervalMinute(30);
            sw.setSiteState(1);
            sw.setWorkTime(ranges(v));
            sw.setWorkTimes(slots(s, v, siteId, d));
            days.add(sw);
        }
        SiteWorkScheduleResponse r = new SiteWorkScheduleResponse();
        r.setWorkScheduleList(days);
        return r;
    }

    /** The venue's two opening ranges. */
    private static List<Map<String, String>> ranges(Store.Venue v) {
        List<Map<String, String>> ranges = new ArrayList<Map<String, String>>();
        ranges.add(Schedule.range(v.info.getStartTime(), v.info.getEndTime()));
        ranges.add(Schedule.range(v.info.getStartTimeTwo(), v.info.getEndTimeTwo()));
        return ranges;
    }

    /** The room's half-hour slots of the venue's opening hours on the day: "1" free, "4" held by an order. */
    private static List<WorkTime> slots(Store s, Store.Venue v, String siteId, Date d) throws Call.Fail {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        List<WorkTime> slots = new ArrayList<WorkTime>();
        for (Map<String, String> range : ranges(v)) {
            for (String t : Schedule.slots(range.get("startTime"), range.get("endTime"))) {
                long at = Orders.date(fmt.format(d) + " " + hhmm(t)).getTime();
                WorkTime w = new WorkTime();
                w.setTime(t);
                w.setDate(fmt.format(d));
                w.setSiteId(siteId);
                w.setVenueId(v.info.getVenueId());
                w.setStatus(Orders.busy(s, null, at, at + 1800000L, siteId) ? "4" : "1");
                slots.add(w);
            }
        }
        return slots;
    }

    /** Whether one of the venue's rooms has a half hour of its opening hours free on the day. */
    static boolean roomFree(Store s, Store.Venue v, Date day) throws Call.Fail {
        for (Store.Room r : v.rooms) {
            for (WorkTime w : slots(s, v, r.info.getSiteId(), day)) {
                if ("1".equals(w.getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }
}
