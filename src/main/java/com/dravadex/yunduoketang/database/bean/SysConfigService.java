/*
 * Holds one set of service switches and two display names as a plain mutable bean, filled either
 * through the positional constructor or field by field through setters after the no-arg
 * constructor. Every switch is a boxed Integer and the names are Strings, so a value never
 * supplied stays null, and a caller that unboxes a getter result into an int will throw on such a
 * gap. No method reads one field to derive another; each accessor pair touches only its own field,
 * so there is no call order to keep.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * No field has a default value, so a freshly built empty instance reports null from every getter,
 * including getId.
 */
public class SysConfigService {
    private Long id;
    private Integer serviceOpenClass;
    private Integer serviceTiKu;
    private Integer serviceClassPackage;
    private Integer serviceTeacher;
    private Integer serviceQA;
    private Integer serviceMember;
    private Integer serviceMemberPage;
    private Integer serviceVideoDownLoad;
    private Integer serviceCustomExcel;
    private Integer serviceSchoolIndependence;
    private String serviceClassPackageName;
    private Integer serviceIntegral;
    private String serviceIntegralName;
    private Integer servicePromotion;
    private Integer couponsOpenflag;
    private Integer rechargecardOpenflag;
    private Integer serviceStudycard;
    private Integer courseComment;

    /**
     * Assigns all nineteen fields by position; sixteen parameters share the Integer type, so
     * swapping two of them still compiles, and any change here must keep the argument order every
     * caller uses. The class-package name sits between the school-independence switch and the
     * integral switch, not beside the class-package switch.
     */
    public SysConfigService(Long id, Integer serviceOpenClass, Integer serviceTiKu, Integer serviceClassPackage,
                            Integer serviceTeacher, Integer serviceQA, Integer serviceMember, Integer serviceMemberPage,
                            Integer serviceVideoDownLoad, Integer serviceCustomExcel, Integer serviceSchoolIndependence,
                            String serviceClassPackageName, Integer serviceIntegral, String serviceIntegralName,
                            Integer servicePromotion, Integer couponsOpenflag, Integer rechargecardOpenflag,
                            Integer serviceStudycard, Integer courseComment) {
        this.id = id;
        this.serviceOpenClass = serviceOpenClass;
        this.serviceTiKu = serviceTiKu;
        this.serviceClassPackage = serviceClassPackage;
        this.serviceTeacher = serviceTeacher;
        this.serviceQA = serviceQA;
        this.serviceMember = serviceMember;
        this.serviceMemberPage = serviceMemberPage;
        this.serviceVideoDownLoad = serviceVideoDownLoad;
        this.serviceCustomExcel = serviceCustomExcel;
        this.serviceSchoolIndependence = serviceSchoolIndependence;
        this.serviceClassPackageName = serviceClassPackageName;
        this.serviceIntegral = serviceIntegral;
        this.serviceIntegralName = serviceIntegralName;
        this.servicePromotion = servicePromotion;
        this.couponsOpenflag = couponsOpenflag;
        this.rechargecardOpenflag = rechargecardOpenflag;
        this.serviceStudycard = serviceStudycard;
        this.courseComment = courseComment;
    }


    /**
     * Leaves every field null; use it when values arrive through setters one at a time.
     */
    public SysConfigService() { }

    /**
     * Null until setId or the full constructor supplies a value.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the boxed value as stored; null means the switch was never set, which is distinct
     * from any number.
     */
    public Integer getServiceOpenClass() {
        return serviceOpenClass;
    }

    /**
     * Accepts null, which puts the switch back in the unset state.
     */
    public void setServiceOpenClass(Integer serviceOpenClass) {
        this.serviceOpenClass = serviceOpenClass;
    }

    public Integer getServiceTiKu() {
        return serviceTiKu;
    }

    public void setServiceTiKu(Integer serviceTiKu) {
        this.serviceTiKu = serviceTiKu;
    }

    public Integer getServiceClassPackage() {
        return serviceClassPackage;
    }

    public void setServiceClassPackage(Integer serviceClassPackage) {
        this.serviceClassPackage = serviceClassPackage;
    }

    public Integer getServiceTeacher() {
        return serviceTeacher;
    }

    public void setServiceTeacher(Integer serviceTeacher) {
        this.serviceTeacher = serviceTeacher;
    }

    public Integer getServiceQA() {
        return serviceQA;
    }

    public void setServiceQA(Integer serviceQA) {
        this.serviceQA = serviceQA;
    }

    public Integer getServiceMember() {
        return serviceMember;
    }

    public void setServiceMember(Integer serviceMember) {
        this.serviceMember = serviceMember;
    }

    public Integer getServiceMemberPage() {
        return serviceMemberPage;
    }

    public void setServiceMemberPage(Integer serviceMemberPage) {
        this.serviceMemberPage = serviceMemberPage;
    }

    public Integer getServiceVideoDownLoad() {
        return serviceVideoDownLoad;
    }

    public void setServiceVideoDownLoad(Integer serviceVideoDownLoad) {
        this.serviceVideoDownLoad = serviceVideoDownLoad;
    }

    public Integer getServiceCustomExcel() {
        return serviceCustomExcel;
    }

    public void setServiceCustomExcel(Integer serviceCustomExcel) {
        this.serviceCustomExcel = serviceCustomExcel;
    }

    public Integer getServiceSchoolIndependence() {
        return serviceSchoolIndependence;
    }

    public void setServiceSchoolIndependence(Integer serviceSchoolIndependence) {
        this.serviceSchoolIndependence = serviceSchoolIndependence;
    }

    /**
     * The integral switch and its display name below are separate fields; setting one does not
     * touch the other.
     */
    public Integer getServiceIntegral() {
        return serviceIntegral;
    }

    public void setServiceIntegral(Integer serviceIntegral) {
        this.serviceIntegral = serviceIntegral;
    }

    public String getServiceIntegralName() {
        return serviceIntegralName;
    }

    public void setServiceIntegralName(String serviceIntegralName) {
        this.serviceIntegralName = serviceIntegralName;
    }

    public Integer getServicePromotion() {
        return servicePromotion;
    }

    public void setServicePromotion(Integer servicePromotion) {
        this.servicePromotion = servicePromotion;
    }

    /**
     * Like the other switches, the coupon flag is stored as given; no range check limits it to
     * particular numbers.
     */
    public Integer getCouponsOpenflag() {
        return couponsOpenflag;
    }

    public void setCouponsOpenflag(Integer couponsOpenflag) {
        this.couponsOpenflag = couponsOpenflag;
    }

    public Integer getRechargecardOpenflag() {
        return rechargecardOpenflag;
    }

    public void setRechargecardOpenflag(Integer rechargecardOpenflag) {
        this.rechargecardOpenflag = rechargecardOpenflag;
    }

    public Integer getServiceStudycard() {
        return serviceStudycard;
    }

    public void setServiceStudycard(Integer serviceStudycard) {
        this.serviceStudycard = serviceStudycard;
    }

    /**
     * Last switch in the constructor order; its accessors follow the same null-passing rule as the
     * rest.
     */
    public Integer getCourseComment() {
        return courseComment;
    }

    public void setCourseComment(Integer courseComment) {
        this.courseComment = courseComment;
    }

    /**
     * The class-package name accessors come last although the field is declared mid-list; their
     * position has no effect on behaviour.
     */
    public String getServiceClassPackageName() {
        return serviceClassPackageName;
    }

    public void setServiceClassPackageName(String serviceClassPackageName) {
        this.serviceClassPackageName = serviceClassPackageName;
    }
}
