/*
 * Single-method callback that receives a string id when a click is reported.
 */
package com.garbedor.commondiseases.Spotlight.utils;

public interface SpotlightListener {
    void onUserClicked(String id);

}
