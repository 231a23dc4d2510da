package com.prinetor.hxlx.event;

/**
 * @Description app刷新搅拌站综合分析详情评论
 */
public class RefreshMixDetailEvent {
}
