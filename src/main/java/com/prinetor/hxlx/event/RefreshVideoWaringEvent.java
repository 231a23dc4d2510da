package com.prinetor.hxlx.event;

/**
 * @Description 刷新预警处理列表
 */
public class RefreshVideoWaringEvent {
}
