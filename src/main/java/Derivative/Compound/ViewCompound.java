/*
 * Builds an internal frame that prices a compound option from eight numeric inputs and an
 * option-type choice, shows the price and four sensitivities, and graphs one of them against spot.
 * Each button press first runs calcProc, which feeds the current inputs to the compound model and
 * copies its results into the result fields. It then runs setData, which reruns the model across a
 * range of spot levels and refills the three vectors that SeriesGraph draws. Model results are
 * read from static members of compound, so each computation overwrites what the previous one left,
 * and the vectors are cleared and rebuilt on every setData call.
 */
package Derivative.Compound;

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

/**
 * Owns the widgets and the compound model, and registers itself as the listener for all five
 * buttons, so every press reaches actionPerformed.
 */
public class ViewCompound extends JInternalFrame
  implements ActionListener 
{
  /**
   * The input fields. The rate, dividend yield and volatility fields are divided by 100 when read,
   * so 9.68 becomes 0.0968. Text that Double.valueOf cannot parse throws NumberFormatException out
   * of calcProc or setData.
   */
  private NumericTextField  m_Spot       = 
    new NumericTextField (8, true);
  private NumericTextField  m_Strike      = 
    new NumericTextField (8, true);
  private NumericTextField  m_IRate     = 
    new NumericTextField (8, true);
  private NumericTextField  m_IForeign    = 
    new NumericTextField (8, true);  
  private NumericTextField  m_Volatility    = 
    new NumericTextField (8, true);   
  private NumericTextField  m_Time    = 
    new NumericTextField (8, true);              
  private NumericTextField  m_Barrier   = 
    new NumericTextField (8, true);               
  private NumericTextField  m_Time1    = 
    new NumericTextField (8, true);      
  private Spinner       spinSpot;
  private Spinner       spinStrike;
  private Spinner       spinIRate;
  private Spinner       spinIForeign;
  private Spinner       spinVolatility;
  private Spinner       spinTime;
  private Spinner       spinBarrier;
  private Spinner       spinTime1;  
  
  /**
   * Output fields, written only by calcProc as String.valueOf of the model's static results.
   */
  private JTextField      rPrice = new JTextField("0.0000", 16);
  private JTextField      rDelta = new JTextField("0.0000", 16);
  private JTextField      rGamma = new JTextField("0.0000", 16);   
  private JTextField      rTheta = new JTextField("0.0000", 16); 
  private JTextField      rVega = new JTextField("0.0000", 16);  

  private JButton         pb_Calculate;
  private JButton         pb_Delta;
  private JButton         pb_Gamma;
  private JButton         pb_Theta;
  private JButton         pb_Vega;
  
  /**
   * Raw combo holding String items; only the item text matters to the model, because calcProc and
   * setData compare the selected item against these literals, not its index.
   */
  private JComboBox       cb_OptionType = new JComboBox();
   
  /**
   * compound_input is called on this instance, while compound_option and the results are reached
   * through the class itself, so the results are shared by every view.
   */
  private compound iModels = new compound();
  
  /**
   * theNames holds one name per data set, while theDates and theValues each hold one inner Vector
   * per set at the same index: x labels (spot levels as strings) and y values as strings.
   */
  private SeriesGraph seriesGraph;
  private Vector              theNames;
  private Vector              theDates;
  private Vector              theValues;  

  public ViewCompound() 
  {
    // The four flags make the frame resizable, closable, maximizable and iconifiable.
    super ("Compound Option on Option", true, true, true, true);
    
    theNames  = new java.util.Vector();
    theDates  = new java.util.Vector();
    theValues = new java.util.Vector();

    pb_Calculate    = new JButton("Calculate");
    pb_Delta        = new JButton("Delta");
    pb_Gamma        = new JButton("Gamma");
    pb_Theta        = new JButton("Theta");
    pb_Vega         = new JButton("Vega");   
     
    seriesGraph  = new SeriesGraph();
    
    m_Spot.setText("100");
    m_Strike.setText("100");
    m_IRate.setText("9.68");
    m_IForeign.setText("4.04");
    m_Volatility.setText("20.00");
    m_Time.setText("1.014");
    m_Barrier.setText("8");
    m_Time1.setText("1.263");
         
    cb_OptionType.addItem("Call on Call");
    cb_OptionType.addItem("Put on Call");
    cb_OptionType.addItem("Put on Put");
    cb_OptionType.addItem("Call on Put");
    cb_OptionType.setSelectedIndex(0);           
     
    seriesGraph.setTitle("Press a Button to Graph!");
    // Before any press, setData(0) fills every spot level with a zero value so the chart has
    // something to draw; it still runs the model at each point.
    setData(0);
    seriesGraph.updateView(theNames, theDates, theValues);    
    
    spinSpot = new Spinner(m_Spot);
    spinSpot.addSpinListener(new DblSpinListener(0.01,9999.0,0.01));
    
    spinStrike = new Spinner(m_Strike);
    spinStrike.addSpinListener(new DblSpinListener(0.01,9999.0,0.01));
    
    spinIRate = new Spinner(m_IRate);
    spinIRate.addSpinListener(new DblSpinListener(0.01,100.0,0.01));
    
    spinIForeign = new Spinner(m_IForeign);
    spinIForeign.addSpinListener(new DblSpinListener(0.01,100.0,0.01));
    
    spinVolatility = new Spinner(m_Volatility);    
    spinVolatility.addSpinListener(new DblSpinListener(0.01,100.0,0.01));
    
    spinTime = new Spinner(m_Time);
    spinTime.addSpinListener(new DblSpinListener(0.0025,10.0,0.01));
    
    spinBarrier = new Spinner(m_Barrier);
    spinBarrier.addSpinListener(new DblSpinListener(0.01,9999.0,0.01));
    
    spinTime1 = new Spinner(m_Time1);
    spinTime1.addSpinListener(new DblSpinListener(0.0025,10.0,0.01));        
    
    // Nine rows of label, field and spinner; the option-type row ends with a blank label so the
    // third column stays filled.
    JPanel fieldPanel = new JPanel(new GridLayout (9, 3, 0, 1), false);
    
    fieldPanel.add(new JLabel("Spot   Price", JLabel.LEFT));
    fieldPanel.add(m_Spot);
    fieldPanel.add(spinSpot);
    
    fieldPanel.add(new JLabel("Strike Price", JLabel.LEFT));
    fieldPanel.add(m_Strike);
    fieldPanel.add(spinStrike);
                  
    fieldPanel.add(new JLabel("Risk Free Rate (%)", JLabel.LEFT));
    fieldPanel.add(m_IRate);
    fieldPanel.add(spinIRate);         

    fieldPanel.add(new JLabel("Dividend Yield (%)", JLabel.LEFT));
    fieldPanel.add(m_IForeign);
    fieldPanel.add(spinIForeign);
    
    fieldPanel.add(new JLabel("Volatility (%)", JLabel.LEFT));
    fieldPanel.add(m_Volatility);
    fieldPanel.add(spinVolatility);    
    
    fieldPanel.add(new JLabel("Maturity (yrs)", JLabel.LEFT));
    fieldPanel.add(m_Time);
    fieldPanel.add(spinTime);
          
    fieldPanel.add(new JLabel("Strike On Option Price", JLabel.LEFT));
    fieldPanel.add(m_Barrier);
    fieldPanel.add(spinBarrier);
    
    fieldPanel.add(new JLabel("Expiry Option on Option", JLabel.LEFT));
    fieldPanel.add(m_Time1);
    fieldPanel.add(spinTime1);           
             
    fieldPanel.add(new JLabel("Option Type ", JLabel.LEFT));
    fieldPanel.add(cb_OptionType);
    fieldPanel.add(new JLabel(" ", JLabel.LEFT));    
    
    //////////////////TABLE///////////////////////
    JPanel resultPanel = new JPanel(new GridLayout (6, 2, 1, 0), false);
    
    resultPanel.add(new JLabel("Display", JLabel.CENTER));
    resultPanel.add(new JLabel("Result", JLabel.CENTER));
    
    resultPanel.add(new JLabel("Price", JLabel.LEFT));
    resultPanel.add(rPrice);
    
    resultPanel.add(new JLabel("Delta", JLabel.LEFT));
    resultPanel.add(rDelta);
    
    resultPanel.add(new JLabel("Gamma", JLabel.LEFT));
    resultPanel.add(rGamma);

    resultPanel.add(new JLabel("Theta", JLabel.LEFT));
    resultPanel.add(rTheta);

    resultPanel.add(new JLabel("Vega", JLabel.LEFT));
    resultPanel.add(rVega);  
    
    //////////////////BUTTON////////////////////////////
    JPanel buttonPanel = new JPanel(new FlowLayout( FlowLayout.LEFT ), false );
    buttonPanel.add(pb_Calculate);
    buttonPanel.add(pb_Delta);
    buttonPanel.add(pb_Gamma);
    buttonPanel.add(pb_Theta);
    buttonPanel.add(pb_Vega); 
       
    //////////////////GRAPH/////////////////////////////
    JPanel graphPanel = new JPanel(new BorderLayout(), false);
    graphPanel.add(seriesGraph);    
    
    // Four equal rows, so inputs, results, buttons and graph each get a quarter of the height.
    JPanel bodyPanel = new JPanel(new GridLayout (4, 1, 1, 1), false);
    
    bodyPanel.add(fieldPanel);
    bodyPanel.add(resultPanel);
    bodyPanel.add(buttonPanel);
    bodyPanel.add(graphPanel);
           
    Container pane = getContentPane(); 
    pane.add(bodyPanel, BorderLayout.CENTER);
       
    pb_Calculate.addActionListener(this);
    pb_Delta.addActionListener(this);
    pb_Gamma.addActionListener(this);
    pb_Theta.addActionListener(this);
    pb_Vega.addActionListener(this);          
   
    // Only "B" is ever passed here, so the inputs always get the blue background.
    setAttribute("B");
    // pack lays out the children, then setSize replaces the packed size with a fixed 450 by 800.
    pack();
    setSize(450, 800);    
  }
  
  /**
   * Gives all eight input fields and the combo one background: light blue when the flag is "B",
   * otherwise a salmon tone.
   */
  private void setAttribute(String sBS)
  {
    Color color;
    if (sBS.equals("B")) color = new Color(167, 204, 246);
    else color = new Color(245, 190, 170);
    
    
    m_Spot.setBackground(color);
    m_Strike.setBackground(color);
    m_IRate.setBackground(color);
    m_IForeign.setBackground(color);
    m_Volatility.setBackground(color);
    m_Time.setBackground(color);
    m_Barrier.setBackground(color);
    m_Time1.setBackground(color);
    
    cb_OptionType.setBackground(color);
  }
  
  /**
   * Only the branch whose button raised the event runs, and each follows the same order. calcProc
   * fills the result fields at the entered spot, setData(n) replaces the vectors with the chosen
   * output over the spot range, then the title is set and the graph gets the new vectors and is
   * repainted.
   */
  public void actionPerformed(ActionEvent e ) 
  {
     if (e.getSource() == pb_Calculate) 
     {       
       calcProc();
       setData(1);
       seriesGraph.setTitle("Option Value");
     
     seriesGraph.updateView(theNames, theDates, theValues);
     seriesGraph.repaint();
     }   
     
     if (e.getSource() == pb_Delta)
     {
       calcProc();
       // The Delta title comes from the button's own text, unlike the literal titles in the other
       // branches.
       setData(2);
       seriesGraph.setTitle(pb_Delta.getText());
       
     seriesGraph.updateView(theNames, theDates, theValues);
     seriesGraph.repaint();
     }     
     
     if (e.getSource() == pb_Gamma)
     {
       calcProc();
       setData(3);
       seriesGraph.setTitle("Gamma");
       
     seriesGraph.updateView(theNames, theDates, theValues);
     seriesGraph.repaint();
     }
     
     if (e.getSource() == pb_Theta)
     {
       calcProc();
       setData(4);
       seriesGraph.setTitle("Theta");
       
     seriesGraph.updateView(theNames, theDates, theValues);
     seriesGraph.repaint();
     }
     
     if (e.getSource() == pb_Vega)
     {
       calcProc();
       setData(5);
       seriesGraph.setTitle("Vega");
       
     seriesGraph.updateView(theNames, theDates, theValues);
     seriesGraph.repaint();
     }
  }  
  
  //////////////////////////////////////////////////////////////////////////////////
  //  Return the selected optiontype in the option type combobox. 
  //////////////////////////////////////////////////////////////////////////////////    
  private Object getOptionType() {
    return cb_OptionType.getSelectedItem();       

  }  
  
  /**
   * output picks which result fills the y values: 0 zero, 1 price, 2 delta, 3 gamma, 4 theta, 5
   * vega. Any other value matches no case and leaves scrub at 0.0 for every point.
   */
  private void setData(int output) {
    int i;
    // One data set with six steps across the range, giving seven points, one more than the number
    // of divisions.
    int dataSetCount = 1;
    int divisions    = 6;

    // The shared vectors are cleared first, so the graph shows only the series built by this call.
    theNames.removeAllElements();
    theDates.removeAllElements();
    theValues.removeAllElements();
    
    // Get user input.
    double dS = Double.valueOf(m_Spot.getText()).doubleValue();          // spot    
    double dX = Double.valueOf(m_Strike.getText()).doubleValue();        // strike price
    double dR = Double.valueOf(m_IRate.getText()).doubleValue()/100; 
    double dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100;
    double dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
    double dT = Double.valueOf(m_Time.getText()).doubleValue();
    double dB = Double.valueOf(m_Barrier.getText()).doubleValue();        // strike on option price         
    double dTO = Double.valueOf(m_Time1.getText()).doubleValue();          
 
    double high = dS * 1.3;
    double low  = dS * 0.7;
    double dlt     = (high - low) / divisions;
    String  tmp;
    double  scrub = 0.0;
 
    for (i = 0; i < dataSetCount; i++) {
      theNames.addElement(new StringBuffer ("Data Set ").append(Integer.toString(i)).toString());
      
      Vector dates  = new java.util.Vector();
      Vector values = new java.util.Vector();
      theDates.addElement(dates);
      theValues.addElement(values);
      
      scrub = 0.0;

      // Steps by dlt from 70% to 130% of the spot field, e.g. spot 100 gives low 70, high 130, dlt
      // 10. S is built by repeated addition, so half a step past high keeps the last point.
      for (double S = low; S <= high + dlt / 2; S += dlt) 
      {      
        tmp = Double.toString(S);
        // Labels lengthened by accumulated rounding are cut to eight characters, e.g.
        // 90.00000000000001 (17 characters) becomes 90.00000; labels of 12 characters or fewer are
        // kept whole.
        if (tmp.length() > 12) tmp = tmp.substring(0,8);
        dates.addElement(new String (tmp));
        
        // Only spot varies along the x axis; every other input keeps the value read from its
        // field.
        dS = S;
        iModels.compound_input(dS,dB,dX,dR,dC,dV,dT,dTO);
        
        // The codes are the model's: 1 call on call, 2 put on call, 3 put on put, 4 call on put.
        // The labels must match the combo items exactly. If none matches, compound_option is not
        // called and the static results from the previous run are read.
        if      (getOptionType().equals("Call on Call")) compound.compound_option(1);
        else if (getOptionType().equals("Call on Put")) compound.compound_option(4);
        else if (getOptionType().equals("Put on Put"))  compound.compound_option(3); 
        else if (getOptionType().equals("Put on Call")) compound.compound_option(2);
      
        switch (output) 
        {
          case  0: scrub = 0.0; break;
          // Reads the static result that compound_option has just set for this spot.
          case  1: scrub = compound.price; break;
          case  2: scrub = compound.delta; break;
          case  3: scrub = compound.gamma; break;      
          case  4: scrub = compound.theta; break;
          case  5: scrub = compound.vega; break;
        }
        
        tmp = String.valueOf(scrub);
        values.addElement(new String (tmp));
      }
    }
  }  
   
  /**
   * Prices once at the entered spot and writes all five results, whatever button was pressed. It
   * reads and converts the fields itself instead of sharing that code with setData, so both must
   * scale the percentages the same way.
   */
  public void calcProc()
  {
    double dS = Double.valueOf(m_Spot.getText()).doubleValue();          // spot    
    double dX = Double.valueOf(m_Strike.getText()).doubleValue();        // strike price
    double dR = Double.valueOf(m_IRate.getText()).doubleValue()/100; 
    double dC = Double.valueOf(m_IForeign.getText()).doubleValue()/100;
    double dV = Double.valueOf(m_Volatility.getText()).doubleValue()/100;
    double dT = Double.valueOf(m_Time.getText()).doubleValue();
    double dB = Double.valueOf(m_Barrier.getText()).doubleValue();        // strike on option price         
    double dTO = Double.valueOf(m_Time1.getText()).doubleValue();
    
    // The inputs are passed before the option-type call, which receives only the type code.
    iModels.compound_input(dS,dB,dX,dR,dC,dV,dT,dTO);
    
    if      (getOptionType().equals("Call on Call")) compound.compound_option(1);
    else if (getOptionType().equals("Call on Put")) compound.compound_option(4);
    else if (getOptionType().equals("Put on Put"))  compound.compound_option(3);
    else if (getOptionType().equals("Put on Call")) compound.compound_option(2);
      
    rPrice.setText(String.valueOf(compound.price));
    rDelta.setText(String.valueOf(compound.delta));
    rGamma.setText(String.valueOf(compound.gamma));
    rTheta.setText(String.valueOf(compound.theta));
    rVega.setText(String.valueOf(compound.vega));   
  }  

}
