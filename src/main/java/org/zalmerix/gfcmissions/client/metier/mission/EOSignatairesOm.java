package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOEditingContext;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.gfcmissions.client.metier.gfc.api.EOEb;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOSignatairesOm extends _EOSignatairesOm {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOSignatairesOm.class);

    /**
     * Links the individual and the EB first, then inserts the record into edc. Nothing in this
     * class checks individu or eb for null.
     */
    public static EOSignatairesOm creer(EOEditingContext edc, EOIndividuUlr individu, EOEb eb) {
        EOSignatairesOm record = (EOSignatairesOm) Factory.instanceForEntity(edc, "SignatairesOm");
        record.setToIndividuRelationship(individu);
        record.setToEbRelationship(eb);
        // Insertion comes after the relationships are set, so the record joins the context already
        // linked.
        edc.insertObject(record);

        return record;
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

    public void validateObjectMetier() throws ValidationException {}

    public void validateBeforeTransactionSave() throws ValidationException {}

}
