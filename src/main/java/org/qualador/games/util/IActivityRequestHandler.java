/*
 * Declares a callback that receives a flag to show or hide ads.
 */
package org.qualador.games.util;

public interface IActivityRequestHandler {
    void showAds(boolean show);
}
