// Stand-in for the JPush SDK's internal cell and wifi collector, with just the members that cn.jpush.android.a.e and f use; it collects nothing.
package cn.jpush.android.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import org.json.JSONArray;

final class d {

    static final long b = 10000L;

    Context j;
    Handler l;
    BroadcastReceiver n;
    Wifi s = new Wifi();
    Cells h = new Cells();
    boolean x_2;
    boolean d;
    boolean m;
    boolean r;
    int p;
    int g;
    int[] k;
    long o;
    JSONArray z;

    static boolean a(Context context) {
        return false;
    }

    static void access$3800(d owner, int state) {
    }

    static void access$4100(d owner, String note) {
    }

    static void access$4200(d owner, boolean on) {
    }

    void a(JSONArray cells) {
    }

    void b(JSONArray wifis) {
    }

    void d() {
    }

    void e() {
    }

    static final class Wifi {

        boolean a() {
            return false;
        }

        WifiManager b() {
            return null;
        }

        JSONArray c() {
            return null;
        }
    }

    static final class Cells {

        int a() {
            return 0;
        }

        JSONArray c() {
            return null;
        }

        int[] d() {
            return null;
        }

        boolean f() {
            return false;
        }

        void g() {
        }
    }
}
