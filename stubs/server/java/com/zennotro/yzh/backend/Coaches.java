// Backend replacement area: coach lists (filtered, sorted, paged), search, free-ride coaches, coach info, collections, comments, companies, online status.
package com.zennotro.yzh.backend;

import com.zennotro.yzh.bean.ZpmsResponseCodeEnum;
import com.zennotro.yzh.bean.coach.ChangeCoachInfoRequest;
import com.zennotro.yzh.bean.coach.ChangeCoachInfoResponse;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.coach.CoachInfoResponse;
import com.zennotro.yzh.bean.coach.CoachListResponse;
import com.zennotro.yzh.bean.coach.CoachStatusQueryResponse;
import com.zennotro.yzh.bean.coach.CocahOnlineQueryResponse;
import com.zennotro.yzh.bean.coach.QueryCoachStatusResponse;
import com.zennotro.yzh.bean.company.CompanyData;
import com.zennotro.yzh.bean.company.CompanyDetailResponse;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.bean.company.PracticeCompanyListResponse;
import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.bean.user.UserCollectResponse;
import com.zennotro.yzh.bean.user.UserComment;
import com.zennotro.yzh.bean.user.UserCommentListResponse;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.util.PickerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Coaches implements Backend.Area {

    public Object handle(String path, Call c) throws Exception {
        Store s = Backend.store;
        if (path.equals("/ypl/coach/list") || path.equals("/ypl/coach/search")) {
            return list(s, c, path.endsWith("search"));
        } else if (path.equals("/ypl/ride/coach/list")) {
            return freeRide(s, c);
        } else if (path.equals("/ypl/api2.7.1/coach/info")) {
            Store.Coach coach = coach(s, c.p("coachid"));
            if (c.i("usertype", 1) == 2) {
                owned(c, coach);
            }
            Store.User viewer = s.user(String.valueOf(c.opt("userid")));
            coach.info.setUserIsFav(viewer != null && viewer.favs.contains(coach.info.getCoachId()));
            CoachInfoResponse r = new CoachInfoResponse();
            r.setCoachInfo(coach.info);
            r.setQualificationInfos(coach.qual);
            return r;
        } else if (path.equals("/ypl/coach/change")) {
            ChangeCoachInfoRequest r = c.body(ChangeCoachInfoRequest.class);
            Store.Coach coach = owned(c, coach(s, r.getCoachId()));
            change(s, coach, r);
            ChangeCoachInfoResponse out = new ChangeCoachInfoResponse();
            out.setIsValid(coach.valid);
            return out;
        } else if (path.equals("/ypl/coach/collect")) {
            Store.User u = c.user();
            String id = coach(s, c.p("coachid")).info.getCoachId();
            if (c.i("optype", 1) == 1) {
                u.favs.add(id);
            } else {
                u.favs.remove(id);
            }
            return new UserCollectResponse();
        } else if (path.equals("/ypl/coach/comment")) {
            List<UserComment> all = new ArrayList<UserComment>(coach(s, c.p("coachid")).comments);
            Collections.reverse(all);
            UserCommentListResponse r = new UserCommentListResponse();
            r.setTotalCount(all.size());
            r.setUserComments(Store.page(all, c));
            return r;
        } else if (path.equals("/ypl/coach/company/list")) {
            return companies(s, c);
        } else if (path.equals("/ypl/coach/company/detail")) {
            PracticeCompany p = s.company(c.p("companyid"));
            if (p == null) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            CompanyData d = Backend.JSON.convertValue(p, CompanyData.class);
            d.setSceneImages(p.getSceneImageList());
            if (p.getLocation() != null) {
                d.setLati(String.valueOf(p.getLocation().getLatitude()));
                d.setLongti(String.valueOf(p.getLocation().getLongtitude()));
            }
            CompanyDetailResponse r = new CompanyDetailResponse();
            r.setCompanyData(d);
            return r;
        } else if (path.equals("/ypl/coach/online")) {
            int n = 0;
            for (Store.Coach coach : s.coaches) {
                if (coach.valid == 1 && coach.info.getOnlineStatus() == 1 && inCity(coach, c.opt("citycode"))
                        && Store.typeMatches(coach.info.getCoachType(), c.opt("coachtype"))) {
                    n++;
                }
            }
            CocahOnlineQueryResponse r = new CocahOnlineQueryResponse();
            r.setCount(n);
            return r;
        } else if (path.equals("/ypl/coach/get/status")) {
            return status(s, c.user());
        } else if (path.equals("/ypl/coach/change/status")) {
            // 1 takes orders, 2 stops
            int online = c.i("status", -1) == 2 ? 0 : c.i("status", -1);
            List<Store.Coach> mine = s.coachesOf(c.user().info.getUserId());
            if ((online != 0 && online != 1) || mine.isEmpty()) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            for (Store.Coach coach : mine) {
                coach.info.setOnlineStatus(online);
            }
            CoachStatusQueryResponse r = new CoachStatusQueryResponse();
            r.setOnlineStatus(online);
            return r;
        }
        return Call.NOT_MINE;
    }

    static Store.Coach coach(Store s, String id) throws Call.Fail {
        Store.Coach coach = id == null ? null : s.coach(id);
        if (coach == null) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        return coach;
    }

    /** The coach, who must belong to the calling user. */
    static Store.Coach owned(Call c, Store.Coach coach) throws Call.Fail {
        if (!coach.userId.equals(c.user().info.getUserId())) {
            throw Call.fail(ZpmsResponseCodeEnum.UNMATCHED_TOKEN_USER);
        }
        return coach;
    }

    private static boolean inCity(Store.Coach coach, String city) {
        return city == null || coach.info.getServiceCity() == null || city.equals(coach.info.getServiceCity().getCode());
    }

    private static String qualText(Store.Coach coach, String key) {
        Object entry = coach.qual.get(key);
        Object v = entry instanceof Map ? ((Map<?, ?>) entry).get("qualDesc") : null;
        return v == null ? "" : String.valueOf(v);
    }

    /** Coach lists of every kind: type 1 on call now, 2 by appointment, 3 of a company, 4 collected, 5 by keyword. */
    private static Object list(Store s, Call c, boolean search) throws Call.Fail {
        int type = c.i("type", 2);
        Store.User viewer = type == 4 ? c.user() : s.user(String.valueOf(c.opt("userid")));
        String content = c.opt("content");
        Date start = Orders.date(c.opt("starttime"));
        long end = start == null ? 0 : start.getTime() + (long) (c.d("duration", 1) * 3600000);
        List<Store.Coach> hits = new ArrayList<Store.Coach>();
        for (Store.Coach coach : s.coaches) {
            CoachInfo ci = coach.info;
            UserInfo ui = ci.getUserInfo();
            boolean ok = coach.valid == 1 && Store.typeMatches(ci.getCoachType(), c.opt("coachtype"));
            if (type == 4) {
                ok &= viewer.favs.contains(ci.getCoachId());
            } else {
                ok &= inCity(coach, c.opt("citycode")) && (type != 1 || ci.getOnlineStatus() == 1);
            }
            if (c.opt("companyid") != null) {
                ok &= ci.getCompany() != null && c.opt("companyid").equals(String.valueOf(ci.getCompany().getCompanyId()));
            }
            String text = ui.getDisplayName() + qualText(coach, "introduction") + (ci.getCoachName() == null ? "" : ci.getCoachName())
                    + (ci.getCompany() == null ? "" : ci.getCompany().getCompanyName());
            if (content != null && (type == 5 || search)) {
                ok &= text.contains(content);
            }
            // The head search's typed word comes as "search", beside its fixed "content".
            if (search && c.opt("search") != null) {
                ok &= text.contains(c.opt("search"));
            }
            if (c.opt("sex") != null) {
                ok &= ui.getGender() != null && c.opt("sex").equals(String.valueOf(ui.getGender().getCode()));
            }
            // a search sends the picker's row, a coach's profile keeps the row's text
            ok &= c.opt("drink") == null || c.opt("drink").equals(String.valueOf(Arrays.asList(PickerOptions.DRINK_LEVELS).indexOf(qualText(coach, "drink_degree"))));
            ok &= c.opt("play") == null || c.opt("play").equals(String.valueOf(Arrays.asList(PickerOptions.LEVELS).indexOf(qualText(coach, "play_degree"))));
            ok &= ui.getAge() >= c.i("minage", 0) && ui.getAge() <= c.i("maxage", 200);
            if (start != null) {
                ok &= !Orders.busy(s, ci.getCoachId(), start.getTime(), end, null);
            }
            if (ok) {
                hits.add(coach);
            }
        }
        return coachList(c, hits, viewer, new HashMap<Store.Coach, double[]>());
    }

    /** Driving coaches with an open route, nearest departure first; the route gives the coach's position. */
    private static Object freeRide(Store s, Call c) throws Call.Fail {
        Date start = Orders.date(c.opt("starttime"));
        Calendar cal = Calendar.getInstance();
        cal.setTime(start == null ? new Date() : start);
        String weekday = String.valueOf(cal.get(Calendar.DAY_OF_WEEK) - 1);
        List<Store.Coach> hits = new ArrayList<Store.Coach>();
        Map<Store.Coach, double[]> at = new HashMap<Store.Coach, double[]>();
        for (Store.Coach coach : s.coaches) {
            String days = coach.ride.getWorkDay();
            if (coach.valid != 1 || !inCity(coach, c.opt("citycode")) || (days != null && !days.contains(weekday))) {
                continue;
            }
            for (RouteInfo r : coach.routes) {
                if (r.getIsOpen() == 1) {
                    hits.add(coach);
                    at.put(coach, new double[]{Double.parseDouble(r.getDepartureLatitude()), Double.parseDouble(r.getDepartureLongitude())});
                    break;
                }
            }
        }
        return coachList(c, hits, c.optUser(), at);
    }

    /** Sorts (1 distance, 2 popularity, 3 price), pages and marks distance and the viewer's collections. */
    private static Object coachList(Call c, List<Store.Coach> hits, Store.User viewer, final Map<Store.Coach, double[]> at)
            throws Call.Fail {
        final double lat = c.d("lati", -1), lng = c.d("longti", -1);
        final Map<Store.Coach, Integer> dist = new HashMap<Store.Coach, Integer>();
        for (Store.Coach coach : hits) {
            double[] p = at.get(coach);
            if (p == null && coach.info.getLocation() != null) {
                p = new double[]{coach.info.getLocation().getLatitude(), coach.info.getLocation().getLongtitude()};
            }
            int d = lat == -1 || lng == -1 || p == null ? 0 : Store.meters(lat, lng, p[0], p[1]);
            dist.put(coach, d);
            if (coach.info.getLocation() != null) {
                coach.info.getLocation().setDistance(d);
            }
            coach.info.setUserIsFav(viewer != null && viewer.favs.contains(coach.info.getCoachId()));
        }
        final int sort = c.i("sort", 1);
        Collections.sort(hits, new Comparator<Store.Coach>() {
            public int compare(Store.Coach a, Store.Coach b) {
                if (sort == 2) {
                    return Double.compare(b.info.getPopularity(), a.info.getPopularity());
                } else if (sort == 3) {
                    return a.info.getServicePrice() - b.info.getServicePrice();
                }
                return dist.get(a) - dist.get(b);
            }
        });
        List<CoachInfo> infos = new ArrayList<CoachInfo>();
        for (Store.Coach coach : Store.page(hits, c)) {
            infos.add(coach.info);
        }
        CoachListResponse r = new CoachListResponse();
        r.setTotalCount(hits.size());
        r.setCoachInfos(infos);
        return r;
    }

    private static void change(Store s, Store.Coach coach, ChangeCoachInfoRequest r) {
        CoachInfo in = r.getCoachInfo();
        if (in != null) {
            if (in.getCompany() != null && in.getCompany().getCompanyNo() != null) {
                coach.info.setCompany(s.company(in.getCompany().getCompanyNo()));
            }
            if (in.getTeachStartTime() != null) {
                coach.info.setTeachStartTime(in.getTeachStartTime());
            }
            coach.info.setServicePrice(Math.max(0, in.getServicePrice()));
            if (in.getLeastAppointmentTime() > 0) {
                coach.info.setLeastAppointmentTime(in.getLeastAppointmentTime());
            }
            if (in.getRecommendCode() != null) {
                coach.info.setRecommendCode(in.getRecommendCode());
            }
            if (in.getUserInfo() != null && in.getUserInfo().getNewPortraitUrl() != null) {
                coach.info.getUserInfo().setPortraitUrl(Store.image(in.getUserInfo().getNewPortraitUrl()));
            }
        }
        if (r.getQualificationInfos() != null) {
            for (Map.Entry<String, Object> e : r.getQualificationInfos().entrySet()) {
                String k = e.getKey(), v = String.valueOf(e.getValue());
                Object desc = v;
                if (k.contains("_photo") || k.contains("_video_")) {
                    desc = Collections.singletonMap("uri", v);
                } else if (k.equals("vehicle_brand") || k.equals("gear_box_type")) {
                    desc = Collections.singletonMap("name", v);
                } else if (k.equals("is_have_car")) {
                    desc = Integer.valueOf(v);
                }
                coach.qual.put(k, Collections.singletonMap("qualDesc", desc));
            }
        }
        coach.valid = 1;
    }

    private static Object companies(Store s, Call c) throws Call.Fail {
        final double lat = c.d("lati", -1), lng = c.d("longti", -1);
        List<PracticeCompany> hits = new ArrayList<PracticeCompany>();
        for (PracticeCompany p : s.companies) {
            boolean ok = c.opt("citycode") == null || c.opt("citycode").equals(p.getCityCode());
            ok &= c.opt("countycode") == null || c.opt("countycode").equals(p.getCountyCode());
            if (p.getServiceType() != null && c.opt("coachtype") != null) {
                boolean served = false;
                for (String t : p.getServiceType().split(",")) {
                    served |= Store.typeMatches(Integer.parseInt(t.trim()), c.opt("coachtype"));
                }
                ok &= served;
            }
            if (ok) {
                hits.add(p);
            }
        }
        if (lat != -1 && lng != -1 && c.i("sort", 1) == 1) {
            Collections.sort(hits, new Comparator<PracticeCompany>() {
                public int compare(PracticeCompany a, PracticeCompany b) {
                    return far(a) - far(b);
                }

                int far(PracticeCompany p) {
                    return p.getLocation() == null ? Integer.MAX_VALUE
                            : Store.meters(lat, lng, p.getLocation().getLatitude(), p.getLocation().getLongtitude());
                }
            });
        }
        PracticeCompanyListResponse r = new PracticeCompanyListResponse();
        r.setTotalCount(hits.size());
        r.setCompany(Store.page(hits, c));
        return r;
    }

    /** The calling coach's state: online or not, and the order in hand (waiting or in service). */
    private static Object status(Store s, Store.User u) {
        QueryCoachStatusResponse r = new QueryCoachStatusResponse();
        r.setUserMobile(u.info.getMobile());
        for (Store.Coach coach : s.coachesOf(u.info.getUserId())) {
            r.setCoachId(coach.info.getCoachId());
            // a coach may serve; online, the coach waits for orders
            r.setIsCanService(1);
            r.setIsOnlineTime(Math.max(r.getIsOnlineTime(), coach.info.getOnlineStatus()));
            r.setServiceStatus(r.getIsOnlineTime());
            for (Store.Order o : s.orders.values()) {
                int st = o.info.getOrderStatus();
                // the order in service stands before any waiting one
                if (coach.info.getCoachId().equals(o.coachId) && (st == 20 || st == 10 && r.getOrderStatus() != 20)) {
                    r.setOrderId(o.info.getOrderId());
                    r.setOrderStatus(st);
                    r.setConfirmTime(o.info.getConfirmTime());
                    r.setServiceTime(o.info.getAppointmentStartTime());
                    r.setNextOperateTime(o.info.getAppointmentEndTime());
                    r.setServiceStatus(st == 20 ? 1 : 0);
                    r.setUserMobile(s.user(o.userId).info.getMobile());
                }
            }
        }
        return r;
    }
}
