/*
 * Holds one invitee investment row built from a JSON object. It keeps the principal total and the
 * creation time as strings, and the login name from a nested "investorVo" object.
 */
package com.lanvotec.idb.activity.my.invitation;

import org.json.JSONObject;

public class InvitationInvestRecord {

	private String totalPrincipal;
	private String createDatetime;
	private String loginName;
	
	public InvitationInvestRecord(JSONObject info) {
		// A null object leaves every field null. For missing keys optString gives an empty string.
		if (info != null) {
			setTotalPrincipal(info.optString("totalPrincipal"));
			setCreateDatetime(info.optString("createDatetime"));
			JSONObject investorVo = info.optJSONObject("investorVo");
			// Without the nested object, loginName stays null rather than empty.
			if (investorVo != null) {
				setLoginName(investorVo.optString("loginName"));
			}
		}
	}
	
	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getCreateDatetime() {
		return createDatetime;
	}

	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}

	public String getTotalPrincipal() {
		return totalPrincipal;
	}

	public void setTotalPrincipal(String totalPrincipal) {
		this.totalPrincipal = totalPrincipal;
	}
	
}
