/*
 * Edits one reimbursement entity in a RemboursementSelectView. modifier loads the entity's type,
 * amount, motive and observations into the fields and shows the view. Choosing a group reloads the
 * type popup, and choosing a type shows its observations. The validate and cancel buttons are
 * registered with the base class; before validation the fields are copied back onto the entity,
 * and the view is hidden after validation or cancellation.
 */
package org.zalmerix.gfcmissions.client.remboursements;

import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.RembGroupeFinder;
import org.zalmerix.gfcmissions.client.finder.RembTypeFinder;
import org.zalmerix.gfcmissions.client.gui.RemboursementSelectView;
import org.zalmerix.gfcmissions.client.metier.mission.EORembGroupe;
import org.zalmerix.gfcmissions.client.metier.mission.EORembType;
import org.zalmerix.gfcmissions.client.metier.mission.EORemboursements;
import org.zalmerix.gfcmissions.client.templates.ModelePageSaisie;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemboursementSaisieCtrl extends ModelePageSaisie {
    private static final Logger LOGGER = LoggerFactory.getLogger(RemboursementSaisieCtrl.class);
    /**
     * Created on the first sharedInstance() call and reused, so the view and its group list
     * persist between edits.
     */
    private static RemboursementSaisieCtrl sharedInstance;

    private RemboursementSelectView myView;

    private EORemboursements remboursement;

    public RemboursementSaisieCtrl() {
        super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

        myView = new RemboursementSelectView(new JFrame(), true);

        setActionBoutonValiderListener(myView.getBtnValider());
        setActionBoutonAnnulerListener(myView.getBtnAnnuler());

        // The group list is loaded once, at construction.
        CocktailUtilitiesExtensionMission.initPopupAvecListe(myView.getPopupGroupe(), RembGroupeFinder.rechercherGroupesValides(getEdc()), true);

        myView.getPopupGroupe().addActionListener(new ActionListenerGroupe());
        myView.getPopupType().addActionListener(new ActionListenerType());

        CocktailUtilities.viderLabel(myView.getLblComplement());

    }

    public static RemboursementSaisieCtrl sharedInstance() {
        if (sharedInstance == null) sharedInstance = new RemboursementSaisieCtrl();
        return sharedInstance;
    }

    public EORemboursements getRemboursement() {
        return remboursement;
    }

    public void setRemboursement(EORemboursements remboursement) {
        this.remboursement = remboursement;
        updateDatas();
    }

    /**
     * Index 0 and -1 both mean no group is chosen; getType follows the same rule.
     */
    public EORembGroupe getGroupe() {
        if (myView.getPopupGroupe().getSelectedIndex()>0)
            return (EORembGroupe) myView.getPopupGroupe().getSelectedItem();
        else
            return null;
    }

    public EORembType getType() {
        if (myView.getPopupType().getSelectedIndex()>0)
            return (EORembType) myView.getPopupType().getSelectedItem();
        else
            return null;
    }

    public void modifier(EORemboursements remboursement) {
        setRemboursement(remboursement);
        myView.setVisible(true);
    }

    /**
     * Reloads the type popup with the valid types of the chosen group, or empties it when no group
     * is chosen. Programmatic selection in clearDatas and updateDatas also triggers it.
     */
    private class ActionListenerGroupe implements java.awt.event.ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (getGroupe() != null) {
                final NSMutableArray<EORembType> types = new NSMutableArray<>(RembTypeFinder.rechercherTypesValidesPourGroupe(getEdc(), getGroupe()));
                CocktailUtilitiesExtensionMission.initPopupAvecListe(myView.getPopupType(), types, true);
            } else {
                CocktailUtilities.viderPopup(myView.getPopupType());
            }
        }
    }

    /**
     * The complement label is left unchanged when the type is cleared.
     */
    private class ActionListenerType implements java.awt.event.ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (getType() != null) {
                CocktailUtilities.setTextToLabel(myView.getLblComplement(), getType().observations());
            }
        }
    }

    @Override
    protected void updateInterface() {

    }

    @Override
    protected void traitementsChangementDate() {

    }

    @Override
    protected void clearDatas() {
        // Going back to index 0 fires the group listener, which empties the type popup.
        myView.getPopupGroupe().setSelectedIndex(0);
        CocktailUtilities.viderTextField(myView.getTfMontant());
        CocktailUtilities.viderTextField(myView.getTfMotif());
        CocktailUtilities.viderTextField(myView.getTfObservations());
    }

    @Override
    protected void updateDatas() {
        clearDatas();
        // The group is selected first so that its listener loads the types before the type is
        // selected; a reimbursement without a type keeps the fields cleared.
        if (getRemboursement().toRembType() != null) {
            myView.getPopupGroupe().setSelectedItem(getRemboursement().toRembType().toRembGroupe());
            myView.getPopupType().setSelectedItem(getRemboursement().toRembType());
        }
        CocktailUtilities.setNumberToField(myView.getTfMontant(), getRemboursement().montant());
        CocktailUtilities.setTextToField(myView.getTfObservations(), getRemboursement().observations());
        CocktailUtilities.setTextToField(myView.getTfMotif(), getRemboursement().motif());
    }

    @Override
    protected void traitementsPourCreation() {

    }

    @Override
    protected void traitementsAvantValidation() {
        // A type popup with no choice yields null, so the entity loses its type.
        getRemboursement().setToRembTypeRelationship(getType());
        getRemboursement().setMontant(CocktailUtilities.getBigDecimalFromField(myView.getTfMontant()));
        getRemboursement().setObservations(CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfObservations()));
        getRemboursement().setMotif(CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfMotif()));
    }

    @Override
    protected void traitementsApresValidation() {
        myView.setVisible(false);
    }

    @Override
    protected void traitementsPourAnnulation() {
        myView.setVisible(false);
    }
}
