/*
 * Builds a Swing internal frame for pricing quanto options: eleven numeric inputs, each paired
 * with a spinner, a quanto-type selector, a Calculate button and two result fields. Pressing
 * Calculate runs calcProc, which parses every field, turns percentages into fractions and annual
 * rates into continuous ones, and loads them into the shared static state of quanto through input.
 * It then calls the static pricer matching the selected type and copies that pricer's static call
 * and put results into the two result fields.
 */
package Derivative.Quanto;

import Derivative.AllShare.DblSpinListener;
import Derivative.AllShare.NumericTextField;
import Derivative.AllShare.Spinner;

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

//====================================================================
//internal frame
public class ViewQuanto extends JInternalFrame implements ActionListener
{
	/**
	 * Rates, dividend and volatilities are typed as percentages and correlation as a fraction;
	 * calcProc reads all of these as text on every calculation.
	 */
	private NumericTextField m_Spot = new NumericTextField( 8 ,true);
	private NumericTextField m_Strike = new NumericTextField( 8 ,true);
	private NumericTextField m_IRate = new NumericTextField( 8 ,true);
	private NumericTextField m_IForeign = new NumericTextField( 8 ,true);
	private NumericTextField m_Dividend = new NumericTextField( 8 ,true);
	private NumericTextField m_Exchange = new NumericTextField( 8 ,true);
	private NumericTextField m_Fixed = new NumericTextField( 8 ,true);
	private NumericTextField m_Volatility = new NumericTextField( 8 ,true);
	private NumericTextField m_VolatilityB = new NumericTextField( 8 ,true);
	private NumericTextField m_Correlation = new NumericTextField( 8 ,true);
	private NumericTextField m_Tenor = new NumericTextField( 8 ,true);

	private Spinner spinSpot;
	private Spinner spinStrike;
	private Spinner spinIRate;
	private Spinner spinIForeign;
	private Spinner spinDividend;
	private Spinner spinVolatility;
	private Spinner spinExchange;
        private Spinner spinFixed;
        private Spinner spinVolatilityB;
        private Spinner spinCorrelation;
        private Spinner spinTenor;

	/**
	 * These stay at "0.0000" until the first calculation and are overwritten as plain Double
	 * strings, not rounded to four places.
	 */
	private JTextField rPriceC = new JTextField( "0.0000", 16 );
	private JTextField rPriceP = new JTextField( "0.0000", 16 );
	private JButton   pb_Calculate;
	private JComboBox cb_OptionType = new JComboBox();

	/**
	 * Constructing this object resets all of quanto's static inputs and prices, which every quanto
	 * instance shares.
	 */
	private quanto iModels = new quanto();


	public ViewQuanto()
	{
		super("Quanto Option",
			true, //resizable
			true, //closable
			true, //maximizable
			true);//iconifiable

		pb_Calculate = new JButton("Calculate");

		// These defaults are entered in UI units, so 5.00 here means 5 percent.
		m_Spot.setText("100.00");
		m_Strike.setText("100.00");
	 	m_IRate.setText("5.00");
                m_IForeign.setText("8.00");
	 	m_Dividend.setText("2.00");
	 	m_Exchange.setText("1.50");
	 	m_Fixed.setText("1.50");
	 	m_Volatility.setText("20.00");
	 	m_VolatilityB.setText("10.00");
	 	m_Correlation.setText("0.40");
	 	m_Tenor.setText("1.00");
		// These exact strings are compared with equals in calcProc, so an item renamed here, but
		// not there, produces no result.
		cb_OptionType.addItem("NON-QUANTO");
                cb_OptionType.addItem("FIXED");
                cb_OptionType.addItem("JOINT");
		cb_OptionType.setSelectedIndex(0);
		spinSpot = new Spinner( m_Spot );
		spinSpot.addSpinListener ( new DblSpinListener ( 0.01, 9999, 0.01));
		spinStrike = new Spinner(m_Strike );
		spinStrike.addSpinListener ( new DblSpinListener ( 0.01, 9999, 0.01));
		spinIRate = new Spinner(m_IRate );
		spinIRate.addSpinListener ( new DblSpinListener ( 0.01, 9999, 0.01));
		spinIForeign = new Spinner(m_IForeign );
		spinIForeign.addSpinListener ( new DblSpinListener ( 0.01, 9999, 0.01));
		spinDividend = new Spinner(m_Dividend );
		spinDividend.addSpinListener ( new DblSpinListener ( 0.01, 100, 0.01));
		spinVolatility = new Spinner(m_Volatility );
		spinVolatility.addSpinListener ( new DblSpinListener ( 0.01, 100, 0.01));
		spinExchange = new Spinner(m_Exchange);
		spinExchange.addSpinListener ( new DblSpinListener ( 0.01, 9999, 0.01));
		spinFixed = new Spinner(m_Fixed);
		spinFixed.addSpinListener ( new DblSpinListener ( 0.01, 9999, 0.01));
		spinVolatilityB = new Spinner(m_VolatilityB);
		spinVolatilityB.addSpinListener ( new DblSpinListener ( 0.01, 100, 0.01));
		// Dividend, both volatilities and tenor get smaller second arguments than the price and
		// rate fields.
		spinCorrelation = new Spinner(m_Correlation);
		// Correlation alone may spin down to 0.00, and up to 1 as a fraction.
		spinCorrelation.addSpinListener ( new DblSpinListener ( 0.00, 1, 0.01));
		spinTenor= new Spinner(m_Tenor);
		spinTenor.addSpinListener ( new DblSpinListener ( 0.01, 10, 0.01));

		// Each add fills the next cell from left to right in a 16 by 3 grid, so every row adds
		// exactly three components, padded with blank labels, or all later rows shift.
		JPanel fieldPanel = new JPanel(new GridLayout(16, 3), false);

		fieldPanel.add(new JLabel("Spot Underlying", SwingConstants.LEFT));
		fieldPanel.add(m_Spot);
		fieldPanel.add(spinSpot);

		fieldPanel.add(new JLabel("Strike Underlying", SwingConstants.LEFT));
		fieldPanel.add(m_Strike);
		fieldPanel.add(spinStrike);

		fieldPanel.add(new JLabel("Risk Free Rate (%)", SwingConstants.LEFT));
		fieldPanel.add(m_IRate);
		fieldPanel.add(spinIRate); 

		fieldPanel.add(new JLabel("Foreign Rate (%)", SwingConstants.LEFT));
		fieldPanel.add(m_IForeign);
		fieldPanel.add(spinIForeign); 

                fieldPanel.add(new JLabel("Dividend Yield (%)", SwingConstants.LEFT));
		fieldPanel.add(m_Dividend);
		fieldPanel.add(spinDividend); 

                fieldPanel.add(new JLabel("Volatility Underlying (%)", SwingConstants.LEFT));
		fieldPanel.add(m_Volatility);
		fieldPanel.add(spinVolatility); 

                fieldPanel.add(new JLabel("Spot Exchange Rate", SwingConstants.LEFT));
		fieldPanel.add(m_Exchange);
		fieldPanel.add(spinExchange);

                fieldPanel.add(new JLabel("Fixed/Strike Exchange Rate", SwingConstants.LEFT));
		fieldPanel.add(m_Fixed);
		fieldPanel.add(spinFixed);

                fieldPanel.add(new JLabel("Volatility Exchange Rate (%)", SwingConstants.LEFT));
		fieldPanel.add(m_VolatilityB);
		fieldPanel.add(spinVolatilityB);

                fieldPanel.add(new JLabel("Correlation Underlying/Exchange Rate", SwingConstants.LEFT));
		fieldPanel.add(m_Correlation);
		fieldPanel.add(spinCorrelation);

                fieldPanel.add(new JLabel("Tenor (years)", SwingConstants.LEFT));
		fieldPanel.add(m_Tenor);
		fieldPanel.add(spinTenor);

                fieldPanel.add(new JLabel("Quanto Type ", SwingConstants.LEFT));
		fieldPanel.add(cb_OptionType);
		fieldPanel.add(new JLabel(" ", SwingConstants.LEFT));

		fieldPanel.add(new JLabel("Quanto", SwingConstants.CENTER));
		fieldPanel.add(new JLabel("Results", SwingConstants.CENTER));
		fieldPanel.add(new JLabel(" ", SwingConstants.LEFT));

		fieldPanel.add(new JLabel("Call Price", SwingConstants.LEFT));
		fieldPanel.add(rPriceC);
		fieldPanel.add(new JLabel(" ", SwingConstants.LEFT));

		fieldPanel.add(new JLabel("Put  Price", SwingConstants.LEFT));
		fieldPanel.add(rPriceP);
		fieldPanel.add(new JLabel(" ", SwingConstants.LEFT));


		fieldPanel.add(pb_Calculate);
		fieldPanel.add(new JLabel(" ", SwingConstants.LEFT));
		fieldPanel.add(new JLabel(" ", SwingConstants.LEFT));

		Container pane = getContentPane();
		pane.add( fieldPanel, BorderLayout.CENTER);

		// Only the Calculate button is registered, so it is the only source actionPerformed sees.
		pb_Calculate.addActionListener(this);

                // Always called with "B", which gives the blue tint; any other string would give
                // the reddish one.
                setAttribute("B");
                pack();
                setSize(450,500);
 	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	//Buy Sell
	private void setAttribute(String sBS ){
                // Any value other than "B" selects the second colour; the chosen colour is applied
                // to every input field and the type selector, but not to the result fields.
                Color color;
                if (sBS.equals("B")){
                	color = new Color(167,204,246);
                } else
                {
                        color = new Color(245,190,170);
                }
                
                
		m_Spot.setBackground( color );
		m_Strike.setBackground( color );
		m_IRate.setBackground( color );
		m_IForeign.setBackground( color );
		m_Dividend.setBackground( color );
		m_Exchange.setBackground( color );
                m_Fixed.setBackground( color );
		m_Volatility.setBackground( color );
		m_VolatilityB.setBackground( color );
		m_Correlation.setBackground( color );
                m_Tenor.setBackground( color );

		cb_OptionType.setBackground( color );

	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent e){
		// The source check keeps any other action source that gets registered from triggering a
		// calculation.
		if ( e.getSource() == pb_Calculate) {
			calcProc();
		 }
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	private Object getOptionType() {

 		// Returns the selected item as an Object, which calcProc compares to the item strings with
 		// equals.
 		return cb_OptionType.getSelectedItem();
 	}

         	/**
         	 * Reads every field on each call, so if any text is blank or not a number,
         	 * Double.valueOf throws NumberFormatException before anything is written, and the old
         	 * results remain.
         	 */
         	public void calcProc() {

			// Percent fields become fractions, for example 5.00 becomes 0.05, and the log step
			// below turns that into ln(1.05), about 0.04879 continuously compounded.
			double dRate = Double.valueOf(m_IRate.getText()).doubleValue() / 100;
			double dForeign = Double.valueOf(m_IForeign.getText()).doubleValue() / 100;
			double dSpot = Double.valueOf(m_Spot.getText()).doubleValue();
			double dStrike = Double.valueOf(m_Strike.getText()).doubleValue();
			double dDividend = Double.valueOf(m_Dividend.getText()).doubleValue() / 100 ;
                        double dVolatility = Double.valueOf(m_Volatility.getText()).doubleValue() / 100 ;
	                double dExchange = Double.valueOf(m_Exchange.getText()).doubleValue() ;
                        double dFixed = Double.valueOf(m_Fixed.getText()).doubleValue() ;
                        double dVolatilityB = Double.valueOf(m_VolatilityB.getText()).doubleValue() / 100 ;
                        // Correlation is already a fraction, so it is not divided by 100; the two
                        // exchange rates, spot, strike and tenor are also used as typed.
                        double dCorrelation = Double.valueOf(m_Correlation.getText()).doubleValue() ;
                        double dTenor = Double.valueOf(m_Tenor.getText()).doubleValue();

                        // convert annual rates to continuously compounded rates
                        dRate = Math.log(1+dRate);
                        dForeign = Math.log(1+dForeign);
                        dDividend = Math.log(1+dDividend);


			// This must run before the pricing call, because Plain, Fixed and Joint read only the
			// static fields that input sets.
			iModels.input(dRate, dForeign, dSpot, dStrike, dDividend, dVolatility, dExchange, dFixed, dVolatilityB, dCorrelation, dTenor);

			if (getOptionType().equals("NON-QUANTO")) {

                        // Plain and the other pricers are static and write static result fields,
                        // so the results are read through the class, not through iModels.
                        quanto.Plain();
                        rPriceC.setText(String.valueOf(quanto.Call));
                        rPriceP.setText(String.valueOf(quanto.Put));

			} else if (getOptionType().equals("FIXED")) {

                        quanto.Fixed();
                        rPriceC.setText(String.valueOf(quanto.FCall));
                        rPriceP.setText(String.valueOf(quanto.FPut));

			} else if (getOptionType().equals("JOINT")) {

                        // Joint also reruns Fixed, so FCall and FPut are refreshed as a side
                        // effect.
                        quanto.Joint();
                        rPriceC.setText(String.valueOf(quanto.JCall));
                        rPriceP.setText(String.valueOf(quanto.JPut));

			}

	}


}
