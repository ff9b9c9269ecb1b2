/*
 * Plain id and name pair for one district; the popup's list and the click handler that requests
 * that district's clinics both read it.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

public class ZoneItem
{
  private String zoneId;
  private String zoneName;

  public String getZoneId()
  {
    return this.zoneId;
  }

  public String getZoneName()
  {
    return this.zoneName;
  }

  public void setZoneId(String paramString)
  {
    this.zoneId = paramString;
  }

  public void setZoneName(String paramString)
  {
    this.zoneName = paramString;
  }
}
