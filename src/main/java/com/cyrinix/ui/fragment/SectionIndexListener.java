/*
 * Jumps the city list to the first row of a tapped index section, found by the section label's
 * first character; a position of -1 means no such row and leaves the list unmoved.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.ui.sortlistview.SectionListener;

class SectionIndexListener implements SectionListener {
   final ServiceCityFragment fragment;

   SectionIndexListener(ServiceCityFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSectionSelected(String section) {
      int positionForSection = this.fragment.cityAdapter.getPositionForSection(section.charAt(0));
      if (positionForSection != -1) {
         this.fragment.cityListView.setSelection(positionForSection);
      }
   }
}
