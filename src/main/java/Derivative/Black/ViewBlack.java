/*
 * Builds an internal window where a user enters a futures option's inputs, prices it with the
 * blacks engine and plots one measure across a range of underlying prices. Each button press runs
 * calcProc to fill the five result boxes from the typed values. It then runs setData to rebuild
 * theNames, theDates and theValues, which updateView hands to the graph. Both methods parse the
 * six text fields, turn percentages into fractions, call input before Black and read the engine's
 * static results afterwards, so that order must be kept.
 */
package Derivative.Black;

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

/** Invokes a Black Option Model & displays the prices and greeks
 */
public class ViewBlack extends JInternalFrame implements ActionListener
{
	/**
	 * Rate, yield and volatility are typed as percentages and divided by 100 before use, while
	 * price, strike and maturity are used as typed.
	 */
	private NumericTextField m_Spot = new NumericTextField(8, true) ;							
	private NumericTextField m_Strike = new NumericTextField(8, true) ;							
	private NumericTextField m_IRate = new NumericTextField(8, true) ;							
	private NumericTextField m_IForeign = new NumericTextField(8, true) ;							
	private NumericTextField m_Volatility = new NumericTextField(8, true) ;							
	private NumericTextField m_Time = new NumericTextField(8, true) ;							

	private Spinner s1 ;
	private Spinner s2 ;
	private Spinner s3 ;
	private Spinner s4 ;
	private Spinner s5 ;
	private Spinner s6 ;
	
	/**
	 * Filled by calcProc with the plain text of each double, so the "0.0000" text only shows until
	 * the first press.
	 */
	private JTextField rPrice = new JTextField( "0.0000", 16 ) ;	 
	private JTextField rDelta = new JTextField( "0.0000", 16 ) ;	
	private JTextField rGamma = new JTextField( "0.0000", 16 ) ;	
	private JTextField rTheta = new JTextField( "0.0000", 16 ) ;	
	private JTextField rVega = new JTextField( "0.0000", 16 ) ;	

	private JButton pb_Calculate ;
	private JButton pb_Delta ;
	private JButton pb_Gamma ;
	private JButton pb_Theta ;
	private JButton pb_Vega ;
	
	private JComboBox cb_OptionType = new JComboBox();
	
	/**
	 * The engine's inputs and results are static fields, so this instance and any other blacks
	 * object share one set of values.
	 */
	private blacks iModels = new blacks() ;		

	private SeriesGraph seriesGraph ;
	/**
	 * Graph data rebuilt by setData: one name per series, and for each series a Vector of x labels
	 * with a parallel Vector of value strings.
	 */
	private Vector theNames = new Vector();
	private Vector theDates = new Vector();
	private Vector theValues = new Vector();
	
	public ViewBlack()
	{
		super( "Black Model", true, true, true, true );
	
		pb_Calculate = new JButton( "Calculate" );
		pb_Delta = new JButton( "Delta" );
		pb_Gamma = new JButton( "Gamma" );
		pb_Theta = new JButton( "Theta" );
		pb_Vega = new JButton( "Vega" );
		seriesGraph = new SeriesGraph() ;
			
		m_Spot.setText("42.00");
		m_Strike.setText("42.00");
		m_IRate.setText("5.00");
		m_IForeign.setText("8.00");
		m_Volatility.setText("20.00");
		m_Time.setText("1.00");
		
		cb_OptionType.addItem("European Call");
		cb_OptionType.addItem("European Put");
		cb_OptionType.setSelectedIndex(0);
		
		seriesGraph.setTitle("Press a Button to Graph!") ;
		// Mode 0 still parses the default inputs but fills the one series with zeros, so the graph
		// has something to draw before any press.
		setData(0);		// DUMMY values [No data]
		seriesGraph.updateView(theNames, theDates, theValues) ;
		
		s1 = new Spinner( m_Spot );
		s1.addSpinListener(new DblSpinListener( 0.01, 9999.0, 0.01 ));
		
		s2 = new Spinner( m_Strike );
		s2.addSpinListener(new DblSpinListener( 0.01, 9999.0, 0.01 ));
		
		s3 = new Spinner( m_IRate );
		s3.addSpinListener(new DblSpinListener( 0.01, 100.0, 0.01 ));
		
		s6 = new Spinner( m_IForeign );
		s6.addSpinListener(new DblSpinListener( 0.01, 100.0, 0.01 ));
				
		s4 = new Spinner( m_Volatility );
		s4.addSpinListener(new DblSpinListener( 0.01, 100.0, 0.01 ));
		
		s5 = new Spinner( m_Time );
		s5.addSpinListener(new DblSpinListener( 0.0025, 10.0, 0.01 ));
				
		// Seven rows of label, field and spinner; the last row pads the third column with a blank
		// label to keep the grid aligned.
		JPanel p11 = new JPanel( new GridLayout( 7, 3, 0, 1 ), false ); 
		p11.add(new JLabel("Future Price", JLabel.LEFT) );
		p11.add(m_Spot);
		p11.add(s1);

		p11.add(new JLabel("Strike Price", JLabel.LEFT) );
		p11.add(m_Strike);
		p11.add(s2);
		
		p11.add(new JLabel("Risk Free Rate (%)", JLabel.LEFT) );
		p11.add(m_IRate);
		p11.add(s3);

		p11.add(new JLabel("Dividend Yield (%)", JLabel.LEFT) );
		p11.add(m_IForeign);
		p11.add(s6);

		p11.add(new JLabel("Volatility (%)", JLabel.LEFT) );
		p11.add(m_Volatility);
		p11.add(s4);
		
		p11.add(new JLabel("Maturity (yrs)", JLabel.LEFT) );
		p11.add(m_Time);
		p11.add(s5);
				
		p11.add( new JLabel("Option Type ", JLabel.LEFT) );
		p11.add( cb_OptionType);
		p11.add( new JLabel(" ", JLabel.LEFT) );

		JPanel pr_Panel = new JPanel( new GridLayout( 6, 2, 1, 0 ), false );
		pr_Panel.add( new JLabel("Display", JLabel.CENTER) );
		pr_Panel.add( new JLabel("Result", JLabel.CENTER) );

		pr_Panel.add(new JLabel("Price", JLabel.LEFT) );
		pr_Panel.add(rPrice); 

		pr_Panel.add(new JLabel("Delta", JLabel.LEFT) );
		pr_Panel.add(rDelta); 

		pr_Panel.add(new JLabel("Gamma", JLabel.LEFT) );
		pr_Panel.add(rGamma); 

		pr_Panel.add(new JLabel("Theta", JLabel.LEFT) );
		pr_Panel.add(rTheta); 

		pr_Panel.add(new JLabel("Vega", JLabel.LEFT) );
		pr_Panel.add(rVega); 
		
		JPanel btnPanel = new JPanel( new FlowLayout(FlowLayout.LEFT), false );
		btnPanel.add( pb_Calculate );
		btnPanel.add( pb_Delta );
		btnPanel.add( pb_Gamma );
		btnPanel.add( pb_Theta );
		btnPanel.add( pb_Vega );
		
		JPanel pGraph = new JPanel( new BorderLayout(), false );
		pGraph.add(seriesGraph );
			
		// Stacks inputs, results, buttons and graph in four rows of equal height.
		JPanel pMain = new JPanel( new GridLayout( 4, 1, 1, 1 ), false );
		pMain.add(p11);
		pMain.add(pr_Panel);
		pMain.add(btnPanel);
		pMain.add(pGraph);
		
		Container pane = getContentPane() ;
		pane.add( pMain, BorderLayout.CENTER );
		
		pb_Calculate.addActionListener( this );
		pb_Delta.addActionListener( this );
		pb_Gamma.addActionListener( this );
		pb_Theta.addActionListener( this );
		pb_Vega.addActionListener( this );

		// Colours every input with the "B" scheme, the only value passed in this class.
		setAttribute("B");				
		pack() ;
		// setSize after pack replaces the packed size with a fixed 450 by 620 window.
		setSize( 450, 620 ) ;
	}

	/** Sets input colors */
	private void setAttribute(String side)
  {
  	Color color ;
		// Any side other than "B" gets the red tone.
		if ( side.equals("B") ) color = new Color( 167, 204, 246 )  ;	// Light blue	
		else color = new Color( 245, 190, 170 ) ; 										// Light red
		m_Spot.setBackground( color );
		m_Strike.setBackground( color );
		m_IRate.setBackground( color );
		m_IForeign.setBackground( color );
		m_Volatility.setBackground( color );
		m_Time.setBackground( color );
		cb_OptionType.setBackground( color );
		return ;
  }
  
  /** Handles button presses */
	public void actionPerformed( ActionEvent e )
	{
		// Each branch refreshes the result boxes from the current inputs, then graphs its measure
		// (modes 1 to 5) over the price range; if a field cannot be parsed, calcProc throws and
		// the graph is left as it was.
		if ( e.getSource() == pb_Calculate )
		{
			calcProc();
			setData(1);
			seriesGraph.setTitle("Option Value") ;
			seriesGraph.updateView(theNames, theDates, theValues) ;
			seriesGraph.repaint();					// re-rendering
		}
		if ( e.getSource() == pb_Delta )
		{
			calcProc();
			setData(2);
			// The title comes from the button label, which is "Delta".
			seriesGraph.setTitle( pb_Delta.getText() ) ;
			seriesGraph.updateView(theNames, theDates, theValues) ;
			seriesGraph.repaint();					// re-rendering
		}
		if ( e.getSource() == pb_Gamma )
		{
			calcProc();
			setData(3);
			seriesGraph.setTitle("Gamma") ;
			seriesGraph.updateView(theNames, theDates, theValues) ;
			seriesGraph.repaint();					// re-rendering
		}
		if ( e.getSource() == pb_Theta )
		{
			calcProc();
			setData(4);
			seriesGraph.setTitle("Theta") ;
			seriesGraph.updateView(theNames, theDates, theValues) ;
			seriesGraph.repaint();					// re-rendering
		}
		if ( e.getSource() == pb_Vega )
		{
			calcProc();
			setData(5);
			seriesGraph.setTitle("Vega") ;
			seriesGraph.updateView(theNames, theDates, theValues) ;
			seriesGraph.repaint();					// re-rendering
		}
		return ;
	}
	
	/** Returns Put or Call choice */
	private Object getOptionType()
	{
		// Returns the selected item, one of the two strings added in the constructor, which
		// callers compare with equals.
		return cb_OptionType.getSelectedItem() ;
	}

	/** Generates data/values for selected prices and key greeks */
	private void setData( int mode )
	{
		// A single series is built; setCount only sizes the outer loop.
		int setCount = 1 ;
		int divisions = 84 ;
			
		theNames.removeAllElements();
		theDates.removeAllElements();
		theValues.removeAllElements();
		
		double dS = Double.valueOf(m_Spot.getText()).doubleValue();
		double dX = Double.valueOf(m_Strike.getText()).doubleValue();
		double dR = Double.valueOf(m_IRate.getText()).doubleValue()/100.0;
		double dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100.0;
		double dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100.0;
		double dT = Double.valueOf(m_Time.getText()).doubleValue();
		// The x range runs from 10% to 200% of the entered price; for example 42 gives 4.2 to 84
		// in steps of 79.8 / 84 = 0.95, up to 85 points, and the last may fall away because
		// repeated additions can overshoot 84.
		double maxSpot = dS*2.0 ;
		double minSpot = dS*0.1 ;
		double step = ( maxSpot-minSpot ) / divisions ;
		
		iModels.input(dS, dX, dR, dC, dV, dT);
		iModels.Black();
		
		Vector dates, values ;
		for ( int k=0; k<setCount; k++ )
		{
			theNames.addElement("Data Set "+Integer.toString(k)) ;
			dates = new Vector() ;
			values = new Vector() ;
			theDates.addElement(dates) ;
			theValues.addElement(values) ;
			
			String dateString ;		
			String valueString ;
			double value = 0.0 ;		//	[0]
			// The step>0 test ends the loop at once when the entered price is zero, leaving an
			// empty series instead of looping forever; a negative price fails spot<=maxSpot
			// straight away.
			for (double spot=minSpot; spot<=maxSpot && step>0; spot+=step )
			{
				dateString = Double.toString(spot) ;		// i.e. Dates maybe Index Prices
				
				// [1] --- Warp Date String
				if (dateString.length() > 12 )
				{
					dateString = dateString.substring(0, 8) ;	// shrink size
				}
				dates.addElement(new String(dateString)) ;
				
				// [2] --- Generate metric for each Date
				dS = spot ;
				iModels.input(dS, dX, dR, dC, dV, dT);
				iModels.Black();
				// Modes 1 to 5 pick the call or put result by the combo selection; an unknown mode
				// keeps the previous value, which starts at 0.0.
				switch (mode)
				{
					case 0:
						value = 0.0 ;											// Dummy series, [No data]
						break;
					case 1:
						value = ((getOptionType().equals("European Call"))?
							blacks.lCall: blacks.lPut);
						break;
					case 2:
						value = ((getOptionType().equals("European Call"))? 
							blacks.lDeltaC: blacks.lDeltaP);
						break;
					case 3:
						value = ((getOptionType().equals("European Call"))?
							blacks.lGammaC: blacks.lGammaP);
						break;
					case 4:
						value = ((getOptionType().equals("European Call"))?
							blacks.lThetaC: blacks.lThetaP);
						break;
					case 5:
						value = ((getOptionType().equals("European Call"))?
							blacks.lVegaC: blacks.lVegaP);
						break;
				}
	
				// [3] --- Warp Value String
				valueString = String.valueOf(value) ;
				values.addElement(new String(valueString)) ;
			} // inner series
		} // k series sets
	}

  /** Generic Method that obtains a result from an Options engine */
	public void calcProc()
  {		  		
		// Any text Double.valueOf cannot parse throws NumberFormatException here, before the
		// engine or the boxes change.
		double dS = Double.valueOf(m_Spot.getText()).doubleValue();
		double dX = Double.valueOf(m_Strike.getText()).doubleValue();
		double dR = Double.valueOf(m_IRate.getText()).doubleValue()/100.0;
		double dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100.0;
		double dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100.0;
		double dT = Double.valueOf(m_Time.getText()).doubleValue();

		iModels.input(dS, dX, dR, dC, dV, dT);
		iModels.Black();	
		// If the selection matched neither string, the boxes would keep their old text.
		if ( getOptionType().equals("European Call") )
		{
			rPrice.setText( String.valueOf(blacks.lCall) ) ;
			rDelta.setText( String.valueOf(blacks.lDeltaC) ) ;
			rGamma.setText( String.valueOf(blacks.lGammaC) ) ;
			rTheta.setText( String.valueOf(blacks.lThetaC) ) ;
			rVega.setText( String.valueOf(blacks.lVegaC) ) ;
		}
		else
		if ( getOptionType().equals("European Put") )
		{
			rPrice.setText( String.valueOf(blacks.lPut) ) ;
			rDelta.setText( String.valueOf(blacks.lDeltaP) ) ;
			rGamma.setText( String.valueOf(blacks.lGammaP) ) ;
			rTheta.setText( String.valueOf(blacks.lThetaP) ) ; 	
			rVega.setText( String.valueOf(blacks.lVegaP) ) ;
		}
		return ;
	}
}
