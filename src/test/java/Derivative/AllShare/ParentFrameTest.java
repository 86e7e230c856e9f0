package Derivative.AllShare;

import static org.junit.Assert.*;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JMenuBar;

import org.junit.Test;

public class ParentFrameTest extends DesktopTestCase
{
	@Test
	public void startShowsMenusToolbarAndHidesSplash()
	{
		assertTrue(desk.getFrame().isShowing());
		JMenuBar bar = desk.getMenuBar();
		String[] menus = {"File", "View", "Window", "Help"};
		assertEquals(menus.length, bar.getMenuCount());
		for (int i = 0; i < menus.length; i++)
			assertEquals(menus[i], bar.getMenu(i).getText());
		int buttons = 0;
		for (Component c : desk.getToolBar().getComponents())
			if (c instanceof JButton)
				buttons++;
		assertEquals(6, buttons);
		assertNull(get(desk, "splashScreen"));
		assertEquals(0, desk.getDesktopPane().getAllFrames().length);
	}
}
