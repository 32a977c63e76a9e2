package com.allelia.salemmtcekm.FastScrollRecycler;

import java.util.HashMap;

/**
 * An adapter whose list can be jumped through by letter: each letter maps to the list position of
 * its first row.
 */
public interface FastScrollRecyclerViewInterface {
    HashMap<String, Integer> getMapIndex();
}
