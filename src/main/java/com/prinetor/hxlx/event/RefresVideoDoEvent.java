package com.prinetor.hxlx.event;

/**
 * @Description 隐患处理中刷新
 */
public class RefresVideoDoEvent {
}
