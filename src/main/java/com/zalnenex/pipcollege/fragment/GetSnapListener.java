/*
 * Callback for a chosen frame: category id, image count, ratio.
 */
package com.zalnenex.pipcollege.fragment;

public interface GetSnapListener {

    void onSnapFilter(int catId, int number_images ,String ratio);
}
