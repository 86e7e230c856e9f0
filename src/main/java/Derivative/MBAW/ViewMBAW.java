/*
 * Builds an internal frame where the user types spot, strike, risk-free rate, dividend yield,
 * volatility and maturity, picks an American call or put, and sees a price, four sensitivities and
 * a chart. Each of the five buttons first runs calcProc, which parses the fields, turns
 * percentages into fractions, loads them into the model with input, runs the static mbaw routine
 * and copies its static results into the result fields. setData then reruns the model across a
 * range of spot prices and refills three shared vectors that the graph redraws from. The model
 * keeps inputs and outputs in static fields, so input must precede each run and results are read
 * straight after it.
 */
package Derivative.MBAW;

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

//**********************************************************************
//* ViewMBAW - MBAW Derivative model panel
//**********************************************************************
public class ViewMBAW extends JInternalFrame implements ActionListener
{
	//******************************************************************
	//* define controls
	//******************************************************************
	private NumericTextField m_Spot			= new NumericTextField(8,true);
	private NumericTextField m_Strike		= new NumericTextField(8,true);
	private NumericTextField m_IRate		= new NumericTextField(8,true);
	
	private NumericTextField m_IForeign		= new NumericTextField(8,true);
	private NumericTextField m_Volatility	= new NumericTextField(8,true);
	private NumericTextField m_Time			= new NumericTextField(8,true);

	/**
	 * Each spinner wraps one numeric field; s6 is tied to the dividend yield field and is placed
	 * in the grid between s3 and s4.
	 */
	private Spinner s1;
	private Spinner s2;
	private Spinner s3;
	private Spinner s4;
	private Spinner s5;
	private Spinner s6;
	
	/**
	 * Result fields start at 0.0000 and are overwritten by calcProc with the full String.valueOf
	 * text of each double, so they show all digits rather than four decimals.
	 */
	private JTextField rPrice	= new JTextField("0.0000",16);
	private JTextField rDelta	= new JTextField("0.0000",16);
	private JTextField rGamma	= new JTextField("0.0000",16);
	private JTextField rTheta	= new JTextField("0.0000",16);
	private JTextField rVega	= new JTextField("0.0000",16);
	
	private JButton pb_Calculate;
	private JButton pb_Delta;
	private JButton pb_Gamma;
	private JButton pb_Theta;
	private JButton pb_Vega;
	
	private JComboBox cb_OptionType = new JComboBox();
	
	/**
	 * Only input is called through this instance; pricing and results go through static members of
	 * mbaw, and constructing it resets the model's shared static inputs to its sample values.
	 */
	private mbaw iModels = new mbaw();
        
        //** Chart
        private SeriesGraph seriesGraph;
        /**
         * Parallel chart data reused on every redraw: theNames holds one name per series, theDates
         * one Vector of x-axis labels (spot values as text) per series, and theValues a matching
         * Vector of result strings at the same positions.
         */
        private Vector theNames = new Vector();
        private Vector theDates = new Vector();
        private Vector theValues = new Vector();
        
	//******************************************************************
	//* Constructor
	//******************************************************************
	public ViewMBAW()
	{
		// The four true flags make the frame resizable, closable, maximizable and iconifiable.
		super("Macillan, Barone Adesi and Whaley Model",true,true,true,true);
		pb_Calculate = new JButton("Calculate");
		pb_Delta	 = new JButton("Delta");
		pb_Gamma	 = new JButton("Gamma");
		pb_Theta	 = new JButton("Theta");
		pb_Vega		 = new JButton("Vega");
                
                seriesGraph = new SeriesGraph();
		
		// Rates and volatility are entered in percent and divided by 100 when read, so 5.00
		// becomes 0.05.
		m_Spot.setText("1.50");
		m_Strike.setText("1.50");
		m_IRate.setText("5.00");
		m_IForeign.setText("8.00");
		m_Volatility.setText("20.00");
		m_Time.setText("1.00");
		
		cb_OptionType.addItem("American Call");
		cb_OptionType.addItem("American Put");
		cb_OptionType.setSelectedIndex(0);
                
                seriesGraph.setTitle("Press a Button to Graph!");
                // Index 0 puts 0.0 at every chart point, giving a flat placeholder series under
                // the prompt title before any button is pressed; the model still runs at each
                // point.
                setData( 0 );
                seriesGraph.updateView( theNames, theDates, theValues );
                
		s1 = new Spinner(m_Spot);
		s1.addSpinListener(new DblSpinListener(0.01,9999.00,0.01));

		s2 = new Spinner(m_Strike);
		s2.addSpinListener(new DblSpinListener(0.01,9999.00,0.01));

		s3 = new Spinner(m_IRate);
		s3.addSpinListener(new DblSpinListener(0.01,100.00,0.01));

		s6 = new Spinner(m_IForeign);
		s6.addSpinListener(new DblSpinListener(0.01,100.00,0.01));

		s4 = new Spinner(m_Volatility);
		s4.addSpinListener(new DblSpinListener(0.01,100.00,0.01));

		s5 = new Spinner(m_Time);
		s5.addSpinListener(new DblSpinListener(0.0025,10.00,0.01));
		

		//** Layout Panels
		JPanel fieldPanel = new JPanel(new GridLayout(7,3,0,1),false);
		fieldPanel.add(new JLabel("Spot   Price",        SwingConstants.LEFT));
		fieldPanel.add(m_Spot);
		fieldPanel.add(s1);
		
                fieldPanel.add(new JLabel("Strike Price",        SwingConstants.LEFT));
		fieldPanel.add(m_Strike);
		fieldPanel.add(s2);
		
                fieldPanel.add(new JLabel("Risk Free Rate (%)",     SwingConstants.LEFT));
		fieldPanel.add(m_IRate);
		fieldPanel.add(s3);
		
                fieldPanel.add(new JLabel("Dividend Yield (%)",     SwingConstants.LEFT));
		fieldPanel.add(m_IForeign);
		fieldPanel.add(s6);
		
                fieldPanel.add(new JLabel("Volatility (%)",     SwingConstants.LEFT));
		fieldPanel.add(m_Volatility);
		fieldPanel.add(s4);
		
                fieldPanel.add(new JLabel("Maturity (yrs)",            SwingConstants.LEFT));
		fieldPanel.add(m_Time);
		fieldPanel.add(s5);
		
                fieldPanel.add(new JLabel("Option Type ",      SwingConstants.LEFT));
		fieldPanel.add(cb_OptionType);
		// A blank label fills the third cell of the option type row so the grid keeps three cells
		// in each of its seven rows.
		fieldPanel.add(new JLabel(" ",      SwingConstants.LEFT));
		
                JPanel resultPanel = new JPanel(new GridLayout(6,2,1,0),false);
		resultPanel.add(new JLabel("Display", SwingConstants.CENTER));
		resultPanel.add(new JLabel("Result",  SwingConstants.CENTER));
		
                resultPanel.add(new JLabel("Price",  SwingConstants.LEFT));
		resultPanel.add(rPrice);
		
                resultPanel.add(new JLabel("Delta",  SwingConstants.LEFT));
		resultPanel.add(rDelta);
		
                resultPanel.add(new JLabel("Gamma",  SwingConstants.LEFT));
		resultPanel.add(rGamma);
		
                resultPanel.add(new JLabel("Theta",  SwingConstants.LEFT));
		resultPanel.add(rTheta);
		
                resultPanel.add(new JLabel("Vega",   SwingConstants.LEFT));
		resultPanel.add(rVega);
                
                JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ), false );
                buttonPanel.add( pb_Calculate );
                buttonPanel.add( pb_Delta );
                buttonPanel.add( pb_Gamma );
                buttonPanel.add( pb_Theta );
                buttonPanel.add( pb_Vega );
                
                JPanel graphPanel = new JPanel( new BorderLayout(), false );
                graphPanel.add( seriesGraph );
                
		//End: Layout
		
		JPanel bodyPanel = new JPanel(new GridLayout(4,1,1,1),false);
		bodyPanel.add(fieldPanel);
		bodyPanel.add(resultPanel);
                bodyPanel.add( buttonPanel );
                bodyPanel.add( graphPanel );

		Container pane = getContentPane();
		pane.add(bodyPanel, BorderLayout.CENTER);
		
		pb_Calculate.addActionListener(this);
		pb_Delta.addActionListener(this);
		pb_Gamma.addActionListener(this);
		pb_Theta.addActionListener(this);
		pb_Vega.addActionListener(this);
                
		setAttribute("B");
		pack();
		// The fixed size set after pack replaces the packed size.
		setSize(450,620);
	}

	/**
	 * Only the exact string "B" picks the blue background; anything else, including lower-case
	 * "b", picks the reddish one, applied to every input field and the option combo.
	 */
	private void setAttribute(String sBS)
	{
		Color color;
		
		if (sBS.equals("B"))
			color = new Color(167,204,246);
		else
			color = new Color(245,190,170);

		m_Spot.setBackground(color);
		m_Strike.setBackground(color);
		m_IRate.setBackground(color);
		m_IForeign.setBackground(color);
		m_Volatility.setBackground(color);
		m_Time.setBackground(color);

		cb_OptionType.setBackground(color);
	}
	
	//******************************************************************
	//* listener: capture event.
	//******************************************************************
	public void actionPerformed(ActionEvent e)
	{
		  // Each button has its own test and only one can match the source. calcProc must run
		  // before setData because the sweep leaves the model's static spot at the last swept
		  // value; the other order would show results for that point instead of the entered spot.
		  // A field holding text that is not a number makes Double.valueOf throw inside calcProc
		  // before any result field is written, so the fields and chart stay as they were.
		  if(e.getSource()==pb_Calculate)
		  {
				calcProc();
                                setData( 1 );
                                seriesGraph.setTitle( "Option Value" );
                                seriesGraph.updateView( theNames, theDates, theValues );
                                seriesGraph.repaint();
		  }
		  if(e.getSource()==pb_Delta)
		  {
				calcProc();
                                setData( 2 );
                                seriesGraph.setTitle( pb_Delta.getText() );
                                seriesGraph.updateView( theNames, theDates, theValues );
                                seriesGraph.repaint();
		  }
		  if(e.getSource()==pb_Gamma)
		  {
				calcProc();
                                setData( 3 );
                                seriesGraph.setTitle( "Gamma" );
                                seriesGraph.updateView( theNames, theDates, theValues );
                                seriesGraph.repaint();
		  }
		  if(e.getSource()==pb_Theta)
		  {
				calcProc();
                                setData( 4 );
                                seriesGraph.setTitle( "Theta" );
                                seriesGraph.updateView( theNames, theDates, theValues );
                                seriesGraph.repaint();
		  }
		  if(e.getSource()==pb_Vega)
		  {
				calcProc();
                                setData( 5 );
                                seriesGraph.setTitle( "Vega" );
                                seriesGraph.updateView( theNames, theDates, theValues );
                                seriesGraph.repaint();
		  }
	}

	/**
	 * Returns the selected item as an Object; callers compare it with "American Call" and treat
	 * every other selection as a put.
	 */
	private Object getOptionType()
	{
		return cb_OptionType.getSelectedItem();
	}
        //******************************************************************
        //** Create the graph data
        private void setData( int resultIndex )
        {
            // One series of 84 intervals; clearing the three shared vectors first is needed
            // because the graph is handed the same Vector objects each time, so old points would
            // otherwise remain.
            int numberSets = 1;
            int numberPts = 84;

            // clear old data
            theNames.removeAllElements();
            theDates.removeAllElements();
            theValues.removeAllElements();
            
            // setup values
            double dS = Double.valueOf( m_Spot.getText() ).doubleValue();
            double dX = Double.valueOf( m_Strike.getText() ).doubleValue();
            double dR = Double.valueOf( m_IRate.getText() ).doubleValue()/100.0;
            double dC = Double.valueOf( m_IForeign.getText() ).doubleValue()/100.0;
            double dV = Double.valueOf( m_Volatility.getText() ).doubleValue()/100.0;
            double dT = Double.valueOf( m_Time.getText() ).doubleValue();
            
            // Low and high are 10% and 200% of the entered spot and step splits that range into 84
            // intervals; for spot 1.50, step is 2.85 / 84, about 0.0339. Because x grows by
            // repeated addition, rounding decides whether a last point at exactly high is plotted.
            double high = dS*2.0;
            double low = dS*0.1;
            double step = (high-low)/numberPts;
            
            for(int dataSet = 0; dataSet < numberSets; dataSet++) {
                theNames.addElement("Data Set "+Integer.toString(dataSet));
                Vector dates = new Vector();
                Vector values = new Vector();
                theDates.addElement(dates);
                theValues.addElement(values);
                double value = 0.0;
			
                // A spot of zero or less gives no points, because then the step is not positive.
                // With spot 1.50, low is 0.15 and high is 3.00, so the sweep runs from 0.15 to 3.00.
                for(double x = low; x <= high && step > 0; x+=step) {
                    // Labels longer than 12 characters are cut to their first 8, so
                    // 0.18392857142857... shows as 0.183928, while a short label such as 0.15
                    // stays whole.
                    String text = Double.toString(x);
                    if( text.length() > 12 )
                        text = text.substring(0,8);
                    dates.addElement(new String(text));
                    // Only spot changes along the sweep; strike, rates, volatility and maturity
                    // stay as entered, and input is called at each point because the model reads
                    // its static spot.
                    dS = x;
                    iModels.input(dS, dX, dR, dC, dV, dT);

                    if (getOptionType().equals("American Call")){
                            mbaw.mbaw(1);
                    }else{
                            mbaw.mbaw(2);
                    }
                    // resultIndex 1 to 5 selects price, delta, gamma, theta or vega; any other
                    // index matches no case and leaves value at 0.0, where it starts for each
                    // series.
                    switch( resultIndex ) {
                    case 0:
                        value = 0.0;
                        break;
                    case 1:
                        value = mbaw.price;
                        break;
                    case 2:
                        value = mbaw.delta;
                        break;
                    case 3:
                        value = mbaw.gamma;
                        break;
                    case 4:
                        value = mbaw.theta;
                        break;
                    case 5:
                        value = mbaw.vega;
                        break;
                    }
                    String valueText = String.valueOf( value );
                    values.addElement(new String(valueText));
                }
            }
	}

	/**
	 * Public, so code outside this frame can trigger a calculation; it rereads the field texts on
	 * each call.
	 */
	public void calcProc()
	{
            double dS = Double.valueOf(m_Spot.getText()).doubleValue();
            double dX = Double.valueOf(m_Strike.getText()).doubleValue();
            double dR = Double.valueOf(m_IRate.getText()).doubleValue()/100;
            double dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100;
            double dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
            double dT = Double.valueOf(m_Time.getText()).doubleValue();
	
            iModels.input(dS, dX, dR, dC, dV, dT);
            
            if (getOptionType().equals("American Call")){
                mbaw.mbaw(1);
            }else{
                mbaw.mbaw(2);
            }
           
            // These static results were written by the mbaw run just above; reading them with
            // nothing run in between keeps them tied to these inputs.
            rPrice.setText(String.valueOf(mbaw.price));
            rDelta.setText(String.valueOf(mbaw.delta));
            rGamma.setText(String.valueOf(mbaw.gamma));
            rTheta.setText(String.valueOf(mbaw.theta));
            rVega.setText(String.valueOf(mbaw.vega));
	}
}
