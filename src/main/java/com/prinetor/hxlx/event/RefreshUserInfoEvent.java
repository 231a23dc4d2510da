package com.prinetor.hxlx.event;

/**
 * @Description 刷新个人信息
 */
public class RefreshUserInfoEvent {
}
