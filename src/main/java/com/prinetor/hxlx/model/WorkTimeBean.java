/*
 * Holds a push rate and a nested begin/end time pair, both Serializable, with plain accessors; the
 * nested time getters turn a stored null into an empty string.
 */
package com.prinetor.hxlx.model;

import java.io.Serializable;

public class WorkTimeBean implements Serializable {
    /**
     * A boxed Integer, so an unset rate reads as null, and unboxing it to int would throw.
     */
    private Integer pushRate;
    private PushTimeRangeBean pushTimeRange;

    public Integer getPushRate() {
        return pushRate;
    }

    public void setPushRate(Integer pushRate) {
        this.pushRate = pushRate;
    }

    public PushTimeRangeBean getPushTimeRange() {
        return pushTimeRange;
    }

    public void setPushTimeRange(PushTimeRangeBean pushTimeRange) {
        this.pushTimeRange = pushTimeRange;
    }

    public static class PushTimeRangeBean implements Serializable {

        private String beginTime;
        private String endTime;

        public String getBeginTime() {
            // With no begin time set this returns "" rather than null; getEndTime does the same
            // for the end time.
            return beginTime==null?"":beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime==null?"":endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
