package com.prinetor.hxlx.event;

/**
 * @Description 刷新隐患详情
 */
public class RefreshVideoDetailEvent {
}
