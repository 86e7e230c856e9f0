/*
 * Builds a Swing internal window that prices an option on two assets: eight numeric fields with
 * spinners feed calcProc, which rescales the percentages, passes the inputs to a rainbow model and
 * reads back its price and Greeks. The model always values the right to receive B for A, max(B -
 * A, 0). calcProc turns that result into the payoff chosen in the combo box by adding discounted
 * spot terms or flipping signs. The Calculate button triggers this through actionPerformed, and
 * the results are written as decimal strings into the eight output fields.
 */
package Derivative.Rainbow;

import Derivative.AllShare.DblSpinListener;
import Derivative.AllShare.NumericTextField;
import Derivative.AllShare.Spinner;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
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

public class ViewRainbow extends JInternalFrame implements ActionListener {
	/**
	 * Each spinner wraps one input field: s1 the tenor, s2 the correlation, and s3 to s8 the
	 * spots, yields and volatilities in form order.
	 */
	private Spinner s1, s2, s3, s4, s5, s6, s7, s8;

	/**
	 * One model instance, but its inputs and results are static fields, so they are shared with
	 * every other rainbow object.
	 */
	private rainbow iModels;
	private NumericTextField m_Tenor, m_SpotA, m_SpotB, m_IRateA, m_IRateB, m_Correlation, m_VolatilityA, m_VolatilityB;
	private JTextField rPrice, rDelta, rDeltaB, rGamma, rGammaB, rTheta, rVega, rVegaB; 
	private JComboBox cb_OptionType;

	private JButton pb_Calculate;

	public ViewRainbow() {
		super("Rainbow Option", true, true, true, true);
		
		cb_OptionType = new JComboBox();

		pb_Calculate = new JButton("Calculate");
		m_Tenor = new NumericTextField(8, true);
		m_Correlation = new NumericTextField(8, true);
		m_SpotA = new NumericTextField(8, true);
		m_SpotB = new NumericTextField(8, true);
		m_IRateA = new NumericTextField(8, true);
		m_IRateB = new NumericTextField(8, true);
		m_VolatilityA = new NumericTextField(8, true);
		m_VolatilityB = new NumericTextField(8, true);
		rPrice = new JTextField("0.0000", 16);
		rDelta = new JTextField("0.0000", 16);
		rDeltaB = new JTextField("0.0000", 16);
		rGamma = new JTextField("0.0000", 16);
		rGammaB = new JTextField("0.0000", 16);
		rTheta = new JTextField("0.0000", 16);
		rVega = new JTextField("0.0000", 16);
		rVegaB = new JTextField("0.0000", 16);
		
		// Creating the model resets its static inputs and results to defaults that match the field
		// values set below after percentage conversion.
		iModels = new rainbow();

		m_Tenor.setText("1.00");
		m_Correlation.setText("0.00");
		m_SpotA.setText("45.00");
		m_SpotB.setText("45.00");
		m_IRateA.setText("3.00");
		m_IRateB.setText("3.00");
		m_VolatilityA.setText("15.00");
		m_VolatilityB.setText("15.00");
		
		// calcProc matches these exact strings; any item it does not match, including this first
		// one, shows the model's unadjusted max(B - A, 0) result.
		cb_OptionType.addItem("B outperform A");
		cb_OptionType.addItem("A outperform B");
		cb_OptionType.addItem("Better-of");  
		cb_OptionType.addItem("Worse-of");
		cb_OptionType.setSelectedIndex(0);
		
		s1 = new Spinner(m_Tenor);
		s1.addSpinListener(new DblSpinListener(0.01, 10, 0.01));
		s2 = new Spinner(m_Correlation);
		// Correlation reaches the model unscaled, so it spins within 0 to 1.
		s2.addSpinListener(new DblSpinListener(0, 1, 0.01)); 
		s3 = new Spinner(m_SpotA);
		s3.addSpinListener(new DblSpinListener(0.01, 9999, 0.01));
		s4 = new Spinner(m_SpotB);
		s4.addSpinListener(new DblSpinListener(0.01, 9999, 0.01));
		s5 = new Spinner(m_IRateA);
		s5.addSpinListener(new DblSpinListener(0.01, 100, 0.01));
		s6 = new Spinner(m_IRateB);
		s6.addSpinListener(new DblSpinListener(0.01, 100, 0.01));
		s7 = new Spinner(m_VolatilityA);
		s7.addSpinListener(new DblSpinListener(0.01, 100, 0.01));
		s8 = new Spinner(m_VolatilityB);
		s8.addSpinListener(new DblSpinListener(0.01, 100, 0.01));

		// Each of the nine rows holds a label, a field and a spinner; the option type row has a
		// blank label in its third cell to complete the grid.
		JPanel inputPanel = new JPanel(new GridLayout(9, 3, 0, 1), false);
		inputPanel.add(new JLabel("Option Tenor (Year)", SwingConstants.LEFT));
		inputPanel.add(m_Tenor);
		inputPanel.add(s1);
		inputPanel.add(new JLabel("Correlation [A to B]", SwingConstants.LEFT));
		inputPanel.add(m_Correlation);
		inputPanel.add(s2);
		inputPanel.add(new JLabel("Spot Price [A]", SwingConstants.LEFT));
		inputPanel.add(m_SpotA);
		inputPanel.add(s3);
		inputPanel.add(new JLabel("Spot Price [B]", SwingConstants.LEFT));
		inputPanel.add(m_SpotB);
		inputPanel.add(s4);
		inputPanel.add(new JLabel("Yield [A] (%)", SwingConstants.LEFT));
		inputPanel.add(m_IRateA);
		inputPanel.add(s5);
		inputPanel.add(new JLabel("Yield [B] (%)", SwingConstants.LEFT));
		inputPanel.add(m_IRateB);
		inputPanel.add(s6);
		inputPanel.add(new JLabel("Volatility [A] (%)", SwingConstants.LEFT));
		inputPanel.add(m_VolatilityA);
		inputPanel.add(s7);
		inputPanel.add(new JLabel("Volatility [B] (%)", SwingConstants.LEFT));
		inputPanel.add(m_VolatilityB);
		inputPanel.add(s8);
		inputPanel.add(new JLabel("Option Type ", SwingConstants.LEFT));
		inputPanel.add(cb_OptionType);
		inputPanel.add(new JLabel(" ", SwingConstants.LEFT));
		
		// Zero rows lets the grid grow as cells are added. With three columns, each row holds a
		// label, the overall or asset A value and the asset B value; a blank label pads the rows
		// for Price and Theta, which have one value.
		JPanel reportPanel = new JPanel(new GridLayout(0, 3), false);
		reportPanel.add(new JLabel("Rainbow", SwingConstants.CENTER));
		reportPanel.add(new JLabel("Price/Asset A", SwingConstants.CENTER));
		reportPanel.add(new JLabel("Asset B", SwingConstants.CENTER));
		reportPanel.add(new JLabel("Price", SwingConstants.LEFT));
		reportPanel.add(rPrice);
		reportPanel.add(new JLabel(" ", SwingConstants.LEFT));		
		reportPanel.add(new JLabel("Delta", SwingConstants.LEFT));
		reportPanel.add(rDelta);
		reportPanel.add(rDeltaB);
		reportPanel.add(new JLabel("Gamma", SwingConstants.LEFT));
		reportPanel.add(rGamma);
		reportPanel.add(rGammaB);
		reportPanel.add(new JLabel("Theta", SwingConstants.LEFT));
		reportPanel.add(rTheta);
		reportPanel.add(new JLabel(" ", SwingConstants.LEFT));
		reportPanel.add(new JLabel("Vega", SwingConstants.LEFT));
		reportPanel.add(rVega);
		reportPanel.add(rVegaB);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT), false);
		buttonPanel.add(pb_Calculate);
				
		JPanel MainPanel = new JPanel(new GridLayout(4, 1, 1, 1), false);
		MainPanel.add(inputPanel);
		MainPanel.add(reportPanel);
		MainPanel.add(buttonPanel);

		Container thisPanel = getContentPane();
		thisPanel.add(MainPanel, BorderLayout.CENTER);
		pb_Calculate.addActionListener(this);
		
		// Colours the input fields; this call uses only the "B" colour.
		setAttribute("B");
		pack();
		setSize(450, 500);
	}
	
	/**
	 * Any string other than "B" selects the second colour; sBS must not be null, because equals is
	 * called on it.
	 */
	private void setAttribute(String sBS) {
		Color color;		
		if (sBS.equals("B"))
			color = new Color(167, 204, 246);
		else 
			color = new Color(245, 190, 170);
		m_Tenor.setBackground(color);
		m_Correlation.setBackground(color);
		m_SpotA.setBackground(color);
		m_SpotB.setBackground(color);
		m_IRateA.setBackground(color);
		m_IRateB.setBackground(color);
		m_VolatilityA.setBackground(color);
		m_VolatilityB.setBackground(color);
		cb_OptionType.setBackground(color);
	}

	/**
	 * Events from any source other than the Calculate button are ignored.
	 */
	public void actionPerformed(ActionEvent ae) {
		if ((ae.getSource() == pb_Calculate) )
			calcProc();
	}

    private Object getOptionType() {
        return cb_OptionType.getSelectedItem();
    }
    
	/**
	 * Reads every field on each call. Text that Double.valueOf cannot parse, including an empty
	 * field, throws NumberFormatException before the model is called, and the outputs keep their
	 * previous values.
	 */
	public void calcProc() {
		double dS1= Double.valueOf(m_SpotA.getText()).doubleValue();
		double dS2= Double.valueOf(m_SpotB.getText()).doubleValue();
		// Yields and volatilities are entered as percentages, so 3.00 becomes 0.03 and 15.00
		// becomes 0.15.
		double drA= Double.valueOf(m_IRateA.getText()).doubleValue()/100;
		double drB= Double.valueOf(m_IRateB.getText()).doubleValue()/100;
		double dsA= Double.valueOf(m_VolatilityA.getText()).doubleValue()/100;
		double dsB= Double.valueOf(m_VolatilityB.getText()).doubleValue()/100;
		double dTime= Double.valueOf(m_Tenor.getText()).doubleValue();
		double dCorr= Double.valueOf(m_Correlation.getText()).doubleValue();
		
		// Converts the yields to continuous rates: 3% gives ln(1.03) ≈ 0.02956, so the one-year
		// discount factor exp(-0.02956) equals 1/1.03 ≈ 0.9709.
		drA = Math.log(1.0+drA);
		drB = Math.log(1.0+drB);
		// Each asset paid at the tenor is worth its spot discounted at its own yield.
		double qfA = Math.exp(-drA*dTime);
		double qfB = Math.exp(-drB*dTime);
		// input must come before B_A, because B_A reads the static fields that input sets and
		// overwrites the static results read below.
		iModels.input(dS1, dS2, drA, drB, dsA, dsB, dCorr, dTime);
		iModels.B_A();

		// The results are copied to locals, so the adjustments below never change the model's
		// fields.
		double dResultPrice = iModels.Price;
		double dResultDelta = iModels.Delta1;
		double dResultDeltaB = iModels.Delta2;
		double dResultGamma = iModels.Gamma1;
		double dResultGammaB = iModels.Gamma2;
		double dResultVega = iModels.Vega1;
		double dResultVegaB = iModels.Vega2;
		double dResultTheta = iModels.Theta;
	
		//  Option - Rainbow
		if (getOptionType().equals("Better-of") ) {
			// The better-of payoff max(A, B) equals A + max(B - A, 0), so A's discounted price, its
			// delta and its theta are added.
			dResultPrice = dResultPrice + dS1*qfA;
			dResultDelta = dResultDelta + qfA;
			// Theta of a discounted spot S*exp(-r*T), taken as minus its change with T, is
			// r*S*exp(-r*T); the same term appears in every branch.
			dResultTheta = dResultTheta + drA*dS1*qfA;
		} else if (getOptionType().equals("Worse-of") ) {
			// The worse-of payoff min(A, B) equals B - max(B - A, 0), so every Greek changes sign
			// and B's discounted price, delta and theta are added.
			dResultPrice = -dResultPrice + dS2*qfB;
			dResultDelta = -dResultDelta;
			// B's delta is the delta of the B term, qfB, minus the model's delta for B.
			dResultDeltaB = qfB-dResultDeltaB;
			dResultTheta = -dResultTheta + drB*dS2*qfB;
			dResultGamma = -dResultGamma;
			dResultGammaB = -dResultGammaB;
			dResultVega = -dResultVega;
			dResultVegaB = -dResultVegaB;
		} else if (getOptionType().equals("A outperform B")) {
			// The payoff max(A - B, 0) equals max(B - A, 0) + A - B, so the discounted spots, their
			// deltas and thetas are added while gamma and vega stay the same.
			dResultPrice = dResultPrice + dS1*qfA - dS2*qfB;
			dResultDelta = dResultDelta + qfA;
			dResultDeltaB = dResultDeltaB - qfB;
			dResultTheta = dResultTheta + drA*dS1*qfA - drB*dS2*qfB;
		}

		// String.valueOf prints the full double rather than the four decimals the fields start
		// with.
		rPrice.setText(String.valueOf(dResultPrice));
		rDelta.setText(String.valueOf(dResultDelta));
		rGamma.setText(String.valueOf(dResultGamma));
		rTheta.setText(String.valueOf(dResultTheta));
		rVega.setText(String.valueOf(dResultVega));
		rDeltaB.setText(String.valueOf(dResultDeltaB));
		rGammaB.setText(String.valueOf(dResultGammaB));
		rVegaB.setText(String.valueOf(dResultVegaB));
	}
}
