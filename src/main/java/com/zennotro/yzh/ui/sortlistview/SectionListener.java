package com.zennotro.yzh.ui.sortlistview;

/**
 * Told which section of the SideBar the finger is on.
 */
public interface SectionListener {

    /**
     * section is one of SideBar's titles: "热门" or a letter from A to Z.
     */
    void onSectionSelected(String section);
}
