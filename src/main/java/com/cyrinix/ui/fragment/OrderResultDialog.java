/*
 * Sure-only notice raised by SubmitOrderTask2 when an order is refused, and it closes itself
 * through the owner's dialog field. Confirming returns to coach search when toMakeOrderType is 1,
 * 2 or 7 and to time selection otherwise, while cancelling only dismisses.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.zennotro.yzh.manager.NoticeDialog;

class OrderResultDialog extends NoticeDialog {
   OrderResultDialog(SubmitOrderTask2 owner, Context context, String message, String sureText, String cancelText) {
      super(context, message, sureText, cancelText);
      this.owner = owner;
   }

   @Override
   public void onSure() {
      this.owner.dialog.dismiss();
      if(this.owner.fragment.app.toMakeOrderType != 1 && this.owner.fragment.app.toMakeOrderType != 2 && this.owner.fragment.app.toMakeOrderType != 7) {
         this.owner.fragment.openActivity(SelectTimeFragment.class, (Bundle)null);
      } else {
         this.owner.fragment.openActivity(SearchCoachFragment.class, (Bundle)null);
      }
   }

   @Override
   public void onCancel() {
      this.owner.dialog.dismiss();
   }

   final SubmitOrderTask2 owner;
}
