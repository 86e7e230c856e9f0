package Derivative.Compound;

import static org.junit.Assert.*;

import javax.swing.JInternalFrame;

import org.junit.Test;

import Derivative.AllShare.DesktopTestCase;

public class ViewCompoundTest extends DesktopTestCase
{
	@Test
	public void eachTypeAtTheDefaultsMatchesGeske()
	{
		// S=100, K2=100, K1=8, r=9.68%, q=4.04%, vol 20%, t1=1.014, T2=1.263. Call on call by
		// parity: put on call + C(T2) - K1 e^{-r t1} = 2.7827 + 11.8843 - 7.2521
		String[] types = {"Call on Call", "Put on Call", "Put on Put", "Call on Put"};
		// Prices pair with types by index, so both arrays must keep the same order.
		double[] geske = {7.4149, 2.7827, 4.1720, 2.2708};
		JInternalFrame view = open(10);
		for (int i = 0; i < types.length; i++)
		{
			choose(view, "cb_OptionType", types[i]);
			press(view, "pb_Calculate");
			// The type name labels which price failed.
			assertEquals(types[i], geske[i], num(view, "rPrice"), 1e-3);
		}
	}
}
