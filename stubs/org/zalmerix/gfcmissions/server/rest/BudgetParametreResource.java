/* Part of the stand-in for the missions server's REST resources: the budget parameters of each exercice
 * (GFC_MISSIONS.MIS_BUDGET_PARAMETRE: the accounts, payment modes, market codes, destinations and nature
 * of expense the budget lines may use) and the elements that can be configured
 * (client.rest.BudgetParametreHelper). */
package org.zalmerix.gfcmissions.server.rest;

import static org.zalmerix.gfcmissions.server.rest.Requetes.condition;
import static org.zalmerix.gfcmissions.server.rest.Requetes.lignes;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametre;
import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametreCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametreType;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExerciceCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeLibelleEntite;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.NatureDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.NatureDepenseExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.common.rest.BudgetParametreList;
import org.zalmerix.gfcmissions.server.BaseDeDonnees;

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class BudgetParametreResource {

	private static final String TABLE = "GFC_MISSIONS.MIS_BUDGET_PARAMETRE";

	@Inject
	private BaseDeDonnees base;

	/** The column of the element a parameter of that type designates. */
	private static String colonne(BudgetParametreType type) {
		switch (type) {
			case CODE_MARCHE: return "ID_CODE_EXER";
			case DESTINATION: return "ID_DESTINATION";
			case MODE_PAIEMENT: return "ID_MODE_PAIEMENT";
			case NATURE_DEPENSE: return "ID_NATURE_DEPENSE";
			default: return "ID_PLAN_COMPTABLE";
		}
	}

	private static BudgetParametre parametre(Connection cnx, Map<String, Object> l) throws SQLException {
		BudgetParametre parametre = new BudgetParametre(Requetes.lng(l.get("ID_BUDGET_PARAMETRE")));
		parametre.setExerciceBudgetaire(Lecture.exercice(l.get("ID_EXERCICE")));
		parametre.setCodeExercice(Lecture.codeExercice(cnx, l.get("ID_CODE_EXER")));
		parametre.setDestinationDepense(Lecture.destination(cnx, l.get("ID_DESTINATION")));
		parametre.setModePaiement(Lecture.modePaiement(cnx, l.get("ID_MODE_PAIEMENT")));
		parametre.setNatureDepense(Lecture.natureDepense(cnx, l.get("ID_NATURE_DEPENSE")));
		parametre.setPlanComptable(Lecture.planComptable(cnx, l.get("ID_PLAN_COMPTABLE")));
		parametre.setDateCreation(Requetes.date(l.get("D_CREATION")));
		parametre.setDateModification(Requetes.date(l.get("D_MODIFICATION")));
		return parametre;
	}

	/** The parameters of that year (null: any) and type (null: any), by id. */
	private static List<BudgetParametre> parametres(Connection cnx, Integer exercice, BudgetParametreType type) throws SQLException {
		StringBuilder sql = new StringBuilder("SELECT * FROM " + TABLE + " WHERE 1 = 1");
		List<Object> p = new ArrayList<>();
		condition(sql, p, " AND ID_EXERCICE = ?", exercice);
		if (type != null) {
			sql.append(" AND ").append(colonne(type)).append(" IS NOT NULL");
		}
		sql.append(" ORDER BY ID_BUDGET_PARAMETRE");
		List<BudgetParametre> parametres = new ArrayList<>();
		for (Map<String, Object> l : lignes(cnx, sql.toString(), p.toArray())) {
			parametres.add(parametre(cnx, l));
		}
		return parametres;
	}

	@GET
	@Path("budget_parametres")
	public List<BudgetParametre> tous() {
		return Requetes.lire(base, cnx -> parametres(cnx, null, null));
	}

	@POST
	@Path("budget_parametre_criteres")
	public List<BudgetParametre> selonCritere(BudgetParametreCritere critere) {
		return Requetes.lire(base, cnx -> parametres(cnx, critere.getIdExercice(), critere.getType()));
	}

	@GET
	@Path("budget_parametre/{id}")
	public BudgetParametre parId(@PathParam("id") Long id) {
		BudgetParametre parametre = Requetes.lire(base, cnx -> {
			Map<String, Object> l = Lecture.parCle(cnx, TABLE, "ID_BUDGET_PARAMETRE", id);
			return l == null ? null : parametre(cnx, l);
		});
		if (parametre == null) {
			throw new NotFoundException("Paramètre budgétaire " + id + " inconnu");
		}
		return parametre;
	}

	@GET
	@Path("exercice/{exer}/plan_comptables_parametres")
	public List<PlanComptableExercice> plansComptables(@PathParam("exer") Integer exercice) {
		return Requetes.lire(base, cnx -> {
			List<PlanComptableExercice> plans = new ArrayList<>();
			for (BudgetParametre parametre : parametres(cnx, exercice, BudgetParametreType.PLAN_COMPTABLE)) {
				plans.add(parametre.getPlanComptable());
			}
			return plans;
		});
	}

	@GET
	@Path("exercice/{exer}/modes_paiement_parametres")
	public List<ModePaiement> modesPaiement(@PathParam("exer") Integer exercice) {
		return Requetes.lire(base, cnx -> {
			List<ModePaiement> modes = new ArrayList<>();
			for (BudgetParametre parametre : parametres(cnx, exercice, BudgetParametreType.MODE_PAIEMENT)) {
				modes.add(parametre.getModePaiement());
			}
			return modes;
		});
	}

	@GET
	@Path("exercice/{exer}/codes_exercice_parametres")
	public List<CodeExercice> codesExercice(@PathParam("exer") Integer exercice) {
		return Requetes.lire(base, cnx -> {
			List<CodeExercice> codes = new ArrayList<>();
			for (BudgetParametre parametre : parametres(cnx, exercice, BudgetParametreType.CODE_MARCHE)) {
				codes.add(parametre.getCodeExercice());
			}
			return codes;
		});
	}

	@GET
	@Path("exercice/{exer}/destination_depense_parametres")
	public List<DestinationDepense> destinations(@PathParam("exer") Integer exercice) {
		return Requetes.lire(base, cnx -> {
			List<DestinationDepense> destinations = new ArrayList<>();
			for (BudgetParametre parametre : parametres(cnx, exercice, BudgetParametreType.DESTINATION)) {
				destinations.add(parametre.getDestinationDepense());
			}
			return destinations;
		});
	}

	/** The nature configured for the year, else the first nature of expense. */
	@GET
	@Path("exercice/{exer}/nature_depense_parametre")
	public NatureDepense natureDepense(@PathParam("exer") Integer exercice) {
		NatureDepense nature = Requetes.lire(base, cnx -> {
			List<BudgetParametre> parametres = parametres(cnx, exercice, BudgetParametreType.NATURE_DEPENSE);
			return !parametres.isEmpty() ? parametres.get(0).getNatureDepense()
					: Lecture.natureDepense(Requetes.ligne(cnx, "SELECT * FROM GFC_API.VAPI_ADM_NATURE_DEPENSE ORDER BY ID_NATURE_DEPENSE"));
		});
		if (nature == null) {
			throw new NotFoundException("Aucune nature de dépense");
		}
		return nature;
	}

	/** The elements of that type open in the year, that parameters may designate. */
	@POST
	@Path("budget_parametre_elements")
	public List<CodeLibelleEntite> elements(BudgetParametreCritere critere) {
		Integer exercice = critere.getIdExercice();
		return Requetes.lire(base, cnx -> {
			List<CodeLibelleEntite> elements = new ArrayList<>();
			BudgetParametreType type = critere.getType() == null ? BudgetParametreType.PLAN_COMPTABLE : critere.getType();
			switch (type) {
				case CODE_MARCHE:
					CodeExerciceCritere codes = new CodeExerciceCritere();
					codes.setExercice(exercice);
					codes.setActif(true);
					elements.addAll(GfcApiResource.codesExercice(cnx, codes));
					break;
				case DESTINATION:
					elements.addAll(GfcApiResource.destinationsFeuilles(cnx, exercice));
					break;
				case MODE_PAIEMENT:
					elements.addAll(GfcApiResource.modesPaiement(cnx, exercice, true));
					break;
				case NATURE_DEPENSE:
					for (Map<String, Object> l : lignes(cnx, "SELECT * FROM GFC_API.VAPI_ADM_NATURE_DEPENSE ORDER BY CODE")) {
						NatureDepenseExercice nature = new NatureDepenseExercice(Requetes.lng(l.get("ID_NATURE_DEPENSE")));
						nature.setCode(Requetes.txt(l.get("CODE")));
						nature.setLibelle(Requetes.txt(l.get("LIBELLE")));
						elements.add(nature);
					}
					break;
				default:
					elements.addAll(GfcApiResource.plansComptables(cnx, exercice, null));
			}
			return elements;
		});
	}

	@PUT
	@Path("budget_parametre")
	public BudgetParametre enregistrer(BudgetParametre parametre) {
		return Requetes.transaction(base, cnx -> ecrire(cnx, parametre));
	}

	@PUT
	@Path("budget_parametres")
	public BudgetParametreList enregistrer(BudgetParametreList liste) {
		return Requetes.transaction(base, cnx -> {
			List<BudgetParametre> enregistres = new ArrayList<>();
			for (BudgetParametre parametre : liste.getBudgetParametres()) {
				enregistres.add(ecrire(cnx, parametre));
			}
			return new BudgetParametreList(enregistres);
		});
	}

	@DELETE
	@Path("budget_parametre/{id}")
	public void supprimer(@PathParam("id") Long id) {
		Requetes.transaction(base, cnx -> Requetes.executer(cnx, "DELETE FROM " + TABLE + " WHERE ID_BUDGET_PARAMETRE = ?", id));
	}

	@PUT
	@Path("budget_parametres_suppression")
	public BudgetParametreList supprimer(BudgetParametreList liste) {
		return Requetes.transaction(base, cnx -> {
			for (BudgetParametre parametre : liste.getBudgetParametres()) {
				Requetes.executer(cnx, "DELETE FROM " + TABLE + " WHERE ID_BUDGET_PARAMETRE = ?", parametre.getId());
			}
			return liste;
		});
	}

	private static BudgetParametre ecrire(Connection cnx, BudgetParametre b) throws SQLException {
		Long id = b.getId();
		Integer exercice = b.getExerciceBudgetaire() == null ? null
				: b.getExerciceBudgetaire().getExercice() != null ? b.getExerciceBudgetaire().getExercice() : b.getExerciceBudgetaire().getId();
		Object[] valeurs = { exercice, b.getCodeExercice() == null ? null : b.getCodeExercice().getId(),
				b.getDestinationDepense() == null ? null : b.getDestinationDepense().getIdDestinationDepense(),
				b.getModePaiement() == null ? null : b.getModePaiement().getId(),
				b.getNatureDepense() == null ? null : b.getNatureDepense().getId(),
				b.getPlanComptable() == null ? null : b.getPlanComptable().getId(), new Date(), id };
		if (id == null) {
			valeurs[valeurs.length - 1] = id = Requetes.cle(cnx, TABLE);
			Requetes.executer(cnx, "INSERT INTO " + TABLE + " (ID_EXERCICE, ID_CODE_EXER, ID_DESTINATION, ID_MODE_PAIEMENT, ID_NATURE_DEPENSE,"
					+ " ID_PLAN_COMPTABLE, D_CREATION, ID_BUDGET_PARAMETRE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", valeurs);
		} else {
			Requetes.executer(cnx, "UPDATE " + TABLE + " SET ID_EXERCICE = ?, ID_CODE_EXER = ?, ID_DESTINATION = ?, ID_MODE_PAIEMENT = ?,"
					+ " ID_NATURE_DEPENSE = ?, ID_PLAN_COMPTABLE = ?, D_MODIFICATION = ? WHERE ID_BUDGET_PARAMETRE = ?", valeurs);
		}
		return parametre(cnx, Lecture.parCle(cnx, TABLE, "ID_BUDGET_PARAMETRE", id));
	}
}
