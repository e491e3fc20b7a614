/*
 * Stand-in for the banner 1.4 library (com.youth.banner.listener.OnBannerListener), written for
 * this app: told which picture of the Banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
