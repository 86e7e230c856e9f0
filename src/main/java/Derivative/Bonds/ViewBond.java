/*
 * Builds a Swing internal window that reads bond cashflows and a rate from text fields and shows
 * prices, durations and convexity computed by one held bond helper. Each button press goes through
 * actionPerformed to one handler, which reads the current field text, calls the helper and writes
 * the number into that button's output field. Nothing is cached between presses. The Macaulay
 * handler is reused by the modified-duration and convexity handlers to obtain a price, so pressing
 * either of those also refreshes the Macaulay output.
 */
package Derivative.Bonds;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

//Yield to maturity, duration, convexity, discrete vs continuous compounding, pricing
public class ViewBond extends JInternalFrame implements ActionListener
{
	// Parameters
	private JTextField m_CouponTimes = new JTextField( "1,2", 16 );		// Coupon times
	/**
	 * Each amount list is paired by position with its times list, and the helper stops at the
	 * shorter list, so an extra entry in either list is ignored.
	 */
	private JTextField m_CouponAmounts = new JTextField( "10,10", 16 );	// Coupon amounts
	private JTextField m_PrincipalTimes = new JTextField( "2", 16 );		// Principal times
	private JTextField m_PrincipalAmounts = new JTextField( "100", 16 );		// Principal amounts
	/**
	 * The rate is a decimal fraction, so 0.10 means ten percent; the Discrete button compounds it
	 * annually and the other buttons discount continuously with it.
	 */
	private JTextField m_Rate = new JTextField( "0.10", 16 );		// Interest rate
	/**
	 * Every button except Principal reads this pair; the defaults 10 and 110 at times 1 and 2
	 * describe the same bond as the coupon and principal defaults, so Principal and CashFlow show
	 * the same price.
	 */
	private JTextField m_CashflowTimes = new JTextField( "1,2", 16 );		// Cashflow times
	private JTextField m_CashflowAmounts = new JTextField( "10,110", 16 );	// Cashflow amounts

	// Actions
	private JButton pb_Calculate = new JButton( "Principal" );
	private JButton pb_CashFlow = new JButton( "CashFlow" );
	private JButton pb_Discrete = new JButton( "Discrete" );
	private JButton pb_Duration1 = new JButton( "Simple" );
	private JButton pb_Duration2 = new JButton( "Macaulay" );
	private JButton pb_Duration3 = new JButton( "Modified" );
	private JButton pb_Convexity = new JButton( "Convexity" );
	
	// Output
	private JTextField rResult = new JTextField( "0.0000", 16 );
	private JTextField rCashFlow = new JTextField( "0.0000", 16 );
	private JTextField rDiscrete = new JTextField( "0.0000", 16 );
	private JTextField rDuration1 = new JTextField( "0.0000", 16 );
	private JTextField rDuration2 = new JTextField( "0.0000", 16 );
	private JTextField rDuration3 = new JTextField( "0.0000", 16 );
	private JTextField rConvexity = new JTextField( "0.0000", 16 );
	
	// Financial engine
	private bond m_bond = new bond();
	
	// Build the bond calculator window
	public ViewBond()
	{
		// The arguments are the title followed by resizable, closable, maximizable and iconifiable
		// flags.
		super( "Bonds", true, true, true, true);
		// Panel for model input
		JPanel fieldPanel = new JPanel( new GridLayout(0,2,1,0), false );
		fieldPanel.add( new JLabel( "Coupon Times", SwingConstants.LEFT ) );	
		fieldPanel.add( m_CouponTimes );
		fieldPanel.add( new JLabel( "Coupon Amounts", SwingConstants.LEFT ) );	
		fieldPanel.add( m_CouponAmounts );
		fieldPanel.add( new JLabel( "Principal Times", SwingConstants.LEFT ) );	
		fieldPanel.add( m_PrincipalTimes );
		fieldPanel.add( new JLabel( "Principal Amounts", SwingConstants.LEFT ) );	
		fieldPanel.add( m_PrincipalAmounts );
		fieldPanel.add( new JLabel( "Rate", SwingConstants.LEFT ) );	
		fieldPanel.add( m_Rate );
		fieldPanel.add( new JLabel( "CashFlow Times", SwingConstants.LEFT ) );	
		fieldPanel.add( m_CashflowTimes );
		fieldPanel.add( new JLabel( "CashFlows", SwingConstants.LEFT ) );	
		fieldPanel.add( m_CashflowAmounts );
		   
		// Panel for model output
		JPanel resultPanel = new JPanel( new GridLayout(8,2,1,0), false );

		// This header row plus seven result rows fills the eight-by-two grid exactly, so adding a
		// result needs the row count raised.
		resultPanel.add( new JLabel( "Display", SwingConstants.CENTER ) );	
		resultPanel.add( new JLabel( "Result", SwingConstants.CENTER ) );

		resultPanel.add( new JLabel( "Result", SwingConstants.LEFT ) );	
		resultPanel.add( rResult );
		resultPanel.add( new JLabel( "CashFlow", SwingConstants.LEFT ) );	
		resultPanel.add( rCashFlow );
		resultPanel.add( new JLabel( "Discrete Compounding", SwingConstants.LEFT ) );	
		resultPanel.add( rDiscrete );
		resultPanel.add( new JLabel( "Duration (Simple)", SwingConstants.LEFT ) );	
		resultPanel.add( rDuration1 );
		resultPanel.add( new JLabel( "Duration (Macaulay)", SwingConstants.LEFT ) );	
		resultPanel.add( rDuration2 );
		resultPanel.add( new JLabel( "Duration (Modified)", SwingConstants.LEFT ) );	
		resultPanel.add( rDuration3 );
		resultPanel.add( new JLabel( "Convexity", SwingConstants.LEFT ) );	
		resultPanel.add( rConvexity );
		
		// Panel for buttons
		JPanel buttonPanel = new JPanel( new FlowLayout(FlowLayout.LEFT ), false );
		buttonPanel.add( pb_Calculate );
		buttonPanel.add( pb_CashFlow );
		buttonPanel.add( pb_Discrete );
		buttonPanel.add( pb_Duration1 );
		buttonPanel.add( pb_Duration2 );
		buttonPanel.add( pb_Duration3 );
		buttonPanel.add( pb_Convexity );
		
		// Overall panel
		JPanel bodyPanel = new JPanel( new GridLayout(4,1,1,1), false );
		bodyPanel.add( fieldPanel );
		bodyPanel.add( resultPanel );	
		bodyPanel.add( buttonPanel );	
		
	    Container pane = getContentPane();
	    pane.add( bodyPanel, BorderLayout.CENTER);

	    // -- Register as listener to all buttons --
	    pb_Calculate.addActionListener( this );
	    // All seven buttons share this listener, and actionPerformed tells them apart by event
	    // source.
	    pb_CashFlow.addActionListener( this );
	    pb_Discrete.addActionListener( this );
	    pb_Duration1.addActionListener( this );
	    pb_Duration2.addActionListener( this );
	    pb_Duration3.addActionListener( this );
	    pb_Convexity.addActionListener( this );

	    // Color fields
	    // -- Associate colours fields
	    String sBS = "B";
	    // This is the only call to setAttribute, and "B" selects the first colour.
	    setAttribute( sBS );
	        
		pack();
	    // Setting the size after pack replaces the packed size with a fixed 450 by 620.
	    setSize( 450,620 );
	}
	
	//set fields background colour
	private void setAttribute( String sBS )
	{
		Color color;
		
		// Any value other than "B" falls through to the second colour.
		if ( sBS.equals("B") )
		{
			color = new Color( 167, 204, 246 );	
		}
		else
		{
			color = new Color( 245, 190, 170 );	
		}
		
		// Only the input fields are tinted; the output fields keep the default background.
		m_CouponTimes.setBackground( color );
		m_CouponAmounts.setBackground( color );
		m_PrincipalTimes.setBackground( color );
		m_PrincipalAmounts.setBackground( color );
		m_Rate.setBackground( color );
		m_CashflowTimes.setBackground( color );
		m_CashflowAmounts.setBackground( color );
	}

	//button actions
	public void actionPerformed( ActionEvent e )
	{
	    // The source is compared by reference against each button, so an event from any other
	    // component does nothing.
	    if ( e.getSource() == pb_Calculate ) 	{ calcProc(); }
	    else if ( e.getSource() == pb_CashFlow ) 	{ cashflowProc(); }
	    else if ( e.getSource() == pb_Discrete ) 	{ discreteProc(); }
	    else if ( e.getSource() == pb_Duration1 ) 	{ simpleProc(); }
	    else if ( e.getSource() == pb_Duration2 ) 	{ macaulayProc(); }
	    else if ( e.getSource() == pb_Duration3 ) 	{ modifiedProc(); }
	    else if ( e.getSource() == pb_Convexity ) 	{ convexityProc(); }
	}
	
	// Button presses
	public void calcProc( )
	{
		String coupon_times = m_CouponTimes.getText();
		String coupon_amounts = m_CouponAmounts.getText();
		String principal_times = m_PrincipalTimes.getText();
		String principal_amounts = m_PrincipalAmounts.getText();
		// Text that is not a number, such as an empty field, throws NumberFormatException before
		// setText runs, so the output keeps its previous value.
		double r = Double.valueOf( m_Rate.getText() ).doubleValue();
		
		// With the defaults, 10e^-0.1 + 10e^-0.2 + 100e^-0.2 is about 9.0484 + 8.1873 + 81.8731 =
		// 99.1088.
		rResult.setText( String.valueOf(m_bond.bonds_price( coupon_times, coupon_amounts, 
				principal_times, principal_amounts, r )) );
	}
	
	// CashFlow bond pricing
	public void cashflowProc( )
	{					
		String cashflow_times = m_CashflowTimes.getText();
		String cashflow_amounts = m_CashflowAmounts.getText();
		double r = Double.valueOf( m_Rate.getText() ).doubleValue();
		
		rCashFlow.setText( String.valueOf(m_bond.bonds_price_cashflow( cashflow_times, cashflow_amounts, r )) );
	}
	
	// Discrete bond pricing
	public void discreteProc( )
	{					
		String cashflow_times = m_CashflowTimes.getText();
		String cashflow_amounts = m_CashflowAmounts.getText();
		double r = Double.valueOf( m_Rate.getText() ).doubleValue();
		
		// With the defaults, 10/1.1 + 110/1.21 is about 9.0909 + 90.9091 = 100.
		rDiscrete.setText( String.valueOf(m_bond.bonds_price_discrete( cashflow_times, cashflow_amounts, r )) );
	}

	// Simple Duration
	public void simpleProc( )
	{					
		String cashflow_times = m_CashflowTimes.getText();
		String cashflow_amounts = m_CashflowAmounts.getText();
		double r = Double.valueOf( m_Rate.getText() ).doubleValue();
		
		// The result is the time average weighted by discounted cashflow, or 0 when the price is
		// not positive; with the defaults it is (9.0484 + 180.1208) / 99.1088, about 1.9087.
		rDuration1.setText( String.valueOf(m_bond.bonds_duration( cashflow_times, cashflow_amounts, r )) );
	}
	
	// Macaulay Duration; returns the bond price used
	public double macaulayProc( )
	{					
		String cashflow_times = m_CashflowTimes.getText();
		String cashflow_amounts = m_CashflowAmounts.getText();
		double r = Double.valueOf( m_Rate.getText() ).doubleValue();
		
		// first compute bond price
		double price = m_bond.bonds_price_cashflow( cashflow_times, cashflow_amounts, r );
		
		// then compute duration at the yield to maturity
		rDuration2.setText( String.valueOf(m_bond.bonds_duration_macaulay( cashflow_times, cashflow_amounts, price )) );
		
		// The price is returned so that modifiedProc and convexityProc can reuse it, and they
		// update rDuration2 as a side effect.
		return price;
	}
	
	// Modified Duration	
	public void modifiedProc( )
	{					
		String cashflow_times = m_CashflowTimes.getText();
		String cashflow_amounts = m_CashflowAmounts.getText();
		// The entered rate feeds the duration, while the yield recovered from the price gives the
		// divisor; with the defaults the yield is close to 0.10, so 1.9087 / 1.10 gives about
		// 1.7352.
		double r = Double.valueOf( m_Rate.getText() ).doubleValue();
		
		// first compute bond price
		double price = macaulayProc();

		// Duration here is taken at the entered rate r, while the divisor inside is 1 plus the
		// yield solved from the price.
		rDuration3.setText( String.valueOf(m_bond.bonds_duration_modified( cashflow_times, cashflow_amounts, 
				price, r )) );
	}
	
	// Convexity
	public void convexityProc( )
	{					
		// No rate is read here; the rate enters through the price from macaulayProc and is
		// recovered as y by bisection over nonnegative rates.
		String cashflow_times = m_CashflowTimes.getText();
		String cashflow_amounts = m_CashflowAmounts.getText();
		
		// compute bond price
		double price = macaulayProc();
		
		// compute yield to maturity
		double y = m_bond.bonds_yield_to_maturity( cashflow_times, cashflow_amounts, price );

		// With the defaults, (10·1·e^-0.1 + 110·4·e^-0.2) / 99.1088 is about 369.29 / 99.1088,
		// about 3.7261.
		rConvexity.setText( String.valueOf(m_bond.bonds_convexity( cashflow_times, cashflow_amounts, y )) );
	}
	
}
