package com.cyrinix.ui.fragment;

/**
 * Advances the carousel one page every 5 seconds, wrapping to the first page after the last.
 */
class CarouselAutoScroller implements Runnable {

    private final SelectMakeOrderWayFragment selectMakeOrderWayFragment;
    CarouselAutoScroller(SelectMakeOrderWayFragment selectMakeOrderWayFragment){
        this.selectMakeOrderWayFragment = selectMakeOrderWayFragment;
    }
    @Override
    public void run() {
        int currentItem = selectMakeOrderWayFragment.viewPager.getCurrentItem(); // 获得当前条目的下标
        // carouselPageCount holds the photo count set by CarouselPagerAdapter, so count minus 1 is the
        // last index.
        if (currentItem == selectMakeOrderWayFragment.carouselPageCount - 1) { // 判断是否达到末尾
            selectMakeOrderWayFragment.viewPager.setCurrentItem(0); // 达到末尾，跳转到头部
        } else {
            selectMakeOrderWayFragment.viewPager.setCurrentItem(currentItem + 1);
        }
        // Reschedules itself; it keeps running until removed from the handler.
        selectMakeOrderWayFragment.handler.postDelayed(this, 5000);
    }
}
