/*
 * Holds one event as the backend sends it, with setters for the fields that can change. id,
 * showUserName and isReply have only getters. As a list item it has two kinds: getItemType reads
 * isEdit. theTypeName resolves the event's type code against a list of categories.
 */
package com.prinetor.hxlx.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * An event. isEdit marks the user's own events, which the list shows with the edit row.
 */
public class ActiveBean implements MultiItemEntity {
    private String id;
    private String eventName;
    private String eventDetail;
    private String eventType;
    private String eventTypeName;
    private String eventImg;
    private String reportTime;
    private String showUserName;
    private String isReply;
    private String visibleUserTypes;
    /**
     * Read by getItemType to choose the row kind. No setter exists, so code sets the field
     * directly.
     */
    public boolean isEdit;

    public String getId() {
        return id;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public String getEventImg() {
        return eventImg;
    }

    public void setEventImg(String eventImg) {
        this.eventImg = eventImg;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getShowUserName() {
        return showUserName;
    }

    public String getIsReply() {
        return isReply;
    }

    public String getVisibleUserTypes() {
        return visibleUserTypes;
    }

    public void setVisibleUserTypes(String visibleUserTypes) {
        this.visibleUserTypes = visibleUserTypes;
    }

    /** The title of this event's category among the given ones, or the name it has. */
    public String theTypeName(List<CategoryBean> categories) {
        // A null list skips the search. Only the given items are checked, not their children. The
        // first category whose non-null code equals eventType wins; for example, code "2" with
        // eventType "2" returns that category's title. No match, or a null eventType, falls back
        // to eventTypeName.
        if (categories != null)
            for (CategoryBean category : categories)
                if (category.getCode() != null && category.getCode().equals(eventType)) return category.getTitle();
        return eventTypeName;
    }

    @Override
    public int getItemType() {
        // 1 when isEdit is set, 0 otherwise, so the list has exactly these two view types.
        return isEdit ? 1 : 0;
    }
}
