package com.prinetor.hxlx.event;

/**
 * @Description 首页更新列表
 */
public class HomeUpdateListEvent {
}
