/*
 * Keeps one eagerly created shared instance whose public filterData list starts as null until a
 * caller assigns it.
 */
package com.allelia.salemmtcekm.util;

import java.util.ArrayList;

public class Singleton {
    public ArrayList<String> filterData;
    private static Singleton ourInstance = new Singleton();

    public static Singleton getInstance() {
        return ourInstance;
    }

    private Singleton() {
    }
}
