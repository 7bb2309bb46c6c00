/*
 * Drives the owner d's collection cycle through message codes and ignores messages unless it is
 * still the owner's handler l. Codes 1 and 2 poll h.c() every 600 ms while p is 2 and keep a
 * record array in c. Code 5 ends that cycle, passes c and s.c() to the owner's a and b methods,
 * and reports d_3[0]. Code 10, while p is 1, compares h.d() with the owner's k and reports changed
 * ids or calls e().
 */
package cn.jpush.android.a;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.util.x;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

final class f extends Handler
{
  private static final String[] d_3;
  /**
   * Latest kept array from h.c(), held between polls and handed to the owner when message 5
   * arrives.
   */
  private JSONArray c;
  /**
   * Guard for replacing c; message 1 resets it to Float.MIN_VALUE.
   */
  private float b;
  d a;

  // Decodes the obfuscated string table
  static
  {
    String[] table = new String[6];
    int index = 0;
    String encoded = "";
    int stage = -1;
    decode: while (true)
    {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int done;
      if (length <= 1)
        done = 0;
      else
        done = 1;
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
              key = 83;
              break;
            case 1:
              key = 69;
              break;
            case 2:
              key = 17;
              break;
            case 3:
              key = 29;
              break;
            default:
              key = 3;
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
            encoded = "";
            stage = 1;
            continue decode;
          case 1:
            table[index] = value;
            index = 3;
            encoded = "";
            stage = 2;
            continue decode;
          case 2:
            table[index] = value;
            index = 4;
            encoded = "";
            stage = 3;
            continue decode;
          case 3:
            table[index] = value;
            index = 5;
            encoded = "";
            stage = 4;
            continue decode;
          case 4:
            table[index] = value;
            d_3 = table;
            break decode;
          default:
            table[index] = value;
            index = 1;
            encoded = "";
            stage = 0;
            continue decode;
          }
        }
        done = 0;
      }
    }
  }

  @Override
  public final void handleMessage(Message message)
  {
    // Messages posted to a handler that the owner has since replaced are dropped.
    if (this.a.l != this)
      return;
    switch (message.what)
    {
    case 1:
      this.c = null;
      // Case 1 resets the kept records and then, like case 2, breaks to the polling code after the
      // switch.
      this.b = Float.MIN_VALUE;
      break;
    case 2:
      break;
    case 5:
      if (this.a.p == 2)
      {
        // Pending polls and change checks are cancelled so none of them run after the cycle ends.
        removeMessages(2);
        removeMessages(10);
        d.access$3800(this.a, 3);
        if (this.a.h.f())
          this.a.h.d();
        this.a.h.a();
        JSONArray[] results = new JSONArray[2];
        results[0] = this.c;
        if (this.a.s.a())
          results[1] = this.a.s.c();
        if (this.c != null)
        {
          new StringBuilder(d_3[3]).append(this.c.toString()).toString();
          x.d();
          this.a.a(this.c);
        }
        if (results[1] != null)
        {
          new StringBuilder(d_3[5]).append(results[1].toString()).toString();
          x.d();
          this.a.b(results[1]);
        }
        d.access$4100(this.a, d_3[0]);
      }
      return;
    case 10:
      if ((this.a.p == 1) && (!this.a.m))
      {
        if (!this.a.h.f())
        {
          // When h is not ready and g differs from h.a(), the check repeats after d.b ms instead
          // of reaching e().
          if (this.a.g != this.a.h.a())
          {
            sendEmptyMessageDelayed(10, d.b);
            return;
          }
        }
        else
        {
          // With no previous array to compare, nothing is reported and e() is not called.
          if ((this.a.k == null) || (this.a.k.length == 0))
            return;
          int[] cells = this.a.h.d();
          if ((cells != null) && (cells.length != 0))
          {
            if (this.a.k[0] == cells[0])
            {
              // Compare the ids at even positions of the previous and current arrays
              int capacity = this.a.k.length / 2;
              List<Integer> previousIds = new ArrayList<Integer>(capacity);
              List<Integer> currentIds = new ArrayList<Integer>(cells.length / 2);
              int previousLength = this.a.k.length;
              for (int i = 0; i < previousLength; i += 2)
                previousIds.add(Integer.valueOf(this.a.k[i]));
              for (int i = 0; i < cells.length; i += 2)
                currentIds.add(Integer.valueOf(cells[i]));
              // Example: k = [7,a,8,b,9,c] and cells = [7,x,8,y,10,z] give ids {7,8,9} and
              // {7,8,10}, so common is 2, removed 1 and added 1; 2 > 2 fails and nothing is
              // reported. cells = [7,x,11,y,12,z] give common 1, removed 2 and added 2, and 4 > 1
              // reports.
              int common = 0;
              for (Integer id : previousIds)
                if (currentIds.contains(id))
                  common++;
              int removed = previousIds.size() - common;
              int added = currentIds.size() - common;
              if (removed + added > common)
              {
                StringBuilder builder = new StringBuilder(removed).append(d_3[1]);
                builder.append(added).append(d_3[4]);
                StringBuilder fullBuilder = builder.append(common);
                d.access$4100(this.a, fullBuilder.toString());
              }
              return;
            }
            // A different first element reports d_3[2] and then calls e(); a null or empty array
            // skips the report but still reaches e().
            d.access$4100(this.a, d_3[2]);
          }
        }
        this.a.e();
      }
      return;
    default:
      return;
    }
    if (this.a.p == 2)
    {
      JSONArray records = this.a.h.c();
      this.a.h.g();
      // Because b starts at Float.MIN_VALUE, the first non-null records are kept and b becomes the
      // constant, so later polls cannot replace c until message 1 resets b.
      if ((records != null) && (1.0653532E09F > this.b))
      {
        this.c = records;
        this.b = 1.0653532E09F;
      }
      // Reposts message 2 so polling repeats every 600 ms until message 5 cancels it or p changes.
      sendEmptyMessageDelayed(2, 600L);
    }
  }
}
