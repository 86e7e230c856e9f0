/*
 * Builds a Swing window that reads seven barrier-option inputs, prices the option chosen in the
 * combo box through the static barrier model, and shows the price and four Greeks in text fields.
 * Each button first runs calcProc for the current spot and then setData, which sweeps spot across
 * a grid, reruns the model at each point and fills three Vectors that SeriesGraph.updateView
 * draws. The frame and the model share state only through barrier's static fields, which both
 * calcProc and setData overwrite. The same three Vectors are cleared and refilled on every press.
 */
package Derivative.Barrier;

import Derivative.AllShare.DblSpinListener;
import Derivative.AllShare.NumericTextField;
import Derivative.AllShare.SeriesGraph;
import Derivative.AllShare.Spinner;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Serves as the action listener for all five buttons and tells them apart by event source.
 */
public class ViewBarrier extends JInternalFrame implements ActionListener {
  private NumericTextField m_Spot      = new NumericTextField(8,true);
	private NumericTextField m_Strike    = new NumericTextField(8,true);
	/**
	 * Rate fields hold percentages, so 5.00 means 0.05 once calcProc or setData divides by 100.
	 */
	private NumericTextField m_IRate     = new NumericTextField(8,true);        //RiskFreeRate
  private NumericTextField m_IForeign  = new NumericTextField(8,true);        //DividendYield
	private NumericTextField m_Volatility= new NumericTextField(8,true);        //Volatility;
	private NumericTextField m_Time      = new NumericTextField(8,true);
  private NumericTextField m_Barrier   = new NumericTextField(8,true);


  /**
   * Each spinner steps the numeric field passed to its constructor.
   */
  private Spinner s1, s2, s3, s4, s5, s6, s7;

  /**
   * The five result fields are written only by calcProc, from the model's static price, delta,
   * gamma, theta and vega.
   */
  private JTextField rPrice = new JTextField("0.0000", 16);
  private JTextField rDelta = new JTextField("0.0000", 16);
  private JTextField rGamma = new JTextField("0.0000", 16);
  private JTextField rTheta = new JTextField("0.0000", 16);
  private JTextField rVega  = new JTextField("0.0000", 16);

  private JButton pb_Calculate = new JButton("Calculate");
  private JButton pb_Delta     = new JButton("Delta");
  private JButton pb_Gamma     = new JButton("Gamma");
  private JButton pb_Theta     = new JButton("Theta");
  private JButton pb_Vega      = new JButton("Vega");

  /**
   * The item strings added here must match the literals that calcProc and setData compare against,
   * or no model case runs.
   */
  private JComboBox cb_OptionType = new JComboBox();

  /**
   * The input method writes barrier's static fields, so this instance and any other barrier user
   * share one set of inputs and results.
   */
  private barrier iModels=new barrier();
  private SeriesGraph seriesGraph = new SeriesGraph();

  // constructor
  public ViewBarrier() {
    super("Barrier Option",true,true,true,true);

    // initialize fields to default values
    m_Spot.setText("42.0");
    m_Strike.setText("42.0");
    m_IRate.setText("5.00");
    m_IForeign.setText("8.00");
    m_Volatility.setText("20.00");
  	m_Time.setText("1.00");
    m_Barrier.setText("42.0");


    cb_OptionType.addItem("Down-and-In Call");
    cb_OptionType.addItem("Down-and-Out Call");
    cb_OptionType.addItem("Up-and-In Put");
    cb_OptionType.addItem("Up-and-Out Put");

    cb_OptionType.setSelectedIndex(0);


    // configure graph
    seriesGraph.setTitle("Press a Button to Graph!");
    // The Vector fields are declared further down, but field initializers run before this body, so
    // they already exist here. Type 0 still runs the model at every point but stores 0.0, giving a
    // flat placeholder curve.
    setData(0);
    seriesGraph.updateView(theNames,theDates,theValues);


    // configure spinners
    s1 = new Spinner(m_Spot);
	  s1.addSpinListener ( new DblSpinListener ( 0.01, 9999.00, 0.01 ) );
  	s2 = new Spinner(m_Strike);
  	s2.addSpinListener ( new DblSpinListener ( 0.01, 9999.00, 0.01 ) );
	  s3 = new Spinner(m_IRate);
	  s3.addSpinListener ( new DblSpinListener ( 0.01, 100.0, 0.01 ) );
    s6 = new Spinner(m_IForeign);
    s6.addSpinListener ( new DblSpinListener ( 0.01, 100.0, 0.01 ) );
	  s4 = new Spinner(m_Volatility);
	  s4.addSpinListener ( new DblSpinListener ( 0.01, 100.0, 0.01 ) );
	  s5 = new Spinner(m_Time);
	  s5.addSpinListener ( new DblSpinListener ( 0.0025, 10.0, 0.01 ) );
	  s7 = new Spinner(m_Barrier);
	  s7.addSpinListener ( new DblSpinListener ( 0.01, 9999.0, 0.01 ) );

    // There are eight rows of label, field and spinner. The option-type row pads its third column
    // with a blank label so the grid stays aligned.
    JPanel p1=new JPanel( new GridLayout( 8, 3, 0, 1 ), false );
    p1.add(new JLabel("Spot   Price",SwingConstants.LEFT));   p1.add(m_Spot);  p1.add(s1);
    p1.add(new JLabel("Strike Price",SwingConstants.LEFT));   p1.add(m_Strike); p1.add(s2);
    p1.add(new JLabel("Risk Free Rate (%)",SwingConstants.LEFT)); p1.add(m_IRate); p1.add(s3);
    p1.add(new JLabel("Dividend Yield (%)",SwingConstants.LEFT)); p1.add(m_IForeign); p1.add(s6);
    p1.add(new JLabel("Volatility (%)",SwingConstants.LEFT)); p1.add(m_Volatility); p1.add(s4);
    p1.add(new JLabel("Maturity (yrs)",SwingConstants.LEFT)); p1.add(m_Time); p1.add(s5);
    p1.add(new JLabel("Barrier Price",SwingConstants.LEFT)); p1.add(m_Barrier); p1.add(s7);
    p1.add(new JLabel("Option Type ",SwingConstants.LEFT)); p1.add(cb_OptionType);p1.add(new JLabel(" ",SwingConstants.LEFT));
    JPanel p2=new JPanel( new GridLayout( 6, 2, 1, 0 ), false );
    p2.add(new JLabel("Display",SwingConstants.CENTER)); p2.add(new JLabel("Result",SwingConstants.CENTER));
    p2.add(new JLabel("Price",SwingConstants.LEFT)); p2.add(rPrice);
    p2.add(new JLabel("Delta",SwingConstants.LEFT)); p2.add(rDelta);
    p2.add(new JLabel("Gamma",SwingConstants.LEFT)); p2.add(rGamma);
    p2.add(new JLabel("Theta",SwingConstants.LEFT)); p2.add(rTheta);
    p2.add(new JLabel("Vega",SwingConstants.LEFT)); p2.add(rVega);
    JPanel p3=new JPanel( new FlowLayout(FlowLayout.LEFT), false );
    p3.add(pb_Calculate);p3.add(pb_Delta);p3.add(pb_Gamma);p3.add(pb_Theta);p3.add(pb_Vega);
    JPanel p4=new JPanel(new BorderLayout(),false);
    p4.add(seriesGraph);
    JPanel pw=new JPanel(new GridLayout(4,1,1,1),false );
    pw.add(p1);
    pw.add(p2);
    pw.add(p3);
    pw.add(p4);

    Container ac = getContentPane();
    ac.add(pw,BorderLayout.CENTER);

    pb_Calculate.addActionListener(this);
    pb_Delta.addActionListener(this);
    pb_Gamma.addActionListener(this);
    pb_Theta.addActionListener(this);
    pb_Vega.addActionListener(this);

    // Only "B" is ever passed, so inputs get the blue tint.
    setAttribute("B");

    pack();
    // This fixed size replaces whatever size pack computed.
    setSize(450,750);
  }

  /*************************************************************************************/

  private void setAttribute(String sBS) {
  	Color c;
  	if (sBS.equals("B")) c = new Color(167,204,246);
  	else c = new Color(245,190,170);

    m_Spot.setBackground(c);
    m_Strike.setBackground(c);
    m_IRate.setBackground(c);
    m_IForeign.setBackground(c);
    m_Volatility.setBackground(c);
    m_Time.setBackground(c);
    m_Barrier.setBackground(c);
    cb_OptionType.setBackground(c);
  }

  /*************************************************************************************/

  public void actionPerformed(ActionEvent e)
  {
   // calcProc must run before setData. setData leaves the model's static state at the last grid
   // spot, so the result fields would otherwise show a sweep point instead of the entered spot.
   if (e.getSource() == pb_Calculate) {
      calcProc();
      setData(1);
      seriesGraph.setTitle("Option Value");
      seriesGraph.updateView(theNames,theDates,theValues);
      seriesGraph.repaint();
    }

   // Each branch follows the same pattern. nType 2 to 5 selects delta, gamma, theta or vega from
   // the model.
   if (e.getSource() == pb_Delta) {
      calcProc();
      setData(2);
      seriesGraph.setTitle(pb_Delta.getText());
      seriesGraph.updateView(theNames,theDates,theValues);
      seriesGraph.repaint();
    }

   if (e.getSource() == pb_Gamma) {
      calcProc();
      setData(3);
      seriesGraph.setTitle("Gamma");
      seriesGraph.updateView(theNames,theDates,theValues);
      seriesGraph.repaint();
    }
   if (e.getSource() == pb_Theta) {
      calcProc();
      setData(4);
      seriesGraph.setTitle("Theta");
      seriesGraph.updateView(theNames,theDates,theValues);
      seriesGraph.repaint();
    }
   if (e.getSource() == pb_Vega) {
      calcProc();
      setData(5);
      seriesGraph.setTitle("Vega");
      seriesGraph.updateView(theNames,theDates,theValues);
      seriesGraph.repaint();
    }
  }

  /**
   * Returns the selected label string, which callers compare with equals against the four literal
   * item names.
   */
  private Object getOptionType() {
    return cb_OptionType.getSelectedItem();
  }

  /**
   * theNames holds one name per data set. theDates and theValues each hold one inner Vector per
   * set, with the x labels and y values stored as Strings.
   */
  private Vector theNames = new Vector();
  private Vector theDates = new Vector();
  private Vector theValues = new Vector();

/************************ This function will setup Data used for graphics ************************/
  private void setData(int nType) {
    int theNumberSets = 1;
  	// With one set and 84 steps, the grid spans 0.1 to 2 times spot.
  	int theNumberPts  = 84;

  	theNames.removeAllElements();
  	theDates.removeAllElements();
  	theValues.removeAllElements();

    double lS,lX,lR,lRf,lVol,lT,lValue,lHigh,lLow,lH,lStep;
		// Double.valueOf throws NumberFormatException if a field holds non-numeric text, and the
		// exception leaves the Vectors already cleared.
		lS    = (Double.valueOf(m_Spot.getText())).doubleValue();
		lX    = (Double.valueOf(m_Strike.getText())).doubleValue();
		lR    = (Double.valueOf(m_IRate.getText())).doubleValue()/100.0;
		lRf   = (Double.valueOf(m_IForeign.getText())).doubleValue()/100.0;
		lVol  = (Double.valueOf(m_Volatility.getText())).doubleValue()/100.0;
		lT    = (Double.valueOf(m_Time.getText())).doubleValue();
		lH    = (Double.valueOf(m_Barrier.getText())).doubleValue();


		lHigh = lS*2.0;
  	lLow  = lS*0.1;
    // Example: with spot 42, high is 84, low is 4.2 and step is 75.6/84 = 0.9. Because of
    // floating-point accumulation, the last point at high may or may not be reached.
    lStep = (lHigh-lLow)/theNumberPts;

    // initialize vectors
    for (int i=0; i < theNumberSets; i++) {
      // create a dataSet
      theNames.addElement(new StringBuffer("Data Set ").append(Integer.toString(i)).toString());
      // create a Vector to hold dates and values
      Vector aDates   = new Vector();
      Vector aValues  = new Vector();
      // add these to our Vector of Vectors
      theDates.addElement(aDates);
      theValues.addElement(aValues);
      // The for header's lStep > 0 condition skips the loop when spot is zero or negative. Without
      // it, a zero step would never advance i2.
      lValue = 0.0;
      // put something in that Vector
      for (double i2=lLow; i2 <= lHigh && lStep > 0; i2 += lStep) {
        String myString = Double.toString(i2);
        // Long decimal renderings such as 13.200000000000001 are cut to their first 8 characters
        // so axis labels stay short.
        if (myString.length() > 12) {
          myString = myString.substring(0,8);
        }
        aDates.addElement(new String(myString));
        // Overwrites the local spot with the grid point, so every model run after this one prices
        // at i2 rather than the entered spot.
        lS = i2;
        iModels.input(lS,lX,lR,lRf,lVol,lT,lH);
        // barrier_option reprices and bumps spot, time and volatility, then stores results in
        // barrier's statics. If no label matches, the previous results stay in place.
        if (getOptionType().equals("Down-and-In Call")) barrier.barrier_option(1);
        else if (getOptionType().equals("Down-and-Out Call")) barrier.barrier_option(2);
        else if (getOptionType().equals("Up-and-In Put")) barrier.barrier_option(3);
        else if (getOptionType().equals("Up-and-Out Put")) barrier.barrier_option(4);
        // An nType outside 0 to 5 matches no case, so the point gets lValue from the previous
        // iteration, or 0.0 on the first one.
        switch(nType) {
          case 0:
            lValue = 0.0;break;
          case 1:
            lValue = barrier.price;break;
          case 2:
            lValue = barrier.delta;break;
          case 3:
            lValue = barrier.gamma;break;
          case 4:
            lValue = barrier.theta;break;
          case 5:
            lValue = barrier.vega;break;
        }
        String myString2 = String.valueOf(lValue);
        aValues.addElement(new String(myString2));
      }
    }
  }



	/**
	 * Reads the fields, converting percentages to fractions, pushes them into the model and copies
	 * its results to the display. Theta comes from a +0.01 year bump in maturity and vega from a
	 * +0.01 bump in volatility, each divided by 0.01.
	 */
	public void calcProc()
	{
    double lS,lX,lR,lRf,lVol,lT,lH;
    lS    = (Double.valueOf(m_Spot.getText())).doubleValue();
		lX    = (Double.valueOf(m_Strike.getText())).doubleValue();
		lR    = (Double.valueOf(m_IRate.getText())).doubleValue()/100.0;
		lRf   = (Double.valueOf(m_IForeign.getText())).doubleValue()/100.0;
		lVol  = (Double.valueOf(m_Volatility.getText())).doubleValue()/100.0;
		lT    = (Double.valueOf(m_Time.getText())).doubleValue();
		lH    = (Double.valueOf(m_Barrier.getText())).doubleValue();

	  // The model copies the spot argument into both its forward and spot fields.
	  iModels.input(lS,lX,lR,lRf,lVol,lT,lH);
    if (getOptionType().equals("Down-and-In Call")) barrier.barrier_option(1);
    else if (getOptionType().equals("Down-and-Out Call")) barrier.barrier_option(2);
    else if (getOptionType().equals("Up-and-In Put")) barrier.barrier_option(3);
    else if (getOptionType().equals("Up-and-Out Put")) barrier.barrier_option(4);
  	// The values show at full double precision. The model rounds its raw barrier prices up to four
  	// decimals, but the Greeks are differences of those rounded values divided by small steps.
  	rPrice.setText(String.valueOf(barrier.price));
  	rDelta.setText(String.valueOf(barrier.delta));
  	rGamma.setText(String.valueOf(barrier.gamma));
  	rTheta.setText(String.valueOf(barrier.theta));
  	rVega.setText(String.valueOf(barrier.vega));

  }
}
