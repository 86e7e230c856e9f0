package Derivative.MBAW;

import static org.junit.Assert.*;

import javax.swing.JInternalFrame;

import org.junit.Test;

import Derivative.AllShare.DesktopTestCase;

public class ViewMBAWTest extends DesktopTestCase
{
	/**
	 * Both tests share these inputs; only the dividend yield varies.
	 */
	private JInternalFrame at100(String dividend)
	{
		JInternalFrame view = open(5);
		set(view, "m_Spot", "100");
		set(view, "m_Strike", "100");
		set(view, "m_IRate", "8");
		set(view, "m_IForeign", dividend);
		set(view, "m_Volatility", "30");
		set(view, "m_Time", "1");
		press(view, "pb_Calculate");
		return view;
	}

	@Test
	public void americanCallMatchesBaroneAdesiWhaley()
	{
		// Barone-Adesi-Whaley value at S=X=100, r=8%, q=12%, vol 30%, T=1
		assertEquals(9.8355, num(at100("12"), "rPrice"), 1e-3);
	}

	/**
	 * Without a dividend, gamma should match Black-Scholes within one percent.
	 */
	@Test
	public void gammaOfACallWithoutEarlyExerciseIsBlackScholes()
	{
		// no dividend: Black-Scholes gamma N'(d1) / (S vol sqrt T), d1 = 0.125 / 0.3
		assertEquals(0.01219, num(at100("0"), "rGamma"), 0.01219 * 0.01);
	}
}
