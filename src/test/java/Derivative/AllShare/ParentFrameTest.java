package Derivative.AllShare;

import static org.junit.Assert.*;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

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

	private JButton toolbar(String tip)
	{
		for (Component c : desk.getToolBar().getComponents())
			if (tip.equals(((JButton) c).getToolTipText()))
				return (JButton) c;
		throw new AssertionError(tip);
	}

	private static void select(JTextField f) throws Exception
	{
		f.requestFocusInWindow();
		for (int i = 0; i < 100 && !f.isFocusOwner(); i++)
			Thread.sleep(20);
		assertTrue(f.isFocusOwner());
		f.selectAll();
	}

	@Test
	public void toolbarCutCopyPasteActOnTheLastFocusedField() throws Exception
	{
		JInternalFrame bs = open(1);
		JInternalFrame black = open(2);
		JTextField bsSpot = (JTextField) get(bs, "m_Spot");
		JTextField blackSpot = (JTextField) get(black, "m_Spot");
		bsSpot.setText("42");
		blackSpot.setText("1");
		select(bsSpot);
		toolbar("Copy").doClick();
		select(blackSpot);
		toolbar("Paste").doClick();
		assertEquals("42", blackSpot.getText());
		assertEquals("42", bsSpot.getText());

		set(bs, "m_Strike", "40");
		select((JTextField) get(bs, "m_Strike"));
		toolbar("Cut").doClick();
		assertEquals("", text(bs, "m_Strike"));
		select(blackSpot);
		toolbar("Paste").doClick();
		assertEquals("40", blackSpot.getText());
	}

	@Test
	public void helpWindowOpensOnTheDesktop()
	{
		desk.getMenuBar().getMenu(3).getItem(1).doClick();
		JInternalFrame help = desk.getDesktopPane().getSelectedFrame();
		assertEquals("Help", help.getTitle());
		JEditorPane page = (JEditorPane) ((JScrollPane) help.getContentPane().getComponent(0)).getViewport().getView();
		assertTrue(page.getText().contains("Black-Scholes"));
		assertFalse(page.isEditable());
		JMenu window = desk.getMenuBar().getMenu(2);
		assertEquals("Help", window.getItem(window.getItemCount() - 1).getText());
	}
}
