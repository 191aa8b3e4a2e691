package org.zalmerix.gfcmissions.client.metier.mission;

import org.zalmerix.gfcmissions.client.ServerProxy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EORembType extends _EORembType {
    private static final Logger LOGGER = LoggerFactory.getLogger(EORembType.class);
    
    public static String SIGNE_FORFAIT = "FORFAIT";
    public static String SIGNE_NEUTRE = "NEUTRE";
    public static String SIGNE_POSITIF = "POSITIF";
    public static String SIGNE_NEGATIF = "NEGATIF";



    public String toString() {
        // Renders as libelle followed by the sign in parentheses, for example "X ( FORFAIT )".
        return libelle()+" ( "+signe()+" )";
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

    public void validateBeforeTransactionSave() throws ValidationException { }

    public boolean estValide() {
    	// Only "O" counts as valid. A null flag throws NullPointerException.
    	return temValide().equals("O");
    }
    public void setEstValide(boolean value){
    	// The flag is stored as "O" or "N".
    	setTemValide(value ? "O" :"N");
    }

    public Long getId() {
        // Each call asks the server for this object's primary key and returns its "id" entry as a
        // Long.
        return (Long)ServerProxy.clientSideRequestPrimaryKeyForObject(editingContext(), this).objectForKey("id");
    }


}
