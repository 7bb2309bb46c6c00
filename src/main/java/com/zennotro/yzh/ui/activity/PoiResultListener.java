/*
 * Background task that asks a place-suggestion web service for matches to a keyword within a
 * region and turns the JSON reply into address rows for InputSearMapAddreNoticeActivity.
 * doInBackground runs the HTTP GET off the main thread, and onPostExecute parses the body with
 * Gson on the main thread. Only usable results that belong to the activity's region are appended
 * to the shared recentPois list, after which the list adapter is created or refreshed. Callers
 * pass two strings, keyword then region; rows are only appended, so PoiTextWatcher clears
 * recentPois before it starts the task.
 */
package com.zennotro.yzh.ui.activity;

import android.os.AsyncTask;

import cn.evradex.yn1001.R;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zennotro.yzh.bean.SearchPoi;
import com.zennotro.yzh.bean.SearchPoiRespose;
import com.zennotro.yzh.manager.ToastUtil;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class PoiResultListener extends AsyncTask<String, String, Object> {

    final InputSearMapAddreNoticeActivity activity;

    public PoiResultListener(InputSearMapAddreNoticeActivity inputsearmapaddrenoticeactivity) {
        this.activity = inputsearmapaddrenoticeactivity;
    }

    /**
     * Returns the response body on HTTP 200, and null on any other status, on a timeout or on any
     * other exception; that null is what onPostExecute reports as a failed request.
     */
    protected String requestSuggestions(String... strs) {
        String result = null;
        DefaultHttpClient client = null;
        try {
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
            // Connect and read timeouts are both 5000 ms, so a stalled server gives up after about
            // five seconds in either phase and the method returns null.
            HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
            HttpConnectionParams.setSoTimeout(httpParams, 5000);
            client = new DefaultHttpClient(httpParams);
            // Builds the GET URL from the string resource base plus the URL-encoded keyword and
            // region; fewer than two arguments or a null keyword throws here inside the try, which
            // is caught and also yields null.
            String url = activity.getString(R.string.URL_PLACE_SUGGESTION) + "?query="
                    + URLEncoder.encode(strs[0], "UTF-8") + "&region=" + URLEncoder.encode(strs[1], "UTF-8")
                    + "&output=json&ak=YOUR_BAIDU_AK";
            HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResponse = client.execute(httpGet);
            // A non-200 reply leaves result null without reading the body.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            }
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, releasing the client's connections once the
            // single request is done.
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    @Override
    protected Object doInBackground(String... arg0) {
        return requestSuggestions(arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Holds the body String from requestSuggestions, or null when the request failed.
        String searchResult = (String) result;
        if (searchResult == null) {
            ToastUtil.showToast(activity, "请求数据失败，请重试");
        } else {
            Gson gson = new Gson();
            SearchPoiRespose response = null;
            // A malformed body is caught and leaves response null, which then ends the method with
            // no toast and no list update.
            try {
                response = gson.fromJson(searchResult,
                        SearchPoiRespose.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            if (response != null) {
                int status = response.getStatus();
                // Only status 0 counts as success; any other status ends without a message or an
                // adapter change.
                if (status == 0) {
                    List<SearchPoi> results = response.getResult();
                    if (results != null && results.size() > 0) {
                        for (SearchPoi poi : results) {
                            String name = poi.getName();
                            SearchPoi.Location location = poi.getLocation();
                            String cityid = poi.getCityid();
                            // A result is kept only if it has a name, a location, and a non-empty
                            // city id equal to the activity's region; region must therefore hold a
                            // city id for anything to match.
                            if (!StringUtils.isEmpty(name)) {
                                if (location != null) {
                                    if (!StringUtils.isEmpty(cityid)) {
                                        if (activity.region.equals(cityid)) {
                                            double lat = location.getLat();
                                            double lng = location.getLng();
                                            // Both coordinates must be non-zero, so a result at
                                            // latitude 0.0 is dropped even when everything else
                                            // matches.
                                            if (lat != 0 && lng != 0) {
                                                Map<String, String> data = new HashMap<String, String>();
                                                data.put("address", name);
                                                // Coordinates are stored as their double text, for
                                                // example 116.404 becomes "116.404", and
                                                // PoiItemClickListener later passes them on as
                                                // strings.
                                                data.put("longitude", lng + "");
                                                data.put("latitude", lat + "");
                                                // detailAddress joins city, district and name with
                                                // no separator, a missing city or district counting
                                                // as empty; for example city "A", no district and
                                                // name "B" give "AB".
                                                data.put(
                                                        "detailAddress",
                                                        ((poi.getCity() == null) ? ""
                                                                : poi.getCity())
                                                                + ((poi.getDistrict() == null) ? ""
                                                                : poi.getDistrict())
                                                                + name);
                                                activity.recentPois.add(data);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The adapter is created on first use and only notified after that; this
                        // runs whenever the reply holds at least one result, even if none passed
                        // the filters.
                        if (activity.adapter == null) {
                            activity.adapter = new PoiAddressAdapter(activity);
                            activity.addressList.setAdapter(activity.adapter);
                        } else
                            activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
