/*
 * Models one row of the sectors table, with sectorId as its unique integer column. Fields cache
 * column values, getters load through a Sector_Proxy only while a field is null, and setters
 * update the field and queue the change through the proxy.
 */
package com.belmenex.dumrul.rest.models;

import app.storage.model.BaseModel;

import db.model.Column;
import db.model.ColumnType;
import db.model.Table;

@Table(name = "sectors")
public class Sector extends BaseModel<Sector_Proxy> {
  
  @Column(name = "description")
  private String description;
  
  @Column(name = "sectorCode")
  private String sectorCode;
  
  @Column(isUnique = true, name = "sectorId", dataType = ColumnType.INTEGER)
  private Integer sectorId;
  
  
  public Sector() {
    dataBaseProxy = new Sector_Proxy(this);
  }
  
  @Override
  public void applyChanges() {
    dataBaseProxy.applyChanges();
  }
  
  public String getDescription() {
    // A sector whose description is NULL in the table is read again on every call, because null is
    // never cached.
    if (description == null)
      description = dataBaseProxy.getDescription();
    return description;
  }
  
  public void setDescription(String description) {
    this.description = description;
    dataBaseProxy.setDescription(description);
  }
  
  public String getSectorCode() {
    if (sectorCode == null)
      sectorCode = dataBaseProxy.getSectorCode();
    return sectorCode;
  }
  
  public void setSectorCode(String sectorCode) {
    this.sectorCode = sectorCode;
    dataBaseProxy.setSectorCode(sectorCode);
  }
  
  public Integer getSectorId() {
    // The boxed Integer allows null, which marks sectorId as not loaded and sends the next read to
    // the table.
    if (sectorId == null)
      sectorId = dataBaseProxy.getSectorId();
    return sectorId;
  }
  
  /**
   * Takes a primitive int, so null cannot be set here; the value is boxed for the field and for
   * the proxy's Integer parameter.
   */
  public void setSectorId(int sectorId) {
    this.sectorId = sectorId;
    dataBaseProxy.setSectorId(sectorId);
  }
  
}
