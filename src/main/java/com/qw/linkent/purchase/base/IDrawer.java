package com.qw.linkent.purchase.base;

/**
 * getDrawerId gives the DrawerLayout's view id. result receives a string back from the drawer.
 */
public interface IDrawer {
    int getDrawerId();
     void result(String resutl);
}
