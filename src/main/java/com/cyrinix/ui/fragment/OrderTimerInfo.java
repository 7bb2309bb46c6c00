/*
 * Mutable holder pairing an elapsed-time string and a float amount with its coach order fragment.
 */
package com.cyrinix.ui.fragment;

class OrderTimerInfo {

    public String elapsedTime;
    public float amount;
    final OrderDetailCocahFragment fragment;

    OrderTimerInfo(OrderDetailCocahFragment orderdetailcocahfragment1) {
        super();
        fragment = orderdetailcocahfragment1;
    }
}
