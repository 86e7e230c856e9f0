/*
 * Shows an internal window where the user enters spot, strike, rates, volatility, maturity and a
 * cash payoff, picks one of four binary option types, and sees the price and sensitivities
 * computed by binary. Each button press first runs calcProc, which parses the fields, loads them
 * into binary through input, runs binary.binary with a type code and copies the static price,
 * delta, gamma, theta and vega into the result fields. setData then sweeps the spot across a
 * range, reruns the model at each point and fills three vectors that SeriesGraph draws. Because
 * binary keeps inputs and results in static fields, input must run before binary.binary each time
 * and results must be read straight after.
 */
package Derivative.Binary;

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

/**
 * The frame listens to its own five buttons, and actionPerformed tells them apart by event source.
 */
public class ViewBinary extends JInternalFrame implements ActionListener{

/** Input TextFields**/
    private NumericTextField m_Spot = new NumericTextField( 8, true );
    private NumericTextField m_Strike = new NumericTextField( 8, true );
    private NumericTextField m_IRate = new NumericTextField( 8, true );
    private NumericTextField m_IForeign = new NumericTextField( 8, true );
    private NumericTextField m_Volatility = new NumericTextField( 8, true );
    private NumericTextField m_Time = new NumericTextField( 8, true );
    /**
     * Rate, yield and volatility are typed as percentages and divided by 100 before use, while
     * spot, strike, maturity and payoff are used as typed; the payoff reaches binary as its cash
     * amount lQ.
     */
    private NumericTextField m_FixedPay = new NumericTextField( 8, true );

    /**
     * Each spinner wraps one input field, but the numbering does not follow field order: s6 drives
     * the dividend yield and s7 the fixed payoff.
     */
    private Spinner s1;
    private Spinner s2;
    private Spinner s3;
    private Spinner s4;
    private Spinner s5;
    private Spinner s6;
    private Spinner s7;

    /**
     * These start at "0.0000" but calcProc writes unrounded String.valueOf doubles into them.
     */
    private JTextField rPrice = new JTextField("0.0000" , 16);
    private JTextField rDelta = new JTextField("0.0000" , 16);
    private JTextField rGamma = new JTextField("0.0000" , 16);
    private JTextField rTheta = new JTextField("0.0000" , 16);
    private JTextField rVega  = new JTextField("0.0000" , 16);


    private JButton pb_Calculate;
    private JButton pb_Delta;
    private JButton pb_Gamma;
    private JButton pb_Theta;
    private JButton pb_Vega;

    private JComboBox cb_OptionType = new JComboBox();
    /**
     * This instance is only used to call input, which writes static fields, so every binary object
     * shares one set of inputs and results.
     */
    private binary iModels = new binary();

    private SeriesGraph seriesGraph;
    /**
     * theNames holds one label per data set, and theDates and theValues each hold one inner Vector
     * per set; within a set the spot labels and result strings share indices.
     */
    private Vector      theNames   = new Vector();
    private Vector      theDates   = new Vector();
    private Vector      theValues  = new Vector();

    public ViewBinary() {
        super("Binary Option" , true, true, true, true);

/** Initialise Buttons **/

        pb_Calculate = new JButton("Calculate");
        pb_Delta     = new JButton("Delta");
        pb_Gamma     = new JButton("Gamma");
        pb_Theta     = new JButton("Theta");
        pb_Vega      = new JButton("Vega");

        seriesGraph  = new SeriesGraph();

/** Initialise Input **/

        m_Spot.setText("42.00");
        m_Strike.setText("42.00");
        m_IRate.setText("5.00");
        m_IForeign.setText("8.00");
        m_Volatility.setText("20.00");
        m_Time.setText("1.50");
        m_FixedPay.setText("1.0");
        
        cb_OptionType.addItem("Cash Binary Call");
        cb_OptionType.addItem("Cash Binary Put");
        cb_OptionType.addItem("Asset Binary Call");
        cb_OptionType.addItem("Asset Binary Put");

        cb_OptionType.setSelectedIndex (0);
        
        seriesGraph.setTitle("Press a Button to Graph!");
    
/** Initialise Spinners **/

        setData( 0 );
        seriesGraph.updateView(theNames, theDates, theValues);
 
        s1 = new Spinner(m_Spot);
        s1.addSpinListener(new DblSpinListener(.01, 9999, .01));
        s2 = new Spinner(m_Strike);
        s2.addSpinListener(new DblSpinListener(.01, 9999, .01));
        s3 = new Spinner(m_IRate);
        s3.addSpinListener(new DblSpinListener(.01, 100, .01));
        s6 = new Spinner(m_IForeign);
        s6.addSpinListener(new DblSpinListener(.01, 100, .01));
        s4 = new Spinner(m_Volatility);
        s4.addSpinListener(new DblSpinListener(.01, 100, .01));
        s5 = new Spinner(m_Time);
        s5.addSpinListener(new DblSpinListener(.0025, 10, .01));
        s7 = new Spinner(m_FixedPay);
        s7.addSpinListener(new DblSpinListener(.01, 100, .01));



/**  GUI Layout  **/
        final JPanel fieldPanel = new JPanel(new GridLayout(8, 3, 0, 1), false);
        fieldPanel.add(new JLabel("Spot   Price", SwingConstants.LEFT));
        fieldPanel.add(m_Spot);
        fieldPanel.add(s1);

        fieldPanel.add(new JLabel("Strike Price", SwingConstants.LEFT));
        fieldPanel.add(m_Strike);
        fieldPanel.add(s2);

        fieldPanel.add(new JLabel("Risk Free Rate (%)", SwingConstants.LEFT));
        fieldPanel.add(m_IRate);
        fieldPanel.add(s3);

        fieldPanel.add(new JLabel("Dividend Yield (%)", SwingConstants.LEFT));
        fieldPanel.add(m_IForeign);
        fieldPanel.add(s6);


        fieldPanel.add(new JLabel("Volatility (%)", SwingConstants.LEFT));
        fieldPanel.add(m_Volatility);
        fieldPanel.add(s4);

        fieldPanel.add(new JLabel("Maturity (yrs)", SwingConstants.LEFT));
        fieldPanel.add(m_Time);
        fieldPanel.add(s5);

        fieldPanel.add(new JLabel("Fixed Payoff (Cash)", SwingConstants.LEFT));
        fieldPanel.add(m_FixedPay);
        fieldPanel.add(s7);

        fieldPanel.add(new JLabel("Binary Type ", SwingConstants.LEFT));
        fieldPanel.add(cb_OptionType);
        fieldPanel.add(new JLabel(" ", SwingConstants.LEFT));



        // A header row followed by one row per result.
        final JPanel resultPanel = new JPanel(new GridLayout(6,2,1,0),false);
        resultPanel.add(new JLabel("Display", SwingConstants.CENTER));
        resultPanel.add(new JLabel("Result", SwingConstants.CENTER));
        resultPanel.add(new JLabel("Price", SwingConstants.LEFT));
        resultPanel.add(rPrice);
        resultPanel.add(new JLabel("Delta", SwingConstants.LEFT));
        resultPanel.add(rDelta);
        resultPanel.add(new JLabel("Gamma", SwingConstants.LEFT));
        resultPanel.add(rGamma);
        resultPanel.add(new JLabel("Theta", SwingConstants.LEFT));
        resultPanel.add(rTheta);
        resultPanel.add(new JLabel("Vega", SwingConstants.LEFT));
        resultPanel.add(rVega);

      final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT),false);
        buttonPanel.add(pb_Calculate);
        buttonPanel.add(pb_Delta);
        buttonPanel.add(pb_Gamma);
        buttonPanel.add(pb_Theta);
        buttonPanel.add(pb_Vega);

    final JPanel graphPanel  = new JPanel(new BorderLayout(), false);
        graphPanel.add(seriesGraph);
        
    // Four equal rows stack inputs, results, buttons and graph.
    final JPanel bodyPanel = new JPanel(new GridLayout(4,1,1,1), false);
        bodyPanel.add(fieldPanel); 
        bodyPanel.add(resultPanel); 
        bodyPanel.add(buttonPanel); 
        bodyPanel.add(graphPanel);
        
    final Container pane = getContentPane();
    pane.add(bodyPanel, BorderLayout.CENTER);
        
/**
* Add Action Listeners
*/        
        pb_Calculate.addActionListener(this);
        pb_Delta.addActionListener(this);
        pb_Gamma.addActionListener(this);
        pb_Theta.addActionListener(this);
        pb_Vega.addActionListener(this);
        
   // "B" gives the blue input background; any other string would select the salmon colour.
   setAttribute("B");      
   pack();
   // Called after pack, so this fixed size replaces the packed size.
   setSize(450,750);
    }//Constructor
    
    /**
     * Colours the seven input fields and the type list alike, choosing by whether sBS equals "B".
     */
    private void setAttribute(String sBS){
        Color color;

        if (sBS.equals("B")){
            color = new Color(167, 204, 246);
        } else {
            color = new Color(245, 190, 170);
        }//if

        m_Spot.setBackground(color);
        m_Strike.setBackground(color);
        m_IRate.setBackground(color);
        m_IForeign.setBackground(color);
        m_Volatility.setBackground(color);
        m_Time.setBackground(color);
        m_FixedPay.setBackground(color);
          
        cb_OptionType.setBackground(color);
    }
    
public void actionPerformed(ActionEvent e) {

        
/** Evaluates buttons when the option button is pressed **/
    if (e.getSource()== pb_Calculate){
        calcProc();
        setData(1);
        seriesGraph.setTitle("Option Value");
        seriesGraph.updateView(theNames, theDates, theValues);
        seriesGraph.repaint();
    }       
    if (e.getSource()== pb_Delta){  
        calcProc();      
        setData(2);
        seriesGraph.setTitle(pb_Delta.getText());
        seriesGraph.updateView(theNames, theDates, theValues);
        seriesGraph.repaint();
    }
    if (e.getSource()== pb_Gamma){ 
        calcProc();        
        setData(3);
        seriesGraph.setTitle("Gamma");        
        seriesGraph.updateView(theNames, theDates, theValues);
        seriesGraph.repaint();
    }
    if (e.getSource()== pb_Theta){
        calcProc();        
        setData(4);
        seriesGraph.setTitle("Theta");
        seriesGraph.updateView(theNames, theDates, theValues);
        seriesGraph.repaint();
    }
    if (e.getSource()== pb_Vega){
        calcProc();        
        setData(5);
        seriesGraph.setTitle("Vega");
        seriesGraph.updateView(theNames, theDates, theValues);
        seriesGraph.repaint();
    }
}
    /**
     * The item is compared by equals against the four strings added in the constructor, so those
     * labels and the ones tested below must match exactly.
     */
    private Object getOptionType(){
        return cb_OptionType.getSelectedItem();
    }
    
    /**
     * Mode picks what is plotted: 0 zeros, 1 price, 2 delta, 3 gamma, 4 theta, 5 vega. Only one
     * data set is built because count is 1.
     */
    private void setData(int mode){
        int count = 1; //How Many lines
        byte steps = 84; 
        double result = 0;
        String s2 = "";
        double high = 0;
        double low = 0;
        double step = 0;
        
        theNames.removeAllElements();
        theDates.removeAllElements();
        theValues.removeAllElements();

        double dS  = Double.valueOf(m_Spot.getText()).doubleValue();
        double dX  = Double.valueOf(m_Strike.getText()).doubleValue();
        double dR  = Double.valueOf(m_IRate.getText()).doubleValue()/100.00;
        double dC  = Double.valueOf(m_IForeign.getText()).doubleValue()/100.00;
        double dV  = Double.valueOf(m_Volatility.getText()).doubleValue()/100.00;
        double dT  = Double.valueOf(m_Time.getText()).doubleValue();
        double dF  = Double.valueOf(m_FixedPay.getText()).doubleValue();        
        
        
        // Spot is swept from 10% to 200% of the entered spot in 84 steps; for spot 42, low is 4.2,
        // high is 84 and step is (84 - 4.2) / 84 = 0.95, giving about 85 points, the last of which
        // can be lost to rounding in the running sum.
        high = dS*2.00;
        low  = dS*.10;
        step = (high - low)/steps;

        
        for (int set = 0; set < count; set++)  {
            theNames.addElement(new StringBuffer("Data Set ") .append(Integer.toString(set)) .toString());
            Vector dates = new Vector();
            Vector values = new Vector();
            theDates.addElement(dates);
            theValues.addElement(values);
            result = 0;
            // The step > 0 test stops the loop when spot is zero or negative, because high would
            // not exceed low and the sweep would never advance; such input gives an empty series.
            for (double spot = low; spot <= high && step > 0; spot += step) {
                s2 = Double.toString(spot);
                // Long double strings are cut for the axis label, so a string like
                // 5.1499999999999995 becomes 5.149999.
                if (s2.length() > 12) s2 = s2.substring(0, 8);
                dates.addElement(new String(s2));
                // Only the spot changes between points; the other inputs stay as parsed.
                dS = spot;
                //Get the current Option Type

                iModels.input(dS, dX, dR, dC, dV, dT, dF);
                if (getOptionType().equals("Cash Binary Call"))       binary.binary(1);
                else if (getOptionType().equals("Cash Binary Put"))   binary.binary(2);
                else if (getOptionType().equals("Asset Binary Call")) binary.binary(3);
                else if (getOptionType().equals("Asset Binary Put"))  binary.binary(4);

                // Results are read from binary's static fields straight after the run and stored
                // as strings.
                switch (mode) {
                    case 0: result = 0;break;
                    case 1: result = binary.price;   break;
                    case 2: result = binary.delta;   break;
                    case 3: result = binary.gamma;   break;
                    case 4: result = binary.theta;   break;
                    case 5: result = binary.vega;    break;
                }//Switch
                s2 = String.valueOf(result);
                values.addElement(new String(s2));
            }//For loop
        }//For loop
   }
 
    /**
     * Parses all seven fields before calling input, so a bad field leaves the earlier results on
     * screen.
     */
    public void calcProc() {

        double dS  = Double.valueOf(m_Spot.getText()).doubleValue();
        double dX  = Double.valueOf(m_Strike.getText()).doubleValue();
        double dR  = Double.valueOf(m_IRate.getText()).doubleValue()/100.00;
        double dC  = Double.valueOf(m_IForeign.getText()).doubleValue()/100.00;
        double dV  = Double.valueOf(m_Volatility.getText()).doubleValue()/100.00;
        double dT  = Double.valueOf(m_Time.getText()).doubleValue();
        double dF  = Double.valueOf(m_FixedPay.getText()).doubleValue();        
        iModels.input(dS, dX, dR, dC, dV , dT, dF);

        if (getOptionType().equals("Cash Binary Call"))       binary.binary(1);
        else if (getOptionType().equals("Cash Binary Put"))   binary.binary(2);
        else if (getOptionType().equals("Asset Binary Call")) binary.binary(3);
        else if (getOptionType().equals("Asset Binary Put"))  binary.binary(4);

        // Values are shown unrounded as produced by binary.binary.
        rPrice.setText(String.valueOf(binary.price));
        rDelta.setText(String.valueOf(binary.delta));
        rGamma.setText(String.valueOf(binary.gamma));
        rTheta.setText(String.valueOf(binary.theta));
        rVega.setText(String.valueOf(binary.vega));        
    }        
   
}//End of class
