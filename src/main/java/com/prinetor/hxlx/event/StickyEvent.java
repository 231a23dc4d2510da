/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package com.prinetor.hxlx.event;

public class StickyEvent {
}
