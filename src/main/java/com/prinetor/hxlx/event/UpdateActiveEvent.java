package com.prinetor.hxlx.event;

/**
 * @Description 活动更新
 */
public class UpdateActiveEvent {
}
