/*
 * A desktop-frame calculator that reads five Black-Scholes inputs and an option type, shows the
 * price and Greeks for them, and graphs one chosen output against the spot price. Every button
 * press runs calcProc and then setData. calcProc parses the fields into the shared static state of
 * bsm, runs the model and fills the result fields. setData reruns the model across a range of spot
 * prices and rebuilds the three vectors that SeriesGraph draws. Because bsm keeps its inputs and
 * outputs in static fields, each model run must follow an input call, and after a graph is built
 * the statics hold the last swept spot.
 */
package Derivative.BS;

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

//---------------------------Main Class ViewBS-------------------------------------//
//------------------------------------------------------------------
public class ViewBS
	extends JInternalFrame
	implements ActionListener
{
	// Fields
	private NumericTextField m_Spot		= new NumericTextField (8,true);
	private NumericTextField m_Strike	= new NumericTextField (8,true);
	private NumericTextField m_IRate	= new NumericTextField (8,true);
	private NumericTextField m_Volatility = new NumericTextField (8,true);
	private NumericTextField m_Time		= new NumericTextField (8,true);
	private Spinner s1, s2, s3, s4, s5;

	// Right Fields
	private JTextField rPrice  = new JTextField ("0.0000",16);
	private JTextField rDelta  = new JTextField ("0.0000",16);
	private JTextField rGamma  = new JTextField ("0.0000",16);
	private JTextField rTheta  = new JTextField ("0.0000",16);
	private JTextField rVega  = new JTextField ("0.0000",16);

	// Buttons
	private JButton	pb_Calculate;
	private JButton	pb_Delta;
	private JButton	pb_Gamma;
	private JButton	pb_Theta;
	private JButton	pb_Vega;

	// Option Type
	private JComboBox cb_OptionType = new JComboBox ();

	// Object for the Model

	private bsm iModels = new bsm();

	// for draw graph Fields
	private SeriesGraph	seriesGraph;
		
	// Info into a graph
	private Vector	theNames=new Vector();
	/**
	 * theNames holds one label per data set, while theDates and theValues each hold one inner
	 * Vector per data set, with x-axis spot strings and y-axis value strings at matching
	 * positions.
	 */
	private Vector	theDates=new Vector();
	private Vector	theValues=new Vector();
	
	/**
	 * Builds the frame, fills in the defaults, draws an all-zero placeholder graph, lays out the
	 * panels and registers this frame as the listener of all five buttons.
	 */
	public ViewBS ()
	//------------------------------------------------------------------
	{
    	super ("Black-Scholes Model", true, true, true, true);

		// Initialize Buttons
		pb_Calculate	= new JButton ("Calculate");
		pb_Delta	= new JButton ("Delta");
		pb_Gamma	= new JButton ("Gamma");
		pb_Theta	= new JButton ("Theta");
		pb_Vega	= new JButton ("Vega");

		seriesGraph = new SeriesGraph ();

		// Set Defaults
		m_Spot.setText ("42");
		m_Strike.setText ("42");
		m_IRate.setText ("5");
		m_Volatility.setText ("20");
		m_Time.setText ("1");

		// Option Type
		cb_OptionType.addItem ("European Call");
		cb_OptionType.addItem ("European Put");
		cb_OptionType.setSelectedIndex (0);

		// Graph
		seriesGraph.setTitle ("Press a Button to Graph!");
		// The defaults must already be set here, since setData parses every input field and
		// Double.valueOf throws NumberFormatException on empty text; kind 0 fills the graph with
		// zeros from 4.2 to 84, which is 10% to 200% of the default spot 42.
		setData (0);
		seriesGraph.updateView (theNames, theDates, theValues);

		// Spinners
		s1 = new Spinner (m_Spot);
		s1.addSpinListener ( new DblSpinListener (0.01D, 9999D, 0.01D) );
		s2 = new Spinner (m_Strike);
		s2.addSpinListener ( new DblSpinListener (0.01D, 9999D, 0.01D) );
		s3 = new Spinner (m_IRate);
		s3.addSpinListener ( new DblSpinListener (0.01D, 100D, 0.01D) );
		s4 = new Spinner (m_Volatility);
		s4.addSpinListener ( new DblSpinListener (0.01D, 100D, 0.01D) );
		s5 = new Spinner (m_Time);
		s5.addSpinListener ( new DblSpinListener (0.0025D, 10D, 0.01D) );

		// Field Panel
		JPanel fieldPanel = new JPanel ( new GridLayout (6,3,0,1), false);
		// Each row holds a label, a field and a spinner; the option-type row has no spinner, so a
		// blank label fills its third cell.
		fieldPanel.add ( new JLabel ("Spot   Price", JLabel.LEFT));
		fieldPanel.add ( m_Spot);
		fieldPanel.add ( s1);
		fieldPanel.add ( new JLabel ("Strike Price", JLabel.LEFT));
		fieldPanel.add ( m_Strike);
		fieldPanel.add ( s2);
		fieldPanel.add ( new JLabel ("Risk Free Rate (%)", JLabel.LEFT));
		fieldPanel.add ( m_IRate);
		fieldPanel.add ( s3);
		fieldPanel.add ( new JLabel ("Volatility (%)", JLabel.LEFT));
		fieldPanel.add ( m_Volatility);
		fieldPanel.add ( s4);
		fieldPanel.add ( new JLabel ("Maturity (yrs)", JLabel.LEFT));
		fieldPanel.add ( m_Time);
		fieldPanel.add ( s5);
		fieldPanel.add ( new JLabel ("Option Type ", JLabel.LEFT));
		fieldPanel.add ( cb_OptionType);
		fieldPanel.add ( new JLabel (" ", JLabel.LEFT));

		// Result Panel
		JPanel resultPanel = new JPanel ( new GridLayout (6,2,1,0), false);
		// A header row plus one row per result fills the six grid rows.
		resultPanel.add ( new JLabel ("Display", JLabel.CENTER));
		resultPanel.add ( new JLabel ("Result", JLabel.CENTER));
		resultPanel.add ( new JLabel ("Price", JLabel.LEFT));	
		resultPanel.add ( rPrice);
		resultPanel.add ( new JLabel ("Delta", JLabel.LEFT));	
		resultPanel.add ( rDelta);
		resultPanel.add ( new JLabel ("Gamma", JLabel.LEFT));	
		resultPanel.add ( rGamma);
		resultPanel.add ( new JLabel ("Theta", JLabel.LEFT));	
		resultPanel.add ( rTheta);
		resultPanel.add ( new JLabel ("Vega", JLabel.LEFT));	
		resultPanel.add ( rVega);

		// Buttons Panel
		JPanel buttonPanel = new JPanel ( new FlowLayout (FlowLayout.LEFT), false);
		buttonPanel.add ( pb_Calculate);
		buttonPanel.add ( pb_Delta);
		buttonPanel.add ( pb_Gamma);
		buttonPanel.add ( pb_Theta);
		buttonPanel.add ( pb_Vega);

		// Graph Panel
		JPanel graphPanel = new JPanel ( new BorderLayout (), false);
		graphPanel.add ( seriesGraph);

		
		// Stacks the inputs, results, buttons and graph in four equal-height rows.
		JPanel bodyPanel = new JPanel ( new GridLayout (4,1,1,1), false);
		bodyPanel.add ( fieldPanel);
		bodyPanel.add ( resultPanel);
		bodyPanel.add ( buttonPanel);
		bodyPanel.add ( graphPanel);

		Container pane = getContentPane ();
		pane.add ( bodyPanel, BorderLayout.CENTER);
		// All five buttons share this frame as their listener, and actionPerformed tells them
		// apart by event source.
		pb_Calculate.addActionListener (this);
		pb_Delta.addActionListener (this);
		pb_Gamma.addActionListener (this);
		pb_Theta.addActionListener (this);
		pb_Vega.addActionListener (this);

		this.setAttribute ("B");
		// pack sizes the frame to its preferred layout first, then setSize overrides that with a
		// fixed 450 by 600.
		this.pack ();
		this.setSize (450,600);
	}

   	/**
   	 * Tints the input fields and the option combo: "B" gives a light blue and any other string a
   	 * light salmon, while the result fields keep their default background.
   	 */
   	private void setAttribute (String sBS)
	{
		Color color;

		if (sBS.equals ("B"))
		{
			color = new Color (167, 204, 246);
		}
		else
		{
			color = new Color (245, 190, 170);
		}

		// Fields
		m_Spot.setBackground	(color);
		m_Strike.setBackground	(color);
		m_IRate.setBackground	(color);
		m_Volatility.setBackground	(color);
		m_Time.setBackground	(color);
		cb_OptionType.setBackground	(color);


	}
	/**
	 * Each branch recomputes the result fields, rebuilds the series for its kind (1 price, 2
	 * delta, 3 gamma, 4 theta, 5 vega), retitles the graph and redraws it; the Delta title is
	 * taken from the button label.
	 */
	public	void	actionPerformed (ActionEvent e)
	//------------------------------------------------------------------
	{

		// Get Data & Call the model
		if (e.getSource () == pb_Calculate)
		{
			calcProc ();
			setData (1);
			seriesGraph.setTitle ("Option Value");
			seriesGraph.updateView (theNames, theDates, theValues);
			seriesGraph.repaint ();
		}

		// Get Data & Call the model
		if (e.getSource () == pb_Delta)
		{
			calcProc ();
			setData (2);
			seriesGraph.setTitle (pb_Delta.getText ());
			seriesGraph.updateView (theNames, theDates, theValues);
			seriesGraph.repaint ();
		}
		// Get Data & Call the model
		if (e.getSource () == pb_Gamma)
		{
			calcProc ();
			setData (3);
			seriesGraph.setTitle ("Gamma");
			seriesGraph.updateView (theNames, theDates, theValues);
			seriesGraph.repaint ();
		}
		// Get Data & Call the model
		if (e.getSource () == pb_Theta)
		{
			calcProc ();
			setData (4);
			seriesGraph.setTitle ("Theta");
			seriesGraph.updateView (theNames, theDates, theValues);
			seriesGraph.repaint ();
		}
		// Get Data & Call the model
		if (e.getSource () == pb_Vega)
		{
			calcProc ();
			setData (5);
			seriesGraph.setTitle ("Vega");
			seriesGraph.updateView (theNames, theDates, theValues);
			seriesGraph.repaint ();
		}

	}

    /**
     * Callers compare this with the literal item texts added in the constructor, so renaming an
     * item there changes which branch they take.
     */
    private Object getOptionType ()
    {
    	return cb_OptionType.getSelectedItem ();
	}

    // Set Data into seriesGraph
    private void	setData (int kind)
    //------------------------------------------------------------------
    {
		int dataSetCount = 1;
		// Splits the spot range into 84 intervals.
		byte steps = 84;

		double dS, dX, dR, dCarry, dV, dT;
		double low, high, increment;
		String valueText;
		double value = 0;

		theNames.removeAllElements ();
		theDates.removeAllElements ();
		theValues.removeAllElements ();

		dS = Double.valueOf(m_Spot.getText()).doubleValue();
		dX = Double.valueOf(m_Strike.getText()).doubleValue();
		// Rate and volatility are typed in percent, so 5 becomes 0.05.
		dR = Double.valueOf(m_IRate.getText()).doubleValue()/100;
		// Carry is fixed at zero, so the model's carry-rate terms drop out.
		dCarry = 0;
		dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
		dT = Double.valueOf(m_Time.getText()).doubleValue();

		// With spot 42, high is 84, low is 4.2 and increment is 79.8 / 84 = 0.95.
		high = dS*2;
		low = dS*.1;
		increment = (high-low)/steps;

		// Change the input into the model

		iModels.input (dS, dX, dR,dCarry,dV,dT);
		bsm.blackScholes();

		for (int dataIdx = 0; dataIdx < dataSetCount; dataIdx ++)
		{
	    	String		dateText;
		    theNames.addElement (new StringBuffer ("Data Set ").append
		    (Integer.toString (dataIdx)).toString ());
	    	Vector	dates=new Vector(); 
			Vector  values=new Vector();
			
			theDates.addElement (dates);
			theValues.addElement (values);

			// The loop below steps the spot by repeated addition, so rounding decides whether the
			// last point lands exactly on high; the increment > 0 test stops it when spot is zero,
			// where increment is 0 and date would never pass high.
			value = 0;
			// Spot prices from 10% to 200% of the current spot
			for (double date=low; date<=high && increment>0; date+=increment)
			{
	    		dateText = Double.toString (date);
	    		// Long renderings from accumulated rounding are cut to eight characters for the
	    		// axis label, so a value printed as 5.1499999999999995 becomes 5.149999.
	    		if (dateText.length() > 12)
	      			dateText = dateText.substring (0,8);
		    	dates.addElement (new String (dateText));
		   		// Only the spot is swept, while strike, rate, volatility and maturity stay as
		   		// entered.
		   		dS = date;
		   		iModels.input (dS, dX, dR,dCarry,dV,dT);
		   		bsm.blackScholes();

	   			switch ( kind )
	    		{
    				case 0:			// Reset both series to 0
        				value = 0.0D;
						break;
					case 1:			// Calculate Option Value
        				// Every case rereads the combo selection at each point, and any selection
        				// other than European Call takes the put value.
        				value = (getOptionType().equals ("European Call") ? bsm.lCall : bsm.lPut);
						break;
					case 2:			// Calculate Delta
        				value = (getOptionType().equals ("European Call") ? bsm.lDeltaC : bsm.lDeltaP);
						break;
					case 3:			// Calculate Gamma
        				value = (getOptionType().equals ("European Call") ? bsm.lGammaC : bsm.lGammaP);
						break;
					case 4:			// Calculate Theta
        				value = (getOptionType().equals ("European Call") ? bsm.lThetaC : bsm.lThetaP);
						break;
					case 5:			// Calculate Vega
        				value = (getOptionType().equals ("European Call") ? bsm.lVegaC : bsm.lVegaP);
						break;
				}

		    	// Values are stored as strings, the same form as the x-axis labels.
		    	valueText = String.valueOf (value);
			    values.addElement(new String(valueText));

			}

		}

    }
    
    /**
     * Parses the same inputs as setData, with percent scaling and zero carry, runs the model once
     * at the entered spot and writes the selected option type's five outputs into the result
     * fields; a non-numeric field makes Double.valueOf throw before anything is written.
     */
    public void	calcProc ()
	//------------------------------------------------------------------
	{
		double dS, dX, dR, dCarry, dV, dT;

		dS = Double.valueOf(m_Spot.getText()).doubleValue();
		dX = Double.valueOf(m_Strike.getText()).doubleValue();
		dR = Double.valueOf(m_IRate.getText()).doubleValue()/100;
		dCarry = 0;
		dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
		dT = Double.valueOf(m_Time.getText()).doubleValue();

		// Change the input into the model

		iModels.input (dS, dX, dR,dCarry,dV,dT);
		bsm.blackScholes();
	    
	    //Calculate depending on Option Type
	    
	    if (getOptionType().equals ("European Call"))
		 {
			rPrice.setText ( String.valueOf(bsm.lCall) );
			rDelta.setText ( String.valueOf(bsm.lDeltaC) );
			rGamma.setText ( String.valueOf(bsm.lGammaC) );
			rTheta.setText ( String.valueOf(bsm.lThetaC) );
			rVega.setText ( String.valueOf(bsm.lVegaC) );
		 }
		   
		 else if (getOptionType().equals ("European Put"))
		 {
			rPrice.setText ( String.valueOf(bsm.lPut) );
			rDelta.setText ( String.valueOf(bsm.lDeltaP) );
			rGamma.setText ( String.valueOf(bsm.lGammaP) );
			rTheta.setText ( String.valueOf(bsm.lThetaP) );
			rVega.setText ( String.valueOf(bsm.lVegaP) );
		 }
	}
}
//END of ViewBS
