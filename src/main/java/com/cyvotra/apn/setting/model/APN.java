/*
 * Holds one APN row as plain strings, set and read through accessors with no checks or
 * conversions. Numeric-looking settings such as port are strings too, so an empty or missing value
 * passes through unchanged. It is Serializable so a screen can put it in an intent extra for the
 * next screen to read back, but the bitmap is not carried along.
 */
package com.cyvotra.apn.setting.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One row of the APN table. It travels between screens as the "apn" extra; the country list also
 * keeps the flag and the operator count in it.
 */
public class APN implements Serializable {
    /**
     * Kept as a string, because MoreDetail passes it as the argument of "id = ?" when saving the
     * favourite.
     */
    private String id;
    /**
     * Holds the text "true" or "false" rather than a boolean, matching what MoreDetail writes to
     * the favorite column.
     */
    private String fav;
    /**
     * The only field MainActivity fills, since its query reads nothing but the country column.
     */
    private String country;
    private String name;
    private String type;
    private String apn;
    private String accountname;
    private String username;
    private String server;
    private String password;
    private String proxy;
    private String port;
    private String mmsc;
    private String mmsproxy;
    private String mmsport;
    private String mcc;
    private String mnc;
    private String authtype;
    private String comments;
    private String apntype;
    private String bearer;
    private String protocol;
    private String countryCode;
    /**
     * Bitmap is not Serializable, so transient keeps it out of serialization. An APN read back
     * from an intent extra has img null.
     */
    private transient Bitmap img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFav() {
        return fav;
    }

    /**
     * MoreDetail calls equals on this value, so it must be set before the object reaches that
     * screen.
     */
    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getMmsc() {
        return mmsc;
    }

    public void setMmsc(String mmsc) {
        this.mmsc = mmsc;
    }

    public String getMmsproxy() {
        return mmsproxy;
    }

    public void setMmsproxy(String mmsproxy) {
        this.mmsproxy = mmsproxy;
    }

    public String getMmsport() {
        return mmsport;
    }

    public void setMmsport(String mmsport) {
        this.mmsport = mmsport;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getAuthtype() {
        return authtype;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getApntype() {
        return apntype;
    }

    public void setApntype(String apntype) {
        this.apntype = apntype;
    }

    public String getBearer() {
        return bearer;
    }

    public void setBearer(String bearer) {
        this.bearer = bearer;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }
}
