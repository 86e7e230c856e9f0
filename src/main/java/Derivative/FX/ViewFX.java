/*
 * Builds a Swing internal window that prices an FX forward: six numeric fields with spinners hold
 * the notional, the contract and spot exchange rates, the months to maturity, and the risk free
 * and foreign interest rates. The Calculate button goes through actionPerformed to calcProc, which
 * parses the fields, turns months into years and percents into fractions, and stores them with
 * fxf.input before running the static fxf.Fxprice. The results come back through fxf's static
 * fields lfxf and lfxfwd, so input must run before Fxprice, and all windows share one model state.
 */
package Derivative.FX;

import Derivative.AllShare.DblSpinListener;
import Derivative.AllShare.NumericTextField;
import Derivative.AllShare.Spinner;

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

public class ViewFX
       extends JInternalFrame   // MDI
       implements ActionListener // Event Handling interface
{
   private     NumericTextField m_Lots = new NumericTextField( 8, true    );
   private     NumericTextField m_Rate = new NumericTextField( 8, true    );
   private     NumericTextField m_Time = new NumericTextField( 8, true    );
   private     NumericTextField m_Exchange = new NumericTextField( 8, true    );
   private     NumericTextField m_IRate = new NumericTextField( 8, true    );
   private     NumericTextField m_IForeign = new NumericTextField( 8, true    );
   private     Spinner   spinLots    ;
   private     Spinner   spinRate    ;
   private     Spinner   spinTime    ;
   private     Spinner   spinExchange    ;
   private     Spinner   spinIRate    ;
   private     Spinner   spinIForeign    ;
   /**
    * Output fields that show the results; calcProc replaces their initial text.
    */
   private     JTextField       rFxFwd = new JTextField( "0.0000", 16 ) ;
   private     JTextField       rFxDom = new JTextField( "0.0000", 16 ) ;
   private     JButton          pb_Calculate ;

   /**
    * Used only for input; the computation and its results are static in fxf.
    */
   private     fxf  iModels ;

   public ViewFX()
   {
      // The four true flags make the frame resizable, closable, maximizable and iconifiable.
      super( "Pricing an FX Forward", true, true, true, true ) ;
      // A new fxf resets the shared static inputs and results to fxf's defaults.
      iModels = new fxf() ;
      pb_Calculate     = new JButton( "Calculate"         ) ;

      // With these defaults both interest rates are equal, so the forward FX rate equals the spot
      // rate of 1.60 and the contract price is 0.
      m_Lots.setText( "100.00" ) ;
      m_Rate.setText( "1.60" ) ;
      m_Time.setText( "6" ) ;
      m_Exchange.setText( "1.60" ) ;
      m_IRate.setText( "10.00" ) ;
      m_IForeign.setText( "10.00" ) ;

      // Each spinner wraps the field it adjusts; the contract and spot rate spinners share one
      // DblSpinListener setting, as do the two interest rate spinners.
      spinLots     = new Spinner( m_Lots ) ;
      spinLots.addSpinListener( new DblSpinListener( 0.01d, 1.0e9d, 0.01d ) ) ;
      spinRate     = new Spinner( m_Rate ) ;
      spinRate.addSpinListener( new DblSpinListener( 0.01d, 9999.0d, 0.01d ) ) ;
      spinTime     = new Spinner( m_Time ) ;
      spinTime.addSpinListener( new DblSpinListener( 1e-2/4.00, 120.00, 0.01 ) ) ;
      spinExchange     = new Spinner( m_Exchange ) ;
      spinExchange.addSpinListener( new DblSpinListener( 0.01d, 9999.0d, 0.01d ) ) ;
      spinIRate     = new Spinner( m_IRate ) ;
      spinIRate.addSpinListener( new DblSpinListener( 0.01d, 1.0e2d, 0.01d ) ) ;
      spinIForeign     = new Spinner( m_IForeign ) ;
      spinIForeign.addSpinListener( new DblSpinListener( 0.01d, 1.0e2d, 0.01d ) ) ;

      // Nine rows of three cells: six input rows, two output rows padded with a blank label, and a
      // button row padded with two blanks, which fill all 27 cells in the order they are added.
      JPanel p = new JPanel( new GridLayout( 9, 3 ), false  ) ;

      p.add( new JLabel( "Domestic Lots"        , JLabel.LEFT     ) ) ;
      p.add( m_Lots                                                  ) ;
      p.add( spinLots                                                ) ;
      p.add( new JLabel( "Contract Exchange Rate [F/D]"        , JLabel.LEFT     ) ) ;
      p.add( m_Rate                                                  ) ;
      p.add( spinRate                                                ) ;
      p.add( new JLabel( "Time to Maturity (months)" , JLabel.LEFT     ) ) ;
      p.add( m_Time                                                  ) ;
      p.add( spinTime                                                ) ;
      p.add( new JLabel( "Spot Exchange Rate [F/D]"        , JLabel.LEFT     ) ) ;
      p.add( m_Exchange                                                  ) ;
      p.add( spinExchange                                                ) ;
      p.add( new JLabel( "Risk Free Rate (%)"        , JLabel.LEFT     ) ) ;
      p.add( m_IRate                                                  ) ;
      p.add( spinIRate                                                ) ;
      p.add( new JLabel( "Foreign Rate (%)"   , JLabel.LEFT     ) ) ;
      p.add( m_IForeign                                              ) ;
      p.add( spinIForeign                                            ) ;

      p.add( new JLabel( "FX Forward Contract Price (Dom)"   , JLabel.LEFT         ) ) ;
      p.add( rFxFwd                                                ) ;
      p.add( new JLabel( " "                                 , JLabel.LEFT    ) ) ;
      p.add( new JLabel( "Forward FX Rate (For/Dom)"   , JLabel.LEFT        ) ) ;
      p.add( rFxDom                                                 ) ;
      p.add( new JLabel( " "                                 , JLabel.LEFT    ) ) ;
      p.add( pb_Calculate                                  ) ;
      p.add( new JLabel( " "        , JLabel.LEFT        ) ) ;
      p.add( new JLabel( " "        , JLabel.LEFT        ) ) ;

      Container pane = getContentPane() ;
      pane.add( p, BorderLayout.CENTER ) ;

      pb_Calculate.addActionListener( this ) ;

      // Passing "B" gives every input field the first of setAttribute's two colors.
      setAttribute( "B" ) ;

      pack() ;
      // Replaces the packed size with a fixed 450 by 500 window.
      setSize( 450, 500 ) ;
   } // end of constructor

   /**
    * Any argument other than exactly "B" selects the second color; a null argument would throw on
    * equals.
    */
   private void setAttribute( String sBS )
   {
      Color cl = sBS.equals( "B" ) ? new Color( 167, 204, 246 )
                                   : new Color( 245, 190, 170 ) ;
      m_Lots.setBackground( cl ) ;
      m_Rate.setBackground( cl ) ;
      m_Time.setBackground( cl ) ;
      m_Exchange.setBackground( cl ) ;
      m_IRate.setBackground( cl ) ;
      m_IForeign.setBackground( cl ) ;
   } // setAttribute(

   public void actionPerformed( ActionEvent e )
   {
      // The source check means only the Calculate button triggers a recalculation.
      if( e.getSource() == pb_Calculate  ) {
         calcProc() ;
      }
   } // end of actionPerformed(

   public void calcProc()
   {
      double Lots, Rate, Time, Exchange, IRate, IForeign ;

      // Unparseable text throws NumberFormatException before input runs, leaving the model and the
      // result fields unchanged.
      Lots    = Double.valueOf( m_Lots.getText() ) ;
      Rate    = Double.valueOf( m_Rate.getText() ) ;
      Time    = Double.valueOf( m_Time.getText() ) ;
      Exchange    = Double.valueOf( m_Exchange.getText() ) ;
      IRate   = Double.valueOf( m_IRate.getText() ) ;
      IForeign   = Double.valueOf( m_IForeign.getText() ) ;

      // Only the time and the two interest rates are rescaled, so 6 months becomes 0.5 and 10.00
      // becomes 0.10; the lots and both exchange rates pass through as entered.
      Time = Time / 12. ;
      IRate = IRate / 100. ;
      IForeign = IForeign / 100. ;

      iModels.input( Lots, Rate, Time, Exchange, IRate, IForeign ) ;
      // Fxprice reads the values input stored; for example, with a foreign rate of 12.00 and the
      // other defaults, the forward is 1.6*1.06/1.05 ≈ 1.61524 and the price is 100*(1.6/1.61524 -
      // 1)/1.05 ≈ -0.8985.
      fxf.Fxprice() ;
      rFxFwd.setText( String.valueOf( fxf.lfxf ) ) ;
      // Unlike the FRA window, this shows the forward rate as a plain ratio, not scaled to
      // percent.
      rFxDom.setText( String.valueOf( fxf.lfxfwd ) ) ;
   }

}// end of ViewFX.java
