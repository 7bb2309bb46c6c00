/*
 * Click handler that only closes the service-city fragment with its finish animation, leaving the
 * saved city unchanged.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class ServiceCityClickListener implements View.OnClickListener {
   final ServiceCityFragment fragment;

   ServiceCityClickListener(ServiceCityFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      this.fragment.finishWithAnimation();
   }
}
