/*
 * Plain data holder for one car record: identifiers, creation and update time strings, a run of
 * string fields with short names, a picture, a name and a service count. Each field has a matching
 * getter and setter, and nothing is computed or checked, so values come out exactly as they went
 * in.
 */
package com.project.higer.learndriveplatform.bean;

public class ChooseCarBean {

    private String id;
    private String createAt;
    private String updateAt;
    /**
     * Typed as Object, as are dw, opt, dw_xml, out_lines and bz, so the field accepts any value;
     * callers must check its runtime type before casting.
     */
    private Object deleteAt;
    private String tenentId;
    private String lxmc;
    private String ck;
    private String cc;
    private String cshe;
    private String fdjhe;
    private String clzj;
    private String gps_height;
    private String cllx;
    private Object dw;
    private Object opt;
    private Object dw_xml;
    private Object out_lines;
    private Object bz;
    private String pic;
    private String name;
    /**
     * The only numeric field. It reads as 0 when never set, while the String and Object fields
     * read as null.
     */
    private int serviceNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public Object getDeleteAt() {
        return deleteAt;
    }

    public void setDeleteAt(Object deleteAt) {
        this.deleteAt = deleteAt;
    }

    public String getTenentId() {
        return tenentId;
    }

    public void setTenentId(String tenentId) {
        this.tenentId = tenentId;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getCk() {
        return ck;
    }

    public void setCk(String ck) {
        this.ck = ck;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getCshe() {
        return cshe;
    }

    public void setCshe(String cshe) {
        this.cshe = cshe;
    }

    public String getFdjhe() {
        return fdjhe;
    }

    public void setFdjhe(String fdjhe) {
        this.fdjhe = fdjhe;
    }

    public String getClzj() {
        return clzj;
    }

    public void setClzj(String clzj) {
        this.clzj = clzj;
    }

    public String getGps_height() {
        return gps_height;
    }

    public void setGps_height(String gps_height) {
        this.gps_height = gps_height;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public Object getDw() {
        return dw;
    }

    public void setDw(Object dw) {
        this.dw = dw;
    }

    public Object getOpt() {
        return opt;
    }

    public void setOpt(Object opt) {
        this.opt = opt;
    }

    public Object getDw_xml() {
        return dw_xml;
    }

    public void setDw_xml(Object dw_xml) {
        this.dw_xml = dw_xml;
    }

    public Object getOut_lines() {
        return out_lines;
    }

    public void setOut_lines(Object out_lines) {
        this.out_lines = out_lines;
    }

    public Object getBz() {
        return bz;
    }

    public void setBz(Object bz) {
        this.bz = bz;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }
}
