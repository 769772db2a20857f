/*
 * Plain data holder for a company's id and short name, with an empty constructor and one that sets
 * both.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * A school operator (company) that the app has logged into.
 */
public class Company {
    /**
     * Boxed Long, so a Company can exist with a null id.
     */
    private Long id;
    private String companyNameShort;

    public Company() {
    }

    public Company(Long id, String companyNameShort) {
        this.id = id;
        this.companyNameShort = companyNameShort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyNameShort() {
        return companyNameShort;
    }

    public void setCompanyNameShort(String companyNameShort) {
        this.companyNameShort = companyNameShort;
    }
}
