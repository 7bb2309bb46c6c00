/*
 * Receiver owned by a d instance whose flags decide what a broadcast does. When x_2 holds, d.a(j)
 * is true and p is 2, a b[2] action reschedules message 5 on the owner's handler l. In that state,
 * if r is set, a b[0] action with extra b[1] equal to 2 instead sets d and calls access$4200 with
 * false. When x_2 or d.a(j) is false, an extra b[1] of 3 starts a scan and polls it for up to ten
 * seconds.
 */
package cn.jpush.android.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import cn.jpush.android.util.x;

import java.util.List;

final class e extends BroadcastReceiver
{
  /**
   * Three strings built once by the static block and looked up by index in onReceive.
   */
  private static final String[] b;
  final d a;

  // Decodes the obfuscated string table
  static
  {
    String[] table = new String[3];
    String encoded = "";
    int stage = -1;
    String[] result = table;
    int index = 0;
    // Each pass XORs the character at position i with one of five keys picked by i % 5, then
    // interns the result; stage starts at -1, so the passes fill slots 0, 1 and 2 in order before
    // the table becomes b.
    decode: while (true)
    {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos;
      int done;
      if (length <= 1)
      {
        pos = 0;
        done = 0;
      }
      else
      {
        pos = 0;
        done = 1;
      }
      while (true)
      {
        if (done == 0)
        {
          int keyIndex = pos;
          char[] buffer = chars;
          while (true)
          {
            char ch = buffer[pos];
            int key;
            switch (keyIndex % 5)
            {
            case 0:
              key = 103;
              break;
            case 1:
              key = 99;
              break;
            case 2:
              key = 67;
              break;
            case 3:
              key = 77;
              break;
            default:
              key = 43;
              break;
            }
            buffer[pos] = (char)(key ^ ch);
            pos = keyIndex + 1;
            if (length != 0)
              break;
            buffer = chars;
            keyIndex = pos;
            pos = length;
          }
          done = 1;
          continue;
        }
        if (length <= pos)
        {
          String value = new String(chars).intern();
          switch (stage)
          {
          case 0:
            table[index] = value;
            index = 2;
            table = result;
            encoded = "";
            stage = 1;
            continue decode;
          case 1:
            table[index] = value;
            b = result;
            break decode;
          default:
            table[index] = value;
            encoded = "";
            index = 1;
            table = result;
            stage = 0;
            continue decode;
          }
        }
        done = 0;
      }
    }
  }

  private e(d owner)
  {
    this.a = owner;
  }

  /**
   * The byte argument is ignored and only selects this constructor, which delegates to the private
   * one.
   */
  e(d owner, byte marker)
  {
    this(owner);
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if ((this.a.x_2) && (d.a(this.a.j)))
    {
      if (this.a.p == 2)
      {
        String action = intent.getAction();
        if (b[2].equals(action))
        {
          this.a.l.removeMessages(5);
          // If o was set more than 4000 ms ago, message 5 waits 4000 ms. For example, o set 5000
          // ms ago gives a delayed send, and o set 1000 ms ago gives an immediate one.
          if (System.currentTimeMillis() - this.a.o > 4000L)
            this.a.l.sendEmptyMessageDelayed(5, 4000L);
          else
            this.a.l.sendEmptyMessage(5);
        }
        else if (this.a.r)
        {
          String stateAction = intent.getAction();
          // A missing b[1] extra reads as 4, which matches neither the 2 tested here nor the 3
          // tested below.
          if ((b[0].equals(stateAction)) && (intent.getIntExtra(b[1], 4) == 2))
          {
            this.a.d = true;
            d.access$4200(this.a, false);
            x.c();
          }
        }
      }
    }
    else if (intent.getIntExtra(b[1], 4) == 3)
    {
      boolean scanning = this.a.s.b().startScan();
      long startTime = System.currentTimeMillis();
      while (true)
      {
        resultsReady:
        {
          try
          {
            do
            {
              // Polling stops at once if the scan did not start or the extra no longer equals 3.
              if ((!scanning) || (intent.getIntExtra(b[1], 4) != 3))
                return;
              List<ScanResult> scanResults = this.a.s.b().getScanResults();
              if ((scanResults != null) && (scanResults.size() != 0))
                break resultsReady;
            }
            while (System.currentTimeMillis() - startTime <= 10000L);
            // Timed out waiting for scan results
            this.a.z = this.a.s.c();
            this.a.j.unregisterReceiver(this.a.n);
            if (!this.a.x_2)
              this.a.d();
            return;
          }
          catch (Exception ex)
          {
            x.j();
            return;
          }
        }
        // Once results arrive, the same cleanup as the timeout path runs, then scanning is cleared
        // so the next loop pass returns.
        this.a.z = this.a.s.c();
        this.a.j.unregisterReceiver(this.a.n);
        if (!this.a.x_2)
          this.a.d();
        scanning = false;
      }
    }
  }
}
