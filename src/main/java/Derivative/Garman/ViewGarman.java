/*
 * Builds a Swing internal frame that prices a European call or put with the Garman Kohlhagen
 * formulas in garman and graphs one chosen output against spot price. Six numeric input fields,
 * each stepped by a spinner, feed both calcProc and setData. A button press runs calcProc to fill
 * the five result fields for the chosen option type. It then runs setData to sweep spot across a
 * range and collect points into three parallel vectors, which go to SeriesGraph.updateView. All
 * pricing passes through garman's static fields, so each computation must call input, then
 * blackScholes, then read the results before the next input.
 */
package Derivative.Garman;

import Derivative.AllShare.DblSpinListener;
import Derivative.AllShare.NumericTextField;
import Derivative.AllShare.SeriesGraph;
import Derivative.AllShare.Spinner;
import Derivative.AllShare.Squeeze;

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

public class ViewGarman extends JInternalFrame implements ActionListener
	{
		/**
		 * Prefilled in the constructor and parsed with Double.valueOf on every calculation, so
		 * text that is not a number throws NumberFormatException out of the button handler.
		 */
		private NumericTextField	m_Spot=new NumericTextField(8,true),
									m_Strike=new NumericTextField(8,true),
									m_IRate=new NumericTextField(8,true),
									m_IForeign=new NumericTextField(8,true),
									m_Volatility=new NumericTextField(8,true),
									m_Time=new NumericTextField(8,true);
		
		/**
		 * Pairing is not in numeric order: s3 steps the domestic rate, s6 the foreign rate, s4
		 * volatility and s5 maturity.
		 */
		private Spinner	s1,s2,s3,s4,s5,s6;
		/**
		 * Written only by calcProc, with the put or call values of the selected option type.
		 */
		private JTextField 			rPrice = new JTextField("0.0000",16), 
									rDelta = new JTextField("0.0000",16),
									rGamma = new JTextField("0.0000",16),
									rTheta = new JTextField("0.0000",16),
									rVega = new JTextField("0.0000",16);
									
		private JButton				pb_Calculate,pb_Delta,pb_Gamma,pb_Theta,pb_Vega;
									
		private JComboBox 			cb_OptionType	=new JComboBox();
		
		/**
		 * garman keeps its state in static fields, so creating this instance resets the model
		 * state shared by every user of garman.
		 */
		private garman 	iModels = new garman();
		private	SeriesGraph 		seriesGraph;
		/**
		 * Parallel graph buffers: theNames holds one label per data set, while theDates and
		 * theValues hold one inner Vector per set, with x labels (spot prices) and y values (as
		 * strings) at matching indexes.
		 */
		private Vector 				theNames = new Vector();
		private Vector 				theDates = new Vector();
		private Vector 				theValues = new Vector();
		
		
		public ViewGarman()
		{
			// Call the JInternalFrame constructor to create the frame.
			super("Garman Kohlhagen Model", true,true,true,true);
			
			pb_Calculate=new JButton("Calculate");
			pb_Delta=new JButton("Delta");
			pb_Gamma=new JButton("Gamma");
			pb_Theta=new JButton("Theta");
			pb_Vega=new JButton("Vega");
			
			seriesGraph = new SeriesGraph();
			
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
			// Mode 0 still sweeps spot and prices each point, but it records 0 for every y value,
			// so the first graph is flat until a button is pressed.
			setData(0);
			seriesGraph.updateView(theNames, theDates, theValues);

			s1=new Spinner(m_Spot);
			s1.addSpinListener(new DblSpinListener(0.01,9999,0.01));
			s2=new Spinner(m_Strike);
			s2.addSpinListener(new DblSpinListener(0.01,9999,0.01));
			s3=new Spinner(m_IRate);
			s3.addSpinListener(new DblSpinListener(0.01,100,0.01));
			s6=new Spinner(m_IForeign);
			s6.addSpinListener(new DblSpinListener(0.01,100,0.01));
			s4=new Spinner(m_Volatility);
			s4.addSpinListener(new DblSpinListener(0.01,100,0.01));
			s5=new Spinner(m_Time);
			
			s5.addSpinListener(new DblSpinListener(0.0025,10,0.01));


			// Each row reuses one constraints object and changes only gridy. With gridx left at
			// its default, the label, field and spinner are placed left to right in the order they
			// are added.
			JPanel f=new JPanel(new GridBagLayout(),false);

			GridBagConstraints			c = new GridBagConstraints();
			c.gridy = 0;
			f.add(new JLabel("Spot   Price",JLabel.LEFT),c);
			f.add(m_Spot,c); f.add(s1,c);
			c.gridy = 1;
			f.add(new JLabel("Strike Price",JLabel.LEFT),c);
			f.add(m_Strike,c); f.add(s2,c);
			c.gridy = 2;
			f.add(new JLabel("Risk Free Rate (%)",JLabel.LEFT),c);
			f.add(m_IRate,c); f.add(s3,c);
			c.gridy = 3;
			f.add(new JLabel("Foreign Rate (%)",JLabel.LEFT),c);
			f.add(m_IForeign,c); f.add(s6,c);
			c.gridy = 4;
			f.add(new JLabel("Volatility (%)",JLabel.LEFT),c);
			f.add(m_Volatility,c); f.add(s4,c);
			c.gridy = 5;
			f.add(new JLabel("Maturity (yrs)",JLabel.LEFT),c);
			f.add(m_Time,c); f.add(s5,c);
			c.gridy = 6;
			f.add(new JLabel("Option Type ",JLabel.LEFT),c);
			f.add(cb_OptionType,c);
			
			JPanel pa3 = new JPanel(new GridLayout(6, 2, 1, 0), false);
			
			pa3.add(new JLabel("Display", JLabel.CENTER));
			pa3.add(new JLabel("Result", JLabel.CENTER));

			pa3.add(new JLabel("Price", JLabel.LEFT));
			pa3.add(rPrice);
			pa3.add(new JLabel("Delta", JLabel.LEFT));
			pa3.add(rDelta);
			pa3.add(new JLabel("Gamma", JLabel.LEFT));
			pa3.add(rGamma);
			pa3.add(new JLabel("Theta", JLabel.LEFT));
			pa3.add(rTheta);
			pa3.add(new JLabel("Vega", JLabel.LEFT));
			pa3.add(rVega);
	
			JPanel pa4 = new JPanel(new FlowLayout(FlowLayout.LEFT), false);
			
			pa4.add(pb_Calculate);
			pa4.add(pb_Delta);
			pa4.add(pb_Gamma);
			pa4.add(pb_Theta); 
			pa4.add(pb_Vega);
			
			JPanel pa5 = new JPanel(new BorderLayout(), false);
			pa5.add(seriesGraph);
		
			// Four equal-height rows: inputs, results, buttons and graph.
			JPanel pa2=new JPanel(new GridLayout(4,1,1,1),false);
			
			pa2.add(f);
			pa2.add(pa3);
			pa2.add(pa4);
			pa2.add(pa5);
			
			
			Container pane=getContentPane();
			pane.add(pa2,BorderLayout.CENTER);
			
			// All five buttons share actionPerformed, which tells them apart by event source.
			pb_Calculate.addActionListener(this);
			pb_Delta.addActionListener(this);
			pb_Gamma.addActionListener(this);
			pb_Theta.addActionListener(this);
			pb_Vega.addActionListener(this);
			
		
			
			// "B" selects the first of the two fixed colours in setAttribute.
			setAttribute("B");

			pack();
			// Replaces the packed size with a fixed 450 by 620 frame.
			setSize(450,620);
}

	/**
	 * Colours only the six input fields and the type combo box. The exact string "B" picks one
	 * colour, and any other value picks the second.
	 */
	private void setAttribute(String sBS)
	{
		Color color;
		if(sBS.equals("B"))color=new Color(167,204,246);
		else color=new Color(245,190,170);
		
		m_Spot.setBackground(color);
		m_Strike.setBackground(color);
		m_IRate.setBackground(color);
		m_IForeign.setBackground(color);
		
		m_Volatility.setBackground(color);
		m_Time.setBackground(color);
		cb_OptionType.setBackground(color);
	}

	/**
	 * Each branch runs calcProc first so the result fields match the current inputs. It then
	 * refills the vectors with its own setData mode (1 price, 2 delta, 3 gamma, 4 theta, 5 vega)
	 * before updating and repainting the graph. An event has one source, so at most one branch
	 * runs.
	 */
	public void actionPerformed(ActionEvent e)
		{  	    	    	    	                 
			if(e.getSource()==pb_Calculate)
			{
				calcProc();					
							
				setData(1);
				seriesGraph.setTitle("Option Value");			
				seriesGraph.updateView(theNames, theDates, theValues);			
				seriesGraph.repaint();
			
			}
			if(e.getSource()==pb_Delta)
			{	
				calcProc();			
				
				setData(2);
				seriesGraph.setTitle(pb_Delta.getText());			
				seriesGraph.updateView(theNames, theDates, theValues);
				seriesGraph.repaint();					
			}
			if(e.getSource()==pb_Gamma)
			{	
				calcProc();

				setData(3);
				seriesGraph.setTitle("Gamma");			
				seriesGraph.updateView(theNames, theDates, theValues);							             																
				seriesGraph.repaint();																		
			}
			if(e.getSource()==pb_Theta)
			{	
				calcProc();

				setData(4);
				seriesGraph.setTitle("Theta");			
				seriesGraph.updateView(theNames, theDates, theValues);																														             																			
				seriesGraph.repaint();						
			}
			if(e.getSource()==pb_Vega)
			{	
				calcProc();
																					
				setData(5);
				seriesGraph.setTitle("Vega");			
				seriesGraph.updateView(theNames, theDates, theValues);																														             								
				seriesGraph.repaint();					
			}
		}
			
	 /**
	  * Returns the selected combo item, which callers compare with the literal item strings.
	  */
	 private Object getOptionType()
	{
		return (cb_OptionType.getSelectedItem());
	}	
	
	private void setData(int i)
	{
		// One data set, so the outer loop runs once and the graph gets a single series.
		int dataSetCount = 1;
		int steps = 84;
         
		double sMax, sMin;
		double step;
		double dS,dX,dR,dC,dV,dT,graphValue;
	 	
	 	// start values
      theNames.removeAllElements();
      // Cleared first so each call replaces the previous graph instead of appending to it.
      theDates.removeAllElements();
      theValues.removeAllElements();
    
    	dS = Double.valueOf(m_Spot.getText()).doubleValue();
    	dX = Double.valueOf(m_Strike.getText()).doubleValue();
		// Percent fields become fractions, for example "5.00" gives 0.05; maturity stays in years.
		dR = Double.valueOf(m_IRate.getText()).doubleValue()/100;
		dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100;
		dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
		dT = Double.valueOf(m_Time.getText()).doubleValue();
	
		//Calculate max and min Stock Price and step
	  //by dividing the max and min SP between fixed number of steps
		sMax = dS*2.00;
		// With the default spot 1.50, the sweep runs from 0.15 to 3.00 in steps of 2.85/84, about
		// 0.0339.
		sMin = dS*0.10;
		// A zero or negative spot makes step zero or negative. The loop's step > 0 test then skips
		// it, leaving the inner vectors empty rather than looping forever.
		step = (sMax-sMin)/steps;	
    	    	 						          
			  iModels.input(dS,dX,dR,dC,dV,dT); // Spot Price, Strike Price, Domestic rate, Foreign rate, Volatility and Maturity
				garman.blackScholes();	
				
	  		// Loop through data sets
	  		for (int set = 0; set < dataSetCount; ++set)
	  		{
	  			// Labels take the form "Data Set 0".
	  			theNames.addElement("Data Set " + Integer.toString(set));
	
		   		Vector dates = new Vector();
		   		Vector values = new Vector();
		
		   		theDates.addElement(dates);
					theValues.addElement(values);
					graphValue = 0;
						
			 		//loop thru Stock Prices from min to max
          for (double x=sMin; x<=sMax && step>0; x+=step)
          {
          	// x is built by repeated addition, so rounding can decide whether a final point near
          	// sMax is included. Each x label is the spot price as a string.
          	String date = Double.toString(x); 
          			if(date.length()>12)
          		   {
							// Long decimal strings such as "0.18392857142857144" are cut to their
							// first 8 characters, "0.183928", before Squeeze processes them.
							date = date.substring(0,8);
							Squeeze sq = new Squeeze(date);
							date = sq.getValue();
						 } 	
          	
            dates.addElement(new String(date));
            
            // Overwrites dS, and each iteration reprices the shared garman state at this spot, so
            // its static results afterwards belong to the last swept point.
            dS=x;
            iModels.input(dS,dX,dR,dC,dV,dT); // Spot Price, Strike Price, Domestic rate, Foreign rate, Volatility and Maturity
						garman.blackScholes();
      
      			// The switch has no default case, so a mode outside 0 to 5 records whatever
      			// graphValue held from the previous point, starting from 0.
      			switch(i)
      					{
			  					case 0:
			  							graphValue=0;
			  							break;
			  					case 1:
			  							// Any selection other than "European Call" takes the put
			  							// value.
			  							graphValue = getOptionType().equals("European Call")?garman.lCall:garman.lPut;
			  							break;			  											
								case 2:
								 	 graphValue = getOptionType().equals("European Call")? garman.lDeltaC:garman.lDeltaP;
							  	  break;			  							
								case 3:
							 		 graphValue = getOptionType().equals("European Call")? garman.lGammaC:garman.lGammaP;
							 		 break;
						  	case 4:
					      	 graphValue = getOptionType().equals("European Call")? garman.lThetaC:garman.lThetaP;
									 break;
					    	case 5:
					    		graphValue = getOptionType().equals("European Call")? garman.lVegaC: garman.lVegaP;
					    		break;
	    					} 
					   String value = String.valueOf(graphValue);
						values.addElement(new String(value));		            	
          }
      }    	
	}

	 /**
	  * Prices once at the entered inputs and copies all five outputs into the result fields. If
	  * the selected item matches neither option string, the fields keep their old text.
	  */
	 public void calcProc()
		{	
				double dS,dX,dR,dC,dV,dT;
				
    		dS = Double.valueOf(m_Spot.getText()).doubleValue();
		    dX = Double.valueOf(m_Strike.getText()).doubleValue();
						dR = Double.valueOf(m_IRate.getText()).doubleValue()/100;
						dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100;
						dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
						dT = Double.valueOf(m_Time.getText()).doubleValue();
									 								
							 // Spot Price, Strike Price, Domestic rate, Foreign rate, Volatility and Maturity
								iModels.input(dS,dX,dR,dC,dV,dT);								
								garman.blackScholes();
	    						    
	    					// The two branches differ only in which garman statics they read.
	    					// Gamma and vega are equal for call and put.
	    					if(getOptionType().equals("European Call"))
	    						{
						    				rPrice.setText(String.valueOf(garman.lCall));
										    rDelta.setText(String.valueOf(garman.lDeltaC));
										    rGamma.setText(String.valueOf(garman.lGammaC));
										    rTheta.setText(String.valueOf(garman.lThetaC));
										    rVega.setText(String.valueOf(garman.lVegaC));
								    	}
							  	else if(getOptionType().equals("European Put"))
							    	{ 
							      			rPrice.setText(String.valueOf(garman.lPut));
											    rDelta.setText(String.valueOf(garman.lDeltaP));
											    rGamma.setText(String.valueOf(garman.lGammaP));
											    rTheta.setText(String.valueOf(garman.lThetaP));
											    rVega.setText(String.valueOf(garman.lVegaP));
											 }	 		
	      	  }
	 
	}
