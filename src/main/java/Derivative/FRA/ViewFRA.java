/*
 * Builds a Swing internal window that prices a forward rate agreement: six numeric fields with
 * spinners hold the notional, contract rate, start and end months and two interest rates, and a
 * Calculate button starts the computation. A click goes through actionPerformed to calcProc, which
 * parses the fields, turns percents into fractions and months into years, and stores them with
 * fra.input before calling the static fra.Fraprice. The results are read back from fra's static
 * fields lfra and lfwd, so input must run before Fraprice, and every window shares that one static
 * state.
 */
package Derivative.FRA;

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

public class ViewFRA
       extends JInternalFrame   // MDI
       implements ActionListener // Event Handling interface
{
   private     NumericTextField m_Lots = new NumericTextField( 8, true    );
   private     NumericTextField m_Rate = new NumericTextField( 8, true    );
   private     NumericTextField m_Time = new NumericTextField( 8, true    );
   private     NumericTextField m_TimeEnd = new NumericTextField( 8, true    );
   private     NumericTextField m_IRate = new NumericTextField( 8, true    );
   private     NumericTextField m_IForeign = new NumericTextField( 8, true    );
   private     Spinner   spinLots    ;
   private     Spinner   spinRate    ;
   private     Spinner   spinTime    ;
   private     Spinner   spinTimeEnd    ;
   private     Spinner   spinIRate    ;
   private     Spinner   spinIForeign    ;
   /**
    * Output fields that show the results; calcProc replaces their initial text.
    */
   private     JTextField       rFRA = new JTextField( "0.0000", 16 ) ;
   private     JTextField       rForward = new JTextField( "0.0000", 16 ) ;
   private     JButton          pb_Calculate ;

   /**
    * Used only to call input; the pricing and its results live in static members of fra, so all
    * ViewFRA windows write to the same values.
    */
   private     fra  iModels ;

   public ViewFRA()
   {
      // The four true flags make the frame resizable, closable, maximizable and iconifiable.
      super( "Forward Rate Agreement Pricing", true, true, true, true ) ;
      // Constructing fra resets all of fra's static inputs and results to its defaults, including
      // values another open window left there.
      iModels = new fra() ;
      pb_Calculate     = new JButton( "Calculate"         ) ;

      // These starting values are the ones traced in the worked example in calcProc.
      m_Lots.setText( "100.00" ) ;
      m_Rate.setText( "10.00" ) ;
      m_Time.setText( "6" ) ;
      m_TimeEnd.setText( "18" ) ;
      m_IRate.setText( "6.00" ) ;
      m_IForeign.setText( "6.50" ) ;

      // Each spinner wraps the field it adjusts and gets its own DblSpinListener settings; the two
      // month fields share one setting.
      spinLots     = new Spinner( m_Lots ) ;
      spinLots.addSpinListener( new DblSpinListener( 0.01, 1e9, 0.01 ) ) ;
      spinRate     = new Spinner( m_Rate ) ;
      spinRate.addSpinListener( new DblSpinListener( 0.01, 1e2, 0.01 ) ) ;
      spinTime     = new Spinner( m_Time ) ;
      spinTime.addSpinListener( new DblSpinListener( 1e-2/4.00, 120.00, 0.01 ) ) ;
      spinTimeEnd     = new Spinner( m_TimeEnd ) ;
      spinTimeEnd.addSpinListener( new DblSpinListener( 1e-2/4.00, 120.00, 0.01 ) ) ;
      spinIRate     = new Spinner( m_IRate ) ;
      spinIRate.addSpinListener( new DblSpinListener( 0.01, 1e2, 0.01 ) ) ;
      spinIForeign     = new Spinner( m_IForeign ) ;
      spinIForeign.addSpinListener( new DblSpinListener( 0.01, 1e2, 0.01 ) ) ;

      // Nine rows of three cells: six input rows of label, field and spinner, two output rows
      // padded with a blank label, and a button row padded with two blanks, which fill all 27
      // cells in the order they are added.
      JPanel p = new JPanel( new GridLayout( 9, 3 ), false ) ;

      p.add( new JLabel( "Domestic Lots"        , JLabel.LEFT     ) ) ;
      p.add( m_Lots                                                  ) ;
      p.add( spinLots                                                ) ;
      p.add( new JLabel( "Contract Rate (%)"        , JLabel.LEFT     ) ) ;
      p.add( m_Rate                                                  ) ;
      p.add( spinRate                                                ) ;
      p.add( new JLabel( "Start Period (months)" , JLabel.LEFT     ) ) ;
      p.add( m_Time                                                  ) ;
      p.add( spinTime                                                ) ;
      p.add( new JLabel( "End   Period (months)" , JLabel.LEFT     ) ) ;
      p.add( m_TimeEnd                                                  ) ;
      p.add( spinTimeEnd                                                ) ;
      p.add( new JLabel( "Start Interest Rate (%)"   , JLabel.LEFT     ) ) ;
      p.add( m_IRate                                                 ) ;
      p.add( spinIRate                                               ) ;
      p.add( new JLabel( "End   Interest Rate (%)"   , JLabel.LEFT     ) ) ;
      p.add( m_IForeign                                              ) ;
      p.add( spinIForeign                                            ) ;

      p.add( new JLabel( "FRA    Price"   , JLabel.LEFT         ) ) ;
      p.add( rFRA                                                ) ;
      p.add( new JLabel( " "                                 , JLabel.LEFT    ) ) ;
      p.add( new JLabel( "Forward Rate"   , JLabel.LEFT        ) ) ;
      p.add( rForward                                                 ) ;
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
      m_TimeEnd.setBackground( cl ) ;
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
      double Lots, Rate, Time, TimeEnd, IRate, IForeign ;

      // Text that Double.valueOf cannot parse throws NumberFormatException here, before input
      // runs, so the model and both result fields keep their previous values.
      Lots    = Double.valueOf( m_Lots.getText() ) ;
      Rate    = Double.valueOf( m_Rate.getText() ) ;
      Time    = Double.valueOf( m_Time.getText() ) ;
      TimeEnd    = Double.valueOf( m_TimeEnd.getText() ) ;
      IRate   = Double.valueOf( m_IRate.getText() ) ;
      IForeign   = Double.valueOf( m_IForeign.getText() ) ;

      // Turns percents into fractions and months into years for Fraprice: with the defaults, 10
      // becomes 0.10, 6 and 18 months become 0.5 and 1.5, and 6.00 and 6.50 become 0.06 and 0.065.
      Rate = Rate / 100. ;
      Time = Time / 12. ;
      TimeEnd = TimeEnd / 12. ;
      IRate = IRate / 100. ;
      IForeign = IForeign / 100. ;

      iModels.input( Lots, Rate, Time, TimeEnd, IRate, IForeign ) ;
      // Fraprice reads what input just stored; with the defaults it gives a forward of
      // (1.0975/1.03 - 1)/1.0 = 0.065534, shown as 6.5534, and a price of 100*(0.10 -
      // 0.065534)*1.0/1.0975 ≈ 3.1404.
      fra.Fraprice() ;
      // String.valueOf prints the full double, not the four decimals of the initial 0.0000 text.
      rFRA.setText( String.valueOf( fra.lfra ) ) ;
      rForward.setText( String.valueOf( fra.lfwd ) ) ;
   }

}// end of ViewFRA.java
