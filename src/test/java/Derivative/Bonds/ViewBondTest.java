/*
 * Checks the bond view's cash-flow value, its three duration results and convexity against closed
 * forms for the two flows, pressing each button before reading the field it fills.
 */
package Derivative.Bonds;

import static org.junit.Assert.*;

import javax.swing.JInternalFrame;

import org.junit.Test;

import Derivative.AllShare.DesktopTestCase;

public class ViewBondTest extends DesktopTestCase
{
	@Test
	public void durationsAndConvexityAtTheDefaults()
	{
		// cash flows 10 and 110 at times 1 and 2, rate 0.10, continuous discounting
		double d1 = 10 * Math.exp(-0.1), d2 = 110 * Math.exp(-0.2);
		JInternalFrame view = open(21);
		press(view, "pb_CashFlow");
		assertEquals(d1 + d2, num(view, "rCashFlow"), 1e-9);
		press(view, "pb_Duration1");
		double simple = num(view, "rDuration1");
		assertEquals((d1 + 2 * d2) / (d1 + d2), simple, 1e-9);
		press(view, "pb_Duration2");
		assertEquals(simple, num(view, "rDuration2"), 1e-5);
		press(view, "pb_Duration3");
		// Simple duration here is about 1.909, so dividing by 1.1 expects about 1.735 for the
		// third duration.
		assertEquals(simple / 1.1, num(view, "rDuration3"), 1e-5);
		press(view, "pb_Convexity");
		assertEquals((d1 + 4 * d2) / (d1 + d2), num(view, "rConvexity"), 1e-5);
	}
}
