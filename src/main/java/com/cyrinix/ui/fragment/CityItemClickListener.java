/*
 * Handles a tap on a city row. The chosen name and its code, looked up by name in the fragment's
 * cityMap, are stored on the shared app object and the online coach count is flagged for
 * refetching. Both values are then saved to preferences, the soft keyboard is hidden and the
 * fragment closes with its animation.
 */
package com.cyrinix.ui.fragment;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.sortlistview.CityBean;

import java.util.Map;

class CityItemClickListener implements AdapterView.OnItemClickListener {
   final ServiceCityFragment fragment;

   CityItemClickListener(ServiceCityFragment fragment) {
      this.fragment = fragment;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      String cityName = ((CityBean)this.fragment.cityAdapter.getItem(position)).getName();
      this.fragment.app.serviceCity = cityName;
      Map cityMap = this.fragment.cityMap;
      // A name missing from cityMap gives a null code, and that null is stored and saved as it is.
      String cityCode = (String)cityMap.get(this.fragment.app.serviceCity);
      this.fragment.app.serviceCityCode = cityCode;
      this.fragment.app.needGetOnlineCoachCountAgain = true;
      UserInfoPreferences preferences = new UserInfoPreferences(this.fragment.getApplicationContext());
      String serviceCity = this.fragment.app.serviceCity;
      preferences.saveString("serviceCityName", serviceCity);
      String serviceCityCode = this.fragment.app.serviceCityCode;
      preferences.saveString("serviceCityCode", serviceCityCode);
      preferences.commitEdits();
      InputMethodManager inputMethodManager = (InputMethodManager)this.fragment.getSystemService("input_method");
      IBinder windowToken = this.fragment.rootLayout.getWindowToken();
      // The keyboard is hidden through the root layout's window token before the fragment
      // finishes.
      inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
      this.fragment.finishWithAnimation();
   }
}
