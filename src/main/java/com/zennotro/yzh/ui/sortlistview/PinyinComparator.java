package com.zennotro.yzh.ui.sortlistview;

import java.util.Comparator;

/**
 * Orders cities by section: "热门" first, then "A" to "Z". Cities of one section keep their order.
 */
public class PinyinComparator implements Comparator<CityBean> {

    private static final String HOT = "热门";

    @Override
    public int compare(CityBean a, CityBean b) {
        boolean hotA = HOT.equals(a.getSortLetter());
        boolean hotB = HOT.equals(b.getSortLetter());
        if (hotA || hotB) {
            // Two hot cities compare equal, so a stable sort such as Collections.sort keeps their
            // given order.
            return hotA == hotB ? 0 : (hotA ? -1 : 1);
        }
        // Single letters compare as strings, so "A" comes before "Z".
        return a.getSortLetter().compareTo(b.getSortLetter());
    }
}
