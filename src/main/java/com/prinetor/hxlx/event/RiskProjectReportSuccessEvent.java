package com.prinetor.hxlx.event;

/**
 * @Description 风险项目上报成功
 */
public class RiskProjectReportSuccessEvent {
}
