package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOEditingContext;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTitreMission extends _EOTitreMission {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOTitreMission.class);

    public String toString() {
        return libelle();
    }

    // Accesseurs
    public boolean isCtrlConges() {
        return temCtrlConges().equals("O");
    }

    public boolean isCtrlPlanning() {
        return temCtrlPlanning().equals("O");
    }

    public boolean isCtrlDates() {
        return temCtrlDates().equals("O");
    }

    public boolean isBudgetaire() {
        // The budgetary flag is read from temSaisieLbud.
        return temSaisieLbud().equals("O");
    }

    public boolean isPermanent() {
        return temPermanent().equals("O");
    }

    public boolean isPaiement() {
        return temPaiement().equals("O");
    }

    public boolean isValide() {
        return temValide().equals("O");
    }

    public void setEstValide(boolean value) {
        setTemValide(value ? "O" : "N");
    }

    public void validateForInsert() throws ValidationException {
        validateObjectMetier();
        validateBeforeTransactionSave();
        super.validateForInsert();
    }

    public void validateForUpdate() throws ValidationException {
        validateObjectMetier();
        validateBeforeTransactionSave();
        super.validateForUpdate();
    }

    public void validateForDelete() throws ValidationException {
        super.validateForDelete();
    }

    /**
     * Runs the same hooks as insert and update before the parent's save validation.
     */
    public void validateForSave() throws ValidationException {
        validateObjectMetier();
        validateBeforeTransactionSave();
        super.validateForSave();
    }

    public static EOTitreMission findById(EOEditingContext edc, Number key) {
        // Returns the first title whose "id" equals key.
        return fetchFirstByQualifier(edc, CocktailFinder.getQualifierEqual("id", key));
    }

    public void validateObjectMetier() throws ValidationException {}

    private final void validateBeforeTransactionSave() throws ValidationException {

    }

}
