package com.briveto.admodule;

/**
 * 广告平台
 * <p>
 * 目前只集成 AdMob
 **/
public enum AdNetwork
{
    /**
     * The only constant; the implementations in package a are all AdMob based.
     */
    ADMOB
}
