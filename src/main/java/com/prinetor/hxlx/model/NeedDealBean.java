/*
 * Holds one record as a flat set of private fields, each read and written through a matching
 * getter and setter with no validation, conversion or cross-field logic. Values go in through the
 * setters and come back out of the getters unchanged, with one exception: the event type code
 * getter turns a stored null into an empty string. Fields declared as Object accept any value, so
 * their real type is decided by whatever code fills them. Instances share no state and need no
 * call order; unset reference fields read as null, the int status as 0 and the booleans as false.
 */
package com.prinetor.hxlx.model;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every field at its
 * Java default and is filled one setter at a time; it defines no equals or hashCode, so two
 * instances with identical field values still compare unequal.
 */
public class NeedDealBean {

    /**
     * A plain string with no format check; nothing in this class keeps it unique or non-null.
     */
    private String id;
    private String gridEventNo;
    private String gridId;
    private String title;
    private String houseEstate;
    private String detailAddress;
    /**
     * This time value, like deadline, createTime, updateTime, realEndTime and addTime, is kept as
     * a raw string that this class never parses or compares, so its format is whatever the caller
     * supplies.
     */
    private String reportTime;
    private String eventTypeName;
    private String eventTypeCode;
    /**
     * Stored exactly as given; no phone number format is checked here.
     */
    private String mobile;
    private String personName;
    private String source;
    private String city;
    private String deadline;
    private String overtime;
    /**
     * currentPerson, currentPersonType and currentPersonShow are independent strings, so setting
     * one never updates the others and callers must keep them in step themselves.
     */
    private String currentPerson;
    private String currentPersonType;
    private String currentPersonShow;
    /**
     * The media links are single strings, while handlerImageLink below is an Object, so the two
     * image values have to be read with different types.
     */
    private String imageLink;
    private String videoLink;
    private String voiceLink;
    private String result;
    /**
     * A primitive int, so an unset status reads as 0 and can never be null, unlike the
     * Object-typed eventStatus further down.
     */
    private int status;
    /**
     * Coordinates are held as strings, not numbers; any arithmetic on them needs parsing by the
     * caller, which must handle null and non-numeric text.
     */
    private String longitude;
    private String latitude;
    private String distributeReason;
    private String detail;
    private String area;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    /**
     * Object-typed fields like this one carry no type constraint: the getter returns exactly what
     * was set, so callers must check the runtime type before casting.
     */
    private Object appId;
    private Object outUserId;
    private String outEventId;
    private Object inValid;
    private Object isEmergency;
    private Object isImportant;
    private String eventDraftId;
    private Object eventStatus;
    private Object sysOrgCode;
    private String workflowFlowId;
    private Object assignee;
    private Object proInstanceId;
    private Object bpmnDealDepartCode;
    private Object injuryAmount;
    private Object deathAmount;
    private String realEndTime;
    private Object finishTime;
    private String addTime;
    private Object reportType;
    /**
     * The boolean fields default to false when never set; their accessors follow the is/set
     * pattern, so isIsDistribute and setIsDistribute describe a bean property named isDistribute,
     * matching the field name.
     */
    private boolean isDistribute;
    private String handlerDesc;
    private Object handlerImageLink;
    private boolean isFinish;
    private boolean hasPermission;
    /**
     * A String, while gridEventYingJi just below is an Object, so the two are read with different
     * types even though they sit side by side.
     */
    private String gridEventChengGuan;
    private Object gridEventYingJi;
    private String oldEffectHandleSystem;
    private boolean isShowHome;
    private String province;
    private String street;
    /**
     * The outZongzhi fields, outCreateOrgId and outEventId are unrelated strings here; filling one
     * never sets or checks another.
     */
    private String outZongzhiCreateOrgFullName;
    private String outZongzhiOccurOrgFullName;
    private String outZongzhiDangerLevelName;
    private String outZongzhiCollectIssueStatusName;
    private String outZongzhiSourceKindName;
    private String outZongzhiIssueTagNames;
    private String outZongzhiStepId;
    private String outCreateOrgId;
    private String outZongzhiId;
    private String outZongzhiDataType;
    private String notifyUrl;
    /**
     * The three lists use a wildcard element type, so callers can read elements only as Object and
     * cannot add non-null elements through this type.
     */
    private List<?> gridEventYbssUsers;
    private List<?> gridEventYbssCompanys;
    private List<?> gridEventYbssHouses;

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

    /**
     * Returned exactly as set, with no numeric type or range enforced, so a caller doing
     * arithmetic on it must check and convert the value first.
     */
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

    public String getCurrentPersonShow() {
        return currentPersonShow;
    }

    public void setCurrentPersonShow(String currentPersonShow) {
        this.currentPersonShow = currentPersonShow;
    }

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
     * Returns false when setIsDistribute was never called, because the primitive field cannot hold
     * null.
     */
    public boolean isIsDistribute() {
        return isDistribute;
    }

    public void setIsDistribute(boolean isDistribute) {
        this.isDistribute = isDistribute;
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

    /**
     * Declared as Object while realEndTime is a String, so the two end-time values cannot be
     * compared without converting this one first.
     */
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

    /**
     * Only reports the flag it was given; no permission check is made in this class.
     */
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

    /**
     * Returns the stored text unchecked; nothing here confirms it is a well-formed address.
     */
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

    /**
     * Cannot tell an explicit 0 from an unset status, since both read as 0.
     */
    public int getStatus() {
        return status;
    }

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

    /**
     * Reads a field declared further down, after this setter; Java lets a field be used anywhere
     * in its class, so the position of the declaration has no effect.
     */
    public Object getExpectEndTime() {
        return expectEndTime;
    }

    public void setExpectEndTime(Object expectEndTime) {
        this.expectEndTime = expectEndTime;
    }

    /**
     * Like the other Object fields it starts as null and takes any value the setter is given.
     */
    private Object expectEndTime;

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

    public void setIsShowHome(boolean isShowHome) {
        this.isShowHome = isShowHome;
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

    /**
     * Despite the is prefix this is an Object getter, so bean tools see a property isEmergency
     * whose value may be any type or null rather than a boolean.
     */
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
     * The only getter here that substitutes a value: a null code comes back as an empty string, so
     * after setEventTypeCode(null) this returns "" and a call such as getEventTypeCode().equals(x)
     * cannot throw; a caller cannot tell null from an explicitly set empty string.
     */
    public String getEventTypeCode() {
        return eventTypeCode == null ? "":eventTypeCode;
    }

    /**
     * Stores null as given; the substitution happens in the getter, so the field itself may still
     * hold null.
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
     * Defaults to false; nothing here keeps this flag consistent with finishTime or realEndTime.
     */
    public boolean isIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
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

    /**
     * Unlike getEventTypeCode, this returns null when unset, so callers comparing name and code
     * must null-check them differently.
     */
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
     * Returns the stored list itself, or null if it was never set, so callers should check for
     * null before iterating.
     */
    public List<?> getGridEventYbssCompanys() {
        return gridEventYbssCompanys;
    }

    /**
     * Keeps the reference it is passed, so later changes the caller makes to that list show
     * through getGridEventYbssCompanys; the other two list setters behave the same way.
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
