package com.ixtevan.edu.event;

/**
 * Asks for a switch to the bottom navigation item given by menuId.
 */
public class SwitchFragmentMessage {

    // id of the bottom navigation item to switch to, e.g. R.id.navigation_study
    private int menuId;

    public SwitchFragmentMessage(int menuId) {
        this.menuId = menuId;
    }

    public int getMenuId() {
        return menuId;
    }
}
