package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOEditingContext;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.gfcmissions.client.metier.grhum.EOStructure;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOSignatairesService extends _EOSignatairesService {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOSignatairesService.class);

	/**
	 * The deprecated createAndInsertInstance inserts first and links second, which reverses the
	 * order used by the other signatory factories. The link goes to a structure, not an EB.
	 */
	@SuppressWarnings("deprecation")
	public static EOSignatairesService createEOSignatairesService(EOEditingContext editingContext, EOIndividuUlr toIndividu, EOStructure toStructure
							) {
		// The suppressed deprecation warning comes from this call.
		EOSignatairesService eo = (EOSignatairesService) createAndInsertInstance(editingContext, "SignatairesService");
    
		eo.setToIndividuRelationship(toIndividu);
		eo.setToStructureRelationship(toStructure);
		
		return eo;
	}
	
    public EOSignatairesService() {
        super();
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

    public void validateObjectMetier() throws ValidationException {}

    public void validateBeforeTransactionSave() throws ValidationException {}

}
