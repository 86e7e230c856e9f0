/*
 * Builds a Swing internal frame that prices an option to exchange one asset for another: eight
 * numeric fields with spinners, an option-type combo box, result fields and a price graph.
 * Pressing Calculate reads the fields and divides the percentage fields by 100. It then pushes the
 * inputs into the shared static state of exchange through exchange_input and exchange_option, and
 * copies the price and Greeks into the result fields. setData then re-prices across a range of
 * give-up spots and refills the three vectors that SeriesGraph draws. The constructor draws an
 * all-zero curve first, so the graph has data before any press.
 */
package Derivative.Asset;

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

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ViewAsset extends JInternalFrame implements ActionListener {
	private NumericTextField m_SpotG = new NumericTextField(8, true);
	private NumericTextField m_SpotR = new NumericTextField(8, true);
	private NumericTextField m_Dividend1 = new NumericTextField(8, true);
	private NumericTextField m_Dividend2 = new NumericTextField(8, true);
	private NumericTextField m_Volatility1 = new NumericTextField(8, true);
	private NumericTextField m_Volatility2 = new NumericTextField(8, true);
	private NumericTextField m_Correlation = new NumericTextField(8, true);
	private NumericTextField m_Time = new NumericTextField(8, true);
	private Spinner s1, s2, s3, s4, s5, s6, s7, s8;
	private JTextField rPrice = new JTextField("0.0000", 16);
	private JTextField rDelta = new JTextField("0.0000", 16);
	private JTextField rGamma = new JTextField("0.0000", 16);
	private JTextField rTheta = new JTextField("0.0000", 16);
	private JTextField rVega = new JTextField("0.0000", 16);
	private javax.swing.JButton pb_Calculate;
	private javax.swing.JComboBox cb_OptionType = new javax.swing.JComboBox();
	/**
	 * exchange keeps its inputs and results in static fields, so this instance shares them with
	 * every other exchange in the program.
	 */
	private exchange iModels = new exchange();
	private SeriesGraph seriesGraph;
	/**
	 * Parallel graph data: one series name, plus, for each series, a vector of x labels (spot
	 * values as text) and a vector of y values as text.
	 */
	private Vector theNames;
	private Vector theDates;
	private Vector theValues;

	public ViewAsset() {
		super("Spread Asset Option", true, true, true, true);
		this.pb_Calculate = new javax.swing.JButton("Calculate");
		this.theNames = new Vector();
		this.theDates = new Vector();
		this.theValues = new Vector();
		this.seriesGraph = new SeriesGraph();

		m_SpotG.setText("42");
		m_SpotR.setText("42");
		m_Dividend1.setText("5");
		m_Dividend2.setText("8");
		m_Volatility1.setText("20");
		m_Volatility2.setText("28");
		m_Correlation.setText("0.84");
		m_Time.setText("0.5");

		cb_OptionType.addItem("Max(S2-S1,0)");
		cb_OptionType.addItem("Min(S1,S2)");
		cb_OptionType.addItem("Max(S1,S2)");
		cb_OptionType.setSelectedIndex(0);

		seriesGraph.setTitle("Press a Button to Graph!");
		// Mode 0 fills every point with 0.0 to give the placeholder curve, but it still parses the
		// default field texts set above.
		setData(0);
		seriesGraph.updateView(theNames, theDates, theValues);

		s1 = new Spinner(m_SpotG);
		s1.addSpinListener(new DblSpinListener(0.01, 9999, 0.01));
		s2 = new Spinner(m_SpotR);
		s2.addSpinListener(new DblSpinListener(0.01, 9999, 0.01));
		s3 = new Spinner(m_Dividend1);
		s3.addSpinListener(new DblSpinListener(0.01, 100, 0.01));
		s4 = new Spinner(m_Dividend2);
		s4.addSpinListener(new DblSpinListener(0.01, 100, 0.01));
		s5 = new Spinner(m_Volatility1);
		s5.addSpinListener(new DblSpinListener(0.01, 100, 0.01));
		s6 = new Spinner(m_Volatility2);
		s6.addSpinListener(new DblSpinListener(0.01, 100, 0.01));
		s7 = new Spinner(m_Correlation);
		// The field is used raw rather than as a percentage, so the correlation spins up to 1.
		s7.addSpinListener(new DblSpinListener(0.01, 1, 0.01));
		s8 = new Spinner(m_Time);
		s8.addSpinListener(new DblSpinListener(0.0025, 10, 0.01));

		// Nine rows of label, field and spinner; the last row pads its third cell with a blank
		// label so the grid stays filled.
		JPanel fieldPanel = new JPanel(new GridLayout(9, 3, 0, 1), false);

		fieldPanel.add(new JLabel("Give-up Asset Spot", JLabel.LEFT));
		fieldPanel.add(m_SpotG);
		fieldPanel.add(s1);

		fieldPanel.add(new JLabel("Receive Asset Spot", JLabel.LEFT));
		fieldPanel.add(m_SpotR);
		fieldPanel.add(s2);

		fieldPanel.add(new JLabel("Dividend #1 (%)", JLabel.LEFT));
		fieldPanel.add(m_Dividend1);
		fieldPanel.add(s3);

		fieldPanel.add(new JLabel("Dividend #2 (%)", JLabel.LEFT));
		fieldPanel.add(m_Dividend2);
		fieldPanel.add(s4);

		fieldPanel.add(new JLabel("Volatility #1 (%)", JLabel.LEFT));
		fieldPanel.add(m_Volatility1);
		fieldPanel.add(s5);

		fieldPanel.add(new JLabel("Volatility #2 (%)", JLabel.LEFT));
		fieldPanel.add(m_Volatility2);
		fieldPanel.add(s6);

		fieldPanel.add(new JLabel("Maturity (yrs)", JLabel.LEFT));
		fieldPanel.add(m_Time);
		fieldPanel.add(s8);

		fieldPanel.add(new JLabel("Correlation", JLabel.LEFT));
		fieldPanel.add(m_Correlation);
		fieldPanel.add(s7);

		fieldPanel.add(new JLabel("Option Type ", JLabel.LEFT));
		fieldPanel.add(cb_OptionType);
		fieldPanel.add(new JLabel(" ", JLabel.LEFT));

		JPanel resultPanel = new JPanel(new GridLayout(6, 2, 1, 0), false);
		resultPanel.add(new JLabel("Display", JLabel.CENTER));
		resultPanel.add(new JLabel("Result", JLabel.CENTER));
		resultPanel.add(new JLabel("Price", JLabel.LEFT));
		resultPanel.add(this.rPrice);
		resultPanel.add(new JLabel("Delta", JLabel.LEFT));
		resultPanel.add(this.rDelta);
		resultPanel.add(new JLabel("Gamma", JLabel.LEFT));
		resultPanel.add(this.rGamma);
		resultPanel.add(new JLabel("Theta", JLabel.LEFT));
		resultPanel.add(this.rTheta);
		resultPanel.add(new JLabel("Vega", JLabel.LEFT));
		resultPanel.add(this.rVega);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT), false);
		buttonPanel.add(this.pb_Calculate);

		JPanel graphPanel = new JPanel(new BorderLayout(), false);
		graphPanel.add(this.seriesGraph);

		JPanel bodyPanel = new JPanel(new GridLayout(4, 1, 1, 1), false);
		bodyPanel.add(fieldPanel);
		bodyPanel.add(resultPanel);
		bodyPanel.add(buttonPanel);
		bodyPanel.add(graphPanel);

		Container pane = getContentPane();
		pane.add(bodyPanel, "Center");

		this.pb_Calculate.addActionListener(this);
		setAttribute("B");
		pack();
		setSize(450, 800);
	}

	/**
	 * Paints every input field and the combo box in one color: "B" gives light blue, and any other
	 * string gives a salmon tone.
	 */
	private void setAttribute(String sBS) {
		Color color;
		if (sBS.equals("B"))
			color = new Color(167, 204, 246);
		else {
			color = new Color(245, 190, 170);
		}
		m_SpotG.setBackground(color);
		m_SpotR.setBackground(color);
		m_Dividend1.setBackground(color);
		m_Dividend2.setBackground(color);
		m_Volatility1.setBackground(color);
		m_Volatility2.setBackground(color);
		m_Correlation.setBackground(color);
		m_Time.setBackground(color);

		cb_OptionType.setBackground(color);
	}

	/**
	 * Calculate first fills the result fields and then plots price (mode 1) against the give-up
	 * spot; a field that does not parse makes calcProc throw NumberFormatException, leaving the
	 * results and the graph unchanged.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == this.pb_Calculate) {
			calcProc();
			setData(1);
			seriesGraph.setTitle("Option Value");
			seriesGraph.updateView(theNames, theDates, theValues);
			seriesGraph.repaint();
		}
	}

	private Object getOptionType() {
		return cb_OptionType.getSelectedItem();
	}

	/**
	 * Rebuilds the graph vectors for one series, and i picks what is plotted: 0 zero, 1 price, 2
	 * delta, 3 gamma, 4 theta, 5 vega; any other value leaves 0.0 at each point. Only the give-up
	 * spot varies, and every other input comes from the fields.
	 */
	private void setData(int i) {

		double spotStep;
		int j = 1;
		int steps = 84;
		theNames.removeAllElements();
		theDates.removeAllElements();
		theValues.removeAllElements();

		double dS = Double.valueOf(m_SpotG.getText()).doubleValue();
		double dX = Double.valueOf(m_SpotR.getText()).doubleValue();
		double dR1 = Double.valueOf(m_Dividend1.getText()).doubleValue() / 100D;
		double dR2 = Double.valueOf(m_Dividend2.getText()).doubleValue() / 100D;
		double dV1 = Double.valueOf(m_Volatility1.getText()).doubleValue() / 100D;
		double dV2 = Double.valueOf(m_Volatility2.getText()).doubleValue() / 100D;
		double dC = Double.valueOf(m_Correlation.getText()).doubleValue();
		double dT = Double.valueOf(m_Time.getText()).doubleValue();
		// graph the give-up spot from 10% to 200% of its current value
		double spotHigh = 2D * dS;
		double spotLow = 0.1 * dS;

		// With spot 42 the range runs from 4.2 to 84 with a step of (84 − 4.2) / 84 = 0.95, so
		// there are up to 85 points, depending on how rounding in the repeated additions lands
		// near the top.
		spotStep = (spotHigh - spotLow) / steps;

		iModels.exchange_input(dS, dX, dR1, dR2, dV1, dV2, dC, dT);

		for (int k = 0; k < j; k++) {
			theNames.addElement((new StringBuffer("Data Set ")).append(Integer.toString(k)).toString());
			Vector dates = new Vector();
			Vector values = new Vector();
			theDates.addElement(dates);
			theValues.addElement(values);
			double value = 0.0D;
			// When the give-up spot is 0, spotLow, spotHigh and spotStep are all 0; the spotStep >
			// 0 test keeps the loop from repeating forever, and no points are added.
			for (double spot = spotLow; spot <= spotHigh && spotStep > 0; spot += spotStep) {
				String spotText = Double.toString(spot);

				// Long decimal renderings from accumulated rounding are cut to 8 characters for
				// the axis label.
				if (spotText.length() > 12)
					spotText = spotText.substring(0, 8);
				dates.addElement(new String(spotText));
				dS = spot;
				String valueText;

				// Each point re-sends all inputs with dS replaced by the current spot, then
				// re-prices under the selected type.
				iModels.exchange_input(dS, dX, dR1, dR2, dV1, dV2, dC, dT);

				if (getOptionType().equals("Max(S2-S1,0)")) {
					iModels.exchange_option(1);
				} else if (getOptionType().equals("Min(S1,S2)")) {
					iModels.exchange_option(2);
				} else if (getOptionType().equals("Max(S1,S2)")) {
					iModels.exchange_option(3);
				}
				// Cases 2 to 5 read Greeks that exchange_option sets to 0.0 for every type.
				switch (i) {
				case 0:
					value = 0.0D;
					break;

				case 1:
					value = iModels.price;
					break;

				case 2:
					value = iModels.delta;
					break;

				case 3:
					value = iModels.gamma;
					break;

				case 4:
					value = iModels.theta;
					break;

				case 5:
					value = iModels.vega;
					break;

				default:
					break;
				}
				valueText = String.valueOf(value);
				values.addElement(new String(valueText));
			}

		}

	}

	/**
	 * Prices once at the current field values: dividends and volatilities are entered in percent
	 * and divided by 100, while correlation and maturity are used as typed. The combo texts map to
	 * exchange_option codes 1, 2 and 3, and the combo holds only these three, so one branch always
	 * runs.
	 */
	public void calcProc() {
		double dS = Double.valueOf(m_SpotG.getText()).doubleValue();
		double dX = Double.valueOf(m_SpotR.getText()).doubleValue();
		double dR1 = Double.valueOf(m_Dividend1.getText()).doubleValue() / 100D;
		double dR2 = Double.valueOf(m_Dividend2.getText()).doubleValue() / 100D;
		double dV1 = Double.valueOf(m_Volatility1.getText()).doubleValue() / 100D;
		double dV2 = Double.valueOf(m_Volatility2.getText()).doubleValue() / 100D;
		double dC = Double.valueOf(m_Correlation.getText()).doubleValue();
		double dT = Double.valueOf(m_Time.getText()).doubleValue();

		iModels.exchange_input(dS, dX, dR1, dR2, dV1, dV2, dC, dT);
		if (getOptionType().equals("Max(S2-S1,0)")) {
			iModels.exchange_option(1);
		} else if (getOptionType().equals("Min(S1,S2)")) {
			iModels.exchange_option(2);
		} else if (getOptionType().equals("Max(S1,S2)")) {
			iModels.exchange_option(3);
		}

		// Delta, gamma, theta and vega always show 0.0 because exchange_option zeroes them.
		rPrice.setText(String.valueOf(iModels.price));
		rDelta.setText(String.valueOf(iModels.delta));
		rGamma.setText(String.valueOf(iModels.gamma));
		rTheta.setText(String.valueOf(iModels.theta));
		rVega.setText(String.valueOf(iModels.vega));
	}

}
