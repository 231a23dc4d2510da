package com.prinetor.hxlx.ui.work.model;

/**
 * A chosen location, carried by SelectLocationEvent.
 */
public class LoactionInfo {
}
