/*
 * Holds a contract template's id, type code, type name, name, memo and two dates as strings, all
 * filled from a JSON object. Project keeps one of these, and it starts as an empty instance made
 * by the no-argument constructor.
 */
package com.lanvotec.idb.activity.project.bean;

import org.json.JSONObject;

public class ContractTemplate {
    private String name;
    private String contractTemplateTypeName;
    private String contractTemplateId;
    private String createDate;
    private String contractTemplateType;
    private String memo;
    private String updateDate;

    /**
     * Leaves all seven fields null. This gives Project a placeholder that is replaced only when
     * its JSON carries a contractTemplateVo object.
     */
    public ContractTemplate() {

    }

    public ContractTemplate(JSONObject jsonObject) {
        // With a null object nothing is set and the fields stay null. Otherwise each key absent
        // from the JSON yields an empty string rather than null.
        if (jsonObject != null) {
            this.setContractTemplateId(jsonObject.optString("contractTemplateId"));
            this.setContractTemplateType(jsonObject.optString("contractTemplateType"));
            this.setContractTemplateTypeName(jsonObject.optString("contractTemplateTypeName"));
            this.setCreateDate(jsonObject.optString("createDate"));
            this.setMemo(jsonObject.optString("memo"));
            this.setName(jsonObject.optString("name"));
            this.setUpdateDate(jsonObject.optString("updateDate"));
        }
    }

    public void setContractTemplateId(String contractTemplateId) {
        this.contractTemplateId = contractTemplateId;
    }

    public void setContractTemplateType(String contractTemplateType) {
        this.contractTemplateType = contractTemplateType;
    }

    public void setContractTemplateTypeName(String contractTemplateTypeName) {
        this.contractTemplateTypeName = contractTemplateTypeName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
