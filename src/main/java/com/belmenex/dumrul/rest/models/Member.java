/*
 * Maps one row of the members table onto fields that act as a cache in front of a Member_Proxy
 * built in the constructor. Getters load a column through the proxy only while the field is null,
 * and setters update the field and ask the proxy to queue the change, which is written out when
 * applyChanges runs.
 */
package com.belmenex.dumrul.rest.models;

import app.storage.model.BaseModel;

import db.model.Column;
import db.model.Table;

@Table(name = "members")
public class Member extends BaseModel<Member_Proxy> {
  
  @Column(name = "description")
  private String description;
  
  @Column(isUnique = true, name = "memberCode")
  private String memberCode;
  
  @Column(name = "shortName")
  private String shortName;
  
  @Column(name = "type")
  private String type;
  
  
  public Member() {
    dataBaseProxy = new Member_Proxy(this);
  }
  
  /**
   * Picks shortName first, then description, then memberCode; since each getter may query the
   * table, a member with only a memberCode can cost up to three lookups.
   */
  public String getDisplayName()
  {
      String str = "";
      if (getShortName() != null)
      {
        str = getShortName();
      }
      else if (getDescription() != null)
      {
        str = getDescription();
      }
      else
      {
        str = getMemberCode();
      }
      return str;
  }
  
  @Override
  public void applyChanges() {
    dataBaseProxy.applyChanges();
  }
  
  public String getDescription() {
    // Only a null field goes to the proxy, so a column that is NULL in the table is queried again
    // on every call.
    if (description == null)
      description = dataBaseProxy.getDescription();
    return description;
  }
  
  public void setDescription(String description) {
    // The field changes at once, so later reads see the new value even before applyChanges; the
    // proxy queues an update only for a stored member.
    this.description = description;
    dataBaseProxy.setDescription(description);
  }
  
  public String getMemberCode() {
    if (memberCode == null)
      memberCode = dataBaseProxy.getMemberCode();
    return memberCode;
  }
  
  public void setMemberCode(String memberCode) {
    this.memberCode = memberCode;
    dataBaseProxy.setMemberCode(memberCode);
  }
  
  public String getShortName() {
    if (shortName == null)
      shortName = dataBaseProxy.getShortName();
    return shortName;
  }
  
  public void setShortName(String shortName) {
    this.shortName = shortName;
    dataBaseProxy.setShortName(shortName);
  }
  
  public String getType() {
    if (type == null)
      type = dataBaseProxy.getType();
    return type;
  }
  
  public void setType(String type) {
    this.type = type;
    dataBaseProxy.setType(type);
  }
}
