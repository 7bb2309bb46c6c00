// Backend replacement core: one request (its parameters, JSON body and identity) and the reply's extras and failures.
package com.zennotro.yzh.backend;

import com.zennotro.yzh.bean.ZpmsResponseCodeEnum;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

final class Call {
    /** Returned by an area for a path it does not serve. */
    static final Object NOT_MINE = new Object();
    /** Codes the app knows that ZpmsResponseCodeEnum lacks. */
    static final int BOOKED = 460, OWN_ORDER = 470, NO_ACCOUNT = 121;

    final String path;
    final byte[] body;
    final Map<String, String> q = new HashMap<String, String>();
    final Map<String, String> replyHeaders = new HashMap<String, String>();
    private final String identity;

    /** A failed call: the envelope carries this code and message and no bizData. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply that is not the JSON envelope: a page or a file. */
    static final class Raw {
        final byte[] data;
        final String type;

        Raw(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    Call(String path, String rawQuery, byte[] body, String contentType, String identity) throws Exception {
        this.path = path;
        this.body = body;
        this.identity = identity;
        parse(rawQuery);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, "UTF-8"));
        }
    }

    private void parse(String s) throws Exception {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String v = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                // Some callers encode a value before the client encodes the whole query again.
                if (v.matches(".*%[0-9A-Fa-f]{2}.*")) {
                    v = URLDecoder.decode(v, "UTF-8");
                }
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), v);
            }
        }
    }

    static Fail fail(ZpmsResponseCodeEnum e) {
        return new Fail(e.getCode(), e.getDescription());
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    /** A parameter that may be absent or empty (then null). */
    String opt(String name) {
        String v = q.get(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** A required parameter; its absence fails the call as an illegal request. */
    String p(String name) throws Fail {
        String v = opt(name);
        if (v == null) {
            throw fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        return v;
    }

    int i(String name, int def) throws Fail {
        String v = opt(name);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
    }

    double d(String name, double def) throws Fail {
        String v = opt(name);
        try {
            return v == null ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
    }

    /** The JSON body read into the app's request bean. */
    <T> T body(Class<T> type) throws Fail {
        try {
            T t = Backend.JSON.readValue(body, type);
            if (t == null) {
                throw fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            return t;
        } catch (Fail f) {
            throw f;
        } catch (Exception e) {
            throw fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
    }

    /** The user of the x-zpms-identity header ("userId;token"), or null when it is absent or wrong. */
    Store.User optUser() {
        if (identity == null || identity.indexOf(';') < 0) {
            return null;
        }
        String userId = identity.substring(0, identity.indexOf(';'));
        String token = identity.substring(identity.indexOf(';') + 1);
        return userId.equals(Backend.store.tokens.get(token)) ? Backend.store.user(userId) : null;
    }

    /** The calling user; a missing or wrong identity, or a userid parameter of someone else, fails with 12. */
    Store.User user() throws Fail {
        Store.User u = optUser();
        String claimed = opt("userid");
        if (u == null || (claimed != null && !claimed.equals(u.info.getUserId()))) {
            throw fail(ZpmsResponseCodeEnum.TOKEN_EXPIRED);
        }
        return u;
    }

    /** The calling user, who must be the one a request body names. */
    Store.User user(String userIdInBody) throws Fail {
        Store.User u = user();
        if (userIdInBody != null && !userIdInBody.isEmpty() && !userIdInBody.equals(u.info.getUserId())) {
            throw fail(ZpmsResponseCodeEnum.TOKEN_EXPIRED);
        }
        return u;
    }

    static Raw html(String title, String text) throws Exception {
        return new Raw(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>").getBytes("UTF-8"), "text/html;charset=UTF-8");
    }
}
