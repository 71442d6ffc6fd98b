/*
 * Holds the contact fields a user submits from the send-update form. The constructor sets ID to 0,
 * every string to "" and DATE_CREATED to the construction time, so no field is null before the
 * form fills it.
 */
package com.solviro.MMPhone;

import java.util.Date;

public class clsDataUpdates {
	
	public int ID;
	public String	FAMILY1;
	public String	FAMILY2;
	public String	NAME1;
	public String	NAME2;
	public String	PHONE1;
	public String	PHONE2;
	public String	EMAIL1;
	public String	EMAIL2;
	public String	CELL1;
	public String	CELL2;
	public String	WORK1;
	public String	WORK2;
	public String	FAX1;
	public String	HOME1;
	public String	POST1;
	public String	NOTE1;
	public String	ORG;
	public String	DEP;
	public String	CODE;
	public Date	DATE_CREATED;

	public clsDataUpdates() { 
		ID = 0;
		FAMILY1 = "";
		FAMILY2 = "";
		NAME1 = "";
		NAME2 = "";
		PHONE1 = "";
		PHONE2 = "";
		EMAIL1 = "";
		EMAIL2 = "";
		CELL1 = "";
		CELL2 = "";
		WORK1 = "";
		WORK2 = "";
		FAX1 = "";
		HOME1 = "";
		POST1 = "";
		NOTE1 = "";
		ORG = "";
		DEP = "";
		CODE = "";
		// Because actSendUpdate builds a new instance per click, this records the time of that
		// click.
		DATE_CREATED = new Date();
    }
}
