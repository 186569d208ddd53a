package com.dalderen.lightstart.remoteservice;

public class DeviceInfo {
    private Long autoid;
    private String deviceid;
    private String devicename;
    private String macaddress;
    private String userid;

    public DeviceInfo(Long autoid, String deviceid, String devicename, String macaddress, String userid) {
        this.autoid = autoid;
        this.deviceid = deviceid;
        this.devicename = devicename;
        this.macaddress = macaddress;
        this.userid = userid;
    }

    public Long getAutoid() {
        return autoid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getDevicename() {
        return devicename;
    }
}
