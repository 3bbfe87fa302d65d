// Stand-in for com.syrerio.agentmgr.resources.ManagerDescription, which no registry serves: what a manager tells the registration server about itself.
package com.syrerio.agentmgr.resources;

import java.util.Date;

public class ManagerDescription {
    private String id;
    private int version;
    private int majorReleaseNum;
    private int minorReleaseNum;
    private Date installDate;
    private String productName;
    private String featureName;
    private String ownerName;
    private String ownerContactDesc;
    private int adminState;
    private AgentAccessPoint[] agentAccessPoints = new AgentAccessPoint[0];

    public String getID() { return id; }
    public void setID(String id) { this.id = id; }
    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public int getMajorReleaseNum() { return majorReleaseNum; }
    public void setMajorReleaseNum(int majorReleaseNum) { this.majorReleaseNum = majorReleaseNum; }
    public int getMinorReleaseNum() { return minorReleaseNum; }
    public void setMinorReleaseNum(int minorReleaseNum) { this.minorReleaseNum = minorReleaseNum; }
    public Date getInstallDate() { return installDate; }
    public void setInstallDate(Date installDate) { this.installDate = installDate; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getFeatureName() { return featureName; }
    public void setFeatureName(String featureName) { this.featureName = featureName; }
    public String getOwnerName() { return ownerName; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public String getOwnerContactDesc() { return ownerContactDesc; }
    public void setOwnerContactDesc(String ownerContactDesc) { this.ownerContactDesc = ownerContactDesc; }
    public int getAdminState() { return adminState; }
    public void setAdminState(int adminState) { this.adminState = adminState; }
    public AgentAccessPoint[] getAgentAccessPoints() { return agentAccessPoints; }
    public void setAgentAccessPoints(AgentAccessPoint[] agentAccessPoints) { this.agentAccessPoints = agentAccessPoints; }
}
