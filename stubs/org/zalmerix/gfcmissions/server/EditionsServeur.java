/* Stand-in for the missions server's reports (its report engine and templates can't be had): each
 * clientSideRequestImprimer* remote method reads the rows of its report for the keys it is given and
 * answers a plain PDF (PDFBox) holding the report's title and those rows, under "data" (NSData), or a
 * "message" when nothing is found. */
package org.zalmerix.gfcmissions.server;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditionsServeur {

	private static final Logger LOGGER = LoggerFactory.getLogger(EditionsServeur.class);

	private static final String SQL_MISSION = "SELECT m.NUMERO, m.ID_EXERCICE EXERCICE, i.NOM_USUEL NOM, i.PRENOM, t.LIBELLE TITRE,"
			+ " m.DATE_DEBUT, m.DATE_FIN, m.RESIDENCE, m.MOTIF, m.OBSERVATIONS, m.MONTANT_TOTAL, m.MONTANT_PAIEMENT"
			+ " FROM GFC_MISSIONS.MIS_MISSION m LEFT JOIN GRHUM.INDIVIDU_ULR i ON i.NO_INDIVIDU = m.ID_INDIVIDU"
			+ " LEFT JOIN GFC_MISSIONS.MIS_TITRE_MISSION t ON t.ID_TITRE_MISSION = m.ID_TITRE_MISSION WHERE m.ID_MISSION = ?";
	private static final String SQL_TRAJETS = "SELECT DATE_DEBUT, DATE_FIN, MOTIF FROM GFC_MISSIONS.MIS_TRAJET WHERE ID_MISSION = ? ORDER BY DATE_DEBUT";
	private static final String SQL_TRANSPORTS = "SELECT tt.LIBELLE TRANSPORT, x.DEPART, x.ARRIVEE, x.KMS, x.MONTANT"
			+ " FROM GFC_MISSIONS.MIS_TRAJET_TRANSPORTS x JOIN GFC_MISSIONS.MIS_TRAJET tr ON tr.ID_TRAJET = x.ID_TRAJET"
			+ " LEFT JOIN GFC_MISSIONS.MIS_TYPE_TRANSPORT tt ON tt.ID_TYPE_TRANSPORT = x.ID_TYPE_TRANSPORT"
			+ " WHERE tr.ID_MISSION = ? ORDER BY tr.DATE_DEBUT, x.ID_TRAJET_TRANSPORT";
	private static final String SQL_NUITS = "SELECT n.NUITS, n.MONTANT FROM GFC_MISSIONS.MIS_TRAJET_NUITS n"
			+ " JOIN GFC_MISSIONS.MIS_TRAJET tr ON tr.ID_TRAJET = n.ID_TRAJET WHERE tr.ID_MISSION = ? ORDER BY tr.DATE_DEBUT";
	private static final String SQL_REPAS = "SELECT r.REPAS, r.MONTANT FROM GFC_MISSIONS.MIS_TRAJET_REPAS r"
			+ " JOIN GFC_MISSIONS.MIS_TRAJET tr ON tr.ID_TRAJET = r.ID_TRAJET WHERE tr.ID_MISSION = ? ORDER BY tr.DATE_DEBUT";
	private static final String SQL_INDEMNITES = "SELECT x.JOURS, x.MONTANT FROM GFC_MISSIONS.MIS_TRAJET_INDEMNITES x"
			+ " JOIN GFC_MISSIONS.MIS_TRAJET tr ON tr.ID_TRAJET = x.ID_TRAJET WHERE tr.ID_MISSION = ? ORDER BY tr.DATE_DEBUT";
	private static final String SQL_REMBOURSEMENTS = "SELECT MOTIF, MONTANT, OBSERVATIONS FROM GFC_MISSIONS.MIS_REMBOURSEMENTS"
			+ " WHERE ID_MISSION = ? ORDER BY ID_REMBOURSEMENT";
	private static final String SQL_VEHICULE = "SELECT tt.LIBELLE TRANSPORT, x.DEPART, x.ARRIVEE, x.KMS, v.MARQUE, v.IMMATRICULATION,"
			+ " v.PUISSANCE, v.COMPAGNIE, v.POLICE FROM GFC_MISSIONS.MIS_TRAJET_TRANSPORTS x"
			+ " JOIN GFC_MISSIONS.MIS_TRAJET tr ON tr.ID_TRAJET = x.ID_TRAJET"
			+ " LEFT JOIN GFC_MISSIONS.MIS_VEHICULE v ON v.ID_VEHICULE = x.ID_VEHICULE"
			+ " LEFT JOIN GFC_MISSIONS.MIS_TYPE_TRANSPORT tt ON tt.ID_TYPE_TRANSPORT = x.ID_TYPE_TRANSPORT"
			+ " WHERE x.ID_TRAJET_TRANSPORT = ? AND tr.ID_MISSION = ?";
	private static final String SQL_AVANCE = "SELECT MONTANT, D_CREATION DATE_DEMANDE FROM GFC_MISSIONS.MIS_AVANCES"
			+ " WHERE ID_AVANCE = ? AND ID_MISSION = ?";

	private static final float TAILLE = 10;
	private static final float MARGE = 50;
	private static final float INTERLIGNE = 14;

	private final ServeurObjectStore store;

	EditionsServeur(ServeurObjectStore store) {
		this.store = store;
	}

	public NSDictionary clientSideRequestImprimerOrdreMission(EOEditingContext ec, NSDictionary parametres) {
		Object mission = parametres.objectForKey("MIS_ORDRE");
		Edition edition = new Edition("ORDRE DE MISSION");
		edition.bloc("Mission", store.lignes(SQL_MISSION, Arrays.asList(mission)));
		edition.bloc("Trajets", store.lignes(SQL_TRAJETS, Arrays.asList(mission)));
		edition.signataires(parametres);
		return edition.resultat("Mission " + mission + " introuvable.");
	}

	public NSDictionary clientSideRequestImprimerAutorisationVehicule(EOEditingContext ec, NSDictionary parametres) {
		Object mission = parametres.objectForKey("MIS_ORDRE");
		Edition edition = new Edition("AUTORISATION D'UTILISATION D'UN VEHICULE");
		edition.bloc("Véhicule", store.lignes(SQL_VEHICULE, Arrays.asList(parametres.objectForKey("TRA_ORDRE"), mission)));
		edition.bloc("Mission", store.lignes(SQL_MISSION, Arrays.asList(mission)));
		return edition.resultat("Transport " + parametres.objectForKey("TRA_ORDRE") + " de la mission " + mission + " introuvable.");
	}

	public NSDictionary clientSideRequestImprimerEtatFrais(EOEditingContext ec, NSDictionary parametres) {
		Object mission = parametres.objectForKey("MIS_ORDRE");
		Edition edition = new Edition("ETAT DE FRAIS");
		edition.bloc("Mission", store.lignes(SQL_MISSION, Arrays.asList(mission)));
		edition.bloc("Trajets", store.lignes(SQL_TRAJETS, Arrays.asList(mission)));
		edition.bloc("Transports", store.lignes(SQL_TRANSPORTS, Arrays.asList(mission)));
		edition.bloc("Nuits", store.lignes(SQL_NUITS, Arrays.asList(mission)));
		edition.bloc("Repas", store.lignes(SQL_REPAS, Arrays.asList(mission)));
		edition.bloc("Indemnités", store.lignes(SQL_INDEMNITES, Arrays.asList(mission)));
		edition.bloc("Autres remboursements", store.lignes(SQL_REMBOURSEMENTS, Arrays.asList(mission)));
		edition.signataires(parametres);
		return edition.resultat("Mission " + mission + " introuvable.");
	}

	public NSDictionary clientSideRequestImprimerDemandeAvance(EOEditingContext ec, NSDictionary parametres) {
		Object mission = parametres.objectForKey("MIS_ORDRE");
		Edition edition = new Edition("DEMANDE D'AVANCE");
		edition.bloc("Avance", store.lignes(SQL_AVANCE, Arrays.asList(parametres.objectForKey("MAV_ORDRE"), mission)));
		edition.bloc("Mission", store.lignes(SQL_MISSION, Arrays.asList(mission)));
		return edition.resultat("Avance " + parametres.objectForKey("MAV_ORDRE") + " de la mission " + mission + " introuvable.");
	}

	/** The rows of the query the client gives (REQUETE_SQL), run as the raw SQL requests are. */
	public NSDictionary clientSideRequestImprimerMissionBudget(EOEditingContext ec, NSDictionary parametres) {
		String titre = (String) parametres.objectForKey("TITRE");
		Edition edition = new Edition((titre != null ? titre : "SUIVI BUDGET MISSIONS") + " - EXERCICE " + parametres.objectForKey("EXERCICE"));
		edition.bloc("Missions", store.lignes(SqlOracle.versH2((String) parametres.objectForKey("REQUETE_SQL")), List.of()));
		return edition.resultat("Aucune mission pour l'exercice " + parametres.objectForKey("EXERCICE") + ".");
	}

	/** A report: its title, then blocks of rows, each row printed as "COLUMN : value" pairs. */
	private static final class Edition {
		private final String titre;
		private final Map<String, List<Map<String, Object>>> blocs = new LinkedHashMap<>();
		private final List<String> pied = new ArrayList<>();

		Edition(String titre) {
			this.titre = titre;
		}

		void bloc(String nom, List<Map<String, Object>> lignes) {
			blocs.put(nom, lignes);
		}

		void signataires(NSDictionary parametres) {
			pied.add("Ordonnateur(s) CR : " + texte(parametres.objectForKey("ORDONNATEURS_CR")));
			pied.add("Ordonnateur(s) UB : " + texte(parametres.objectForKey("ORDONNATEURS_UB")));
		}

		/** The PDF under "data"; the message alone when the first block holds no row. */
		NSDictionary resultat(String messageVide) {
			NSMutableDictionary<String, Object> reponse = new NSMutableDictionary<>();
			if (blocs.values().iterator().next().isEmpty()) {
				reponse.setObjectForKey(messageVide, "message");
				return reponse;
			}
			try {
				reponse.setObjectForKey(new NSData(pdf()), "data");
			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);
				reponse.setObjectForKey("Edition impossible : " + e.getMessage(), "message");
			}
			return reponse;
		}

		private byte[] pdf() throws IOException {
			try (PDDocument document = new PDDocument()) {
				Page page = new Page(document);
				page.ligne(titre, PDType1Font.HELVETICA_BOLD, 14);
				page.ligne("Edité le " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()), PDType1Font.HELVETICA, TAILLE);
				for (Map.Entry<String, List<Map<String, Object>>> bloc : blocs.entrySet()) {
					page.ligne("", PDType1Font.HELVETICA, TAILLE);
					page.ligne(bloc.getKey() + (bloc.getValue().isEmpty() ? " : aucun" : ""), PDType1Font.HELVETICA_BOLD, 12);
					for (Map<String, Object> ligne : bloc.getValue()) {
						StringBuilder texte = new StringBuilder();
						for (Map.Entry<String, Object> colonne : ligne.entrySet()) {
							texte.append(texte.length() > 0 ? "   " : "").append(colonne.getKey()).append(" : ").append(texte(colonne.getValue()));
						}
						page.paragraphe(texte.toString());
					}
				}
				if (!pied.isEmpty()) {
					page.ligne("", PDType1Font.HELVETICA, TAILLE);
				}
				for (String ligne : pied) {
					page.paragraphe(ligne);
				}
				page.fermer();
				ByteArrayOutputStream sortie = new ByteArrayOutputStream();
				document.save(sortie);
				return sortie.toByteArray();
			}
		}
	}

	/** Writes lines top-down, opening a new A4 page when one is full. */
	private static final class Page {
		private final PDDocument document;
		private PDPageContentStream contenu;
		private float y;

		Page(PDDocument document) throws IOException {
			this.document = document;
			nouvelle();
		}

		private void nouvelle() throws IOException {
			if (contenu != null) {
				contenu.close();
			}
			PDPage page = new PDPage(PDRectangle.A4);
			document.addPage(page);
			contenu = new PDPageContentStream(document, page);
			y = page.getMediaBox().getHeight() - MARGE;
		}

		void ligne(String texte, PDFont police, float taille) throws IOException {
			if (y < MARGE) {
				nouvelle();
			}
			contenu.beginText();
			contenu.setFont(police, taille);
			contenu.newLineAtOffset(MARGE, y);
			contenu.showText(imprimable(texte));
			contenu.endText();
			y -= taille + INTERLIGNE - TAILLE;
		}

		/** The text cut at spaces into lines that fit the width of the page. */
		void paragraphe(String texte) throws IOException {
			float largeur = PDRectangle.A4.getWidth() - 2 * MARGE;
			StringBuilder ligne = new StringBuilder();
			for (String mot : imprimable(texte).split(" ")) {
				String essai = ligne.length() == 0 ? mot : ligne + " " + mot;
				if (ligne.length() > 0 && PDType1Font.HELVETICA.getStringWidth(essai) / 1000 * TAILLE > largeur) {
					ligne(ligne.toString(), PDType1Font.HELVETICA, TAILLE);
					ligne.setLength(0);
					ligne.append(mot);
				} else {
					ligne.setLength(0);
					ligne.append(essai);
				}
			}
			ligne(ligne.toString(), PDType1Font.HELVETICA, TAILLE);
		}

		void fermer() throws IOException {
			contenu.close();
		}
	}

	private static String texte(Object valeur) {
		if (valeur == null) {
			return "";
		}
		if (valeur instanceof Date) {
			return new SimpleDateFormat("dd/MM/yyyy HH:mm").format((Date) valeur);
		}
		if (valeur instanceof BigDecimal) {
			return ((BigDecimal) valeur).toPlainString();
		}
		return valeur.toString();
	}

	/** The standard fonts know Latin-1 only: control characters become spaces, other characters '?'. */
	private static String imprimable(String texte) {
		StringBuilder resultat = new StringBuilder(texte.length());
		for (char c : texte.toCharArray()) {
			resultat.append(c < ' ' || (c >= 0x7f && c < 0xa0) ? ' ' : c > 0xff ? '?' : c);
		}
		return resultat.toString();
	}
}
