package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ServerProxy;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EORembZone extends _EORembZone {
    private static final Logger LOGGER = LoggerFactory.getLogger(EORembZone.class);

    /**
     * A descending sort on the flag puts "O" before "N", so valid zones list first.
     */
    public static EOSortOrdering SORT_VALIDE_DESC = new EOSortOrdering("temValide", EOSortOrdering.CompareDescending);
    public static EOSortOrdering SORT_LIBELLE_ASC = new EOSortOrdering("libelle", EOSortOrdering.CompareAscending);
    public static NSArray<EOSortOrdering> SORT_ARRAY_LIBELLE_ASC = new NSArray<EOSortOrdering>(SORT_LIBELLE_ASC);

    public EORembZone() {
        super();
    }

    /**
     * Returns every zone, with no filter: valid ones first, then by label, A to Z.
     */
    public static NSArray find(EOEditingContext edc) {
        NSMutableArray<EOSortOrdering> mySort = new NSMutableArray();
        mySort.addObject(SORT_VALIDE_DESC);
        mySort.addObject(SORT_LIBELLE_ASC);

        return fetchAll(edc, null, mySort);
    }

    public static EORembZone findById(EOEditingContext edc, Number key) {
        // Returns the first zone whose "id" equals key.
        return fetchFirstByQualifier(edc, CocktailFinder.getQualifierEqual("id", key));
    }


    public boolean estEtranger() {
        // A null flag throws NullPointerException here, whereas estValide treats null as false.
        return temEtranger().equals("O");
    }
    public void setEstEtranger(boolean value){
        if (value) {
            setTemEtranger("O");
        } else {
            setTemEtranger("N");
        }
    }


    public boolean estDomTom() {
        return temDomTom().equals("O");
    }
    public void setEstDomTom(boolean value){
        if (value) {
            setTemDomTom("O");
        } else {
            setTemDomTom("N");
        }
    }


    public boolean estValide() {
        // A null flag counts as not valid.
        return temValide() != null && temValide().equals("O");
    }
    public void setEstValide(boolean value) {
        if (value) {
            setTemValide("O");
        } else {
            setTemValide("N");
        }
    }



    /**
     * Inserts a new zone that is valid, not foreign and not DOM-TOM. Code and libelle stay null,
     * so validateObjectMetier rejects a save until both are set.
     */
    public static EORembZone creer(EOEditingContext edc) {
        EORembZone newObject = (EORembZone) Factory.instanceForEntity(edc, "RembZone");
        edc.insertObject(newObject);

        newObject.setEstValide(true);
        newObject.setEstEtranger(false);
        newObject.setEstDomTom(false);

        return newObject;
    }

    public String toString() {
        return libelle();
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
     * Runs the same code and libelle checks as insert and update before the parent's save
     * validation.
     */
    public void validateForSave() throws ValidationException {
        validateObjectMetier();
        validateBeforeTransactionSave();
        super.validateForSave();
    }

    /**
     * Code and libelle are required. Only null is rejected, so an empty string passes.
     */
    public void validateObjectMetier() throws ValidationException {
        if (code() == null) {
            throw new ValidationException("Le code est obligatoire.");
        }

        if (libelle() == null) {
            throw new ValidationException("Le libellé est obligatoire.");
        }
    }

    private void validateBeforeTransactionSave() throws ValidationException {}


    public Long getId() {
        return (Long)ServerProxy.clientSideRequestPrimaryKeyForObject(editingContext(), this).objectForKey("id");
    }

}
