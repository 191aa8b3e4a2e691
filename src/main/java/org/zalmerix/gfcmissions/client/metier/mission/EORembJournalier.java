package org.zalmerix.gfcmissions.client.metier.mission;

import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EORembJournalier extends _EORembJournalier {
    private static final Logger LOGGER = LoggerFactory.getLogger(EORembJournalier.class);

    public EORembJournalier() {
        super();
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
        // The modification date is stamped inside update validation, so it is saved in the same
        // commit as the change. Inserts do not set it here.
        setDateModification(DateCtrl.now());
        validateBeforeTransactionSave();
        super.validateForUpdate();
    }

    @Override
    public void validateForDelete() throws ValidationException {
        super.validateForDelete();
    }

    @Override
    public void validateForSave() throws ValidationException {
        // A start date and a tarif are required. The end date may stay empty, which means no end
        // of validity.
        if (dateDebut() == null) {
            throw new ValidationException("Veuillez renseigner une date de début de validité !");
        }
        // The end must fall strictly after the start. An end equal to the start is rejected,
        // because isBeforeEq counts equality.
        if (dateFin() != null && DateCtrl.isBeforeEq(dateFin(), dateDebut())) {
            throw new ValidationException("La date de fin (" + DateCtrl.dateToString(dateFin()) + ") doit être supérieure à la date de début ("
                    + DateCtrl.dateToString(dateDebut()) + ") !");
        }

        if (tarif() == null) {
            throw new ValidationException("Veuillez renseigner un tarif !");
        }
    }

    public void validateObjectMetier() throws ValidationException {}

    private final void validateBeforeTransactionSave() throws ValidationException {}

}
