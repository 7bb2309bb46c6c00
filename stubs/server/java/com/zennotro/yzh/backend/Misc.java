// Backend replacement area: system config, version check, carousel pictures, picture/video/location/log uploads, stored files and the HTML pages.
package com.zennotro.yzh.backend;

import com.zennotro.yzh.bean.ZpmsResponseCodeEnum;
import com.zennotro.yzh.bean.address.Location;
import com.zennotro.yzh.bean.coach.LocationReportResponse;
import com.zennotro.yzh.bean.log.UpLogsRequest;
import com.zennotro.yzh.bean.log.UpLogsResponse;
import com.zennotro.yzh.bean.resource.UploadResourceRequest;
import com.zennotro.yzh.bean.resource.UploadResourceResponse;
import com.zennotro.yzh.bean.showpicture.CarouselPhotoResponse;
import com.zennotro.yzh.bean.system.SystemConfigResponse;
import com.zennotro.yzh.bean.version.EditionCheckResponse;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Misc implements Backend.Area {

    public Object handle(String path, Call c) throws Exception {
        Store s = Backend.store;
        if (path.equals("/ypl/user/system/config")) {
            SystemConfigResponse r = new SystemConfigResponse();
            r.setConfig(Backend.JSON.writeValueAsString(s.config));
            return r;
        } else if (path.equals("/version/editionCheck")) {
            EditionCheckResponse r = Backend.JSON.convertValue(s.version, EditionCheckResponse.class);
            r.setIsValid(c.i("editionNumber", 0) >= s.version.getBuild());
            return r;
        } else if (path.equals("/ypl/user/carousel")) {
            String type = c.opt("coachtype") == null ? "0" : c.opt("coachtype");
            CarouselPhotoResponse r = new CarouselPhotoResponse();
            r.setCarouselPhotos(s.carousel.containsKey(type) ? s.carousel.get(type) : s.carousel.get("0"));
            return r;
        } else if (path.equals("/resource/picture/upload") || path.equals("/resource/video/upload")) {
            UploadResourceRequest r = c.body(UploadResourceRequest.class);
            c.user(r.getUserId());
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(r.getResourceContent());
            } catch (RuntimeException e) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            String ext = r.getExtension() == null || !r.getExtension().matches("\\w{1,5}") ? "bin" : r.getExtension();
            String name = s.id("f") + "." + ext;
            s.files.put(name, data);
            UploadResourceResponse out = new UploadResourceResponse();
            out.setUrl(Backend.BASE + "/resource/file/" + name);
            return out;
        } else if (path.startsWith("/resource/file/") || path.startsWith("/downloadCode/")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] data = s.files.get(name);
            if (data == null && name.matches("[\\w-]+\\.(png|jpg)")) {
                data = picture(name);
            }
            return data == null ? Call.NOT_MINE : new Call.Raw(data, name.endsWith(".mp4") ? "video/mp4"
                    : name.endsWith(".png") ? "image/png" : "image/jpeg");
        } else if (path.equals("/place/v2/suggestion")) {
            // the map's place suggestions: kept places whose name holds the query, in the region (a city id or name)
            String query = c.p("query"), region = c.opt("region");
            List<Map<String, Object>> hits = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : s.places) {
                if (String.valueOf(p.get("name")).contains(query)
                        && (region == null || region.equals(p.get("cityid")) || region.equals(p.get("city")))) {
                    hits.add(p);
                }
            }
            Map<String, Object> out = new HashMap<String, Object>();
            out.put("status", 0);
            out.put("result", hits);
            return new Call.Raw(Backend.JSON.writeValueAsBytes(out), "application/json;charset=UTF-8");
        } else if (path.equals("/location/upload")) {
            Store.User u = c.user();
            if (!u.info.getUserId().equals(c.p("id"))) {
                throw Call.fail(ZpmsResponseCodeEnum.TOKEN_EXPIRED);
            }
            u.lati = c.d("lati", u.lati);
            u.longti = c.d("longti", u.longti);
            for (Store.Coach coach : s.coachesOf(u.info.getUserId())) {
                Location at = new Location();
                at.setLatitude((float) u.lati);
                at.setLongtitude((float) u.longti);
                at.setUpdateTime(new Date());
                coach.info.setLocation(at);
            }
            return new LocationReportResponse();
        } else if (path.equals("/ypl/logs")) {
            Backend.log("app log: " + c.body(UpLogsRequest.class).getLog_text());
            return new UpLogsResponse();
        } else if (path.startsWith("/h5/") || path.startsWith("/staticPage/")) {
            return page(path.substring(path.lastIndexOf('/') + 1));
        }
        return Call.NOT_MINE;
    }

    /** A small solid picture standing in for a seeded photo; its colour follows the name. */
    private static byte[] picture(String name) throws Exception {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The agreement, help, contact, invitation and credit pages. */
    private static Object page(String file) throws Exception {
        String[][] pages = {
                {"registration", "会员注册协议", "注册即表示您同意本平台的服务条款与隐私政策。"},
                {"payment_authorization", "支付授权协议", "您授权本平台在订单完成后从余额中扣除服务费用。"},
                {"contactus", "联系我们", "客服电话：400-000-0000，服务时间 9:00-21:00。"},
                {"help", "帮助", "选择陪练类型、预约时间并支付，陪练确认后按时为您服务。"},
                {"invite", "邀请好友", "邀请好友注册，双方均可获得赠券。"},
                {"credit", "信用与钻石", "按时履约可提高信用值，积分累计可获得钻石等级。"},
                {"tailwindCar", "顺风车协议", "顺路搭乘由陪练自愿提供，出发时间与地点以双方确认为准。"}};
        for (String[] p : pages) {
            if (file.startsWith(p[0]) && file.endsWith(".html")) {
                return Call.html(p[1], p[2]);
            }
        }
        return Call.NOT_MINE;
    }
}
