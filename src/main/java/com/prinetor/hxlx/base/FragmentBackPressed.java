/*
 * Declares a single no-argument callback, onBackPressed, for implementers to handle back presses.
 */
package com.prinetor.hxlx.base;

/**
 * @Description 碎片回退
 */
public interface FragmentBackPressed {
    void onBackPressed();
}
