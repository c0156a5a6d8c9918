/*
 * Holds one project's listing, bidding progress, repayment figures and related parties as parsed
 * from a JSON object. The only constructor reads every key with optString, optInt or optDouble. It
 * then replaces the default nested Borrower and ContractTemplate when the JSON holds those
 * objects. The numeric type is chosen per field: counts and the start and step bidding amounts are
 * int, money totals and most rates are double, and several rate and balance values stay as strings
 * as read. Callers read back a subset of the values through getters.
 */
package com.lanvotec.idb.activity.project.bean;

import org.json.JSONObject;

public class    Project {
    private String status;
    private String statusName;
    /**
     * The start and step amounts are whole numbers. optInt truncates a fractional JSON value, so
     * 100.5 is stored as 100, while the end amount and current biddingAmount are doubles.
     */
    private int biddingStartAmount;
    private int biddingStepAmount;
    private double biddingEndAmount;
    private double biddingAmount;
    /**
     * Bidding progress is kept in three forms, each from its own key with no conversion between
     * them: the raw string, a double from biddingProgress2 and a rate string.
     */
    private String biddingProgress;
    private double biddingProgress2;
    private String biddingProgressRate;
    /**
     * Money totals and paid amounts are doubles. A key missing from the JSON leaves NaN here
     * because optDouble returns NaN by default, so comparisons with the value are false and any
     * arithmetic yields NaN.
     */
    private double totalPrincipal;
    private double totalInterest;
    private double totalServiceFee;
    private String debtStartDate;
    private String debtEndDate;
    private double principalPaid;
    private double principalBalance;
    private double interestPaid;
    private double serviceFeePaid;
    private String memo;
    private String createDatetime;
    private String updateDatetime;
    private int biddingCount;
    /**
     * principalInterestPaid and interestBalance are kept as strings while the amounts around them
     * are doubles. Callers therefore format or parse these two themselves.
     */
    private String principalInterestPaid;
    private double projectBalanceAmount;
    private String projectShortName;
    private String interestBalance;
    private String projectId;
    private String providerType;
    private String providerName;
    private String guaranteeFlag;
    private String mortgageFlag;
    private String masterMap;
    private String productTypeId;
    private String html5Url;
    /**
     * Both nested objects start as empty instances, so they are not null even when the JSON lacks
     * them or the constructor receives null. Only a setter given null can make them null.
     */
    private Borrower borrowerVo = new Borrower();
    private ContractTemplate contractTemplateVo = new ContractTemplate();
    private String projectName;
    /**
     * requestAmount is a double. The duration and the period count are ints taken by optInt, which
     * gives 0 for a missing key.
     */
    private double requestAmount;
    private String repaymentType;
    private String repaymentTypeName;
    private int duration;
    private String durationUnit;
    private int periodCount;
    private String durationAlias;
    private String durationUnitName;
    /**
     * interestRate and serviceFeeRate are doubles, but the late payment fee rate is stored as a
     * string, so the three rates are not handled alike.
     */
    private double interestRate;
    private String interestRateTerm;
    private String interestRateTermName;
    private String interestAlias;
    private double serviceFeeRate;
    private String serviceFeeRateTermName;
    private String serviceAlias;
    private String latePaymentFeeRate;
    private String latePaymentFeeRateTerm;
    private String latePaymentFeeRateTermName;
    private String latePaymentAlias;
    private String purpose;
    private String guarantee;
    private String mortgage;
    private String description;
    private String biddingDeadline;

    public void setDebtEndDate(String debtEndDate) {
        this.debtEndDate = debtEndDate;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setPrincipalInterestPaid(String principalInterestPaid) {
        this.principalInterestPaid = principalInterestPaid;
    }

    public void setProjectShortName(String projectShortName) {
        this.projectShortName = projectShortName;
    }

    public void setInterestBalance(String interestBalance) {
        this.interestBalance = interestBalance;
    }


    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setGuaranteeFlag(String guaranteeFlag) {
        this.guaranteeFlag = guaranteeFlag;
    }

    public void setMortgageFlag(String mortgageFlag) {
        this.mortgageFlag = mortgageFlag;
    }

    public void setMasterMap(String masterMap) {
        this.masterMap = masterMap;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setHtml5Url(String html5Url) {
        this.html5Url = html5Url;
    }

    /**
     * Returns an empty string when the JSON had no projectId. It is null only when the object was
     * built from a null JSON object.
     */
    public String getProjectId() {
        return projectId;
    }

    public void setRequestAmount(double requestAmount) {
        this.requestAmount = requestAmount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setBorrowerVo(Borrower borrowerVo) {
        this.borrowerVo = borrowerVo;
    }

    public void setContractTemplateVo(ContractTemplate contractTemplateVo) {
        this.contractTemplateVo = contractTemplateVo;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public void setPeriodCount(int periodCount) {
        this.periodCount = periodCount;
    }

    /**
     * Returns NaN when the JSON lacked requestAmount. It returns 0.0 when the object was built
     * from null, because no setter runs in that case.
     */
    public double getRequestAmount() {
        return requestAmount;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public void setServiceFeeRate(double serviceFeeRate) {
        this.serviceFeeRate = serviceFeeRate;
    }

    public void setBiddingStartAmount(int biddingStartAmount) {
        this.biddingStartAmount = biddingStartAmount;
    }

    public String getRepaymentTypeName() {
        return repaymentTypeName;
    }

    public void setRepaymentTypeName(String repaymentTypeName) {
        this.repaymentTypeName = repaymentTypeName;
    }

    public void setBiddingEndAmount(double biddingEndAmount) {
        this.biddingEndAmount = biddingEndAmount;
    }

    public void setBiddingStepAmount(int biddingStepAmount) {
        this.biddingStepAmount = biddingStepAmount;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public void setBiddingAmount(double biddingAmount) {
        this.biddingAmount = biddingAmount;
    }

    public void setBiddingCount(int biddingCount) {
        this.biddingCount = biddingCount;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationAlias() {
        return durationAlias;
    }

    public void setDurationAlias(String durationAlias) {
        this.durationAlias = durationAlias;
    }

    public void setTotalPrincipal(double totalPrincipal) {
        this.totalPrincipal = totalPrincipal;
    }

    public String getDurationUnitName() {
        return durationUnitName;
    }

    public void setDurationUnitName(String durationUnitName) {
        this.durationUnitName = durationUnitName;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }

    /**
     * A rate sent as a numeric string such as "8.5" is converted by optDouble to 8.5. Text that is
     * not a number gives NaN.
     */
    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRateTerm(String interestRateTerm) {
        this.interestRateTerm = interestRateTerm;
    }

    public void setTotalServiceFee(double totalServiceFee) {
        this.totalServiceFee = totalServiceFee;
    }

    /**
     * Returns 0 both for a missing key and for an actual value of 0, so callers cannot tell the
     * two apart.
     */
    public int getBiddingStartAmount() {
        return biddingStartAmount;
    }

    public void setInterestRateTermName(String interestRateTermName) {
        this.interestRateTermName = interestRateTermName;
    }

    public void setPrincipalPaid(double principalPaid) {
        this.principalPaid = principalPaid;
    }

    public int getBiddingStepAmount() {
        return biddingStepAmount;
    }

    public void setInterestAlias(String interestAlias) {
        this.interestAlias = interestAlias;
    }

    public void setPrincipalBalance(double principalBalance) {
        this.principalBalance = principalBalance;
    }

    /**
     * Returns a double, unlike getBiddingStartAmount and getBiddingStepAmount, which return
     * truncated ints.
     */
    public double getBiddingAmount() {
        return biddingAmount;
    }

    public void setServiceFeeRateTermName(String serviceFeeRateTermName) {
        this.serviceFeeRateTermName = serviceFeeRateTermName;
    }

    public void setInterestPaid(double interestPaid) {
        this.interestPaid = interestPaid;
    }

    /**
     * Returns the raw status code string. An empty string means the key was missing from the JSON.
     */
    public String getStatus() {
        return status;
    }

    public void setServiceAlias(String serviceAlias) {
        this.serviceAlias = serviceAlias;
    }

    public void setServiceFeePaid(double serviceFeePaid) {
        this.serviceFeePaid = serviceFeePaid;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setLatePaymentFeeRate(String latePaymentFeeRate) {
        this.latePaymentFeeRate = latePaymentFeeRate;
    }

    public void setProjectBalanceAmount(double projectBalanceAmount) {
        this.projectBalanceAmount = projectBalanceAmount;
    }

    public int getBiddingCount() {
        return biddingCount;
    }

    public void setLatePaymentFeeRateTerm(String latePaymentFeeRateTerm) {
        this.latePaymentFeeRateTerm = latePaymentFeeRateTerm;
    }

    public void setBiddingProgress2(double biddingProgress2) {
        this.biddingProgress2 = biddingProgress2;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setLatePaymentFeeRateTermName(String latePaymentFeeRateTermName) {
        this.latePaymentFeeRateTermName = latePaymentFeeRateTermName;
    }

    /**
     * Read as a double from its own key. It is not computed from biddingAmount or requestAmount.
     */
    public double getBiddingProgress2() {
        return biddingProgress2;
    }

    public void setLatePaymentAlias(String latePaymentAlias) {
        this.latePaymentAlias = latePaymentAlias;
    }

    /**
     * Returns an empty string rather than null when the JSON omits html5Url. It is null only if
     * the object was built from a null JSON object.
     */
    public String getHtml5Url() {
        return html5Url;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBiddingDeadline(String biddingDeadline) {
        this.biddingDeadline = biddingDeadline;
    }

    public void setBiddingProgress(String biddingProgress) {
        this.biddingProgress = biddingProgress;
    }

    public void setBiddingProgressRate(String biddingProgressRate) {
        this.biddingProgressRate = biddingProgressRate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setDebtStartDate(String debtStartDate) {
        this.debtStartDate = debtStartDate;
    }

    /**
     * Reads each field by its JSON key through the setters. A null object sets nothing, so strings
     * stay null, numbers stay 0 or 0.0 and the nested objects keep their empty defaults.
     */
    public Project(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.setProjectId(jsonObject.optString("projectId"));
            this.setProjectName(jsonObject.optString("projectName"));
            // optDouble gives NaN for a missing or non-numeric requestAmount. For example, {}
            // yields NaN while {"requestAmount":"5000"} yields 5000.0.
            this.setRequestAmount(jsonObject.optDouble("requestAmount"));
            this.setRepaymentType(jsonObject.optString("repaymentType"));
            this.setRepaymentTypeName(jsonObject.optString("repaymentTypeName"));
            // optInt returns 0 when the key is missing or not a number, and it truncates
            // fractions, so 12.9 becomes 12.
            this.setDuration(jsonObject.optInt("duration"));
            this.setDurationUnit(jsonObject.optString("durationUnit"));
            this.setPeriodCount(jsonObject.optInt("periodCount"));
            this.setDurationAlias(jsonObject.optString("durationAlias"));
            this.setDurationUnitName(jsonObject.optString("durationUnitName"));

            // Rates are read as doubles, while their term, term name and alias stay strings. A
            // value sent as 8.5 is stored as 8.5 with no scaling.
            this.setInterestRate(jsonObject.optDouble("interestRate"));
            this.setInterestRateTerm(jsonObject.optString("interestRateTerm"));
            this.setInterestRateTermName(jsonObject.optString("interestRateTermName"));
            this.setInterestAlias(jsonObject.optString("interestAlias"));
            this.setServiceFeeRate(jsonObject.optDouble("serviceFeeRate"));
            this.setServiceFeeRateTermName(jsonObject.optString("serviceFeeRateTermName"));
            this.setServiceAlias(jsonObject.optString("serviceAlias"));
            // Kept as the raw string, so "0.05" stays text and a missing key gives an empty
            // string.
            this.setLatePaymentFeeRate(jsonObject.optString("latePaymentFeeRate"));
            this.setLatePaymentFeeRateTerm(jsonObject.optString("latePaymentFeeRateTerm"));
            this.setLatePaymentFeeRateTermName(jsonObject.optString("latePaymentFeeRateTermName"));
            this.setLatePaymentAlias(jsonObject.optString("latePaymentAlias"));
            this.setPurpose(jsonObject.optString("purpose"));
            this.setGuarantee(jsonObject.optString("guarantee"));
            this.setMortgage(jsonObject.optString("mortgage"));
            this.setDescription(jsonObject.optString("description"));
            this.setBiddingDeadline(jsonObject.optString("biddingDeadline"));
            // The start and step amounts are truncated to int by optInt, but the end and current
            // amounts keep their fractions through optDouble.
            this.setBiddingStartAmount(jsonObject.optInt("biddingStartAmount"));
            this.setBiddingStepAmount(jsonObject.optInt("biddingStepAmount"));
            this.setBiddingEndAmount(jsonObject.optDouble("biddingEndAmount"));
            this.setBiddingAmount(jsonObject.optDouble("biddingAmount"));
            this.setBiddingProgress(jsonObject.optString("biddingProgress"));
            this.setBiddingProgressRate(jsonObject.optString("biddingProgressRate"));
            // status and statusName are each stored as given. Nothing here checks that the name
            // matches the code.
            this.setStatus(jsonObject.optString("status"));
            this.setStatusName(jsonObject.optString("statusName"));
            this.setTotalPrincipal(jsonObject.optDouble("totalPrincipal"));
            this.setTotalInterest(jsonObject.optDouble("totalInterest"));
            this.setTotalServiceFee(jsonObject.optDouble("totalServiceFee"));
            // Debt dates and timestamps stay as the strings in the JSON. No date parsing happens
            // here, so the format is whatever the JSON holds.
            this.setDebtStartDate(jsonObject.optString("debtStartDate"));
            this.setDebtEndDate(jsonObject.optString("debtEndDate"));
            this.setPrincipalPaid(jsonObject.optDouble("principalPaid"));
            this.setPrincipalBalance(jsonObject.optDouble("principalBalance"));
            this.setInterestPaid(jsonObject.optDouble("interestPaid"));
            this.setServiceFeePaid(jsonObject.optDouble("serviceFeePaid"));
            this.setMemo(jsonObject.optString("memo"));
            this.setCreateDatetime(jsonObject.optString("createDatetime"));
            this.setUpdateDatetime(jsonObject.optString("updateDatetime"));
            // A missing biddingCount gives 0, the same as a project with no bids.
            this.setBiddingCount(jsonObject.optInt("biddingCount"));
            this.setPrincipalInterestPaid(jsonObject.optString("principalInterestPaid"));
            this.setProjectBalanceAmount(jsonObject.optDouble("projectBalanceAmount"));
            this.setProjectShortName(jsonObject.optString("projectShortName"));
            this.setInterestBalance(jsonObject.optString("interestBalance"));
            this.setProviderType(jsonObject.optString("providerType"));
            this.setProjectShortName(jsonObject.optString("providerTypeName"));
            this.setProviderName(jsonObject.optString("providerName"));
            this.setGuaranteeFlag(jsonObject.optString("guaranteeFlag"));
            this.setMortgageFlag(jsonObject.optString("mortgageFlag"));
            this.setMasterMap(jsonObject.optString("masterMap"));
            this.setMortgageFlag(jsonObject.optString("masterMapUrl"));
            this.setProductTypeId(jsonObject.optString("productTypeId"));
            // Read as a double, separately from the biddingProgress string read above.
            this.setBiddingProgress2(jsonObject.optDouble("biddingProgress2"));
            this.setHtml5Url(jsonObject.optString("html5Url"));

            // optJSONObject returns null when borrowerVo is absent or is not an object. In that
            // case the empty Borrower assigned at construction is kept.
            JSONObject borrowerVo = jsonObject.optJSONObject("borrowerVo");
            if (borrowerVo != null) {
                this.setBorrowerVo(new Borrower(borrowerVo));
            }
            // The same rule applies to the contract template: a missing or non-object value keeps
            // the empty default ContractTemplate rather than null.
            JSONObject contractTemplateVo = jsonObject.optJSONObject("contractTemplateVo");
            if (contractTemplateVo != null) {
                this.setContractTemplateVo(new ContractTemplate(contractTemplateVo));
            }
        }
    }

}
