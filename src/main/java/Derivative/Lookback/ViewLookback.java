/*
 * Provides an internal window where a user enters spot, strike, domestic and foreign rates,
 * volatility, maturity and the running maximum and minimum of the underlying, picks call or put,
 * and sees the lookback model's price and Greeks. Each button first runs calcProc, which reads the
 * fields, runs the model once at the entered spot and writes the five result fields. It then runs
 * setData, which reruns the model over a grid of spot prices and fills the three vectors handed to
 * the graph. The model keeps its inputs and results in static fields, so calcProc must read its
 * results before setData reprices at grid points and leaves the model holding the last one.
 */
package Derivative.Lookback;

import Derivative.AllShare.DblSpinListener;
import Derivative.AllShare.NumericTextField;
import Derivative.AllShare.SeriesGraph;
import Derivative.AllShare.Spinner;
import Derivative.AllShare.Squeeze;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ViewLookback
    extends javax.swing.JInternalFrame
    implements ActionListener
{
    /**
     * Inputs are plain text fields; rates and volatility are entered in percent and divided by 100
     * when read, and maturity is in years.
     */
    private NumericTextField  m_Spot = new NumericTextField(8,true);
    private NumericTextField  m_Strike = new NumericTextField(8,true);
    private NumericTextField  m_IRate = new NumericTextField(8,true);
    private NumericTextField  m_IForeign = new NumericTextField(8,true);
    private NumericTextField  m_Volatility = new NumericTextField(8,true);
    private NumericTextField  m_Time = new NumericTextField(8,true);
    private NumericTextField  m_MaxUnder = new NumericTextField(8,true);
    private NumericTextField  m_MinUnder = new NumericTextField(8,true);
    /**
     * Each spinner steps the text field it wraps; s6 belongs to the foreign rate and s4, s5 to
     * volatility and maturity, so the numbering does not follow the row order.
     */
    private Spinner s1,s2,s3,s4,s5,s6,s7,s8;
    /**
     * Result fields are written only by calcProc, with the full String.valueOf text of each model
     * output.
     */
    private javax.swing.JTextField      rPrice = new javax.swing.JTextField("0.0000",16);
    private javax.swing.JTextField      rDelta = new javax.swing.JTextField("0.0000",16);
    private javax.swing.JTextField      rGamma = new javax.swing.JTextField("0.0000",16);
    private javax.swing.JTextField      rTheta = new javax.swing.JTextField("0.0000",16);
    private javax.swing.JTextField      rVega = new javax.swing.JTextField("0.0000",16);
    private javax.swing.JButton         pb_Calculate = new javax.swing.JButton("Calculate");
    private javax.swing.JButton         pb_Delta = new javax.swing.JButton("Delta");
    private javax.swing.JButton         pb_Gamma = new javax.swing.JButton("Gamma");
    private javax.swing.JButton         pb_Theta = new javax.swing.JButton("Theta");
    private javax.swing.JButton         pb_Vega  = new javax.swing.JButton("Vega");
    private javax.swing.JComboBox       cb_OptionType = new javax.swing.JComboBox ();
    /**
     * Although held as an instance, the model's inputs and outputs are static fields, so every
     * lookback object in the program reads and writes the same values.
     */
    private  lookback                   iModels = new lookback();
    private SeriesGraph seriesGraph = new SeriesGraph();
    /**
     * Parallel graph data: theNames holds one label per data set, while theDates and theValues
     * hold, at the same index, a vector of spot labels and a vector of value strings for that set.
     */
    private Vector theNames = new Vector();
    private Vector theDates = new Vector();
    private Vector theValues = new Vector();

    public ViewLookback()
    {
	    super("Lookback Option", true, true, true, true );

	    m_Spot.setText("42.00");
	    m_Strike.setText("42.00");
	    m_IRate.setText("5.00");
	    m_IForeign.setText("8.00");
	    m_Volatility.setText("20.00");
	    m_Time.setText("1.00");
	    m_MaxUnder.setText("50.00");
	    m_MinUnder.setText("38.00");
	    cb_OptionType.addItem("European Call");
	    cb_OptionType.addItem("European Put");
	    cb_OptionType.setSelectedIndex(0);
	    seriesGraph.setTitle("Press a Button to Graph!");

	    // Field code 0 stores zero for every grid point, so the graph shows a flat series before
	    // any button is pressed.
	    setData(0);
	    seriesGraph.updateView(theNames, theDates, theValues);

		s1 = new Spinner(m_Spot);
		s1.addSpinListener(new DblSpinListener(.01,9999.0,.01));

		s2 = new Spinner(m_Strike);
		s2.addSpinListener(new DblSpinListener(.01,9999.0,.01));

		s3 = new Spinner(m_IRate);
		s3.addSpinListener(new DblSpinListener(.01,100.0,.01));

		s6 = new Spinner(m_IForeign);
		s6.addSpinListener(new DblSpinListener(.01,100.0,.01));

		s4 = new Spinner(m_Volatility);
		s4.addSpinListener(new DblSpinListener(.01,100.0,.01));

		s5 = new Spinner(m_Time);
		s5.addSpinListener(new DblSpinListener(.0025,10.0,.01));

		s7 = new Spinner(m_MaxUnder);
		s7.addSpinListener(new DblSpinListener(.01,9999.0,.01));

		s8 = new Spinner(m_MinUnder);
		s8.addSpinListener(new DblSpinListener(.01,9999.0,.01));

	    // Nine rows of three cells: eight inputs, each with label, field and spinner, then the
	    // option-type row, whose third cell is the blank label.
	    javax.swing.JPanel fPInput = new javax.swing.JPanel(new java.awt.GridLayout(9,3,0,1),false);

	    fPInput.add(new javax.swing.JLabel("Spot   Price",javax.swing.SwingConstants.LEFT));
	    fPInput.add(m_Spot);
	    fPInput.add(s1);
	    fPInput.add(new javax.swing.JLabel("Strike Price",javax.swing.SwingConstants.LEFT));
	    fPInput.add(m_Strike);
	    fPInput.add(s2);
	    fPInput.add(new javax.swing.JLabel("Risk Free Rate (%)",javax.swing.SwingConstants.LEFT));
	    fPInput.add(m_IRate);
	    fPInput.add(s3);
	    fPInput.add(new javax.swing.JLabel("Foreign Rate (%)",javax.swing.SwingConstants.LEFT));
	    fPInput.add(m_IForeign);
	    fPInput.add(s6);
	    fPInput.add(new javax.swing.JLabel("Volatility (%)",javax.swing.SwingConstants.LEFT));
	    fPInput.add(m_Volatility);
	    fPInput.add(s4);
	    fPInput.add(new javax.swing.JLabel("Maturity (yrs)",javax.swing.SwingConstants.LEFT));
	    fPInput.add(m_Time);
	    fPInput.add(s5);
	    fPInput.add(new javax.swing.JLabel("Max Underlying",javax.swing.SwingConstants.LEFT));
	    fPInput.add(m_MaxUnder);
	    fPInput.add(s7);
	    fPInput.add(new javax.swing.JLabel("Min Underlying",javax.swing.SwingConstants.LEFT));
	    fPInput.add(m_MinUnder);
	    fPInput.add(s8);
	    fPInput.add(new javax.swing.JLabel("Option Type ",javax.swing.SwingConstants.LEFT));
	    fPInput.add(cb_OptionType);
	    fPInput.add(new javax.swing.JLabel(" ",javax.swing.SwingConstants.LEFT));

	    // Six rows of two cells: a header row, then one row per model output.
	    javax.swing.JPanel fPResult = new javax.swing.JPanel(new java.awt.GridLayout(6,2,1,0),false);

	    fPResult.add(new javax.swing.JLabel("Display",javax.swing.SwingConstants.CENTER));
	    fPResult.add(new javax.swing.JLabel("Result",javax.swing.SwingConstants.CENTER));
	    fPResult.add(new javax.swing.JLabel("Price",javax.swing.SwingConstants.LEFT));
	    fPResult.add(rPrice);
	    fPResult.add(new javax.swing.JLabel("Delta",javax.swing.SwingConstants.LEFT));
	    fPResult.add(rDelta);
	    fPResult.add(new javax.swing.JLabel("Gamma",javax.swing.SwingConstants.LEFT));
	    fPResult.add(rGamma);
	    fPResult.add(new javax.swing.JLabel("Theta",javax.swing.SwingConstants.LEFT));
	    fPResult.add(rTheta);
	    fPResult.add(new javax.swing.JLabel("Vega",javax.swing.SwingConstants.LEFT));
	    fPResult.add(rVega);

		javax.swing.JPanel buttonPanel = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT),false);
		buttonPanel.add(pb_Calculate);
		buttonPanel.add(pb_Delta);
		buttonPanel.add(pb_Gamma);
		buttonPanel.add(pb_Theta);
	    buttonPanel.add(pb_Vega);
	    
		javax.swing.JPanel graphPanel = new javax.swing.JPanel(new java.awt.BorderLayout(),false);
		graphPanel.add(seriesGraph);

	   	// GridLayout gives every cell the same size, so inputs, results, buttons and graph get
	   	// four equal-height rows.
	   	javax.swing.JPanel barrierPannel = new javax.swing.JPanel(new java.awt.GridLayout(4,1,1,1),false);
	    barrierPannel.add(fPInput);
	    barrierPannel.add(fPResult);
	    barrierPannel.add(buttonPanel);
		barrierPannel.add(graphPanel);
		
		java.awt.Container c = getContentPane();
		c.add(barrierPannel,"Center");

	    pb_Calculate.addActionListener(this);
	    pb_Delta.addActionListener(this);
	    pb_Gamma.addActionListener(this);
	    pb_Theta.addActionListener(this);
	    pb_Vega.addActionListener(this);

		// Only "B" is ever passed, so the inputs always get the first of the two colours.
		setAttribute("B");

		// setSize after pack replaces the packed size with a fixed 450 by 800 window.
		pack();
	    setSize(450,800);
	}

    /**
     * Paints every input field and the option-type box with one of two background colours, the
     * first for "B" and the second for any other string; a null argument throws from equals.
     */
    private void setAttribute(String sBS)
    {
        java.awt.Color  color;
        
	    if (sBS.equals("B"))
            color = new java.awt.Color(167, 204, 246);
        else
            color = new java.awt.Color(245, 190, 170);
            
        m_Spot.setBackground(color);
        m_Strike.setBackground(color);
        m_IRate.setBackground(color);
        m_IForeign.setBackground(color);
        m_Volatility.setBackground(color);
        m_Time.setBackground(color);
        m_MaxUnder.setBackground(color);
        m_MinUnder.setBackground(color);
        cb_OptionType.setBackground(color);
    }

	/**
	 * Each button reruns calcProc so the result fields match the current inputs, then rebuilds the
	 * graph with setData using codes 1 to 5 for price, delta, gamma, theta and vega; the checks
	 * are separate ifs, but a click has a single source, so one branch runs.
	 */
	public void actionPerformed (ActionEvent e)
	{
		if (e.getSource() == pb_Calculate)
		{
				calcProc();
				setData(1);
				seriesGraph.setTitle("Option Value");
				seriesGraph.updateView(theNames, theDates, theValues);
				seriesGraph.repaint();
		}
		if (e.getSource() == pb_Delta)
		{
		    calcProc();
            setData(2);
            seriesGraph.setTitle(pb_Delta.getText());
		    seriesGraph.updateView(theNames, theDates, theValues);
		    seriesGraph.repaint();
		}
		if (e.getSource() == pb_Gamma)
		{
		    calcProc();
            setData(3);
			seriesGraph.setTitle("Gamma");
			seriesGraph.updateView(theNames, theDates, theValues);
		    seriesGraph.repaint();
		}
		if (e.getSource() == pb_Theta)
		{
		    calcProc();
            setData(4);
			seriesGraph.setTitle("Theta");
			seriesGraph.updateView(theNames, theDates, theValues);
		    seriesGraph.repaint();
		}
		if (e.getSource() == pb_Vega)
		{
		    calcProc();
            setData(5);
			seriesGraph.setTitle("Vega");
			seriesGraph.updateView(theNames, theDates, theValues);
		    seriesGraph.repaint();
		}
	}
	
    /**
     * The selection is always one of the two strings added in the constructor, so callers compare
     * it with those exact strings.
     */
    private Object getOptionType()
    {
    	return cb_OptionType.getSelectedItem();
    }
 	
    /**
     * Builds one series of a chosen model output against spot prices from one tenth of the entered
     * spot up to twice it, holding every other input at its entered value; field 0 stores zeros
     * and 1 to 5 pick price, delta, gamma, theta or vega.
     */
    private void setData(int field)
    {
        int	 dataSets = 1;
        int	 j;
        int	 steps = 84;


        // The vectors are cleared in place because the graph is handed these same objects on every
        // update.
        theNames.removeAllElements();
        theDates.removeAllElements();
        theValues.removeAllElements();
        
        // Text that Double.valueOf cannot parse throws NumberFormatException out of the caller,
        // after the vectors have already been emptied.
        double dS = Double.valueOf(m_Spot.getText()).doubleValue();
        double dX = Double.valueOf(m_Strike.getText()).doubleValue();
        double dR = Double.valueOf(m_IRate.getText()).doubleValue()/100;
        double dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100;
        double dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
        double dT = Double.valueOf(m_Time.getText()).doubleValue();
        double dMax = Double.valueOf(m_MaxUnder.getText()).doubleValue();
        double dMin = Double.valueOf(m_MinUnder.getText()).doubleValue();
        
        // Example: a spot of 42 gives start 84, end 4.2 and increment 79.8 / 84 = 0.95, so about
        // 85 points from 4.2 upward; whether the last point lands exactly on 84 depends on
        // rounding in the repeated additions.
        double start = dS*2;
        double end = dS*0.1;
        double increment = (start-end) / steps;


        for (j = 0; j < dataSets; j++)
        { 
        	theNames.addElement(new StringBuffer("Data Set ").append( Integer.toString(j) ).toString());
        	
			Vector dates = new Vector();
			Vector values = new Vector();
			theDates.addElement(dates);
			theValues.addElement(values);
			double value=0;
	
			// dS is reused as the loop variable, overwriting the entered spot; a spot of zero or
			// below makes increment zero or negative, and the guard then leaves the series empty
			// instead of looping forever.
			for (dS = end; dS <= start && increment > 0; dS+=increment)
			{
				// Repeated additions can give long decimal strings; labels over twelve characters
				// are cut to eight and passed through Squeeze before being used as axis labels.
				String label = Double.toString(dS);
				if (label.length()>12) {
					label = label.substring(0,8);
					Squeeze s = new Squeeze(label);
					label=s.getValue();
				}

				dates.addElement(new String(label));
	        		                
		    	// Each grid point reprices the shared static model, so after the loop its inputs
		    	// and results belong to the last grid spot, not the entered one.
		    	iModels.input(dS, dX, dR, dC, dV, dT, dMax, dMin);
			    
			    if (getOptionType().equals("European Call"))
			   		iModels.lookback(iModels.CALL);
			   	else if (getOptionType().equals("European Put"))
			   		iModels.lookback(iModels.PUT);
	
				switch (field) {
					case 0: value=0;
							break;
					case 1: value=iModels.price;
							break;
					case 2: value=iModels.delta;
							break;
					case 3: value=iModels.gamma;
							break;
					case 4: value=iModels.theta;
							break;
					case 5: value=iModels.vega;
							break;				
				}
				
				// Values are stored as strings, matching the string labels stored in dates.
				String v = String.valueOf(value);
					
				values.addElement(new String(v));
			}
       	}
    }
   
    // -----------------------------------------------------
    // Takes the users data and makes Calculations
    // -----------------------------------------------------
    public void calcProc()
    {
     	// Reads the same eight inputs as setData, scaling percentages to decimals, and prices once
     	// at the entered spot.
     	double dS = Double.valueOf(m_Spot.getText()).doubleValue();
        double dX = Double.valueOf(m_Strike.getText()).doubleValue();
        double dR = Double.valueOf(m_IRate.getText()).doubleValue()/100;
        double dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100;
        double dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
        double dT = Double.valueOf(m_Time.getText()).doubleValue();
        double dMax = Double.valueOf(m_MaxUnder.getText()).doubleValue();
        double dMin = Double.valueOf(m_MinUnder.getText()).doubleValue();
     	
     	// input sets both lF and lS to the spot and stores the foreign rate as lRf.
     	iModels.input(dS, dX, dR, dC, dV, dT, dMax, dMin);
   
	    // Only the two listed strings trigger a model run, as CALL or PUT.
	    if (getOptionType().equals("European Call"))
	   		iModels.lookback(iModels.CALL);
	   	else if (getOptionType().equals("European Put"))
	   		iModels.lookback(iModels.PUT);
   	
        // Results are copied from the static model fields right away, before setData reprices at
        // grid spots and overwrites them.
        rPrice.setText(String.valueOf(iModels.price));
    	rDelta.setText(String.valueOf(iModels.delta));
    	rGamma.setText(String.valueOf(iModels.gamma));
    	rTheta.setText(String.valueOf(iModels.theta));
    	rVega.setText(String.valueOf(iModels.vega));
	}
}
