/*
 * Builds a Swing internal frame where the user enters the spot, strike, rate, dividend yield,
 * volatility, maturity, step count and option type, and gets a binomial price and Greeks back.
 * Each button handler first calls calcProc, which reads the fields, loads them into the static
 * state of the binomial class through iModels.input and runs binomial.binomial(). It then shows
 * that class's static price, delta, gamma, theta and vega. Next, setData re-runs the same model at
 * a range of spot prices and fills the three Vectors that seriesGraph plots. Because the model's
 * inputs and outputs are static, each input call must come before the binomial.binomial() call
 * whose results are read.
 */
package Derivative.Binomial;

import Derivative.AllShare.DblSpinListener;
import Derivative.AllShare.IntSpinListener;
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
 * This class displays the form for the binomial option panel.
 */

public class ViewBinomial extends JInternalFrame implements ActionListener
{

    // Input fields
    private NumericTextField m_Spot = new NumericTextField(8, true);
    private NumericTextField m_Strike = new NumericTextField(8, true);
    private NumericTextField m_IRate = new NumericTextField(8, true);
    private NumericTextField m_IForeign = new NumericTextField(8, true);
    private NumericTextField m_Volatility = new NumericTextField(8, true);
    private NumericTextField m_Time = new NumericTextField(8, true);
    /**
     * Both calcProc and setData read this field with Integer.valueOf, so text such as "100.5"
     * throws NumberFormatException and the button handler stops before any result field is
     * updated.
     */
    private NumericTextField m_Steps = new NumericTextField(8, false);

    /**
     * Each spinner wraps one input field and is placed beside it in the field grid. The spin
     * listener attached in the constructor sets that spinner's bounds.
     */
    private Spinner spotSpinner;
    private Spinner strikeSpinner;
    private Spinner rateSpinner;
    private Spinner foreignSpinner;
    private Spinner volatilitySpinner;
    private Spinner timeSpinner;
    private Spinner stepsSpinner;


    // Results fields
    private JTextField rPrice = new JTextField("0.0000", 16);
    /**
     * calcProc fills the result fields with String.valueOf of a double, so they show full double
     * precision, not the four decimals of the starting text.
     */
    private JTextField rDelta = new JTextField("0.0000", 16);
    private JTextField rGamma = new JTextField("0.0000", 16);
    private JTextField rTheta = new JTextField("0.0000", 16);
    private JTextField rVega = new JTextField("0.0000", 16);

    // Buttons
    private JButton pb_Calculate = new JButton("Calculate");
    private JButton pb_Delta = new JButton("Delta");
    private JButton pb_Gamma = new JButton("Gamma");
    private JButton pb_Theta = new JButton("Theta");
    private JButton pb_Vega = new JButton("Vega");

    // Option Type combo List
    private JComboBox cb_OptionType = new JComboBox();

    // Graph
    private binomial iModels = new binomial();
    /**
     * Plots the parallel vectors below. Each handler passes them to updateView after setData has
     * refilled them.
     */
    private SeriesGraph seriesGraph = new SeriesGraph();
    /**
     * theNames holds one label per data set. theDates and theValues hold one inner Vector per data
     * set, with the spot prices as x-axis strings and the chosen result as y-value strings,
     * index-aligned.
     */
    private Vector theNames = new Vector();
    private Vector theDates = new Vector();
    private Vector theValues = new Vector();


    public ViewBinomial()
    {
        // The four flags make the internal frame resizable, closable, maximizable and iconifiable.
        super("CRR Binomial Model", true, true, true, true);

        // Pre-fill some values
        m_Spot.setText("1.55");
        m_Strike.setText("1.55");
        m_IRate.setText("4.50");
        m_IForeign.setText("6.00");
        m_Volatility.setText("10.00");
        m_Time.setText("1.00");
        m_Steps.setText("100");

        // Add items to option Type combolist
        cb_OptionType.addItem("European Call");
        cb_OptionType.addItem("European Put");
        cb_OptionType.addItem("American Call");
        cb_OptionType.addItem("American Put");
        // Index 2 is "American Call", so the model starts with option code 2, an early-exercise
        // call.
        cb_OptionType.setSelectedIndex(2);

        seriesGraph.setTitle("Press a Button to Graph!");
        // Draws an initial flat series before any button is pressed. With which = 0, every point
        // is plotted as 0, although the model still runs at each spot price in the range.
        setData(0);
        seriesGraph.updateView(theNames, theDates, theValues);

        // Set Spinners
        spotSpinner = new Spinner(m_Spot);
        spotSpinner.addSpinListener(new DblSpinListener(0.01, 9999, 0.01));

        strikeSpinner = new Spinner(m_Strike);
        strikeSpinner.addSpinListener(new DblSpinListener(0.01, 9999, 0.01));

        rateSpinner = new Spinner(m_IRate);
        rateSpinner.addSpinListener(new DblSpinListener(0.01, 100, 0.01));

        foreignSpinner = new Spinner(m_IForeign);
        foreignSpinner.addSpinListener(new DblSpinListener(0.01, 100, 0.01));

        volatilitySpinner = new Spinner(m_Volatility);
        volatilitySpinner.addSpinListener(new DblSpinListener(0.01, 100, 0.01));

        timeSpinner = new Spinner(m_Time);
        timeSpinner.addSpinListener(new DblSpinListener(0.0025, 10, 0.01));

        stepsSpinner = new Spinner(m_Steps);
        // The Greeks in the model read the tree at step 2, so the steps spinner stops at 2.
        stepsSpinner.addSpinListener(new IntSpinListener(2, 200));

        // Set Panel
        JPanel fieldPanel = new JPanel(new GridLayout(8, 3, 0, 1), false);
        fieldPanel.add(new JLabel("Spot   Price", SwingConstants.LEFT));
        fieldPanel.add(m_Spot);
        fieldPanel.add(spotSpinner);
        fieldPanel.add(new JLabel("Strike Price", SwingConstants.LEFT));
        fieldPanel.add(m_Strike);
        fieldPanel.add(strikeSpinner);
        fieldPanel.add(new JLabel("Risk Free Rate (%)", SwingConstants.LEFT));
        fieldPanel.add(m_IRate);
        fieldPanel.add(rateSpinner);
        fieldPanel.add(new JLabel("Dividend Yield (%)", SwingConstants.LEFT));
        fieldPanel.add(m_IForeign);
        fieldPanel.add(foreignSpinner);
        fieldPanel.add(new JLabel("Volatility (%)", SwingConstants.LEFT));
        fieldPanel.add(m_Volatility);
        fieldPanel.add(volatilitySpinner);
        fieldPanel.add(new JLabel("Maturity (yrs)", SwingConstants.LEFT));
        fieldPanel.add(m_Time);
        fieldPanel.add(timeSpinner);
        fieldPanel.add(new JLabel("Binomial Steps", SwingConstants.LEFT));
        fieldPanel.add(m_Steps);
        fieldPanel.add(stepsSpinner);
        fieldPanel.add(new JLabel("Option Type ", SwingConstants.LEFT));
        fieldPanel.add(cb_OptionType);
        // A blank label fills the third cell of the last row, so the 8 by 3 grid stays aligned
        // with the rows above.
        fieldPanel.add(new JLabel(" ", SwingConstants.LEFT));

        // Six rows: one header row, then one row each for price, delta, gamma, theta and vega.
        JPanel resultPanel = new JPanel(new GridLayout(6, 2, 1, 0), false);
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

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT), false);
        buttonPanel.add(pb_Calculate);
        buttonPanel.add(pb_Delta);
        buttonPanel.add(pb_Gamma);
        buttonPanel.add(pb_Theta);
        buttonPanel.add(pb_Vega);

        JPanel graphPanel = new JPanel(new BorderLayout(), false);
        graphPanel.add(seriesGraph);

        // Add all panels
        JPanel bodyPanel = new JPanel(new GridLayout(4, 1, 1, 1), false);
        bodyPanel.add(fieldPanel);
        bodyPanel.add(resultPanel);
        bodyPanel.add(buttonPanel);
        bodyPanel.add(graphPanel);

        Container pane = getContentPane();
        pane.add(bodyPanel, BorderLayout.CENTER);

        // Register button listeners
        pb_Calculate.addActionListener(this);
        pb_Delta.addActionListener(this);
        pb_Gamma.addActionListener(this);
        pb_Theta.addActionListener(this);
        pb_Vega.addActionListener(this);

        // Set default background color.
        // (Make sure this is called AFTER the fields are instantiated,
        // or else a NullPointerException will be thrown)
        setAttribute("B");
        // pack lays out the children first. setSize then replaces the packed size with a fixed 450
        // by 750 frame.
        pack();
        setSize(450, 750);
    }


    /**
     * This method set the background color of the fields.
     * @param side The side of the trade: "B" = Buy (Blue);
     *             "S" = Sell (Red)
     */
    private void setAttribute(String side)
    {
        Color color;

        // Only the exact string "B" gives blue. Any other value, including a lowercase "b", gives
        // red.
        if (side.equals("B"))
            color = new Color(167, 204, 246);     // BLUE
        else
            color = new Color(245, 190, 170);  // RED

        m_Spot.setBackground(color);
        m_Strike.setBackground(color);
        m_IRate.setBackground(color);
        m_IForeign.setBackground(color);
        m_Volatility.setBackground(color);
        m_Time.setBackground(color);
        m_Steps.setBackground(color);
        cb_OptionType.setBackground(color);
    }


    /**
     * This method is automatically invoked when any button is pressed.
     * @param e The ActionEvent.
     */
    public void actionPerformed(ActionEvent e)
    {
        //// Main Calculate button
        if (e.getSource() == pb_Calculate)
        {
            // calcProc runs before setData so the result fields show the values at the entered
            // spot. setData then re-runs the model for every graph point, which leaves the
            // binomial class's static outputs at the last plotted spot.
            calcProc();
            setData(1);
            seriesGraph.setTitle("Option Value");
            seriesGraph.updateView(theNames, theDates, theValues);
            seriesGraph.repaint();
        }

        //// Delta button
        if (e.getSource() == pb_Delta)
        {   calcProc();
            // The graph title comes from the button's own label, whereas the other handlers use
            // literal strings.
            setData(2);
            seriesGraph.setTitle(pb_Delta.getText());
            seriesGraph.updateView(theNames, theDates, theValues);
            seriesGraph.repaint();
        }

        //// Gamma button
        if (e.getSource() == pb_Gamma)
        {   calcProc();
            setData(3);
            seriesGraph.setTitle("Gamma");
            seriesGraph.updateView(theNames, theDates, theValues);
            seriesGraph.repaint();
        }

        //// Theta button
        if (e.getSource() == pb_Theta)
        {   calcProc();
            setData(4);
            seriesGraph.setTitle("Theta");
            seriesGraph.updateView(theNames, theDates, theValues);
            seriesGraph.repaint();
        }

        //// Vega button
        if (e.getSource() == pb_Vega)
        {   calcProc();
            setData(5);
            seriesGraph.setTitle("Vega");
            seriesGraph.updateView(theNames, theDates, theValues);
            seriesGraph.repaint();
        }
    }


    /**
     * This method gets the option Type from the comboList.
     * @return The selected option Type.
     */
    private Object getOptionType()
    {
        // The items were added as Strings, so callers compare the returned Object with String
        // literals using equals. If nothing matches, no model runs and the previous static results
        // are used.
        Object item = cb_OptionType.getSelectedItem();
        return item;
    }


    /**
     * This method will populate the Model Array for graph.
     * @param which The result to graph: 0 = reset; 1 = tValue; 2 = tDelta; 3 = tGamma;
     *                                   4 = tTheta; 5 = tVega.
     */
    private void setData(int which)
    {
        // One data set, so theNames, theDates and theValues each end up with a single entry.
        final int nSet = 1;          // Number of data sets to generate
        // Number of intervals the spot range is divided into, which gives roughly 85 points per
        // series.
        final byte nPts = 84;
        double dS, dX, dR, dC, dV, dT;
        int steps;
        double sValue, sStep;
        double sMin, sMax;
        double value = 0;
        String fVal;

        // Clearing first stops a new series from being appended after the previous one.
        theNames.removeAllElements();
        theDates.removeAllElements();
        theValues.removeAllElements();

        // Assign input value
        dS = Double.valueOf(m_Spot.getText()).doubleValue();
        dX = Double.valueOf(m_Strike.getText()).doubleValue();
        // Rate, yield and volatility are entered as percentages and turned into fractions here.
        // For example, 4.50 becomes 0.045.
        dR = Double.valueOf(m_IRate.getText()).doubleValue() / 100;
        dC = Double.valueOf(m_IForeign.getText()).doubleValue() / 100;
        dV = Double.valueOf(m_Volatility.getText()).doubleValue() / 100;
        dT = Double.valueOf(m_Time.getText()).doubleValue();
        steps = Integer.valueOf(m_Steps.getText()).intValue();

        // Data set range
        sMin = dS * 0.10;
        // The graph covers 10% to 200% of the entered spot. With spot 1.55, that is 0.155 to 3.1.
        sMax = dS * 2.0;
        // With spot 1.55, the step is (3.1 - 0.155) / 84 ≈ 0.0350595.
        sStep = (sMax - sMin) / nPts;

        // multiple data sets possible
        for (int a = 0; a < nSet; a++)
        {   theNames.addElement(new StringBuffer("Data Set ").append(Integer.toString(a)).toString());
            Vector dates = new Vector();
            Vector values = new Vector();
            theDates.addElement(dates);
            theValues.addElement(values);

            // Vary spot price and compute values
            sValue = sMin;

            // If the spot is zero or negative, sStep is not positive and the loop is skipped,
            // leaving empty series. Otherwise, repeated floating-point addition decides whether
            // the final point lands just under or just over sMax.
            while (sValue <= sMax && sStep > 0)
            {   fVal = Double.toString(sValue);

                // If too long, round off.
                if (fVal.length() > 12) fVal = fVal.substring(0, 8);

                // Long decimal strings are cut to their first 8 characters. For example, the
                // second point 0.19005952380952381 becomes "0.190059".
                dates.addElement(new String(fVal));
                // Only the spot varies across the series. Strike, rates, volatility, maturity and
                // steps stay as entered.
                dS = sValue;

                // The combo text maps to option codes: European Call = 3, European Put = 1,
                // American Call = 2, American Put = 0. Codes 0 and 2 take the larger of the
                // exercise value and the discounted value at each node. Codes 1 and 3 only
                // discount.
                if (getOptionType().equals("European Call"))
                {
                    iModels.input(dS, dX, dR, dC, dV, dT, steps, 3);
                    binomial.binomial();
                }
                else if (getOptionType().equals("European Put"))
                {
                    iModels.input(dS, dX, dR, dC, dV, dT, steps, 1);
                    binomial.binomial();
                }
                else if (getOptionType().equals("American Call"))
                {
                    iModels.input(dS, dX, dR, dC, dV, dT, steps, 2);
                    binomial.binomial();
                }
                else if (getOptionType().equals("American Put"))
                {
                    iModels.input(dS, dX, dR, dC, dV, dT, steps, 0);
                    binomial.binomial();
                }

                // Each case copies one of the static outputs set by the binomial.binomial() call
                // just made. Any other value of which would keep the previous point's value.
                switch (which)
                {
                    case 0:
                        value = 0;
                        break;
                    case 1:
                        value = binomial.price;
                        break;
                    case 2:
                        value = binomial.delta;
                        break;
                    case 3:
                        value = binomial.gamma;
                        break;
                    case 4:
                        value = binomial.theta;
                        break;
                    case 5:
                        value = binomial.vega;
                        break;
                }

                fVal = String.valueOf(value);
                // Values are stored as Strings, matching the x-axis entries in dates.
                values.addElement(new String(fVal));
                // The step is added repeatedly rather than computed as sMin + k * sStep, so
                // rounding error builds up over the points.
                sValue += sStep;
            }
        }
    }


    /**
     * This method will compute the result for the Model and display it on the GUI.
     */
    public void calcProc()
    {
        double dS, dX, dR, dC, dV, dT;
        int n;

        // Assign input value
        dS = Double.valueOf(m_Spot.getText()).doubleValue();
        dX = Double.valueOf(m_Strike.getText()).doubleValue();
        dR = Double.valueOf(m_IRate.getText()).doubleValue() / 100;
        dC = Double.valueOf(m_IForeign.getText()).doubleValue() / 100;
        dV = Double.valueOf(m_Volatility.getText()).doubleValue() / 100;
        dT = Double.valueOf(m_Time.getText()).doubleValue();
        // The model needs at least two steps here, because the Greeks are read from the tree at
        // step 2.
        n = Integer.valueOf(m_Steps.getText()).intValue();

        // Option type
        if (getOptionType().equals("European Call"))
        {
            // input only stores these values in the binomial class's static fields, so it must be
            // called before binomial.binomial(). That call prices the tree, then prices it again
            // with volatility raised by 0.1, and sets vega to the difference divided by 0.1.
            iModels.input(dS, dX, dR, dC, dV, dT, n, 3);
            binomial.binomial();
        }
        else if (getOptionType().equals("European Put"))
        {
            iModels.input(dS, dX, dR, dC, dV, dT, n, 1);
            binomial.binomial();
        }
        else if (getOptionType().equals("American Call"))
        {
            iModels.input(dS, dX, dR, dC, dV, dT, n, 2);
            binomial.binomial();
        }
        else if (getOptionType().equals("American Put"))
        {
            iModels.input(dS, dX, dR, dC, dV, dT, n, 0);
            binomial.binomial();
        }

        // Display values
        rPrice.setText(String.valueOf(binomial.price));
        // The Greeks are finite differences read from the tree's step-2 nodes. Theta is (F[2][1] -
        // F[0][0]) / (2 * dt), where dt is maturity divided by the step count.
        rDelta.setText(String.valueOf(binomial.delta));
        rGamma.setText(String.valueOf(binomial.gamma));
        rTheta.setText(String.valueOf(binomial.theta));
        rVega.setText(String.valueOf(binomial.vega));
    }

}
