package Derivative.FRA;

import static org.junit.Assert.*;

import javax.swing.JInternalFrame;

import org.junit.Test;

import Derivative.AllShare.DesktopTestCase;

public class ViewFRATest extends DesktopTestCase
{
	@Test
	public void sixMonthPeriodIsWorthItsReplication()
	{
		// 10% on 100 from 6 to 12 months, with simple rates 6% to 6 months and 6.5% to 12:
		// lend 100 at six months (cost 100 / 1.03) and receive 105 at one year (105 / 1.065)
		JInternalFrame view = open(18);
		set(view, "m_TimeEnd", "12");
		// Only the end month is set; the rest are defaults.
		press(view, "pb_Calculate");
		assertEquals(105 / 1.065 - 100 / 1.03, num(view, "rFRA"), 1e-9);
		// Forward rate: growth 1.065 / 1.03 over half a year, in percent.
		assertEquals((1.065 / 1.03 - 1) / 0.5 * 100, num(view, "rForward"), 1e-9);
	}
}
