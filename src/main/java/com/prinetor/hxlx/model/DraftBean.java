/*
 * Holds the values of one record as a flat, mutable object. Callers fill it through the setters
 * and read it back through the getters. Every getter returns the stored value unchanged except
 * getEventTypeCode, which turns null into an empty string. Nothing here validates, converts or
 * links one field to another, so no call order is required. Many values are typed String or Object
 * rather than numbers, dates or booleans, so conversion is left to the caller.
 */
package com.prinetor.hxlx.model;

import java.util.List;

/**
 * There is no constructor, so the implicit one leaves each reference field null, status at 0 and
 * each boolean false until a setter runs. equals and hashCode are inherited from Object, so two
 * instances with the same id still compare as different objects and are not merged in sets or
 * maps.
 */
public class DraftBean {
    /**
     * Stored exactly as given. Nothing checks that it is present or unique.
     */
    private String id;
    private String currentPerson;
    private String deadline;
    /**
     * A primitive int, so reading it before any set gives 0, the same as an explicit 0. Unlike
     * eventStatus it can never be null, and no range is enforced.
     */
    private int status;
    private String detail;
    private String result;
    private String title;
    private String mobile;
    /**
     * The address parts are independent strings and no method joins them. A caller building a full
     * address must combine province, city, area, street and detailAddress itself and handle any of
     * them being null.
     */
    private String area;
    private String street;
    private String city;
    private String detailAddress;
    private String workflowFlowId;
    private String gridEventChengGuan;
    private String gridId;
    private String createBy;
    /**
     * Times in this class are held as raw strings or Objects and never parsed here. Their format
     * is whatever the producer supplied, so sorting or comparing them needs the caller to parse
     * them first.
     */
    private String createTime;
    private String outZongzhiId;
    private String updateBy;
    private String updateTime;
    /**
     * Typed Object, so it holds whatever the producer supplied. When Gson fills an Object field
     * from a JSON number, the value arrives as a Double: a count of 2 reads back as 2.0 and must
     * be converted before it is used as an integer.
     */
    private Object deathAmount;
    private Object injuryAmount;
    private Object sysOrgCode;
    private String gridEventNo;
    private String notifyUrl;
    private String overtime;
    /**
     * Held as an Object, while currentPerson is a String. The two are stored separately and never
     * cross-checked.
     */
    private Object assignee;
    private String reportTime;
    /**
     * Unlike realEndTime, which is a String, this is an Object. The two end times cannot be
     * compared without first checking what type each one holds.
     */
    private Object expectEndTime;
    private Object eventStatus;
    private Object finishTime;
    private String realEndTime;
    private String voiceLink;
    private String videoLink;
    private String province;
    /**
     * Plain text with no check on its form, while handlerImageLink is an Object. Code that treats
     * both as links must check the handler one's type first.
     */
    private String imageLink;
    private String eventTypeCode;
    private String eventTypeName;
    private String distributeReason;
    /**
     * A primitive boolean whose field name already starts with is, so its accessors become
     * isIsDistribute and setIsDistribute. JavaBeans introspection therefore reports the property
     * as isDistribute, while Gson, which reads fields, matches the JSON key isDistribute.
     */
    private boolean isDistribute;
    private boolean isFinish;
    /**
     * Coordinates are strings. A caller needing numbers must parse them: for example,
     * Double.parseDouble("30.5") gives 30.5, and null or non-numeric text fails at that call
     * rather than here.
     */
    private String latitude;
    private String longitude;
    /**
     * A flag held as Object rather than boolean, so it may be null or any type the source sent.
     * Test its type before reading it as true or false; the same applies to isImportant and
     * inValid.
     */
    private Object isEmergency;
    private Object isImportant;
    private Object gridEventYingJi;
    private Object inValid;
    private boolean isShowHome;
    /**
     * Unlike the is-prefixed flags, this name gives the accessor isHasPermission, so introspection
     * and field names agree on hasPermission.
     */
    private boolean hasPermission;
    private String outEventId;
    private String eventDraftId;
    private String personName;
    private Object outUserId;
    private Object reportType;
    private String houseEstate;
    private String oldEffectHandleSystem;
    private String outCreateOrgId;

    /**
     * Wildcard lists: elements can only be read as Object, and nothing but null can be added
     * through these references.
     */
    private List<?> gridEventYbssUsers;
    private List<?> gridEventYbssHouses;
    private List<?> gridEventYbssCompanys;
    private Object proInstanceId;

    private Object handlerImageLink;
    private String handlerDesc;

    private Object bpmnDealDepartCode;
    private String currentPersonShow;
    private String currentPersonType;

    private String outZongzhiDataType;
    private String outZongzhiStepId;
    private String addTime;

    private String outZongzhiSourceKindName;

    private String outZongzhiDangerLevelName;

    private String outZongzhiCollectIssueStatusName;
    private String outZongzhiIssueTagNames;
    //举报单位名称
    private String outZongzhiCreateOrgFullName;
    //举报事件发生地
    private String outZongzhiOccurOrgFullName;

    public String getEventDraftId() {
        return eventDraftId;
    }

    public void setEventDraftId(String eventDraftId) {
        this.eventDraftId = eventDraftId;
    }

    public String getHandlerDesc() {
        return handlerDesc;
    }

    public void setHandlerDesc(String handlerDesc) {
        this.handlerDesc = handlerDesc;
    }

    public Object getDeathAmount() {
        return deathAmount;
    }

    public void setDeathAmount(Object deathAmount) {
        this.deathAmount = deathAmount;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getOutZongzhiIssueTagNames() {
        return outZongzhiIssueTagNames;
    }

    public void setOutZongzhiIssueTagNames(String outZongzhiIssueTagNames) {
        this.outZongzhiIssueTagNames = outZongzhiIssueTagNames;
    }

    /**
     * currentPerson, currentPersonShow and currentPersonType each have their own setter, and
     * changing one leaves the others as they were. A caller updating the current person must set
     * all three itself.
     */
    public String getCurrentPersonShow() {
        return currentPersonShow;
    }

    public void setCurrentPersonShow(String currentPersonShow) {
        this.currentPersonShow = currentPersonShow;
    }

    /**
     * Reads source, which is declared further down. Field position in a class body has no effect
     * on methods, so this behaves like the other getters.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOutZongzhiCreateOrgFullName() {
        return outZongzhiCreateOrgFullName;
    }

    public void setOutZongzhiCreateOrgFullName(String outZongzhiCreateOrgFullName) {
        this.outZongzhiCreateOrgFullName = outZongzhiCreateOrgFullName;
    }

    /**
     * Returns false until a setter runs, because a primitive boolean has no unset state.
     */
    public boolean isIsDistribute() {
        return isDistribute;
    }

    /**
     * The parameter name differs from the field, so the plain assignment reaches the field without
     * this.
     */
    public void setIsDistribute(boolean distribute) {
        isDistribute = distribute;
    }

    public Object getReportType() {
        return reportType;
    }

    public void setReportType(Object reportType) {
        this.reportType = reportType;
    }

    public Object getHandlerImageLink() {
        return handlerImageLink;
    }

    public void setHandlerImageLink(Object handlerImageLink) {
        this.handlerImageLink = handlerImageLink;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Object getAppId() {
        return appId;
    }

    public void setAppId(Object appId) {
        this.appId = appId;
    }

    public String getOldEffectHandleSystem() {
        return oldEffectHandleSystem;
    }

    public void setOldEffectHandleSystem(String oldEffectHandleSystem) {
        this.oldEffectHandleSystem = oldEffectHandleSystem;
    }

    /**
     * Declared among the methods, these are still ordinary instance fields that start as null like
     * the rest.
     */
    private String source;
    private Object appId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getBpmnDealDepartCode() {
        return bpmnDealDepartCode;
    }

    public void setBpmnDealDepartCode(Object bpmnDealDepartCode) {
        this.bpmnDealDepartCode = bpmnDealDepartCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Object getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Object finishTime) {
        this.finishTime = finishTime;
    }

    public Object getInjuryAmount() {
        return injuryAmount;
    }

    public void setInjuryAmount(Object injuryAmount) {
        this.injuryAmount = injuryAmount;
    }

    public Object getProInstanceId() {
        return proInstanceId;
    }

    public void setProInstanceId(Object proInstanceId) {
        this.proInstanceId = proInstanceId;
    }

    public String getOutZongzhiOccurOrgFullName() {
        return outZongzhiOccurOrgFullName;
    }

    public void setOutZongzhiOccurOrgFullName(String outZongzhiOccurOrgFullName) {
        this.outZongzhiOccurOrgFullName = outZongzhiOccurOrgFullName;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public Object getSysOrgCode() {
        return sysOrgCode;
    }

    public void setSysOrgCode(Object sysOrgCode) {
        this.sysOrgCode = sysOrgCode;
    }

    public String getGridEventNo() {
        return gridEventNo;
    }

    public void setGridEventNo(String gridEventNo) {
        this.gridEventNo = gridEventNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Object getAssignee() {
        return assignee;
    }

    public void setAssignee(Object assignee) {
        this.assignee = assignee;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int, including negatives. It does not touch eventStatus, so the two can
     * disagree.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getHouseEstate() {
        return houseEstate;
    }

    public void setHouseEstate(String houseEstate) {
        this.houseEstate = houseEstate;
    }

    public Object getExpectEndTime() {
        return expectEndTime;
    }

    public void setExpectEndTime(Object expectEndTime) {
        this.expectEndTime = expectEndTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOutZongzhiDangerLevelName() {
        return outZongzhiDangerLevelName;
    }

    public void setOutZongzhiDangerLevelName(String outZongzhiDangerLevelName) {
        this.outZongzhiDangerLevelName = outZongzhiDangerLevelName;
    }

    public boolean isIsShowHome() {
        return isShowHome;
    }

    public void setIsShowHome(boolean showHome) {
        isShowHome = showHome;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getOutZongzhiId() {
        return outZongzhiId;
    }

    public void setOutZongzhiId(String outZongzhiId) {
        this.outZongzhiId = outZongzhiId;
    }

    public String getCurrentPersonType() {
        return currentPersonType;
    }

    public void setCurrentPersonType(String currentPersonType) {
        this.currentPersonType = currentPersonType;
    }

    public String getDistributeReason() {
        return distributeReason;
    }

    public void setDistributeReason(String distributeReason) {
        this.distributeReason = distributeReason;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(Object outUserId) {
        this.outUserId = outUserId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public Object getIsEmergency() {
        return isEmergency;
    }

    public void setIsEmergency(Object isEmergency) {
        this.isEmergency = isEmergency;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public Object getIsImportant() {
        return isImportant;
    }

    public void setIsImportant(Object isImportant) {
        this.isImportant = isImportant;
    }

    public Object getInValid() {
        return inValid;
    }

    public void setInValid(Object inValid) {
        this.inValid = inValid;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getOutZongzhiSourceKindName() {
        return outZongzhiSourceKindName;
    }

    public void setOutZongzhiSourceKindName(String outZongzhiSourceKindName) {
        this.outZongzhiSourceKindName = outZongzhiSourceKindName;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    /**
     * This is the only getter here that replaces null. An unset code reads back as an empty
     * string, so callers can call equals or length on it directly, but they cannot tell an unset
     * code from an explicitly empty one.
     */
    public String getEventTypeCode() {
        return eventTypeCode == null ? "" : eventTypeCode;
    }

    /**
     * Stores null as given, because the substitution happens only on read. Code that reads the
     * field itself, such as a field-based serializer, still sees null.
     */
    public void setEventTypeCode(String eventTypeCode) {
        this.eventTypeCode = eventTypeCode;
    }

    public Object getGridEventYingJi() {
        return gridEventYingJi;
    }

    public void setGridEventYingJi(Object gridEventYingJi) {
        this.gridEventYingJi = gridEventYingJi;
    }

    public String getOutZongzhiCollectIssueStatusName() {
        return outZongzhiCollectIssueStatusName;
    }

    public void setOutZongzhiCollectIssueStatusName(String outZongzhiCollectIssueStatusName) {
        this.outZongzhiCollectIssueStatusName = outZongzhiCollectIssueStatusName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCurrentPerson() {
        return currentPerson;
    }

    public void setCurrentPerson(String currentPerson) {
        this.currentPerson = currentPerson;
    }

    public String getGridEventChengGuan() {
        return gridEventChengGuan;
    }

    public void setGridEventChengGuan(String gridEventChengGuan) {
        this.gridEventChengGuan = gridEventChengGuan;
    }

    /**
     * Same pattern as isIsDistribute: the is-prefixed field doubles the prefix in its accessor
     * names, and it defaults to false.
     */
    public boolean isIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public String getOutZongzhiStepId() {
        return outZongzhiStepId;
    }

    public void setOutZongzhiStepId(String outZongzhiStepId) {
        this.outZongzhiStepId = outZongzhiStepId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getOutZongzhiDataType() {
        return outZongzhiDataType;
    }

    public void setOutZongzhiDataType(String outZongzhiDataType) {
        this.outZongzhiDataType = outZongzhiDataType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getOutCreateOrgId() {
        return outCreateOrgId;
    }

    public void setOutCreateOrgId(String outCreateOrgId) {
        this.outCreateOrgId = outCreateOrgId;
    }

    public String getVoiceLink() {
        return voiceLink;
    }

    public void setVoiceLink(String voiceLink) {
        this.voiceLink = voiceLink;
    }

    public String getOutEventId() {
        return outEventId;
    }

    public void setOutEventId(String outEventId) {
        this.outEventId = outEventId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWorkflowFlowId() {
        return workflowFlowId;
    }

    public void setWorkflowFlowId(String workflowFlowId) {
        this.workflowFlowId = workflowFlowId;
    }

    public Object getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(Object eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers must check for null
     * before iterating.
     */
    public List<?> getGridEventYbssCompanys() {
        return gridEventYbssCompanys;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes the caller makes to that
     * list show through the getter, and the same holds for the houses and users lists.
     */
    public void setGridEventYbssCompanys(List<?> gridEventYbssCompanys) {
        this.gridEventYbssCompanys = gridEventYbssCompanys;
    }

    public List<?> getGridEventYbssHouses() {
        return gridEventYbssHouses;
    }

    public void setGridEventYbssHouses(List<?> gridEventYbssHouses) {
        this.gridEventYbssHouses = gridEventYbssHouses;
    }

    public List<?> getGridEventYbssUsers() {
        return gridEventYbssUsers;
    }

    public void setGridEventYbssUsers(List<?> gridEventYbssUsers) {
        this.gridEventYbssUsers = gridEventYbssUsers;
    }
}
