package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.client.eof.EOFonction;
import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FinderUtilisateur {

	private static final Logger LOGGER = LoggerFactory.getLogger(FinderUtilisateur.class);

	/**
	 * Returns null both when no user has this persId and when the fetch fails.
	 */
	public static EOUtilisateur findUtilisateurForPersId(EOEditingContext edc, Number persId) {
		try {
			return EOUtilisateur.fetchFirstByQualifier(edc, CocktailFinder.getQualifierEqual("persId", persId));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	public static NSArray findUtilisateursForApplication(EOEditingContext ec, Number tyapId) {
		// Un qualifier pour selectionner les utilisateurs ayant une
		// fonction du type d'application donne.
		EOQualifier myQualifier = CocktailFinder.getQualifierEqual("utilisateurFonctions.fonction.tyapId", tyapId);
		// Creation d'une specification de recherche (Pour la classe
		// EOUtilisateur).
		EOFetchSpecification fs = new EOFetchSpecification("ca_Utilisateur", myQualifier, null);
		// Loads individu together with the users, so reading it later does not trigger one fetch
		// per user.
		fs.setPrefetchingRelationshipKeyPaths(new NSArray("individu"));
		// The to-many path utilisateurFonctions can match a user through several fonctions, and
		// distinct keeps each user once.
		fs.setUsesDistinct(true);
		return ec.objectsWithFetchSpecification(fs);
	}

	public static NSArray findUtilisateursForFonction(EOEditingContext ec, EOFonction fonction) {
		// Un qualifier pour selectionner les utilisateurs ayant la fonction donnee.
		EOQualifier myQualifier = CocktailFinder.getQualifierEqual("utilisateurFonctions.fonction", fonction);
		// Creation d'une specification de recherche (Pour la classe
		// EOUtilisateur).
		EOFetchSpecification fs = new EOFetchSpecification("ca_Utilisateur", myQualifier, null);
		fs.setPrefetchingRelationshipKeyPaths(new NSArray("individu"));
		// As above, a user linked to the fonction through several utilisateurFonctions is returned
		// only once.
		fs.setUsesDistinct(true);
		return ec.objectsWithFetchSpecification(fs);
	}

}
