/*
 * Holds the company card for one symbol: contact details, activity area, board text, capital,
 * partner and participation lists, and a position block, all filled by Gson. Several fields take a
 * clearer Java name than their JSON key, for example "code" maps to symbol and "tel" to phoneNo.
 * Nested CompanyCardPartItem and CompanyCardPositionItem objects are Serializable like this class,
 * and ArrayList is too, so the whole card can pass through Java serialization. Any key the JSON
 * omits leaves null, including the lists and the position block.
 */
package com.belmenex.dumrul.rest.models.companyCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyCardResponseItem implements Serializable {

    /**
     * The JSON key "code" fills symbol; the Java field can be renamed freely, but changing the
     * annotation string stops the field from being read.
     */
    @SerializedName("code")
    private String symbol;
    @SerializedName("desc")
    private String description;
    @SerializedName("address")
    private String address;
    @SerializedName("tel")
    private String phoneNo;
    @SerializedName("fax")
    private String faxNo;
    @SerializedName("activityArea")
    private String activityArea;
    @SerializedName("email")
    private String email;
    @SerializedName("website")
    private String webSite;
    @SerializedName("boardOfDirectors")
    private String boardOfDirectors;
    /**
     * Partners and participations share one element type and differ only by JSON key ("partner" vs
     * "participation"); each list is null when its key is absent, not empty.
     */
    @SerializedName("partner")
    private ArrayList<CompanyCardPartItem> partners;
    @SerializedName("participation")
    private ArrayList<CompanyCardPartItem> participations;
    /**
     * Boxed Double, so null marks a missing capital where CompanyCardPartItem's primitive capital
     * would show 0.0.
     */
    @SerializedName("capital")
    private Double capital;

    /**
     * Nested object mapped from "position"; stays null when the JSON has no such key.
     */
    @SerializedName("position")
    private CompanyCardPositionItem position;

    /**
     * No-argument constructor used when Gson creates the object before setting fields by key.
     */
    public CompanyCardResponseItem() {
    }

    public String getActivityArea() {
        return activityArea;
    }

    public String getAddress() {
        return address;
    }

    public String getBoardOfDirectors() {
        return boardOfDirectors;
    }

    public Double getCapital() {
        return capital;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public ArrayList<CompanyCardPartItem> getParticipations() {
        return participations;
    }

    public ArrayList<CompanyCardPartItem> getPartners() {
        return partners;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public CompanyCardPositionItem getPosition() {
        return position;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setActivityArea(String activityArea) {
        this.activityArea = activityArea;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBoardOfDirectors(String boardOfDirectors) {
        this.boardOfDirectors = boardOfDirectors;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public void setParticipations(ArrayList<CompanyCardPartItem> participations) {
        this.participations = participations;
    }

    public void setPartners(ArrayList<CompanyCardPartItem> partners) {
        this.partners = partners;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPosition(CompanyCardPositionItem position) {
        this.position = position;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    @Override
    public String toString() {
        // The lists print through ArrayList's toString, which calls CompanyCardPartItem.toString
        // for each element, and position prints through its own toString, so one call dumps the
        // whole card.
        return "CompanyCardResponseItem{" +
                "symbol='" + symbol + '\'' +
                ", description='" + description + '\'' +
                ", address='" + address + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", faxNo='" + faxNo + '\'' +
                ", activityArea='" + activityArea + '\'' +
                ", email='" + email + '\'' +
                ", webSite='" + webSite + '\'' +
                ", boardOfDirectors='" + boardOfDirectors + '\'' +
                ", partners=" + partners +
                ", participations=" + participations +
                ", position=" + position +
                ", capital=" + capital +
                '}';
    }
}
