package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTrajet extends _EOTrajet {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOTrajet.class);

    static public final EOSortOrdering SORT_FIN_DESC = new EOSortOrdering("dateFin", EOSortOrdering.CompareDescending);
    static public final NSArray<EOSortOrdering> SORT_ARRAY_FIN_DESC = new NSArray<EOSortOrdering>(SORT_FIN_DESC);

    static public final EOSortOrdering SORT_FIN_ASC = new EOSortOrdering("dateFin", EOSortOrdering.CompareAscending);
    static public final NSArray<EOSortOrdering> SORT_ARRAY_FIN_ASC = new NSArray<EOSortOrdering>(SORT_FIN_ASC);

    static public final EOSortOrdering SORT_DEBUT_DESC = new EOSortOrdering("dateDebut", EOSortOrdering.CompareDescending);
    static public final NSArray<EOSortOrdering> SORT_ARRAY_DEBUT_DESC = new NSArray<EOSortOrdering>(SORT_DEBUT_DESC);

    static public final EOSortOrdering SORT_DEBUT_ASC = new EOSortOrdering("dateDebut", EOSortOrdering.CompareAscending);
    static public final NSArray<EOSortOrdering> SORT_ARRAY_DEBUT_ASC = new NSArray<EOSortOrdering>(SORT_DEBUT_ASC);

    /**
     * These keys name the display accessors below and stringDebut or stringFin, for key-based
     * lookup.
     */
    public final static String ZONE_AFFICHAGE_KEY = "zonePays";
    public final static String DEBUT_AFFICHAGE_KEY = "stringDebut";
    public final static String FIN_AFFICHAGE_KEY = "stringFin";
    public final static String ZONE_ETRANGER_AFFICHAGE_KEY = "zoneEtranger";

    public static EOTrajet findLastSegmentForMission(EOEditingContext edc, EOMission mission) {
        // The last segment is the one with the latest end date.
        return fetchFirstByQualifier(edc, CocktailFinder.getQualifierEqual("toMission", mission), EOTrajet.SORT_ARRAY_FIN_DESC);
    }

    public static EOTrajet findFirstSegmentForMission(EOEditingContext edc, EOMission mission) {
        // The first segment is chosen by the earliest end date, not by start date.
        return fetchFirstByQualifier(edc, CocktailFinder.getQualifierEqual("toMission", mission), EOTrajet.SORT_ARRAY_FIN_ASC);
    }

    public static NSArray<EOTrajet> findForVehicule(EOEditingContext ec, EOVehicule vehicule) {
        NSMutableArray<EOQualifier> mesQualifiers = new NSMutableArray<EOQualifier>();
        // The vehicle is matched through the toTransports relationship, so a trip is found by any
        // of its transports.
        mesQualifiers.addObject(EOQualifier.qualifierWithQualifierFormat("toTransports.toVehicule = %@",
                new NSArray<EOVehicule>(vehicule)));

        return fetchAll(ec, new EOAndQualifier(mesQualifiers), null, true);
    }

    public String zonePays() {
        if (zoneEtranger()) {
            // Keeps only the text before the first run of five spaces in the country label. "A
            // B" becomes "A", giving "zone - A".
            String libellePays = NSArray.componentsSeparatedByString(toPays().libelle(), "     ").get(0);
            return toRembZone().libelle() + " - " + libellePays;
        }

        return toRembZone().libelle();
    }

    public boolean zoneEtranger() {
        return toRembZone().temEtranger().equals("O");
    }

    public boolean zoneParisProvince() {
        // Paris or province means neither foreign nor DOM-TOM.
        return !zoneEtranger() && !zoneDomTom();
    }

    public boolean zoneDomTom() {
        return toRembZone().temDomTom().equals("O");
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

    @Override
    public void validateForSave() throws ValidationException {
        // Zone, country, rate, motive and both dates are mandatory. A missing one throws and
        // blocks the save.
        if (toRembZone() == null) {
            throw new ValidationException("Vous devez renseigner une zone !");
        }

        if (toPays() == null) {
            throw new ValidationException("Vous devez renseigner un pays !");
        }

        if (toTaux() == null) {
            throw new ValidationException("Vous devez renseigner un taux !");
        }

        if (motif() == null) {
            throw new ValidationException("Vous devez renseigner un motif !");
        }

        if (dateDebut() == null || dateFin() == null) {
            throw new ValidationException("Vous devez saisir une date de début ET une date de fin !");
        }

        // Date conflicts only show an information dialog and return, so the save goes on. Only the
        // first conflict found is shown. An end equal to the start also triggers this one.
        if (DateCtrl.isBeforeEq(dateFin(), dateDebut())) {
            MsgPanel.sharedInstance().runInformationDialog("ATTENTION", "La date de fin du trajet doit être supérieure à la date de début !");
            return;
        }

        // The trip must end no later than the mission, and the next check keeps it from starting
        // before the mission.
        if (DateCtrl.isBefore(toMission().dateFin(), dateFin())) {
            MsgPanel.sharedInstance().runInformationDialog("ATTENTION",
                    "La date de fin du trajet ne peut être supérieure à la date de fin de la mission  !");
            return;
        }

        if (DateCtrl.isBefore(dateDebut(), toMission().dateDebut())) {
            MsgPanel.sharedInstance().runInformationDialog("ATTENTION",
                    "La date de début du trajet ne peut être antérieure à la date de début de la mission !");
            return;
        }
    }

    public void validateObjectMetier() throws ValidationException {}

    private final void validateBeforeTransactionSave() throws ValidationException {}

}
