/*
 * Builds a Swing internal frame that collects the inputs for a European option, prices it by Monte
 * Carlo simulation and shows the price. Pressing Calculate runs calcProc, which reads and parses
 * each field and turns the percentage fields into fractions. It then passes every value to
 * montecarlo.input and runs MonteCarloEuropeanStandard. The result is read back from montecarlo's
 * static lCall or lPut. Inputs and results live in montecarlo's static fields, so input must run
 * before the simulation, and every montecarlo instance sees the same values.
 */
package Derivative.MonteCarlo;

import Derivative.AllShare.DblSpinListener;
import Derivative.AllShare.IntSpinListener;
import Derivative.AllShare.NumericTextField;
import Derivative.AllShare.Spinner;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ViewMonteCarlo extends JInternalFrame implements ActionListener {
    /**
     * The six fields built with true hold decimals; m_Steps and m_Simulations, built with false,
     * are later parsed with Integer.valueOf.
     */
    private NumericTextField m_Spot = new NumericTextField(8, true);
    private NumericTextField m_Strike = new NumericTextField(8, true);
    private NumericTextField m_IRate = new NumericTextField(8,true);
    private NumericTextField m_IForeign = new NumericTextField(8,true);
    private NumericTextField m_Volatility = new NumericTextField(8,true);
    private NumericTextField m_Time = new NumericTextField(8,true);
    private NumericTextField m_Steps = new NumericTextField(8,false);
	private NumericTextField m_Simulations = new NumericTextField(8,false);

    private Spinner s1, s2, s3, s4, s5, s6, s7, s8;

    private JTextField rPrice = new JTextField("0.0000", 16);
	
    private JButton pb_Calculate = new JButton("Calculate");

    private JComboBox cb_OptionType = new JComboBox();

    /**
     * Creating this instance resets montecarlo's shared static inputs to its defaults, which match
     * the texts set below.
     */
    private montecarlo iModels = new montecarlo();

    public ViewMonteCarlo() {
        super("Monte Carlo Simulation", true, true, true, true);

        //Initialise the input fields and default selections
        m_Spot.setText("100.0");
        m_Strike.setText("102.0");
        // Rates and volatility are typed as percentages, so "10.00" becomes 0.1 in calcProc.
        m_IRate.setText("10.00");
        m_IForeign.setText("5.00");
        m_Volatility.setText("20.00");
        m_Time.setText("0.5");
        m_Steps.setText("50");
		m_Simulations.setText("100");
      

      	// These item strings must match the literals compared in calcProc exactly; a label that
      	// matches neither leaves rPrice unchanged.
      	cb_OptionType.addItem("European Call");
		cb_OptionType.addItem("European Put");
        cb_OptionType.setSelectedIndex(0);

        //SPIN BUTTON CONTROL ---------------------------------------------
        s1 = new Spinner(m_Spot);
        s1.addSpinListener(new DblSpinListener(0.01, 9999.0 , 0.01));
        s2 = new Spinner(m_Strike);
        s2.addSpinListener(new DblSpinListener(0.01, 9999.0 , 0.01));
        s3 = new Spinner(m_IRate);
        s3.addSpinListener(new DblSpinListener(0.01, 100.0 , 0.01));
        s4 = new Spinner(m_IForeign);
        s4.addSpinListener(new DblSpinListener(0.01, 100.0 , 0.01));
        s5 = new Spinner(m_Volatility);
        s5.addSpinListener(new DblSpinListener(0.01, 100.0 , 0.01));
        s6 = new Spinner(m_Time);
        s6.addSpinListener(new DblSpinListener(0.0025, 10.0 , 0.01 ));
        s7 = new Spinner(m_Steps);
        s7.addSpinListener(new IntSpinListener(1, 100));
		s8 = new Spinner(m_Simulations);
        s8.addSpinListener(new IntSpinListener(1, 1000));
       //-------------------------------------------------------------

       JPanel fieldPanel = new JPanel(new GridBagLayout(), false);

       GridBagConstraints gbc = new GridBagConstraints();

         // Only gridy changes between rows; gridx keeps its RELATIVE default, so each add lands in
         // the next cell to the right on that row.
         gbc.gridy = 0;
         fieldPanel.add(new JLabel("Asset  Price", JLabel.LEFT), gbc);
         fieldPanel.add(m_Spot, gbc);
         fieldPanel.add(s1, gbc);

         gbc.gridy = 1;
         fieldPanel.add(new JLabel("Strike Price", JLabel.LEFT), gbc);
         fieldPanel.add(m_Strike, gbc);
         fieldPanel.add(s2, gbc);

         gbc.gridy = 2;
         fieldPanel.add(new JLabel("Risk Free Rate (%)", JLabel.LEFT), gbc);
         fieldPanel.add(m_IRate, gbc);
         fieldPanel.add(s3, gbc);

         gbc.gridy = 3;
         fieldPanel.add(new JLabel("Cost of Carry Rate (%)", JLabel.LEFT), gbc);
         fieldPanel.add(m_IForeign, gbc);
         fieldPanel.add(s4, gbc);

         gbc.gridy = 4;
         fieldPanel.add(new JLabel("Volatility (%)", JLabel.LEFT), gbc);
         fieldPanel.add(m_Volatility, gbc);
         fieldPanel.add(s5, gbc);

         gbc.gridy = 5;
         fieldPanel.add(new JLabel("Maturity (yrs)", JLabel.LEFT), gbc);
         fieldPanel.add(m_Time, gbc);
         fieldPanel.add(s6, gbc);

         gbc.gridy = 6;
         fieldPanel.add(new JLabel("Number of Time Steps", JLabel.LEFT), gbc);
         fieldPanel.add(m_Steps, gbc);
         fieldPanel.add(s7, gbc);

		 gbc.gridy = 7;
         fieldPanel.add(new JLabel("Number of Simulations", JLabel.LEFT), gbc);
         fieldPanel.add(m_Simulations, gbc);
         fieldPanel.add(s8, gbc);   
		 

         gbc.gridy = 8;
         fieldPanel.add(new JLabel("Option Type ", JLabel.LEFT), gbc);
         fieldPanel.add(cb_OptionType, gbc);

         fieldPanel.add(new JLabel(" ", JLabel.LEFT), gbc);

        // With zero rows and two columns, the cells fill in pairs: Display and Result, then Price
        // and the price field, then the button and a blank label.
        JPanel resultPanel = new JPanel(new GridLayout(0, 2, 1,0), false);

        resultPanel.add(new JLabel("Display", JLabel.LEFT));

        resultPanel.add(new JLabel("Result", JLabel.LEFT));
        resultPanel.add(new JLabel("Price", JLabel.LEFT));

        resultPanel.add(rPrice);

        resultPanel.add(pb_Calculate);

        resultPanel.add(new JLabel(" ", JLabel.LEFT), gbc);

        gbc.gridy = 9;
        fieldPanel.add(resultPanel, gbc);

        Container pane = getContentPane();
        pane.add(fieldPanel);
        pb_Calculate.addActionListener(this);

        // "B" selects the blue background; any other string gives the orange-pink one.
        setAttribute("B");

        // pack runs after setSize and resizes the frame to its preferred size, so the 300 by 300
        // size does not remain.
        setSize(300, 300);
       
	 pack();
    }

 
    private void setAttribute(String sBS) {
        Color color;

        if (sBS.equals("B")) color = new Color(167, 204, 246);
         else color = new Color(245, 190, 170);

        m_Spot.setBackground(color);
        m_Strike.setBackground(color);
        m_IRate.setBackground(color);
        m_IForeign.setBackground(color);
        m_Volatility.setBackground(color);
        m_Time.setBackground(color);
        m_Steps.setBackground(color);
		m_Simulations.setBackground(color);
        cb_OptionType.setBackground(color);      
    }

    public void actionPerformed(ActionEvent e) {
        // Only the Calculate button registers this listener, but the source check keeps other
        // events from starting a run.
        if (e.getSource() == pb_Calculate) {
          calcProc();
        }
    }

    private Object getOptionType() {
        return cb_OptionType.getSelectedItem();
    }

  
    /**
     * Each valueOf call throws NumberFormatException on text it cannot parse, and nothing here
     * catches it. For example, "50.5" in the steps field fails Integer.valueOf.
     */
    public void calcProc() {

        double dS, dX, dR, dC, dV, dT;
        int i1,i2;

       	dS = (Double.valueOf(m_Spot.getText())).doubleValue();
     
        dX = (Double.valueOf(m_Strike.getText())).doubleValue();

        dR = (Double.valueOf(m_IRate.getText())).doubleValue() / 100.0;

        dC = (Double.valueOf(m_IForeign.getText())).doubleValue() / 100.0;

        dV = (Double.valueOf(m_Volatility.getText())).doubleValue() / 100.0;

        dT = (Double.valueOf(m_Time.getText())).doubleValue();
        
        i1 = (Integer.valueOf(m_Steps.getText())).intValue();
		
		i2 = (Integer.valueOf(m_Simulations.getText())).intValue();

        // This step must come first, because the simulation reads only the static fields it sets.
        iModels.input(dS, dX, dR, dC, dV, dT, i1, i2);

        if( getOptionType().equals("European Call")) {
		
			// The argument 0 picks the call payoff and 1 picks the put. The price is stored in a
			// static field rather than used as a return value. Each run draws new Math.random
			// values, so pressing Calculate twice with the same inputs can show different prices.
			iModels.MonteCarloEuropeanStandard(0);
            
			rPrice.setText( String.valueOf( montecarlo.lCall ) ); 
        }
        
		else if( getOptionType().equals("European Put")) {
		
			iModels.MonteCarloEuropeanStandard(1);
            
			rPrice.setText( String.valueOf( montecarlo.lPut ) ); 
        }
		
    }// calcProc()

} //class
