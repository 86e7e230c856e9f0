/*
 * Picks the European put in the view from open(11) and, with its default inputs left unchanged,
 * expects a price within 0.001 of the reference.
 */
package Derivative.Lookback;

import static org.junit.Assert.*;

import javax.swing.JInternalFrame;

import org.junit.Test;

import Derivative.AllShare.DesktopTestCase;

public class ViewLookbackTest extends DesktopTestCase
{
	@Test
	public void floatingStrikePutAtTheDefaults()
	{
		// Goldman-Sosin-Gatto put at S=42, Smax=50, r=5%, q=8%, vol 20%, T=1
		JInternalFrame view = open(11);
		choose(view, "cb_OptionType", "European Put");
		press(view, "pb_Calculate");
		assertEquals(10.3414, num(view, "rPrice"), 1e-3);
	}
}
