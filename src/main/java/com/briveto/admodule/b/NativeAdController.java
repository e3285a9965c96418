/*
 * Defines the native-ad contract: load with an AdConfig, set a listener, render into a container,
 * then destroy.
 */
package com.briveto.admodule.b;

import android.view.ViewGroup;

import com.briveto.admodule.AdConfig;

public interface NativeAdController {

    void load(AdConfig params);

    void setListener(AdCallback listener);

    void render(ViewGroup container);

    void destroy();
}
