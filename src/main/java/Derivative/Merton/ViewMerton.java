/*
 * Shows an internal window that prices a European call or put from spot, strike, risk-free rate,
 * dividend yield, volatility and maturity. It displays the price and four greeks and graphs one
 * chosen quantity against a sweep of spot prices. Every button runs calcProc to refresh the text
 * results, then setData rebuilds the graph series in three parallel Vectors that are handed to
 * SeriesGraph. Both methods drive a merton instance through input() and the static blackScholes(),
 * then read the results from static fields of merton, so every read must follow the computation
 * for the inputs it wants.
 */
package Derivative.Merton;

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

public class ViewMerton extends JInternalFrame implements ActionListener {
	/**
	 * The rate, yield and volatility fields hold percentages and are divided by 100 before use.
	 */
	private NumericTextField m_Spot,m_Strike,m_IRate,m_IForeign,m_Volatility,m_Time;
    private Spinner s1,s2,s3,s4,s5,s6;
	private JTextField rPrice, rDelta, rGamma, rTheta, rVega;
	private JButton pb_Calculate, pb_Delta, pb_Gamma, pb_Theta, pb_Vega;
	private JComboBox cb_OptionType;
    /**
     * Inputs go through this instance, but the results live in static fields of merton, which
     * belong to the class and not to this instance.
     */
    private merton iModels;
	private SeriesGraph seriesGraph;
	/**
	 * Parallel lists for SeriesGraph. theNames holds one label per data set, and theDates and
	 * theValues hold, at the same index, a Vector of x labels (the swept spot prices) and a Vector
	 * of y values, all as strings.
	 */
	private Vector theNames;
	private Vector theDates;
	private Vector theValues;

	public ViewMerton(){
		super("Merton Model", true, true, true, true);
		m_Spot			= new NumericTextField(8,true);
		m_Strike 		= new NumericTextField(8,true);
		m_IRate 		= new NumericTextField(8,true);
		m_IForeign 		= new NumericTextField(8,true);
		m_Volatility 	= new NumericTextField(8,true);
		m_Time 			= new NumericTextField(8,true);
		rPrice 		    = new JTextField("0.0000",16);
		rDelta 		    = new JTextField("0.0000",16);
		rGamma 		    = new JTextField("0.0000",16);
		rTheta 		    = new JTextField("0.0000",16);
		rVega			= new JTextField("0.0000",16);
		pb_Calculate 	= new JButton("Calculate");
		pb_Delta		= new JButton("Delta");
		pb_Gamma		= new JButton("Gamma");
		pb_Theta		= new JButton("Theta");
		pb_Vega			= new JButton("Vega");		
        cb_OptionType	= new JComboBox();
        iModels = new merton();
		seriesGraph = new SeriesGraph();
		theNames = new Vector();
		theDates = new Vector();
		theValues = new Vector();

		m_Spot.setText("1.50");
		m_Strike.setText("1.50");
		m_IRate.setText("5.00");
		m_IForeign.setText("8.00");
		m_Volatility.setText("20.00");
		m_Time.setText("1.00");
		cb_OptionType.addItem("European Call");
		cb_OptionType.addItem("European Put");
		cb_OptionType.setSelectedIndex(0);

		seriesGraph.setTitle("Press a Button to Graph!");
		// Mode 0 fills the series with zeros so the graph has axis data before any button is
		// pressed. This call must come after the default texts are set, because setData parses
		// them.
		setData(0);
        seriesGraph.updateView(theNames, theDates, theValues);

		s1	= new Spinner(m_Spot); s1.addSpinListener(new DblSpinListener(0.01, 9999.0, 0.01));
		s2	= new Spinner(m_Strike); s2.addSpinListener(new DblSpinListener(0.01, 9999.0, 0.01));
		s3	= new Spinner(m_IRate); s3.addSpinListener(new DblSpinListener(0.01, 100.0, 0.01));
		s6	= new Spinner(m_IForeign); s6.addSpinListener(new DblSpinListener(0.01, 100.0, 0.01));
		s4	= new Spinner(m_Volatility); s4.addSpinListener(new DblSpinListener(0.01, 100.0, 0.01));
		s5	= new Spinner(m_Time); s5.addSpinListener(new DblSpinListener(0.0025, 10.0, 0.01));

		// Seven rows of label, field and spinner; the blank label fills the third cell of the
		// option-type row.
		JPanel operatorPanel = 
			new JPanel(new GridLayout(7,3,0,1),false);
			operatorPanel.add(new JLabel("Spot   Price",SwingConstants.LEFT));
			operatorPanel.add(m_Spot);
			operatorPanel.add(s1);
			operatorPanel.add(new JLabel("Strike Price",SwingConstants.LEFT));
			operatorPanel.add(m_Strike);
			operatorPanel.add(s2);
			operatorPanel.add(new JLabel("Risk Free Rate (%)",SwingConstants.LEFT));
			operatorPanel.add(m_IRate);
			operatorPanel.add(s3);
			operatorPanel.add(new JLabel("Dividend Yield (%)",SwingConstants.LEFT));
            operatorPanel.add(m_IForeign);
            operatorPanel.add(s6);
            operatorPanel.add(new JLabel("Volatility (%)",SwingConstants.LEFT));
            operatorPanel.add(m_Volatility);
			operatorPanel.add(s4);
			operatorPanel.add(new JLabel("Maturity (yrs)",SwingConstants.LEFT));
			operatorPanel.add(m_Time);
			operatorPanel.add(s5);
			operatorPanel.add(new JLabel("Option Type ",SwingConstants.LEFT));
			operatorPanel.add(cb_OptionType);
			operatorPanel.add(new JLabel(" ",SwingConstants.LEFT));

		JPanel resultPanel =
			new JPanel(new GridLayout(6,2,1,0),false);
			resultPanel.add(new JLabel("Display",SwingConstants.CENTER));
			resultPanel.add(new JLabel("Result",SwingConstants.CENTER));
			resultPanel.add(new JLabel("Price",SwingConstants.LEFT));
			resultPanel.add(rPrice);
			resultPanel.add(new JLabel("Delta",SwingConstants.LEFT));
			resultPanel.add(rDelta);
			resultPanel.add(new JLabel("Gamma",SwingConstants.LEFT));
			resultPanel.add(rGamma);
			resultPanel.add(new JLabel("Theta",SwingConstants.LEFT));
			resultPanel.add(rTheta);
			resultPanel.add(new JLabel("Vega",SwingConstants.LEFT));
			resultPanel.add(rVega);

		JPanel buttonPanel =
			new JPanel(new FlowLayout(FlowLayout.LEFT),false);
			buttonPanel.add(pb_Calculate);
			buttonPanel.add(pb_Delta);
			buttonPanel.add(pb_Gamma);
			buttonPanel.add(pb_Theta);
			buttonPanel.add(pb_Vega);

		JPanel graphPanel =
			new JPanel(new BorderLayout(),false);
			graphPanel.add(seriesGraph);

		JPanel bodyPanel =
			new JPanel(new GridLayout(4,1,1,1),false);
			bodyPanel.add(operatorPanel);
			bodyPanel.add(resultPanel);
			bodyPanel.add(buttonPanel);
			bodyPanel.add(graphPanel);

		Container pane = getContentPane();
			pane.add(bodyPanel,BorderLayout.CENTER);

				pb_Calculate.addActionListener(this);
				pb_Delta.addActionListener(this);
				pb_Gamma.addActionListener(this);
				pb_Theta.addActionListener(this);
				pb_Vega.addActionListener(this);

			setAttribute("B");

		pack();
		// Replaces the packed size with a fixed 450x620 window.
		setSize(450,620);
	}

	private void setAttribute(String sBS)
	{
	   	Color color; 
	   	if(sBS.equals("B"))	color = new Color(167,204,246);
	    else				color = new Color(245,190,170);
       	m_Spot.setBackground(color);
       	m_Strike.setBackground(color);
       	m_IRate.setBackground(color);
       	m_IForeign.setBackground(color);
       	m_Volatility.setBackground(color);
       	m_Time.setBackground(color);
		cb_OptionType.setBackground(color);
	}

	/**
	 * Each branch runs calcProc before setData. calcProc writes the text fields from the current
	 * spot, while the sweep leaves merton's static results at the last swept price. Modes 1 to 5
	 * choose price, delta, gamma, theta or vega for the graph.
	 */
	public void actionPerformed (ActionEvent e)
	{
		if (e.getSource() == pb_Calculate) {
         	calcProc();
         	setData(1);
			seriesGraph.setTitle("Option Value");
         	seriesGraph.updateView(theNames, theDates, theValues);
			seriesGraph.repaint();
		}

		if (e.getSource() == pb_Delta) {
         	calcProc();
         	setData(2);
         	// The title comes from the button's own label, "Delta".
         	seriesGraph.setTitle(pb_Delta.getText());
         	seriesGraph.updateView(theNames, theDates, theValues);
			seriesGraph.repaint();
		}
		if (e.getSource() == pb_Gamma) {
         	calcProc();
         	setData(3);
         	seriesGraph.setTitle("Gamma");
         	seriesGraph.updateView(theNames, theDates, theValues);
			seriesGraph.repaint();
		}
		if (e.getSource() == pb_Theta) {
         	calcProc();
         	setData(4);
         	seriesGraph.setTitle("Theta");
         	seriesGraph.updateView(theNames, theDates, theValues);
			seriesGraph.repaint();
		}
		if (e.getSource() == pb_Vega) {
         	calcProc();
         	setData(5);
         	seriesGraph.setTitle("Vega");
         	seriesGraph.updateView(theNames, theDates, theValues);
			seriesGraph.repaint();
		}
	}

	private Object getOptionType()
	{
		return cb_OptionType.getSelectedItem();
	}

	// Builds the graph series by sweeping the spot price from 10% to 200% of its current value.
	private void setData(int mode) {
		// With the default spot of 1.50, the sweep runs from 0.15 to 3.00 in steps of 2.85/84,
		// about 0.0339, which gives about 85 points. Rounding in the repeated addition decides
		// whether the final point at 3.00 is included.
		int dataSets = 1; byte steps = 84;
		// Clearing the shared vectors first makes each call replace the series rather than append
		// to it.
		theNames.removeAllElements();
		theDates.removeAllElements();
		theValues.removeAllElements();

		double dS,dX,dR,dC,dV,dT;
		dS = Double.valueOf(m_Spot.getText()).doubleValue();
		dX = Double.valueOf(m_Strike.getText()).doubleValue();
		dR = Double.valueOf(m_IRate.getText()).doubleValue()/100;
		dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100;
		dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
		dT = Double.valueOf(m_Time.getText()).doubleValue();
		double high = dS*2.0;
		double low = dS*0.1;
		// A spot of zero makes the step zero, and the sweep loop below then plots no points.
		double step = (high - low) / steps;

		iModels.input(dS, dX, dR, dC, dV, dT);
		merton.blackScholes();

		for (int dataSet=0; dataSet<dataSets; dataSet++) {
			theNames.addElement(new StringBuffer("Data Set ").append(Integer.toString(dataSet)).toString());
			Vector dates = new Vector();
			Vector values = new Vector();
			theDates.addElement(dates);
			theValues.addElement(values);
			double value=0;
			// The step > 0 test is what ends the loop early: without it, a zero step would never
			// advance price past high.
			for (double price=low; price<=high && step > 0; price+= step) {
				String dateText = Double.toString(price);
				dates.addElement(new String(dateText));
				// Each point reprices the option at the swept spot while every other input stays
				// fixed.
				dS = price;
				iModels.input(dS, dX, dR, dC, dV, dT);
				merton.blackScholes();
				// Mode 0 plots zeros, and any mode outside 0 to 5 leaves value at its initial 0.
				switch(mode) {
					case 0: value=0;
							break;
					case 1:	value = getOptionType().equals("European Call")?merton.lCall:merton.lPut;
							break;
					case 2: value = getOptionType().equals("European Call")?merton.lDeltaC:merton.lDeltaP;
							break;
					case 3: value = getOptionType().equals("European Call")?merton.lGammaC:merton.lGammaP;
							break;
					case 4: value = getOptionType().equals("European Call")?merton.lThetaC:merton.lThetaP;
							break;
					case 5: value = getOptionType().equals("European Call")?merton.lVegaC:merton.lVegaP;
							break;
				}
				String valueText = String.valueOf(value);
				values.addElement(new String(valueText));
			}
		}
	}

	/**
	 * Parses the same fields as setData, so unparsable text throws NumberFormatException before
	 * any output changes.
	 */
	public void calcProc() {
		double dS,dX,dR,dC,dV,dT;
		dS = Double.valueOf(m_Spot.getText()).doubleValue();
		dX = Double.valueOf(m_Strike.getText()).doubleValue();
		dR = Double.valueOf(m_IRate.getText()).doubleValue()/100;
		dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100;
		dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
		dT = Double.valueOf(m_Time.getText()).doubleValue();
		iModels.input(dS, dX, dR, dC, dV, dT);
		merton.blackScholes();
		
		if (getOptionType().equals("European Call")) {
			rPrice.setText(String.valueOf(merton.lCall));
			rDelta.setText(String.valueOf(merton.lDeltaC));
			rGamma.setText(String.valueOf(merton.lGammaC));
			rTheta.setText(String.valueOf(merton.lThetaC));
			rVega.setText(String.valueOf(merton.lVegaC));
		}
		else if (getOptionType().equals("European Put")){
			rPrice.setText(String.valueOf(merton.lPut));
			rDelta.setText(String.valueOf(merton.lDeltaP));
			rGamma.setText(String.valueOf(merton.lGammaP));
			rTheta.setText(String.valueOf(merton.lThetaP));
			rVega.setText(String.valueOf(merton.lVegaP));
		}
	}
}
