/*
 * Builds a Swing internal frame that collects convertible bond inputs, prices the bond with a
 * convertbond binomial tree and plots price against stock price. The constructor fills each field
 * with a default, lays out the form and draws a flat starting graph through setData(0). Pressing
 * Calculate runs calcProc, which reads the fields and writes one price into rPrice, and then
 * setData(1), which refills the shared vectors theNames, theDates and theValues over a range of
 * stock prices and hands them to the graph. Both methods parse the fields the same way and map the
 * combo choice to the model flag "A" or "E".
 */
package Derivative.ConvertBond;

import Derivative.AllShare.DblSpinListener;
import Derivative.AllShare.IntSpinListener;
import Derivative.AllShare.NumericTextField;
import Derivative.AllShare.SeriesGraph;
import Derivative.AllShare.Spinner;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

public class ViewConvertibleBond extends JInternalFrame 
implements ActionListener 
{   
    // Declare needed variables      
    private NumericTextField
    
    m_Stock           = new NumericTextField( 8, true ), // for editing Stock Price (S)
    m_Strike          = new NumericTextField( 8, true ), // for editing Strike Price
    m_Time            = new NumericTextField( 8, true ), // for editing Time To Maturity
    m_ConversionDate  = new NumericTextField( 8, true ), // for editing Time To Conversion Date
    m_IRate           = new NumericTextField( 8, true ), // for editing Risk Free Rate
    m_FaceValue       = new NumericTextField( 8, true ), // for editing Face Value
    m_CouponRate      = new NumericTextField( 8, true ), // for editing Coupon
    m_IssuerCreditSpread = new NumericTextField( 8, true ), // for editing Issuer Credit Spread
    m_DividendYield   = new NumericTextField( 8, true ), // for editing Dividend Yield
    m_Volatility      = new NumericTextField( 8, true ), // for editing Stock Volatility
    m_nSteps          = new NumericTextField( 8, false ); // for editing Number of Time Steps

    /**
     * Each spinner is built around one text field in the constructor and placed next to that field
     * in the form, s1 with m_Stock through s11 with m_nSteps.
     */
    private Spinner s1, s2, s3, s4, s5,s6,s7,s8,s9,s10,s11;

    // Option types in combo box
    private JComboBox cb_OptionType  = new JComboBox(); 

    private JButton pb_Calculate = new JButton( "Calculate" );

    // result panel
    private JTextField
    rPrice = new JTextField( "0.0000", 16 );

    /**
     * setData fills these three vectors and passes them to seriesGraph.updateView; each index in
     * them is one data set. theNames holds its label, theDates a Vector of stock prices as
     * strings, and theValues a Vector of matching bond prices as strings.
     */
    private SeriesGraph               seriesGraph = new SeriesGraph();
    private Vector                    theNames = new Vector();
    private Vector                    theDates = new Vector();
    private Vector                    theValues = new Vector();
    /**
     * One model instance serves every calculation; its ConvertibleBond method uses only locals, so
     * calls do not affect each other.
     */
    private convertbond iModels = new convertbond();
    public ViewConvertibleBond() 
    {
        super( "Convertable Bond", true, true, true, true );

        m_Stock.setText( "75.00" );
        m_Strike.setText( "100.00" );
        m_Time.setText( "5.00" );
        
        m_ConversionDate.setText( "0.00" );
        m_IRate.setText( "7.00" );
        m_FaceValue.setText( "100.00" );
        m_CouponRate.setText( "6.00" );
        m_IssuerCreditSpread.setText( "3.00" );
        m_DividendYield.setText( "0.00" );
        m_Volatility.setText( "20.00" );
        m_nSteps.setText("5");

        // Create items to choose from
        cb_OptionType.addItem("American");
        cb_OptionType.addItem("European");
        cb_OptionType.setSelectedIndex(0);            

         seriesGraph.setTitle("Press a Button to Graph!");
	 // setData must run before updateView so the vectors hold points. Mode 0 still calls the model
	 // for each stock price but plots zeros, so the first graph is flat along the x range.
	 setData(0);
	 seriesGraph.updateView(theNames, theDates, theValues);

         s1        = new Spinner(m_Stock);
         s1.addSpinListener(new DblSpinListener(0.01,9999,0.01));
         
         s2        = new Spinner(m_Strike);
         s2.addSpinListener(new DblSpinListener(0.01,9999,0.01));
         
	 s3        = new Spinner(m_Time);
         s3.addSpinListener(new DblSpinListener(0.0025,10,0.01));
         
	 s4        = new Spinner(m_ConversionDate);
         s4.addSpinListener(new DblSpinListener(0.0025,10,0.01));

	 s5        = new Spinner(m_IRate);
         s5.addSpinListener(new DblSpinListener(0.01,100,0.01));
         
	 s6        = new Spinner(m_FaceValue);
         s6.addSpinListener(new DblSpinListener(0.01,9999,0.01));

	 s7        = new Spinner(m_CouponRate);
         s7.addSpinListener(new DblSpinListener(0.01,100,0.01));

	 s8        = new Spinner(m_IssuerCreditSpread);
         s8.addSpinListener(new DblSpinListener(0.01,100,0.01));

	 s9        = new Spinner(m_DividendYield);
         s9.addSpinListener(new DblSpinListener(0.01,100,0.01));

	 s10        = new Spinner(m_Volatility);
         s10.addSpinListener(new DblSpinListener(0.01,100,0.01));

	 s11         = new Spinner(m_nSteps);
         s11.addSpinListener(new IntSpinListener(1,999));

        // Only gridy is set on the shared constraints, so gridx stays RELATIVE and each add goes
        // to the next column of the current row. This gives rows of label, field and spinner,
        // twice per row.
        JPanel fieldPanel = new JPanel( new GridBagLayout(), false );
        GridBagConstraints gbc = new GridBagConstraints();
        
        gbc.gridy = 0;
        fieldPanel.add( new JLabel("Stock  Price (S)",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_Stock, gbc );                
        fieldPanel.add(s1,gbc);
        fieldPanel.add( new JLabel("Strike Price (X)",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_Strike, gbc );                
        fieldPanel.add(s2,gbc);

	gbc.gridy = 1;
        fieldPanel.add( new JLabel("Time To Maturity (yrs)",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_Time, gbc );                
        fieldPanel.add(s3,gbc);        
	fieldPanel.add( new JLabel("Time To Conversation Date",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_ConversionDate, gbc );                
        fieldPanel.add(s4,gbc);        	

	gbc.gridy = 2;
     	fieldPanel.add( new JLabel("Risk Free Rate (%)",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_IRate, gbc );               
        fieldPanel.add(s5,gbc); 
	fieldPanel.add( new JLabel("Face Value (F)",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_FaceValue, gbc );                
        fieldPanel.add(s6,gbc);        

	gbc.gridy = 3;
        fieldPanel.add( new JLabel("Coupon (annual payment only)",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_CouponRate, gbc );                
        fieldPanel.add(s7,gbc);
	fieldPanel.add( new JLabel("Issuer's Credit Spread (%)",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_IssuerCreditSpread, gbc );                
        fieldPanel.add(s8,gbc);
        	
	gbc.gridy = 4;
        fieldPanel.add( new JLabel("Dividend Yield (%)",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_DividendYield, gbc );
        fieldPanel.add(s9,gbc);       
	fieldPanel.add( new JLabel("Stock Volatility (%)",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_Volatility, gbc );  
        fieldPanel.add(s10,gbc); 		
		   
	gbc.gridy = 5;
        fieldPanel.add( new JLabel("Number of Time Steps",  SwingConstants.LEFT), gbc );
        fieldPanel.add( m_nSteps, gbc ); 
        fieldPanel.add(s11,gbc);

	gbc.gridy = 6;
	fieldPanel.add( new JLabel("Option Type ",  SwingConstants.LEFT), gbc );
	fieldPanel.add( cb_OptionType, gbc );
	// The blank label takes the spinner slot after the combo box so row 6 lines up with the rows
	// above it.
	fieldPanel.add( new JLabel(" ",  SwingConstants.LEFT), gbc );
        
        // Create Result Panel 1
        JPanel resultPanel = new JPanel( new GridBagLayout(), false );
        // The same constraints object is reused, so gridy must be reset to 0 for the new panel's
        // first row.
        gbc.gridy = 0;
        resultPanel.add( new JLabel("Display",  SwingConstants.CENTER), gbc );     
	 resultPanel.add( new JLabel("Result",  SwingConstants.CENTER), gbc );
        
        // Result Panel 1
	gbc.gridy = 1;
	resultPanel.add( new JLabel("Price", SwingConstants.LEFT), gbc );
	resultPanel.add( rPrice, gbc ); 

	// Button panel
        JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ), false );	
	buttonPanel.add( pb_Calculate );

        JPanel graphPanel = new JPanel( new BorderLayout(), false);
	graphPanel.add( seriesGraph);
        
	// GridLayout gives the form, result, button and graph panels equal height in one column.
	JPanel bodyPanel = new JPanel( new GridLayout( 4, 1, 1, 1 ), false );
	bodyPanel.add( fieldPanel );
	bodyPanel.add( resultPanel );
     	bodyPanel.add( buttonPanel);
	bodyPanel.add( graphPanel );

	Container pane = getContentPane();
	pane.add( bodyPanel, BorderLayout.CENTER );

	pb_Calculate.addActionListener( this );
	setAttribute("B");
	pack();
    // setSize runs after pack and replaces the packed size, so the frame opens at 600 by 700
    // whatever the contents prefer.
    setSize(600,700);
    }
    // method-setAttribute
    private void setAttribute(String sBS) {
        // "B" picks a light blue and any other string a salmon tint; the constructor passes only
        // "B".
        Color color;
        // Neutral Background Color
        if ( sBS.equals("B") )
            color = new Color( 167, 204, 246 );
        else
            color = new Color( 245, 190, 170 );
                        
        m_Stock.setBackground( color );  
        m_Strike.setBackground( color );  
        m_Time.setBackground( color );
        m_ConversionDate.setBackground( color ); 
        m_IRate.setBackground( color ); 
        m_FaceValue.setBackground( color ); 
        m_CouponRate.setBackground( color ); 
        m_IssuerCreditSpread.setBackground( color ); 
        m_DividendYield.setBackground( color ); 
        m_Volatility.setBackground( color ); 
        m_nSteps.setBackground( color ); 
        
    }
 
  
    public void actionPerformed( ActionEvent e ) 
    {
        // Only the Calculate button is handled. calcProc runs first, so if a field holds text that
        // Double.valueOf or Integer.valueOf rejects, the NumberFormatException leaves both the
        // result and the graph as they were.
        if ( e.getSource() == pb_Calculate )
        {
            calcProc();
             setData(1);
             seriesGraph.setTitle("Option Price");
	     seriesGraph.updateView(theNames, theDates, theValues);
	     seriesGraph.repaint();
        }
        
    }


    // Get Option Type from Combo Box
    private Object getOptionType() 
    {
        // Returns the selected item as an Object; callers compare it with equals against the
        // "American" and "European" strings added in the constructor.
        return cb_OptionType.getSelectedItem();
    }

    /**
     * Replaces the graph data with one series of bond prices across stock prices from 10% to 200%
     * of the entered stock price. In mode 0 every plotted value is zero; any other mode plots the
     * model price.
     */
    public void setData(int mode){
    
	int numSets = 1;
	// The x range is cut into this many intervals. For S = 75, sLow = 7.5, sHigh = 150 and sStep =
	// 142.5 / 84 ≈ 1.696, so up to 85 points are plotted.
	byte steps = 84;

	// Clearing first makes each call replace the previous graph data instead of adding a second
	// copy.
	theNames.removeAllElements();
	theDates.removeAllElements();
	theValues.removeAllElements();

	double S    = Double.valueOf(m_Stock.getText()).doubleValue(); // Stock Price
	double sHigh = S*2;          // used to set up axes
	double sLow  = S*0.10;       // used to set up axes
	double sStep = (sHigh-sLow)/steps;     // used to set up axes
	double X    = Double.valueOf(m_Strike.getText()).doubleValue(); // exercise price
	double T2    = Double.valueOf(m_Time.getText()).doubleValue(); // Maturity
	double t1     = Double.valueOf(m_ConversionDate.getText()).doubleValue();// conversion date
	// Rate, spread, dividend yield and volatility are entered as percentages and divided by 100,
	// so 7.00 becomes 0.07. The coupon is not divided: the model adds it to face value as an
	// amount, so 6.00 with face 100 gives a maturity floor of 106.
	double R      = Double.valueOf(m_IRate.getText()).doubleValue() / 100; // Risk Free Rate per year
	double F      = Double.valueOf(m_FaceValue.getText()).doubleValue(); // Face value
	double coupon  = Double.valueOf(m_CouponRate.getText()).doubleValue(); // Coupon
 	double ics = Double.valueOf(m_IssuerCreditSpread.getText()).doubleValue()/100; // Issuer's Credit Spread
	double dY    = Double.valueOf(m_DividendYield.getText()).doubleValue()/100;  // Stock Dividend Yield
	double V   = Double.valueOf(m_Volatility.getText()).doubleValue()/100; // Stock Volatility
	int nStep = Integer.valueOf(m_nSteps.getText()).intValue(); // Time Steps
     
	for(int j=0;j<numSets;j++){
	    theNames.addElement(new StringBuffer("Data Set ").append(Integer.toString(j)).toString());
	    
	    Vector stockVec = new Vector();
	    Vector priceVec = new Vector();

	    // The stock and price vectors are added to the outer vectors before they are filled, so
	    // points added later in the loop still reach the graph.
	    theDates.addElement(stockVec);
	    theValues.addElement(priceVec);
	    double value = 0.0;
	    // The step is a floating sum, so rounding can drop the point at sHigh. When S is 0, sStep
	    // is 0 and this loop plots no points.
	    for(double i = sLow; i <= sHigh && sStep > 0; i += sStep)
	    {
		String sText = Double.toString(i);
		stockVec.addElement(new String(sText));
		// S is overwritten with each grid point, so the entered stock price is used only to set
		// the range.
		S = i;	  
        // The model builds a tree with n steps of dt = T2 / n, up factor u = exp(v·√dt) and down
        // factor 1/u. With the defaults, dt = 1, u ≈ 1.2214 and the up probability p ≈ 0.630.
        // Discounting at each node blends r and r + k by the node's conversion probability. With
        // "E" every node keeps its continuation value. With "A", conversion is tested only at
        // steps where dt·j is greater than t1.
        if ( getOptionType().equals("American") )
                    value = iModels.ConvertibleBond("A", S, X, T2, t1, R, ics, dY, V, F,coupon,nStep);
                else if ( getOptionType().equals("European") )
                    value = 
                       iModels.ConvertibleBond("E", S, X, T2, t1, R, ics, dY, V, F,coupon,nStep);                    	
	        // The model call above still runs in mode 0; only the stored value is replaced by
	        // zero.
	        if (mode ==0) value = 0;
		String valueText =  String.valueOf(value);
		priceVec.addElement(new String(valueText));
	    }
	}
    }

    // calcProc
    public void calcProc()
    {
	    // price starts at 0 and would stay 0 only if the selected item matched neither string. The
	    // combo holds just those two items.
	    double price = 0;
	    double S    = Double.valueOf(m_Stock.getText()).doubleValue(); // Stock Price
     	    double X    = Double.valueOf(m_Strike.getText()).doubleValue(); // exercise price
	    double T2    = Double.valueOf(m_Time.getText()).doubleValue(); // Maturity
	    double t1   = Double.valueOf(m_ConversionDate.getText()).doubleValue();// conversion date
	    double R     = Double.valueOf(m_IRate.getText()).doubleValue() / 100; // Risk Free Rate per year
	    double F    = Double.valueOf(m_FaceValue.getText()).doubleValue(); // Face value
	    double coupon  = Double.valueOf(m_CouponRate.getText()).doubleValue(); // Coupon
 	    double ics = Double.valueOf(m_IssuerCreditSpread.getText()).doubleValue()/100; // Issuer's Credit Spread
	    double dY    = Double.valueOf(m_DividendYield.getText()).doubleValue()/100; // Stock Dividend Yield
	    double V   = Double.valueOf(m_Volatility.getText()).doubleValue()/100; // Stock Volatility
	    int nStep   = Integer.valueOf(m_nSteps.getText()).intValue(); // nSteps
  
        // "American" sends "A" and "European" sends "E"; the model also accepts the lowercase
        // forms.
        if ( getOptionType().equals("American") )
        {
            price = iModels.ConvertibleBond("A", S, X, T2, t1, R, ics, dY, V, F,coupon,nStep);
            
        }
        else if ( getOptionType().equals("European") )
        {
            price = 
                   iModels.ConvertibleBond("E", S, X, T2, t1, R, ics, dY, V, F,coupon,nStep);
              }        

        //  Display results
        rPrice.setText(String.valueOf(price) );
        
    }     // calcProc ****************************************************************
}
