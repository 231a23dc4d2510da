package com.prinetor.hxlx.event;

/**
 * @Description 首页tab更新
 */
public class TabUpdateEvent {
}
