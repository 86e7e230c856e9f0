/*
 * Builds an internal frame where the user enters high, low, close and open values, each field
 * paired with a spinner, and shows a volatility figure when Calculate is pressed. The button press
 * goes through actionPerformed to calcProc, which parses the four field texts, passes them to
 * Volty.volInd and writes the scaled result into the output field. The input fields are read only
 * at calculation time, so edits show up on the next press.
 */
package Derivative.VI;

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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ViewVI extends JInternalFrame implements ActionListener {
	private NumericTextField m_High  = new NumericTextField( 8, true);
	private NumericTextField m_Low   = new NumericTextField( 8, true);
	private NumericTextField m_Close = new NumericTextField( 8, true);
	private NumericTextField m_Open  = new NumericTextField( 8, true);

	private Spinner s1;
	private Spinner s2;
	private Spinner s3;
	private Spinner s4;
	
	/**
	 * Output field; it shows "0.0000" until the first calculation replaces it.
	 */
	private JTextField	rVolatility  = new JTextField("0.0000", 16);

	private JButton pb_Calculate;

	private Models iModels = new Models();

  	public ViewVI() {
  		super("Volatility Indicator", true, true, true, true);

		pb_Calculate = new JButton("Calculate");
        
		m_High.  setText("13.00");
		m_Low.   setText("10.00");
		m_Close. setText("14.50");
		m_Open.  setText("13.50");

		s1 = new Spinner( m_High);
		s1.addSpinListener(new DblSpinListener(0.01, 100.00, 0.01));
		s2 = new Spinner( m_Low);
		s2.addSpinListener(new DblSpinListener(0.01, 100.00, 0.01));
		s3 = new Spinner( m_Close);
		s3.addSpinListener(new DblSpinListener(0.01, 100.00, 0.01));
		s4 = new Spinner( m_Open);
		s4.addSpinListener(new DblSpinListener(0.01, 100.00, 0.01));
		
		// The 6x3 grid takes 18 cells, and exactly 18 are added: four input rows of label, field
		// and spinner, a volatility row, then blank labels that place Calculate at the start of
		// the sixth row.
		JPanel fieldPanel = new JPanel(new GridLayout(6,3), false);

		fieldPanel.add(new JLabel("High (%)", JLabel.LEFT));
		fieldPanel.add(m_High);
		fieldPanel.add(s1);
		fieldPanel.add(new JLabel("Low  (%)", JLabel.LEFT));
		fieldPanel.add(m_Low);
		fieldPanel.add(s2);
		fieldPanel.add(new JLabel("Close(%)", JLabel.LEFT));
		fieldPanel.add(m_Close);
		fieldPanel.add(s3);
		fieldPanel.add(new JLabel("Open (%)", JLabel.LEFT));
		fieldPanel.add(m_Open);
		fieldPanel.add(s4);
		fieldPanel.add(new JLabel("Volatility (%)", JLabel.LEFT));
		fieldPanel.add(rVolatility);
		fieldPanel.add(new JLabel(" ", JLabel.LEFT));
		fieldPanel.add(pb_Calculate);
		fieldPanel.add(new JLabel(" ", JLabel.LEFT));
		fieldPanel.add(new JLabel(" ", JLabel.LEFT));

		Container pane = getContentPane();
		pane.add(fieldPanel,    BorderLayout.CENTER);

		pb_Calculate.addActionListener(this);

		setAttribute("B");
		
		pack();
		// The fixed 450x500 size replaces the size pack computed.
		setSize(450, 500);
  	}

	// "B" selects the blue input colouring, anything else the red one
	private void setAttribute(String sBS) {
		Color color;

		if (sBS.equals("B"))
			color = new java.awt.Color( 167, 204, 246);
		else 
			color = new java.awt.Color( 245, 190, 170);

		m_High. setBackground( color);
		m_Low.  setBackground( color);
		m_Close.setBackground( color);
		m_Open. setBackground( color);
	}

	public void actionPerformed(ActionEvent e) {
		// Only the button registers this listener, but the source check keeps other events from
		// triggering a calculation.
		if (e.getSource() == pb_Calculate) {
			calcProc();
		}
	}

	public void calcProc() {
		double highValue;
		double lowValue;
		double closeValue;
		double openValue;
		double volatility;

		// Double.valueOf throws NumberFormatException on text that is not a number, so the output
		// field then keeps its old value.
		highValue  = Double.valueOf( m_High.getText()).doubleValue();
		lowValue   = Double.valueOf( m_Low.getText()).doubleValue();
		closeValue = Double.valueOf( m_Close.getText()).doubleValue();
		openValue  = Double.valueOf( m_Open.getText()).doubleValue();

    	volatility = Volty.volInd(highValue, lowValue, closeValue, openValue);
		
		// The result is multiplied by 100 for the percent label, so 0.25 shows as 25.0, with no
		// rounding to four places.
		rVolatility. setText(String.valueOf(volatility*100));
	}
}
