package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

/**
 * Gson maps JSON keys by field name, so these names must match exactly. Renaming one leaves it
 * null.
 */
public class AccountingResponse {

    private Integer PKId;

    /**
     * StartDate and EndDate arrive as unparsed text, and nothing here parses them.
     */
    private String StartDate;

    private String EndDate;

    private String FinPeriod;

    /**
     * @return The PKId
     */
    public Integer getPKId() {
        return PKId;
    }

    /**
     * @param PKId The PKId
     */
    public void setPKId(Integer PKId) {
        this.PKId = PKId;
    }

    /**
     * @return The StartDate
     */
    public String getStartDate() {
        return StartDate;
    }

    /**
     * @param StartDate The StartDate
     */
    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    /**
     * @return The EndDate
     */
    public String getEndDate() {
        return EndDate;
    }

    /**
     * @param EndDate The EndDate
     */
    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    /**
     * @return The FinPeriod
     */
    public String getFinPeriod() {
        return FinPeriod;
    }

    /**
     * @param FinPeriod The FinPeriod
     */
    public void setFinPeriod(String FinPeriod) {
        this.FinPeriod = FinPeriod;
    }
 }
