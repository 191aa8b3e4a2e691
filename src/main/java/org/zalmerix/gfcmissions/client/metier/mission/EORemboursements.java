package org.zalmerix.gfcmissions.client.metier.mission;

import org.zalmerix.application.common.utilities.CocktailFormats;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EORemboursements extends _EORemboursements {
    private static final Logger LOGGER = LoggerFactory.getLogger(EORemboursements.class);

    public EORemboursements() {
        super();
    }

    /**
     * The amount is formatted as money with its currency sign, for display.
     */
    public String stringMontantPaiement() {
        return CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(montant());
    }

    @Override
    public void validateForInsert() throws ValidationException {
        validateObjectMetier();
        validateBeforeTransactionSave();
        super.validateForInsert();
    }

    @Override
    public void validateForUpdate() throws ValidationException {
        validateObjectMetier();
        validateBeforeTransactionSave();
        super.validateForUpdate();
    }

    @Override
    public void validateForDelete() throws ValidationException {
        super.validateForDelete();
    }

    /**
     * A reimbursement type and an amount are both required. Only null is rejected, so a zero or
     * negative amount passes.
     */
    @Override
    public void validateForSave() throws ValidationException {
        if (toRembType() == null) {
            throw new ValidationException("Vous devez sélectionner un type de remboursement !");
        }

        if (montant() == null) {
            throw new ValidationException("Vous devez saisir un montant !");
        }
    }

    public void validateObjectMetier() throws ValidationException {}

    private final void validateBeforeTransactionSave() throws ValidationException {}

}
