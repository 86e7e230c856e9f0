/*
 * Shows an internal window that takes spot, strike, two rates, an observed option price and
 * maturity, backs out an implied volatility from that price, then prices the option at that
 * volatility to report its value and greeks. The constructor builds the fields, combo boxes and
 * spinners and lays them out in a six-column grid, and pressing Calculate reaches calcProc through
 * actionPerformed. calcProc feeds the inputs to a Volty instance, reads the volatility back
 * through Volty's static accessor, passes it to a Models instance and reads results from static
 * fields of Models, so these calls must run in that order.
 */
package Derivative.MIM;

import Derivative.AllShare.DblSpinListener;
import Derivative.AllShare.Models;
import Derivative.AllShare.NumericTextField;
import Derivative.AllShare.Spinner;
import Derivative.AllShare.Volty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ViewMIM extends JInternalFrame implements ActionListener {
	/**
	 * Input fields; the two rate fields are typed as percentages and divided by 100 in calcProc,
	 * while the others are used exactly as typed.
	 */
	private NumericTextField m_Spot,m_Strike,m_IRate,m_IForeign,m_Price,m_Time;
    private Spinner s1,s2,s3,s4,s5,s6;
	/**
	 * Output-only fields, overwritten on each calculation and starting at "0.0000" until Calculate
	 * is first pressed.
	 */
	private JTextField rVolatility, rPrice, rDelta, rGamma, rTheta, rVega;
	private JButton pb_Calculate;
	private JComboBox cb_OptionType,cb_InstrumentType;
    /**
     * Both instances receive their inputs through input(), but their results are read through
     * static members of Volty and Models.
     */
    private Models iModels;
    private Volty iVolty;

	public ViewMIM(){
		super("Implied Volatility", true, true, true, true);
		m_Spot			= new NumericTextField(8,true);
		m_Strike 		= new NumericTextField(8,true);
		m_IRate 		= new NumericTextField(8,true);
		m_IForeign 		= new NumericTextField(8,true);
		m_Price 		= new NumericTextField(8,true);
		m_Time 			= new NumericTextField(8,true);
		rVolatility 	= new JTextField("0.0000",16);
		rPrice 		    = new JTextField("0.0000",16);
		rDelta 		    = new JTextField("0.0000",16);
		rGamma 		    = new JTextField("0.0000",16);
		rTheta 		    = new JTextField("0.0000",16);
		rVega			= new JTextField("0.0000",16);
		pb_Calculate 	= new JButton("Calculate");
		iModels = new Models();
        iVolty = new Volty();
        cb_OptionType	= new JComboBox();
        cb_InstrumentType	= new JComboBox();

		// Defaults let Calculate run immediately: an at-the-money 42/42 option priced at 4.4 with
		// one year left and rates of 5% and 8%.
		m_Spot.setText("42.0");
		m_Strike.setText("42.0");
		m_IRate.setText("5.00");
		m_IForeign.setText("8.00");
		m_Price.setText("4.4");
		m_Time.setText("1.00");
		cb_OptionType.addItem("European Call");
		cb_OptionType.addItem("European Put");
		cb_OptionType.setSelectedIndex(0);
		cb_InstrumentType.addItem("Equity/FX");
		cb_InstrumentType.addItem("Future");
		cb_InstrumentType.setSelectedIndex(0);

		s1	= new Spinner(m_Spot); s1.addSpinListener(new DblSpinListener(0.01, 9999.0, 0.01));
		s2	= new Spinner(m_Strike); s2.addSpinListener(new DblSpinListener(0.01, 9999.0, 0.01));
		s3	= new Spinner(m_IRate); s3.addSpinListener(new DblSpinListener(0.01, 100.0, 0.01));
		s6	= new Spinner(m_IForeign); s6.addSpinListener(new DblSpinListener(0.01, 100.0, 0.01));
		s4	= new Spinner(m_Price); s4.addSpinListener(new DblSpinListener(0.01, 9999.0, 0.01));
		s5	= new Spinner(m_Time); s5.addSpinListener(new DblSpinListener(0.0025, 10.0, 0.01));

		// Zero rows lets the grid grow as components are added, six per row: input label, input
		// field, spinner, output label, output field, and a blank label that keeps the columns
		// aligned. The Calculate button sits alone in the first cell of the last row.
		JPanel operatorPanel = 
			new JPanel(new GridLayout(0,6,0,1),false);
			operatorPanel.add(new JLabel("Spot   Price",SwingConstants.LEFT));
			operatorPanel.add(m_Spot);
			operatorPanel.add(s1);
            operatorPanel.add(new JLabel("Volatility (%)",SwingConstants.LEFT));
            operatorPanel.add(rVolatility);
            operatorPanel.add(new JLabel(" ",SwingConstants.LEFT));

			operatorPanel.add(new JLabel("Strike Price",SwingConstants.LEFT));
			operatorPanel.add(m_Strike);
			operatorPanel.add(s2);
			operatorPanel.add(new JLabel("Price",SwingConstants.LEFT));
			operatorPanel.add(rPrice);
			operatorPanel.add(new JLabel(" ",SwingConstants.LEFT));

			operatorPanel.add(new JLabel("Risk Free Rate (%)",SwingConstants.LEFT));
			operatorPanel.add(m_IRate);
			operatorPanel.add(s3);
			operatorPanel.add(new JLabel("Delta",SwingConstants.LEFT));
			operatorPanel.add(rDelta);
			operatorPanel.add(new JLabel(" ",SwingConstants.LEFT));

			operatorPanel.add(new JLabel("Foreign Rate (%)",SwingConstants.LEFT));
			operatorPanel.add(m_IForeign);
			operatorPanel.add(s6);
			operatorPanel.add(new JLabel("Gamma",SwingConstants.LEFT));
			operatorPanel.add(rGamma);
			operatorPanel.add(new JLabel(" ",SwingConstants.LEFT));

			operatorPanel.add(new JLabel("Option Price",SwingConstants.LEFT));
			operatorPanel.add(m_Price);
			operatorPanel.add(s4);
			operatorPanel.add(new JLabel("Theta",SwingConstants.LEFT));
			operatorPanel.add(rTheta);
			operatorPanel.add(new JLabel(" ",SwingConstants.LEFT));

			operatorPanel.add(new JLabel("Maturity (yrs)",SwingConstants.LEFT));
			operatorPanel.add(m_Time);
			operatorPanel.add(s5);
			operatorPanel.add(new JLabel("Vega",SwingConstants.LEFT));
			operatorPanel.add(rVega);
			operatorPanel.add(new JLabel(" ",SwingConstants.LEFT));
			
			operatorPanel.add(new JLabel("Option Type ",SwingConstants.LEFT));
			operatorPanel.add(cb_OptionType);
			operatorPanel.add(new JLabel(" ",SwingConstants.LEFT));
			operatorPanel.add(new JLabel("Instrument ",SwingConstants.LEFT));
			operatorPanel.add(cb_InstrumentType);
			operatorPanel.add(new JLabel(" ",SwingConstants.LEFT));

			operatorPanel.add(pb_Calculate);

		Container pane = getContentPane();
			pane.add(operatorPanel,BorderLayout.CENTER);

				pb_Calculate.addActionListener(this);

			// Tints only the editable input widgets, so they stand apart from the output fields.
			setAttribute("B");

		pack();
		// Calling setSize after pack replaces the packed size with a fixed 750x300 window.
		setSize(750,300);
	}

	/**
	 * "B" selects the blue tint and any other value selects the reddish one; this class only
	 * passes "B".
	 */
	private void setAttribute(String sBS)
	{
	   	Color color; 
	   	if(sBS.equals("B"))	color = new Color(167,204,246);
	    else				color = new Color(245,190,170);
       	m_Spot.setBackground(color);
       	m_Strike.setBackground(color);
       	m_IRate.setBackground(color);
       	m_IForeign.setBackground(color);
       	m_Price.setBackground(color);
       	m_Time.setBackground(color);
		cb_OptionType.setBackground(color);
		cb_InstrumentType.setBackground(color);
	}

	/**
	 * Only the Calculate button registers this listener, and the source check keeps any other
	 * event from starting a calculation.
	 */
	public void actionPerformed (ActionEvent e)
	{
		if (e.getSource() == pb_Calculate) {
         	calcProc();
		}
	}

	private Object getOptionType()
	{
		return cb_OptionType.getSelectedItem();
	}
	private Object getInstrumentType()
	{
		return cb_InstrumentType.getSelectedItem();
	}

	/**
	 * Every input is parsed fresh on each call, so text that Double.valueOf cannot parse throws
	 * NumberFormatException before any output changes. For example, 5.00 in the rate field becomes
	 * 0.05.
	 */
	public void calcProc() {
		double dS = Double.valueOf(m_Spot.getText()).doubleValue();
		double dX = Double.valueOf(m_Strike.getText()).doubleValue();
		double dR = Double.valueOf(m_IRate.getText()).doubleValue()/100;
		double dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100;
		double dP = Double.valueOf(m_Price.getText()).doubleValue();
		double dT = Double.valueOf(m_Time.getText()).doubleValue();
		
		// option kind: 1 = call, 2 = put
		if (getOptionType().equals("European Call")) {
            if(getInstrumentType().equals("Equity/FX")) {
                // Volty receives the observed option price dP instead of a volatility, and the
                // solved value is then read from the static getVolatility after impliedVol has
                // run.
                iVolty.input(dS, dX, dR, dC, dT, dP, 1,"Equity");
                iVolty.impliedVol();
                // Repricing at the implied volatility makes the price and greeks shown below
                // belong to that same volatility.
                iModels.input(dS, dX, dR, dC, Volty.getVolatility(), dT);
                Models.blackScholes();
            } else if(getInstrumentType().equals("Future")) {
                iVolty.input(dS, dX, dR, dC, dT, dP, 1,"Future");
                iVolty.impliedVol();
                iModels.input(dS, dX, dR, dC, Volty.getVolatility(), dT);
                Models.Black();
            } 
			// Shown as a percentage to match the input convention, so a solved 0.2 displays as
			// 20.0.
			rVolatility.setText(String.valueOf(Volty.getVolatility()*100));
			rPrice.setText(String.valueOf(Models.lCall));
			rDelta.setText(String.valueOf(Models.lDeltaC));
			rGamma.setText(String.valueOf(Models.lGammaC));
			rTheta.setText(String.valueOf(Models.lThetaC));
			rVega.setText(String.valueOf(Models.lVegaC));
		}
		else {
            // The put branch mirrors the call branch but passes kind 2 and reads the put-specific
            // static results.
            if(getInstrumentType().equals("Equity/FX")) {
                iVolty.input(dS, dX, dR, dC, dT, dP, 2,"Equity");
                iVolty.impliedVol();
                iModels.input(dS, dX, dR, dC, Volty.getVolatility(), dT);
                Models.blackScholes();
            } else if(getInstrumentType().equals("Future")) {
                iVolty.input(dS, dX, dR, dC, dT, dP, 2,"Future");
                iVolty.impliedVol();
                iModels.input(dS, dX, dR, dC, Volty.getVolatility(), dT);
                Models.Black();
            } 
			rVolatility.setText(String.valueOf(Volty.getVolatility()*100));
			rPrice.setText(String.valueOf(Models.lPut));
			rDelta.setText(String.valueOf(Models.lDeltaP));
			rGamma.setText(String.valueOf(Models.lGammaP));
			rTheta.setText(String.valueOf(Models.lThetaP));
			rVega.setText(String.valueOf(Models.lVegaP));
		}
	}
}
