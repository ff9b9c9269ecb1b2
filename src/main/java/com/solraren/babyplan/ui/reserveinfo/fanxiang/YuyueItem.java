/*
 * Plain holder for one appointment row: baby name, date, time code, clinic name and order id. The
 * setters fill it, and the adapter and the cancel flow read it. Each field stays null until its
 * setter runs.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

class YuyueItem
{
	final MyYuyueActivity activity;
		
	YuyueItem(MyYuyueActivity my)
	{
		this.activity=my;
	}
  private String babyName;
  private String date;
  private String timeCode;
private String hospitalName;
private String orderId;

public String getBabyName()
  {
    return this.babyName;
  }

  public String getOrderId()
  {
    return this.orderId;
  }

  /**
   * Returned as stored; the adapter compares it with the empty string to decide whether to show a
   * formatted date.
   */
  public String getDate()
  {
    return this.date;
  }

  public String getTimeCode()
  {
    return this.timeCode;
  }

  public String getHospitalName()
  {
    return this.hospitalName;
  }

  public void setBabyName(String paramString)
  {
    this.babyName = paramString;
  }

  public void setOrderId(String paramString)
  {
	  this.orderId = paramString;
  }

  public void setDate(String paramString)
  {
    this.date = paramString;
  }

  public void setTimeCode(String paramString)
  {
    this.timeCode = paramString;
  }

  public void setHospitalName(String paramString)
  {
    this.hospitalName = paramString;
  }
}
