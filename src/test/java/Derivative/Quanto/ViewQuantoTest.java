package Derivative.Quanto;

import static org.junit.Assert.*;

import javax.swing.JInternalFrame;

import org.junit.Test;

import Derivative.AllShare.DesktopTestCase;

public class ViewQuantoTest extends DesktopTestCase
{
	@Test
	public void jointPutIsThePlainPutWhenTheFixedLegIsWorthless()
	{
		// plain put: Black-Scholes put at S=X=100, rates ln 1.08 and yield ln 1.02, vol 20%, T=1,
		// over the exchange rate 1.5
		JInternalFrame view = open(14);
		set(view, "m_Fixed", "1000000");
		press(view, "pb_Calculate");
		assertEquals(3.4507, num(view, "rPriceP"), 1e-4);
		// The same inputs priced as JOINT must give the plain put, to a looser 1e-3 tolerance.
		choose(view, "cb_OptionType", "JOINT");
		press(view, "pb_Calculate");
		assertEquals(3.4507, num(view, "rPriceP"), 1e-3);
	}
}
