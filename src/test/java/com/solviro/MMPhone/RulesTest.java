/*
 * Tests the rules the screens depend on, calling them directly where they are static. These cover
 * how a data line is parsed into clsDetails fields, the all-words search match and the number and
 * email checks. The two recent-first lists are driven through their activities and read back from
 * preferences and list views.
 */
package com.solviro.MMPhone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/** The rules the jobs rest on: parsing, matching, number checks, and the two recent-first lists. */
public class RulesTest extends AppTest {

	@Test
	public void parsesDataLines() {
		clsDetails d = new clsDetails(DAVID, "");
		assertEquals("Cohen-Levi David (Dana)", d.Text);
		assertEquals("1234", d.DATA_PHONE1);
		assertEquals("039876543", d.DATA_WORK2);
		assertEquals("036665555", d.DATA_FAX1);
		assertEquals("12", d.DATA_HOME1);
		assertEquals("45", d.DATA_POST1);
		assertEquals("Oak 7", d.DATA_HOME_DESC);
		// A last field with no '&' parts leaves the home coordinates at 0.
		assertEquals(0, d.DATA_HOME_X);

		d = new clsDetails(SARA, "");
		assertEquals("Mizrahi Sara", d.Text);
		assertEquals(40, d.DATA_HOME_X);
		assertEquals(30, d.DATA_HOME_Y);
		assertEquals("Pine 3", d.DATA_HOME_DESC);

		// A line with only two fields still parses: the title joins the fields with a space, and
		// the missing fields are empty strings.
		d = new clsDetails("Gate office,5555", "");
		assertEquals("Gate office 5555", d.Text);
		assertEquals("", d.DATA_FAMILY1);
		assertEquals("", d.DATA_HOME_CODE);
	}

	@Test
	public void everyWordMustMatch() {
		assertTrue(clsGeneral.IsWordsExists(DAVID, "David Cohen"));
		// Commas split search words just as spaces do.
		assertTrue(clsGeneral.IsWordsExists(DAVID, "Dana,0521234567"));
		assertFalse(clsGeneral.IsWordsExists(DAVID, "David Sara"));
	}

	@Test
	public void numberChecks() {
		// "03-1234567" is accepted with its dash, while "031-234" and "03a" are not numbers.
		assertTrue(actDetailsSearch.IsNumber("03-1234567"));
		assertFalse(actDetailsSearch.IsNumber("031-234"));
		assertFalse(actDetailsSearch.IsNumber("03a"));
		// IsPhone accepts the 5-digit and the 9-digit 03 number but not the 10-digit 05 number,
		// which only IsCellPhone accepts.
		assertTrue(actDetailsSearch.IsPhone("12345"));
		assertTrue(actDetailsSearch.IsPhone("031234567"));
		assertFalse(actDetailsSearch.IsPhone("0521234567"));
		assertFalse(actDetailsSearch.IsPhone("1a"));
		assertTrue(actDetailsSearch.IsCellPhone("0521234567"));
		assertFalse(actDetailsSearch.IsCellPhone("031234567"));
		assertTrue(actDetailsSearch.IsEmail("a@b"));
		assertFalse(actDetailsSearch.IsEmail("ab"));
		assertFalse(actDetailsSearch.IsEmail(""));
	}

	@Test
	public void fourDigitNumbersGetThePrefix() {
		actDetailsSearch card = start(actDetailsSearch.class, DAVID);
		// Only a four-digit number gets the 9 prefix: 1234 is dialled as 91234, and 12345 is
		// dialled as it is.
		card.Call("1234");
		assertEquals("tel:91234", next().getDataString());
		card.Call("12345");
		assertEquals("tel:12345", next().getDataString());
	}

	@Test
	public void historyKeepsTheLastTenNewestFirst() {
		for (int i = 0; i < 11; i++)
			start(actDetailsSearch.class, "line " + i);
		start(actDetailsSearch.class, "line 10");
		assertEquals("line 10", prefs.getString("last0", ""));
		assertEquals("line 9", prefs.getString("last1", ""));
		assertEquals("line 1", prefs.getString("last9", ""));
		assertEquals("", prefs.getString("last10", ""));
		assertEquals(10, ((ListView) start(actDetailsLast.class, null).findViewById(R.id.ResultsList)).getCount());
	}

	@Test
	public void gatesMostRecentFirst() {
		actGates gates = start(actGates.class, null);
		ListView list = gates.findViewById(R.id.GatesList);
		// The list starts North, South, Garden. Tapping row 2 gives Garden, North, South. Tapping
		// row 2 again gives South, Garden, North.
		list.performItemClick(null, 2, 2);
		list.performItemClick(null, 2, 2);
		String[] order = new String[3];
		for (int i = 0; i < 3; i++)
			order[i] = ((String) list.getAdapter().getItem(i)).split(",")[0];
		assertArrayEquals(new String[] { "South gate", "Garden gate", "North gate" }, order);
		// the order stays for the next visit
		list = start(actGates.class, null).findViewById(R.id.GatesList);
		assertEquals("South gate, 0501110002", list.getAdapter().getItem(0));
	}
}
