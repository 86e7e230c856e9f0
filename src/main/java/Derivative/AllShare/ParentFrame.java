/*
 * Builds a derivatives pricing desktop: a panel with a menu bar, an icon toolbar, a JDesktopPane
 * of pricing views and a status line. It is hosted by a ClientApplet or, when there is none, by
 * its own JFrame. The constructor lays out the panels, then queues event-thread tasks that show
 * the splash, show the frame (stand-alone only) and hide the splash, in that order. Menu entries
 * and toolbar buttons pass a numeric id to openDocument, and createNewView adds the resulting view
 * to the desktop with a Window menu entry of the same title. Closing, activation and menu cleanup
 * pair frames with those entries by title.
 */
package Derivative.AllShare;

import Derivative.Asset.ViewAsset;
import Derivative.Average.ViewAverage;
import Derivative.BS.ViewBS;
import Derivative.Barrier.ViewBarrier;
import Derivative.Binary.ViewBinary;
import Derivative.Binomial.ViewBinomial;
import Derivative.Black.ViewBlack;
import Derivative.Bonds.ViewBond;
import Derivative.Compound.ViewCompound;
import Derivative.ConvertBond.ViewConvertibleBond;
import Derivative.FRA.ViewFRA;
import Derivative.FX.ViewFX;
import Derivative.Garman.ViewGarman;
import Derivative.HSM.ViewHSM;
import Derivative.Lookback.ViewLookback;
import Derivative.MBAW.ViewMBAW;
import Derivative.MIM.ViewMIM;
import Derivative.Merton.ViewMerton;
import Derivative.MonteCarlo.ViewMonteCarlo;
import Derivative.Quanto.ViewQuanto;
import Derivative.Rainbow.ViewRainbow;
import Derivative.VI.ViewVI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.DefaultEditorKit;

/**
 * Lays itself out in a BorderLayout: a top panel (menu bar above toolbar) at north, the desktop at
 * center and the status field at south. In applet mode the splash label holds the center slot for
 * a while.
 */
public class ParentFrame extends JPanel
{
	// globals
	private static final String mac 		= "com.sun.java.swing.plaf.mac.MacLookAndFeel";
	private static final String motif 		= "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
	private static final String windows 	= "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
	private static final String metal 		= "javax.swing.plaf.metal.MetalLookAndFeel";

	private static final int PREFERRED_WIDTH = 900;
	private static final int PREFERRED_HEIGHT = 800;

	private JMenuBar menuBar = null;// Reference to main menu
	private ToggleButtonToolBar m_toolbar = null;// Reference to the main toolbar
	/**
	 * Null in stand-alone mode; isApplet, the Exit item, quit, splash handling and tiling all
	 * branch on whether this is set.
	 */
	private ClientApplet applet = null;// Reference to the parent applet
	/**
	 * Set only in stand-alone mode, after the menus and the splash window are built, so anything
	 * that runs earlier in the constructor sees null here.
	 */
	private JFrame frame = null;// Reference to the parent frame
	/**
	 * Exists only between createSplashScreen and hideSplash in stand-alone mode; in applet mode
	 * splashLabel is shown inside this panel instead.
	 */
	private JWindow splashScreen = null;// Reference to the parent splash screen
	private JLabel splashLabel = null; // Reference to the splash image label

	/**
	 * Filled lazily by getContentPane from the frame, or else from the applet; stays null while
	 * neither exists.
	 */
	Container m_contentPane = null;// Reference to the parent content pane
	/**
	 * setStatus writes this field on the event-dispatching thread.
	 */
	JTextField statusField = null;// Reference to the applet status field

	/**
	 * One instance is attached by createNewView to every view it opens; it prints frame events and
	 * drops the Window menu entry when a frame starts closing.
	 */
	private InternalFrameListener m_iFL;		// Reference to the internal frame listener	
	/**
	 * Created at field initialisation so it already exists when createPanels adds it to the center
	 * of this panel in the constructor.
	 */
	JDesktopPane m_desktop = new JDesktopPane();// Instanciate the desktop pane

	public ParentFrame(ClientApplet applet) // Constructor (applet)
	{
		this(applet, null);
	}

	/**
	 * gc may be null only in applet mode, because the stand-alone path reads its bounds for the
	 * preferred size, the splash position and the frame. The applet field must be set before
	 * createPanels, since buildFileMenu uses isApplet to decide whether to add Exit.
	 */
	public ParentFrame(ClientApplet applet, GraphicsConfiguration gc)
	{	// Constructor (applet)
		this.applet = applet;

		setLayout(new BorderLayout());

		// Show splash screen
		createSplashScreen(gc);
		
		// Queued rather than run here, so the splash appears from the event thread after
		// construction. Tasks run in the order queued, so this one comes before showFrame and
		// hideSplash.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				showSplashScreen();
			}
		});

		m_desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);

		// Embed menu bar, toolbar, content pane and status bar to the main applet panel
		createPanels();

		// Build the main toolbar
		createToolbar();

		// Show the main window once it is built
		if (!isApplet()) //if frame available: applet embedded in frame
		{
			Rectangle screen = gc.getBounds();
			// Fills the screen less a margin; a 1920 by 1080 screen gives a preferred size of 1910
			// by 980.
			setPreferredSize(new Dimension(screen.width - 10, screen.height - 100));
	
			// createFrame packs to this preferred size, which showFrame later needs for centering.
			frame = createFrame(gc, this);

			// Closing the window ends the process through quit, since this branch only runs in
			// stand-alone mode.
			frame.addWindowListener(new WindowAdapter()
			{	/** Call when user select frame close as controlled by Main. **/	
				public void windowClosing(WindowEvent e)
				{
					quit();
				}
			});
			
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					showFrame();
				}
			});
			
		}

		// Build the main Internal Frame Listener
		m_iFL = new IFrameListen(this);
		
	 	// Queued last, so the splash is hidden only after the earlier task has shown the frame.
	 	SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				hideSplash();
			}
		});

	}

	//return a frame.				
	public static JFrame createFrame (GraphicsConfiguration gc, ParentFrame parent)
	{
		// The panel becomes the frame's center content. pack sizes the frame from the panel's
		// preferred size, so that size must be set before this call, as the constructor does.
		JFrame f = new JFrame(gc);
		f.setTitle("Lightweight Panel Holding Heavy Frame");
		f.getContentPane().add(parent, java.awt.BorderLayout.CENTER);
		f.pack();
		return f;
	}

	public boolean isApplet()
	{
		return applet != null;
	}

	public ClientApplet getApplet()
	{
		return applet;
	}

	public JFrame getFrame()
	{
		return frame;
	}

	public JMenuBar getMenuBar()
	{
		return menuBar;
	}

	public ToggleButtonToolBar getToolBar()
	{
		return m_toolbar;
	}

	/**
	 * Resolves once and caches the result. The frame's content pane wins over the applet's, and
	 * null is returned, uncached, while neither exists.
	 */
	public Container getContentPane()
	{
		if (m_contentPane == null)
		{
			if (getFrame() != null)
				m_contentPane = getFrame().getContentPane();
			else if (getApplet() != null)
				m_contentPane = getApplet().getContentPane();
		}
		return m_contentPane;
	}

	public JDesktopPane getDesktopPane()
	{
		return m_desktop;
	}

	private void createPanels()
	{
		// Stacks the menu bar above the toolbar panel. Menus are built here, so everything
		// buildFileMenu reads must already be set.
		JPanel top = new JPanel();
		top.setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		menuBar = buildMenus();
		top.add(menuBar, BorderLayout.NORTH);
		
		// Create a panel to hold all other components
		ToolBarPanel toolbarPanel = new ToolBarPanel();
		toolbarPanel.setLayout(new BorderLayout());

		// Create the toolbar
		m_toolbar = new ToggleButtonToolBar();
		toolbarPanel.add(m_toolbar, BorderLayout.CENTER);
		top.add(toolbarPanel, BorderLayout.SOUTH);
		// Registered after the toolbar was added, so only later additions and removals on this
		// panel trigger ToolBarPanel's relayout, such as a floating toolbar rejoining it.
		toolbarPanel.addContainerListener(toolbarPanel);
		add(m_desktop, BorderLayout.CENTER);
		// Create a text field for AWT events display
		statusField = new JTextField("");
		statusField.setEditable(false);
		add(statusField, BorderLayout.SOUTH);
	}
	
	// Create a splash screen 
	private void createSplashScreen(GraphicsConfiguration gc)
	{
		// The label is built in both modes: stand-alone puts it in a window, while applet mode
		// later places it in this panel's center.
		splashLabel = new JLabel(createImageIcon("Splash.jpg"));
		if (!isApplet())
		{
			// The frame has not been created yet, so getFrame returns null here and the window
			// gets no owner from this class.
			splashScreen = new JWindow(getFrame());
			splashScreen.getContentPane().add(splashLabel);
			splashScreen.pack();
			Rectangle screen = gc.getBounds();
			// Centers on the given screen; for a 1920-wide screen at x 0 and a 600-wide splash, x
			// is 0 + 960 - 300 = 660, and y is found the same way.
			splashScreen.setLocation(	screen.x + screen.width / 2 - splashScreen.getSize().width / 2,
										screen.y + screen.height / 2 - splashScreen.getSize().height / 2);
		}
	}

	// Show the splash screen
	public void showSplashScreen()
	{
		// The stand-alone branch relies on createSplashScreen having made the window. In applet
		// mode the label replaces the desktop as the BorderLayout center until hideSplash puts the
		// desktop back.
		if (!isApplet())
			splashScreen.show();
		else
		{	
			add(splashLabel, BorderLayout.CENTER);
			validate();
			repaint();
		}
	}

	public void hideSplash()
	{	// Hide splash screen and remove it
		// In applet mode the desktop takes the panel's center back from the splash label. In
		// stand-alone mode both references are cleared after the window is disposed.
		if (!isApplet())
		{
			// dispose releases the native window. Afterwards both splash fields are null, so
			// showSplashScreen must not run again in stand-alone mode.
			splashScreen.setVisible(false);
			splashScreen.dispose();
			splashScreen = null;
			splashLabel = null;
		}
		else
		{
			remove(splashLabel);
			add(m_desktop, BorderLayout.CENTER);
			validate();
			repaint();
		}
	}

	/**
	 * Any failure to load or install the look and feel is swallowed, leaving the current one,
	 * while the View menu's radio selection still moves. Only the desktop's component tree is
	 * refreshed, so the menu bar, toolbar and status field are not updated by this call.
	 */
	final void setDisplayStyle(String sClass)
	{
		try
		{
			UIManager.setLookAndFeel(sClass);
			// Updates the desktop pane and its internal frames
			SwingUtilities.updateComponentTreeUI(m_desktop);
		}
		catch (Exception e)
		{}
	}

	final void showFrame()
	{	
		// Show the stand alone frame scaled and centered
		if (!isApplet() && getFrame() != null)
		{
			JFrame f = getFrame();
			// Center Frame Horizontally and Vertically
			Rectangle screenRect = f.getGraphicsConfiguration().getBounds();
			// Pins the frame to the screen's left edge when it is wider than the screen, and
			// otherwise centers it. A 1000-wide frame on a 1920-wide screen at x 0 lands at 960 -
			// 500 = 460; height follows the same rule.
			int centerWidth =   (screenRect.width < f.getSize().width) ? screenRect.x 
																: screenRect.x + screenRect.width / 2 - f.getSize().width / 2;
			int centerHeight =  (screenRect.height < f.getSize().height) ? screenRect.y 
																: screenRect.y + screenRect.height / 2 - f.getSize().height / 2;
			f.setLocation(centerWidth, centerHeight);
			f.show();
		}
	}

	public ImageIcon createImageIcon(String filename)
	{	
		// Looks the file up relative to this class's package on the classpath, so images such as
		// Splash.jpg and the toolbar gifs must sit beside this class.
		return new ImageIcon(getClass().getResource(filename));
	}

	public void setStatus(String s)
	{	// Updates the status field on the event-dispatching thread
		// Callers may be on any thread. The string travels in SwingSetRunnable's obj field, and
		// the overriding run casts it back when the event thread executes it.
		SwingUtilities.invokeLater(new SwingSetRunnable(this, s)
		{
			public void run()
			{
				swingset.statusField.setText((String) obj);
			}
		});
	}

	//!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	// this is the toolbar function
	//!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	private void createToolbar()
	{	
		// Each icon resource is resolved relative to this class's package. New opens the same view
		// as the File menu's first entry, Open opens the second, and Save closes the selected
		// frame.
		JButton neww = new JButton(new ImageIcon(getClass().getResource("new.gif")));
		
		neww.setToolTipText("New");
		
		neww.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(1);
			}
		});
		
		m_toolbar.add(neww);
		
		JButton open = new JButton(new ImageIcon(getClass().getResource("open.gif")));
		
		open.setToolTipText("Open");
		
		open.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(2);
			}
		});
		
		m_toolbar.add(open);
		
		JButton save = new JButton(new ImageIcon(getClass().getResource("save.gif")));
		
		save.setToolTipText("Save");
		
		save.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				closeDocument();
			}
		});
		
		m_toolbar.add(save);
		
		JButton cut = new JButton(new ImageIcon(getClass().getResource("cut.gif")));
		
		cut.setToolTipText("Cut");
		
		cut.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{	// acts on the text field that last had the focus
				new DefaultEditorKit.CutAction().actionPerformed(e);
			}
		});
		
		m_toolbar.add(cut);
		
		JButton copy = new JButton(new ImageIcon(getClass().getResource("copy.gif")));
		
		copy.setToolTipText("Copy");
		
		copy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{	// acts on the text field that last had the focus
				new DefaultEditorKit.CopyAction().actionPerformed(e);
			}
		});
		
		m_toolbar.add(copy);
		
		JButton paste = new JButton(new ImageIcon(getClass().getResource("paste.gif")));
		
		paste.setToolTipText("Paste");
		paste.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{	// acts on the text field that last had the focus
				new DefaultEditorKit.PasteAction().actionPerformed(e);
			}
		});
		
		m_toolbar.add(paste);
		m_toolbar.setVisible(true);
	}

	/**
	 * Item n calls openDocument(n), so the menu order must stay in step with the case numbers
	 * there. Close and Close All act on desktop frames, and Exit is added only when isApplet is
	 * false.
	 */
	protected JMenu buildFileMenu()
	{	
		JMenu file = new JMenu("File");
		JMenuItem open1 = new JMenuItem("Black-Scholes");
		JMenuItem open2 = new JMenuItem("Black");
		JMenuItem open3 = new JMenuItem("Garman");
		JMenuItem open4 = new JMenuItem("Merton");
		JMenuItem open5 = new JMenuItem("Whaley");
		JMenuItem open6 = new JMenuItem("Binomial");		
		JMenuItem open7 = new JMenuItem("Average Asian");
		JMenuItem open8 = new JMenuItem("Binary");
		JMenuItem open9 = new JMenuItem("Barrier");
		JMenuItem open10 = new JMenuItem("Compound");
		JMenuItem open11 = new JMenuItem("LookBack");
		JMenuItem open12 = new JMenuItem("Asset");
		JMenuItem open13 = new JMenuItem("Rainbow");
		JMenuItem open14 = new JMenuItem("Quanto");
		JMenuItem open15 = new JMenuItem("Volatility Indicator");
		JMenuItem open16 = new JMenuItem("Implied Volatility");
		JMenuItem open17 = new JMenuItem("Historic Volatility");
		JMenuItem open18 = new JMenuItem("Forward Rate Agreement");
		JMenuItem open19 = new JMenuItem("FX Forward");			
		JMenuItem open20 = new JMenuItem("Monte Carlo");
		JMenuItem open21 = new JMenuItem("Bonds");
		JMenuItem open22 = new JMenuItem("Convertible Bond");
		
		JMenuItem close = new JMenuItem("Close");
		JMenuItem closeall = new JMenuItem("Close All");
		JMenuItem quit = new JMenuItem("Exit");
		
		file.setMnemonic(KeyEvent.VK_F);
		
		open1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(1);
			}
		});
		
		file.add(open1);
		
		open2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(2);
			}
		});
		
		file.add(open2);
		
		open3.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(3);
			}
		});
		
		file.add(open3);
		
		open4.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(4);
			}
		});
		
		file.add(open4);
		
		open5.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(5);
			}
		});
		
		file.add(open5);
		
		open6.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(6);
			}
		});
		
		file.add(open6);
		
		open7.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(7);
			}
		});
		
		file.add(open7);
		
		open8.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(8);
			}
		});
		
		file.add(open8);
		
		open9.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(9);
			}
		});
		
		file.add(open9);
		
		open10.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(10);
			}
		});
		
		file.add(open10);
		
		open11.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(11);
			}
		});
		
		file.add(open11);
		
		open12.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(12);
			}
		});
		
		file.add(open12);
		
		open13.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(13);
			}
		});
		
		file.add(open13);
		
		open14.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(14);
			}
		});
		
		file.add(open14);
		
		open15.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(15);
			}
		});
		
		file.add(open15);
		
		open16.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(16);
			}
		});
		
		file.add(open16);
		
		open17.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(17);
			}
		});
		
		file.add(open17);
		
		open18.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(18);
			}
		});
		
		file.add(open18);
		
		open19.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(19);
			}
		});
		
		file.add(open19);

		open20.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(20);
			}
		});
		
		file.add(open20);
		
		open21.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(21);
			}
		});
		
		file.add(open21);
		
		open22.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openDocument(22);
			}
		});
		
		file.add(open22);
		
		file.addSeparator();
		
		close.setMnemonic(KeyEvent.VK_C);
		
		close.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				closeDocument();
			}
		});
		
		file.add(close);

		closeall.setMnemonic(KeyEvent.VK_A);
		
		closeall.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				closeallDocument();
			}
		});
		
		file.add(closeall);

		if (!isApplet())
		{
			file.addSeparator();
			quit.setMnemonic(KeyEvent.VK_X);
			quit.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					quit();
				}
			});
			file.add(quit);
		}
		return file;
	}

	/**
	 * The three radio items share a ButtonGroup, so only one is selected at a time. Metal starts
	 * selected, and each item installs its look-and-feel class through setDisplayStyle.
	 */
	protected JMenu buildViewMenu()
	{
		// Create the display Menu
		JMenu views = new JMenu("View");
		
		JRadioButtonMenuItem metalButton = new JRadioButtonMenuItem("Metal");
		JRadioButtonMenuItem motifButton = new JRadioButtonMenuItem("Motif");
		JRadioButtonMenuItem windowsButton = new JRadioButtonMenuItem("Windows");
		ButtonGroup group = new ButtonGroup();
		group.add(metalButton);
		group.add(motifButton);
		group.add(windowsButton);
		metalButton.setSelected(true);
		
		// Construct the view menu
		metalButton.addActionListener(new ActionListener()
		{	
			public void actionPerformed(ActionEvent e)
			{	// Set the display style to Metal
				setDisplayStyle(metal);
			}
		});
		motifButton.addActionListener(new ActionListener()
		{	// Set the display style to Motif
			public void actionPerformed(ActionEvent e)
			{
				setDisplayStyle(motif);
			}
		});
		windowsButton.addActionListener(new ActionListener()
		{	// Set the display style to Window
			public void actionPerformed(ActionEvent e)
			{
				setDisplayStyle(windows);
			}
		});
		views.setMnemonic(KeyEvent.VK_V);
		views.add(metalButton);
		views.add(motifButton);
		views.add(windowsButton);
		return views;
	}

	/**
	 * The three layout commands take the menu's first positions. createNewView appends one item
	 * per opened view after them, and removeWindowMenuItem takes that item away again.
	 */
	protected JMenu buildWindowMenu()
	{	
		//Build the window menu
		
		JMenu wind = new JMenu("Window");
		JMenuItem cascade = new JMenuItem("Cascade");
		JMenuItem tileh = new JMenuItem("Tile Horizontal");
		JMenuItem tilev = new JMenuItem("Tile Vertical");
		
		wind.setMnemonic(KeyEvent.VK_W);
		cascade.setMnemonic(KeyEvent.VK_C);
		cascade.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cascade();
			}
		});
		
		wind.add(cascade);
		
		tileh.setMnemonic(KeyEvent.VK_H);
		
		tileh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				tile_horizontal();
			}
		});
		
		wind.add(tileh);
		tilev.setMnemonic(KeyEvent.VK_T);
		
		tilev.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				tile_vertical();
			}
		});
		
		wind.add(tilev);
		return wind;

	}

	protected JMenu buildHelpMenu()
	{
		JMenu help = new JMenu("Help");
		JMenuItem about = new JMenuItem("About Application...");
		JMenuItem openHelp = new JMenuItem("Open Help Window");
		
		help.setMnemonic(KeyEvent.VK_H);
		
		about.addActionListener(new ActionListener()		{
			public void actionPerformed(ActionEvent e)
			{
				openAboutWindow();
			}
		});
		
		openHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The help frame is resizable, closable, maximisable and iconifiable and is sized
				// 600 by 450. It goes through createNewView, so it gets a Window menu entry and
				// the shared listener.
				JInternalFrame jif = new JInternalFrame("Help", true, true, true, true);
				try
				{
					// Help.txt is resolved next to this class; if reading it throws IOException,
					// the frame still opens, but empty.
					JEditorPane page = new JEditorPane(getClass().getResource("Help.txt"));
					page.setEditable(false);
					jif.getContentPane().add(new JScrollPane(page));
				}
				catch (IOException ex)
				{}
				jif.setSize(600, 450);
				createNewView(jif);
			}
		});
		
		help.add(about);
		help.add(openHelp);
		return help;
	}

	protected JMenuBar buildMenus()
	{
		// Menu order fixes the indices: File 0, View 1, Window 2, Help 3. createNewView and
		// removeWindowMenuItem fetch the Window menu at index 2, so inserting a menu before it
		// breaks both.
		JMenuBar menuBar = new JMenuBar();

		//This JMenu fill the MenuBar		
		menuBar.add(buildFileMenu());
		menuBar.add(buildViewMenu());
		menuBar.add(buildWindowMenu());
		menuBar.add(buildHelpMenu());

		return menuBar;
	}

	/**
	 * One pixel on every side; addToggleButton applies it as the button margin.
	 */
	static Insets zeroInsets = new Insets(1, 1, 1, 1);
	
	/**	 
	* Extend JToolBar to provide support for toggle buttons
	* and create a toolbar within the window.
	*/
	protected class ToggleButtonToolBar extends JToolBar
	{
		// Noop
		public ToggleButtonToolBar()
		{
		}

		/**
		 * Builds a toggle button from the action's name, small icon, enabled state and short
		 * description. It binds the button to the action so clicks run it, then appends the button
		 * to this toolbar.
		 */
		JToggleButton addToggleButton(Action a)
		{
			// Helper method
			JToggleButton tb = new JToggleButton((String) a.getValue(Action.NAME), (Icon) a.getValue(Action.SMALL_ICON));
			tb.setMargin(zeroInsets);
			tb.setText(null);
			tb.setEnabled(a.isEnabled());
			tb.setToolTipText((String) a.getValue(Action.SHORT_DESCRIPTION));
			tb.setAction(a);
			add(tb);
			return tb;
		}
	}

	/** A panel that contains the toolbar. **/
	class ToolBarPanel extends JPanel implements ContainerListener
	{	
		// Hit testing uses the bounds of the parent container, and the
		// enclosing layout is revalidated whenever components are added
		// to or removed from this panel.

		public boolean contains(int x, int y)
		{
			// Hit-tests against the parent's width and height instead of this panel's own. With a
			// 900 by 60 parent, the point (850, 40) counts as inside even if this panel is
			// smaller; without a parent the normal test applies.
			Component c = getParent();
			if (c != null)
			{
				Rectangle r = c.getBounds();
				return x >= 0 && x < r.width && y >= 0 && y < r.height;
			}
			else
			{
				return super.contains(x, y);
			}
		}

		public void componentAdded(ContainerEvent e)
		{
			// The event's container is this panel, its parent is the top panel, and that panel's
			// parent is the ParentFrame. The ParentFrame is revalidated and repainted so the
			// layout adjusts to the toolbar change.
			Container c = e.getContainer().getParent();
			if (c != null)
			{
				c.getParent().validate();
				c.getParent().repaint();
			}
		}

		public void componentRemoved(ContainerEvent e)
		{	
			Container c = e.getContainer().getParent();
			if (c != null)
			{
				c.getParent().validate();
				c.getParent().repaint();
			}
		}
	}

	/**
	Runnable that will modify the parent frame by running
	the call run method on the event-dispatching thread.**/
	class SwingSetRunnable implements Runnable
	{
		/**
		 * Holds the frame being changed and an untyped payload; subclasses cast obj to whatever
		 * their run expects, as setStatus does with a String.
		 */
		protected ParentFrame swingset;
		protected Object obj;

		public SwingSetRunnable(ParentFrame swingset, Object obj)
		{
			this.swingset = swingset;
			this.obj = obj;
		}

		/**
		 * Does nothing here; callers supply the work by overriding run in an anonymous subclass.
		 */
		public void run()
		{
		}
	}

	/** Enables or disables tool tips **/
	class ToolTipAction extends AbstractAction
	{
		ParentFrame swingset;
		boolean status;

		protected ToolTipAction(ParentFrame swingset, boolean status)
		{
			super("ToolTip Control");
			this.swingset = swingset;
			this.status = status;
		}

		public void actionPerformed(ActionEvent e)
		{
			// Switches tooltips on the shared ToolTipManager, so it affects every component in the
			// application, not only this panel. The on or off value is fixed when the action is
			// built.
			ToolTipManager.sharedInstance().setEnabled(status);
		}
	}

	/** About window **/
	class AboutPanel extends JPanel
	{
		ImageIcon aboutimage = null;
		ParentFrame swingset = null;

		public AboutPanel(ParentFrame swingset)
		{
			this.swingset = swingset;
			aboutimage = swingset.createImageIcon("About.jpg");
			setOpaque(false);
		}

		// Paint the about image behind the panel's children
		public void paint(Graphics g)
		{
			// Paints the icon first, then the children, so the OK button draws over the image.
			// Since the panel is not opaque, super.paint does not fill its background over the
			// picture.
			aboutimage.paintIcon(this, g, 0, 0);
			super.paint(g);
		}

		/**
		 * Reports the image size so that AboutDisplay's pack sizes the window to the picture.
		 */
		public Dimension getPreferredSize()
		{
			return new Dimension(aboutimage.getIconWidth(), aboutimage.getIconHeight());
		}
	}

	class AboutDisplay extends JInternalFrame implements ActionListener
	{
		ParentFrame swingset;
		JButton button = new JButton("OK");

		protected AboutDisplay(ParentFrame swingset)
		{
			super("About", true, true, true, true);
			this.swingset = swingset;

			JPanel panel = new AboutPanel(swingset);
			panel.setLayout(new BorderLayout());
			getContentPane().add(panel, BorderLayout.CENTER);

			JPanel buttonpanel = new JPanel();
			// Transparent so the about image shows behind the OK button.
			buttonpanel.setOpaque(false);
			buttonpanel.add(button);
			panel.add(buttonpanel, BorderLayout.SOUTH);
			button.addActionListener(this);
			pack();

			// Requires this panel to be showing, since getLocationOnScreen throws otherwise. The
			// frame is placed 10 pixels right of and below that point.
			Point p = swingset.getLocationOnScreen();
			setLocation(p.x + 10, p.y + 10);
		}

		public void actionPerformed(ActionEvent e)
		{	
			// Removing from the desktop as well as disposing takes the dialog out of getAllFrames.
			// It never got a Window menu entry, because openAboutWindow bypasses createNewView.
			if (e.getSource() == button)
			{
				setVisible(false);
				swingset.getDesktopPane().remove(this);
				dispose();
			}
		}
	}

	static class IFrameListen extends InternalFrameAdapter	
	{	// Logs internal frame events and removes the Window menu entry of a closing frame
		/**
		 * Needed because this class is static and has no enclosing instance of its own.
		 */
		private final ParentFrame parentFrame;
		
		public IFrameListen(ParentFrame parentFrame)
		{
		    this.parentFrame = parentFrame;
		}
        
		public void internalFrameIconified(InternalFrameEvent e)
		{	
			JInternalFrame jif = (JInternalFrame) e.getSource();
			System.out.println("Iconified: "+jif.getTitle());
		}
		
		public void internalFrameDeiconified(InternalFrameEvent e)
		{
			JInternalFrame jif = (JInternalFrame) e.getSource();
			System.out.println("Deiconified: "+jif.getTitle());
		}

		public void internalFrameActivated(InternalFrameEvent e)
		{
			JInternalFrame jif = (JInternalFrame) e.getSource();
			System.out.println("Activated: "+jif.getTitle());
		}

		public void internalFrameClosed(InternalFrameEvent e)
		{
			JInternalFrame jif = (JInternalFrame) e.getSource();
			System.out.println("Closed: "+jif.getTitle());
		}

	    public void internalFrameClosing(InternalFrameEvent e)
	    {
			JInternalFrame jif = (JInternalFrame) e.getSource();
			// Fires when the user closes a frame from its title bar, before disposal. Calling
			// dispose directly fires only the closed event, which is why closeDocument and
			// closeallDocument remove the entry themselves.
			parentFrame.removeWindowMenuItem(jif);
	    }
	    
		public void internalFrameDeactivated(InternalFrameEvent e)
		{
			JInternalFrame jif = (JInternalFrame) e.getSource();
			System.out.println("Deactivated: "+jif.getTitle());
		}

		public void internalFrameOpened(InternalFrameEvent e)
		{
			JInternalFrame jif = (JInternalFrame) e.getSource();
			System.out.println("Opened: "+jif.getTitle());
		}
	}
	
	//---------------------------------------
	
	final void openAboutWindow()
	{
		// Added straight to the desktop, so the about frame gets neither the shared listener nor a
		// Window menu entry.
		AboutDisplay dlg = new AboutDisplay(this);
		m_desktop.add(dlg, 2);
		dlg.show();
	}

	public void quit()
	{	// Exits the application; does nothing when running as an applet
	 	if(!isApplet())
		   System.exit(0);
	}

	public void createNewView(JInternalFrame jif)	
	{	// Create the new view, once all the objects for the view has been created
		// The listener goes on before the frame joins the desktop, so the opened event is seen
		// when the frame is made visible below.
		jif.addInternalFrameListener(m_iFL);
		JInternalFrame [] jifs = m_desktop.getAllFrames();
		Point pt = new Point(5,5);
		// Each new frame is offset 30 pixels for every frame already on the desktop, counting
		// iconified ones and an open about window. With three frames present, it opens at (95,
		// 95).
		pt.x += jifs.length*30;
		pt.y += jifs.length*30;
		jif.setLocation((int)pt.getX(), (int)pt.getY());
		m_desktop.add(jif, 2);
		JMenuBar bar = getMenuBar();
		// Index 2 is the Window menu by the order set in buildMenus. The new item's text is the
		// frame's title, which is how activation and removeWindowMenuItem later find the frame.
		JMenu windMenu = bar.getMenu(2);
		JMenuItem mi = new JMenuItem(jif.getTitle());
		mi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				activation(e);
			}
		});
		
		windMenu.add(mi);
		try
		{
			jif.setVisible(true);
			// A vetoed selection leaves the frame visible but not selected.
			jif.setSelected(true);
		}
		catch (java.beans.PropertyVetoException e)
		{
			// selection was vetoed
		}
	}
	
	/**
	 * Ids 1 to 22 follow the File menu order; any other id leaves jif null and nothing is opened.
	 */
	public void openDocument(int id)
	//Function to open documents
	{
		JInternalFrame jif = null;
		
		// First create an empty view
		switch (id)
		{
			case 1  : jif = new ViewBS(); break;
			case 2  : jif = new ViewBlack(); break;
			case 3	: jif = new ViewGarman(); break;
		    case 4	: jif = new ViewMerton(); break;
		    case 5	: jif = new ViewMBAW(); break;
		    case 6	: jif = new ViewBinomial(); break;
		    case 7	: jif = new ViewAverage(); break;
		    case 8  : jif = new ViewBinary(); break;
		    case 9  : jif = new ViewBarrier(); break;
			case 10  : jif = new ViewCompound(); break;
			case 11  : jif = new ViewLookback(); break;
			case 12  : jif = new ViewAsset(); break;
			case 13  : jif = new ViewRainbow(); break;
			case 14  : jif = new ViewQuanto(); break;
			case 15  : jif = new ViewVI(); break;
			case 16  : jif = new ViewMIM(); break;
			case 17  : jif = new ViewHSM(); break;
			case 18  : jif = new ViewFRA(); break;
			case 19  : jif = new ViewFX(); break;
			case 20  : jif = new ViewMonteCarlo(); break;
			case 21	 : jif = new ViewBond(); break;
			case 22	 : jif = new ViewConvertibleBond(); break;
		}
		
		if (jif != null)
		{	// Then add the view to the desktop as a separate internal frame
			createNewView(jif);
		}		
	}
	
	/**
	 * Closes only the first selected frame found; when no frame is selected, or the desktop is
	 * empty, nothing happens.
	 */
	public void closeDocument()
	{
	JInternalFrame[] jifs = m_desktop.getAllFrames();
	
	if (jifs.length > 0)
	{
		boolean bLooking = true;

		for (int i = 0; bLooking && i < jifs.length; i++)
		{
			JInternalFrame jif = jifs[i];

			if (jif.isSelected())
			{
				// The entry is removed here because dispose bypasses IFrameListen's closing
				// handler.
				removeWindowMenuItem(jif);
				jif.dispose();
				bLooking = false;
			}
		}
	}
	}
	
	/**
	 * Disposes every desktop frame, including help and about frames. For each frame, the first
	 * Window entry with its title is removed, so duplicate titles clear one entry per frame.
	 */
	public void closeallDocument()
	{
	JInternalFrame[] jifs = m_desktop.getAllFrames();
	if (jifs.length > 0)
	{
		for (int i = 0; i < jifs.length; i++)
		{
			JInternalFrame jif = jifs[i];
			removeWindowMenuItem(jif);
			jif.dispose();
		}		
	}	
	}
	
	/**
	 * All frames take the size of the first frame in the array and step 30 pixels down and right
	 * from (5, 5), so three frames land at (5, 5), (35, 35) and (65, 65). The desktop manager's
	 * begin, resize and end calls perform the resize.
	 */
	public void	cascade()
	{
		int x = 5, y = 5, w = 200, h = 200;
		JInternalFrame[] jifs = m_desktop.getAllFrames();
		
		if (jifs.length > 0)
		{
			JInternalFrame jif = jifs[0];
			Dimension d = jif.getSize();			
			w = (int) d.getWidth();
			h = (int) d.getHeight();
			
			for (int i = 0; i < jifs.length; i++)
			{
				jif = jifs[i];
				jif.setLocation(x+i*30,y+i*30);
				
				m_desktop.getDesktopManager().beginResizingFrame(jif, Cursor.DEFAULT_CURSOR);
				m_desktop.getDesktopManager().resizeFrame(jif, x+i*30,y+i*30,w,h);
				m_desktop.getDesktopManager().endResizingFrame(jif);
			
				try
				{
					// Each frame is selected in turn, so the last one in the array ends up
					// selected.
					jif.setSelected(true);
				}
				catch (java.beans.PropertyVetoException e)
				{//Nothing necessary			
				}
			}
		}
	}
	
	public void	tile_horizontal()
	{
		JInternalFrame[] jifs = m_desktop.getAllFrames();
		if (jifs.length == 0)
			return;
		int r = 0, z = 1;
		// Fewer than 4 frames stack in one column; otherwise rows = ceil(sqrt(n)) and columns =
		// ceil(n / rows). For 5 frames that gives 3 rows and 2 columns.
		double nRows = jifs.length < 4 ? jifs.length : Math.ceil(Math.sqrt(jifs.length));
		double nCols = jifs.length < 4 ? 1 : Math.ceil(jifs.length/nRows);
		Dimension dim;
		
		if (isApplet())
		{
			dim = getContentPane().getSize();
			// getSize returns a copy, so this subtraction changes only the local dimension. In
			// applet mode the height comes from the whole content pane minus a fixed 76 pixels.
			dim.height -= 76;
		}
		else
		{
			dim = m_desktop.getSize();
		}
		
		int nCount = (int)nRows;
		// Widths leave a 5-pixel left margin, and heights leave 5 pixels above and below. On a
		// 1000 by 800 desktop with 5 frames, each cell is 995 / 2 = 497 wide and 790 / 3 = 263
		// high.
		int x = 5, y = 5, w = (dim.width-5)/((int)nCols), h = (dim.height-x-y)/( (int)nRows);
		
		for (int i = 0; i < jifs.length; i++)
		{
			JInternalFrame jif = jifs[i];
			// When the current column holds its quota, layout moves right one column and spreads
			// the remaining frames over the remaining columns. In the 5-frame example, x becomes
			// 502 after 3 frames, the last column gets ceil(2 / 1) = 2 rows of 395, and nCount
			// grows to 5.
			if (r == nCount)
			{
				x+=w;
				y=5;
				if (nCols-z > 0)
				{
					// jifs.length - r is an int but nCols - z is a double, so the division is real
					// and ceil can round it up.
					nRows = Math.ceil((jifs.length-r)/(nCols-z));
				}
				else
				{
					nRows = Math.ceil(jifs.length-r);
				}
				
				z++;
				w = (dim.width-5)/((int)nCols);
				h = (dim.height-5-5)/( (int)nRows);
				nCount+=nRows;
			}
			jif.setLocation(x,y);
			m_desktop.getDesktopManager().beginResizingFrame(jif,Cursor.DEFAULT_CURSOR);
			m_desktop.getDesktopManager().resizeFrame(jif, x, y, w, h);
			m_desktop.getDesktopManager().endResizingFrame(jif);
			y += h;
			r++;
		}
	}
	
	public void	tile_vertical()
	{
		JInternalFrame[] jifs = m_desktop.getAllFrames();
		if (jifs.length == 0)
			return;
		int r = 0, z = 1;
		// Transposes tile_horizontal: fewer than 4 frames share one row; otherwise columns =
		// ceil(sqrt(n)) and rows = ceil(n / columns). For 5 frames that gives 3 columns and 2
		// rows.
		double nCols = jifs.length < 4 ? jifs.length:Math.ceil(Math.sqrt(jifs.length));
		double nRows = jifs.length <4 ? 1 : Math.ceil(jifs.length/nCols);
		Dimension dim;
		
		if (isApplet())
		{
			dim = getContentPane().getSize();
			dim.height -= 76;
		}
		else
		{
			dim = m_desktop.getSize();
		}
		
	
		int nCount = (int)nCols;
		int x = 5, y = 5, w = (dim.width-5)/((int)nCols), h = (dim.height-x-y)/( (int)nRows);

			for (int i = 0; i < jifs.length; i++){
			JInternalFrame jif = jifs[i];
			// A full row wraps back to x 5 and moves down one row height, and the remaining frames
			// are spread over the remaining rows. On a 1000 by 800 desktop with 5 frames, the
			// first row holds 3 frames 331 wide at x 5, 336 and 667, and the second holds 2 frames
			// 497 wide at y 400. Row height stays fixed, since only the column count is
			// recomputed.
			if (r == nCount){
			x=5;
			y+=h;
				if (nRows-z > 0)
					{
						nCols = Math.ceil((jifs.length-r)/(nRows-z));
					}
				else
					{
						nCols = Math.ceil(jifs.length-r);
					}
				z++;
				w = (dim.width-5)/((int)nCols);
				nCount+=nCols;
				}
		
			jif.setLocation(x,y);
				m_desktop.getDesktopManager().beginResizingFrame(jif, Cursor.DEFAULT_CURSOR);
				m_desktop.getDesktopManager().resizeFrame(jif, x,y,w,h);
				m_desktop.getDesktopManager().endResizingFrame(jif);
				x += w;
				r++;
				}
	}
	
	/**
	 * Selects every frame whose title equals the clicked Window item's text. With duplicate titles
	 * each match is selected in turn, so the last match in the array ends selected; a veto is
	 * ignored.
	 */
	final void activation(ActionEvent e)
	{
		JMenuItem source = (JMenuItem) e.getSource();
		JInternalFrame[] jifs = m_desktop.getAllFrames();
		for( int i = 0; i < jifs.length; i++ )
		{
			JInternalFrame jif = jifs[i];
			if(jif.getTitle().equals(source.getText()))
			{	
				try
				{
					jif.setSelected(true);
					
				}
				catch (java.beans.PropertyVetoException e1)
				{
				}
			}
		}
	
	}
    
    /**
     * Scans the Window menu from its first item, the layout commands included, and removes the
     * first item whose text equals the frame's title. Breaking right after the removal keeps the
     * loop from stepping over a shifted index and removes only one entry per frame.
     */
    private void removeWindowMenuItem(JInternalFrame jif)
    {
	    JMenuBar bar = getMenuBar();
	    JMenu windMenu = bar.getMenu(2);
				
		for (int i = 0; i < windMenu.getItemCount(); i++)
		{
			JMenuItem mi = windMenu.getItem(i);
				
			if (jif.getTitle().equals(mi.getText()))
			{
				windMenu.remove(mi);
				break;
			}
		}
    }
	
	/**
	 * Passes a null applet, so the constructor takes the stand-alone path and builds, centers and
	 * shows the frame on the default screen.
	 */
	public static void main(String args[])
	{	// Launches the stand-alone frame on the default screen
		new ParentFrame(null, GraphicsEnvironment.getLocalGraphicsEnvironment()
									.getDefaultScreenDevice().getDefaultConfiguration());
	
	}

}
