/*
 * Builds a Swing panel with two rows, analytic code and convention, each made of a label, a text
 * field, a select button and a delete button. The constructor runs initComponents, which creates
 * the widgets and places them with the jdesktop GroupLayout, and then runs initGui, which gives
 * the four buttons their icons. The panel registers no listeners. Callers reach the fields and
 * buttons through the getters, and the setters only change the field, not the component already in
 * the layout.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UI du panneau Paiement des dépenses sans frais de mission
 * 
 */
public class PaiementSansFraisView extends JPanel {

	/** Logger de la classe */
	private static final Logger LOGGER = LoggerFactory.getLogger(PaiementSansFraisView.class);
	
	
    /**
     * Field names, including the spelling of this one, are matched by the getter and setter pair
     * further down.
     */
    private JButton btnDelCodeAnlaytique;
    private JButton btnDelConvention;
    private JButton btnGetCodeAnalytique;
    private JButton btnGetConvention; 
    private JLabel jLabel10;
    private JLabel jLabel5;
    private JTextField tfCodeAnalytique;
    private JTextField tfConvention;
	
	/**
	 * initComponents must run before initGui, because initGui sets icons on buttons that only
	 * exist after initComponents.
	 */
	public PaiementSansFraisView() {
		super();
		
		initComponents();
		initGui();
	}
	
	
	   private void initComponents() {
		   
		 // Same 780 by 449 preferred size as PaiementAvecFraisView.
		 setPreferredSize(new Dimension(780, 449));
	        
	        jLabel5 = new JLabel();
	        tfCodeAnalytique = new JTextField();
	        jLabel10 = new JLabel();
	        tfConvention = new JTextField();
	        btnGetCodeAnalytique = new JButton();
	        btnGetConvention = new JButton();
	        btnDelCodeAnlaytique = new JButton();
	        btnDelConvention = new JButton();

	        // Alignment 4 is SwingConstants.RIGHT, so both labels end against their fields.
	        jLabel5.setHorizontalAlignment(4);
	        jLabel5.setText("Code Analytique :");

	        // Alignment 2 is SwingConstants.LEFT; the field is left editable, unlike the
	        // engagement fields of the other panel.
	        tfCodeAnalytique.setHorizontalAlignment(2);

	        jLabel10.setHorizontalAlignment(4);
	        jLabel10.setText("Convention : ");

	        tfConvention.setHorizontalAlignment(2);

	        // The buttons carry only tooltips and icons, with no text, so the tooltip is the only
	        // wording a user sees.
	        btnGetCodeAnalytique.setToolTipText("Sélection d'un code analytique");

	        btnGetConvention.setToolTipText("Sélection d'une convention");

	        btnDelCodeAnlaytique.setToolTipText("Suppression du code analytique");

	        btnDelConvention.setToolTipText("Suppression de la convention");

	        // Horizontally there is a fixed 119 px left margin, then 91 px labels, then fields
	        // preferred at 388 px that may grow, then a 22 px select column and a 22 px delete
	        // column, and finally a fixed 122 px right margin.
	        GroupLayout layout = new GroupLayout(this);
	        this.setLayout(layout);
	        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
	            .add(layout.createSequentialGroup().add(119, 119, 119)
	                .add(layout.createParallelGroup(GroupLayout.TRAILING)
	                    .add(jLabel5, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
	                    .add(jLabel10, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
	                .addPreferredGap(LayoutStyle.RELATED)
	                .add(layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(tfConvention, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
	                    .add(tfCodeAnalytique, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE))
	                .addPreferredGap(LayoutStyle.RELATED)
	                .add(layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(btnGetCodeAnalytique, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
	                    .add(btnGetConvention, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
	                .addPreferredGap(LayoutStyle.RELATED)
	                .add(layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(btnDelCodeAnlaytique, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
	                    .add(btnDelConvention, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
	                .add(122, 122, 122))
	        );
	        // Vertically there is a 45 px top gap, and each field shares a baseline with its
	        // label. The analytic code buttons start at the top, the convention buttons start 25
	        // px lower, and the bottom gap is at least 35 px and absorbs any extra height.
	        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
	            .add(layout.createSequentialGroup().add(45, 45, 45)
	                .add(layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(btnDelCodeAnlaytique, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
	                    .add(btnGetCodeAnalytique, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
	                    .add(layout.createSequentialGroup()
	                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
	                            .add(tfCodeAnalytique, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                            .add(jLabel5))
	                            .addPreferredGap(LayoutStyle.RELATED)
	                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
	                            .add(tfConvention, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                            .add(jLabel10)))
	                    .add(layout.createSequentialGroup().add(25, 25, 25)
	                        .add(layout.createParallelGroup(GroupLayout.LEADING)
	                            .add(btnDelConvention, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
	                            .add(btnGetConvention, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))))
	                .addContainerGap(35, Short.MAX_VALUE))
	        );
		   
	   }
	
	
	/**
	 * Both select buttons share ICON_SELECT_16 and both delete buttons share ICON_DELETE, so only
	 * the tooltips tell the two rows' buttons apart.
	 */
	private void initGui() {
		
		btnGetCodeAnalytique.setIcon(CocktailIcones.ICON_SELECT_16);
		btnGetConvention.setIcon(CocktailIcones.ICON_SELECT_16);
		btnDelCodeAnlaytique.setIcon(CocktailIcones.ICON_DELETE);
		btnDelConvention.setIcon(CocktailIcones.ICON_DELETE);

	}


	   public JButton getBtnDelCodeAnlaytique() {
		return btnDelCodeAnlaytique;
	}


	public void setBtnDelCodeAnlaytique(JButton btnDelCodeAnlaytique) {
		this.btnDelCodeAnlaytique = btnDelCodeAnlaytique;
	}


	public JButton getBtnDelConvention() {
		return btnDelConvention;
	}


	public void setBtnDelConvention(JButton btnDelConvention) {
		this.btnDelConvention = btnDelConvention;
	}


	public JButton getBtnGetCodeAnalytique() {
		return btnGetCodeAnalytique;
	}


	public void setBtnGetCodeAnalytique(JButton btnGetCodeAnalytique) {
		this.btnGetCodeAnalytique = btnGetCodeAnalytique;
	}


	public JButton getBtnGetConvention() {
		return btnGetConvention;
	}


	public void setBtnGetConvention(JButton btnGetConvention) {
		this.btnGetConvention = btnGetConvention;
	}


	public JTextField getTfCodeAnalytique() {
		return tfCodeAnalytique;
	}


	public void setTfCodeAnalytique(JTextField tfCodeAnalytique) {
		this.tfCodeAnalytique = tfCodeAnalytique;
	}


	public JTextField getTfConvention() {
		return tfConvention;
	}


	public void setTfConvention(JTextField tfConvention) {
		this.tfConvention = tfConvention;
	}
	
	
	
	
	
}
