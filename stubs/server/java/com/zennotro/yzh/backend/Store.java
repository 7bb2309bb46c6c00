// Backend replacement core: the in-memory data, seeded from backend-data.json, and the lookups every area shares.
package com.zennotro.yzh.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.auther.Authentication;
import com.zennotro.yzh.bean.coach.CoachIdentity;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.bean.invoice.InvoiceInfoWithDetail;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.outbalance.PaymentAccountInfo;
import com.zennotro.yzh.bean.ride.RideSettingInfo;
import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.bean.showpicture.CarouselPhoto;
import com.zennotro.yzh.bean.site.SiteInfo;
import com.zennotro.yzh.bean.site.VenueComment;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.bean.user.BusinessInfo;
import com.zennotro.yzh.bean.user.UserComment;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.bean.version.EditionCheckResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the backend knows; the seed file fills the public lists, the rest grows at run time. */
public class Store {
    public static class User {
        public UserInfo info;
        public String password;
        /** Balance in fen. */
        public int balance;
        /** Work settings shared by the user's coach identities: weekdays 0 (Sunday) to 6, and HHmm times. */
        public String workDay = "0,1,2,3,4,5,6";
        public String startTime = "0800";
        public String endTime = "2200";
        public Area city;
        public Authentication authentication;
        public List<BusinessInfo> bills = new ArrayList<BusinessInfo>();
        public List<PaymentAccountInfo> accounts = new ArrayList<PaymentAccountInfo>();
        public List<InvoiceInfoWithDetail> invoices = new ArrayList<InvoiceInfoWithDetail>();
        public Set<String> favs = new LinkedHashSet<String>();
        /** Per-date work and rest slots ("0800,0830"), keyed yyyy-MM-dd. */
        public Map<String, String[]> days = new HashMap<String, String[]>();
        public List<String> pushIds = new ArrayList<String>();
        public double lati, longti;
    }

    public static class Coach {
        public String userId;
        /** The seed's company number; load() puts the company into info. */
        public String company;
        public CoachInfo info;
        public int valid = 1;
        /** Qualification entries as the app reads them: key -> {"qualDesc": value}. */
        public Map<String, Object> qual = new LinkedHashMap<String, Object>();
        public List<UserComment> comments = new ArrayList<UserComment>();
        public RideSettingInfo ride = new RideSettingInfo();
        public List<RouteInfo> routes = new ArrayList<RouteInfo>();
    }

    public static class Room {
        /** 1 private room, 0 table. */
        public int type;
        public SiteInfo info;
        public List<Image> images = new ArrayList<Image>();
    }

    public static class Venue {
        public VenueInfo info;
        public List<Room> rooms = new ArrayList<Room>();
        public List<VenueComment> comments = new ArrayList<VenueComment>();
    }

    public static class Order {
        public OrderListInfo info;
        public String userId, coachId, venueId, siteId;
        /** Fen taken from the balance for this order. */
        public int paid;
        /** Users who deleted it from their list. */
        public Set<String> hiddenFor = new LinkedHashSet<String>();
    }

    static class Code {
        String mobile, code;
        long expires;
    }

    static class Recharge {
        String userId;
        int amount;
        boolean paid;
    }

    public JsonNode config;
    public EditionCheckResponse version;
    public Map<String, String> cities = new LinkedHashMap<String, String>();
    public List<User> users = new ArrayList<User>();
    public List<Coach> coaches = new ArrayList<Coach>();
    public List<PracticeCompany> companies = new ArrayList<PracticeCompany>();
    public List<Venue> venues = new ArrayList<Venue>();
    public Map<String, List<CarouselPhoto>> carousel = new HashMap<String, List<CarouselPhoto>>();
    /** Places the map's suggestion service knows, as that service writes them (name, location, cityid, city, district). */
    public List<Map<String, Object>> places = new ArrayList<Map<String, Object>>();

    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    final Map<String, String> tokens = new HashMap<String, String>();
    final Map<String, Code> codes = new HashMap<String, Code>();
    final Map<String, String> lastCode = new HashMap<String, String>();
    final Map<String, Recharge> recharges = new HashMap<String, Recharge>();
    String lastTopUp;
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final List<String> devices = new ArrayList<String>();
    private int seq = 1000;

    /** Reads backend-data.json from the classpath; "@/" in it stands for the server's base address. */
    static Store load() throws Exception {
        String text = new String(Backend.read(Store.class.getResourceAsStream("/backend-data.json")), "UTF-8");
        Store s = Backend.JSON.readValue(text.replace("\"@/", "\"" + Backend.BASE + "/"), Store.class);
        for (Coach c : s.coaches) {
            c.info.setUserInfo(s.user(c.userId).info);
            c.info.setCompany(c.company == null ? null : s.company(c.company));
            c.ride.setCoachId(c.info.getCoachId());
            c.ride.setUserId(c.userId);
        }
        return s;
    }

    String id(String prefix) {
        return prefix + (++seq);
    }

    User user(String id) {
        for (User u : users) {
            if (u.info.getUserId().equals(id)) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (mobile.equals(u.info.getMobile())) {
                return u;
            }
        }
        return null;
    }

    Coach coach(String id) {
        for (Coach c : coaches) {
            if (c.info.getCoachId().equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The coach identity of this id or of this user id (some screens send the user's id as coachid). */
    Coach coachOf(String id) {
        Coach c = coach(id);
        if (c == null) {
            for (Coach x : coaches) {
                if (x.userId.equals(id)) {
                    return x;
                }
            }
        }
        return c;
    }

    List<Coach> coachesOf(String userId) {
        List<Coach> out = new ArrayList<Coach>();
        for (Coach c : coaches) {
            if (c.userId.equals(userId)) {
                out.add(c);
            }
        }
        return out;
    }

    List<CoachIdentity> identities(String userId) {
        List<CoachIdentity> out = new ArrayList<CoachIdentity>();
        for (Coach c : coachesOf(userId)) {
            CoachIdentity ci = new CoachIdentity();
            ci.setCoachId(c.info.getCoachId());
            ci.setCoachName(c.info.getCoachName());
            ci.setIdentity(c.info.getCoachType());
            ci.setIsValid(c.valid);
            out.add(ci);
        }
        return out;
    }

    Venue venue(String id) {
        for (Venue v : venues) {
            if (v.info.getVenueId().equals(id)) {
                return v;
            }
        }
        return null;
    }

    /** The venue that holds this room. */
    Venue venueOfRoom(String siteId) {
        for (Venue v : venues) {
            if (room(v, siteId) != null) {
                return v;
            }
        }
        return null;
    }

    static Room room(Venue v, String siteId) {
        for (Room r : v.rooms) {
            if (r.info.getSiteId().equals(siteId)) {
                return r;
            }
        }
        return null;
    }

    PracticeCompany company(String idOrNo) {
        for (PracticeCompany p : companies) {
            if (idOrNo.equals(String.valueOf(p.getCompanyId())) || idOrNo.equals(p.getCompanyNo())) {
                return p;
            }
        }
        return null;
    }

    Area area(String code) {
        Area a = new Area();
        a.setCode(code);
        a.setName(cities.containsKey(code) ? cities.get(code) : "");
        return a;
    }

    /** The page the index (from 1) and size parameters ask for. */
    static <T> List<T> page(List<T> all, Call c) throws Call.Fail {
        int size = Math.max(1, c.i("size", 10));
        int from = (Math.max(1, c.i("index", 1)) - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList()
                : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Great-circle distance in metres. */
    static int meters(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    static Image image(String uri) {
        Image i = new Image();
        i.setUri(uri);
        i.setCreateTime(new Date());
        return i;
    }

    /** Whether a coach type matches a requested type; a parent code such as "300" matches its children. */
    static boolean typeMatches(int type, String wanted) {
        if (wanted == null || wanted.equals("0")) {
            return true;
        }
        int w = Integer.parseInt(wanted);
        return w % 100 == 0 && w < 100000 ? type / 100 == w / 100 : type == w;
    }
}
