package com.lingwan.lssuedsdk.bean.info;

/**
 * Stand-in for the LingWan screen orientation that the WX FX SDK's init takes.
 */
public enum Orientation {
    PORTRAIT
}
