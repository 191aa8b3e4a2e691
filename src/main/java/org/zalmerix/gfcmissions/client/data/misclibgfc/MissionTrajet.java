/*
 * One leg of a mission with start and end times, places, country, reimbursement zone and exchange
 * rate, tied back to its Mission. validationTrajet checks the leg against itself and against the
 * mission's own dates, then marks it valid. validationChevauchementTrajet compares two legs for
 * overlap. Both throw GfcException on failure and dereference their fields directly, so mission,
 * pays, rembZone, debut and fin must all be set before either is called.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.time.LocalDateTime;
import java.util.Objects;

import org.zalmerix.fwkcktlgfcbridgegfcbase.common.GfcException;

public class MissionTrajet {
	private String lieuArrivee;
	private LocalDateTime debut;

	private String                                 lieuDepart;
	private LocalDateTime dateCreation;
	private LocalDateTime                              dateModification;

	private Mission                           mission;
	private Pays                              pays;
	private MissionRemboursementZone rembZone;
	private TauxDeChange              taux;

	// Identifiants
	private Long    id;
	private String     libelle;
	private String motif;
	private boolean    valide;

	public MissionTrajet() {
		super();
	}

	public MissionTrajet(Long id) {
		super();
		this.id = id;
	}

	public String getLieuArrivee() {
		return lieuArrivee;
	}

	public void setLieuArrivee(String lieuArrivee) {
		this.lieuArrivee = lieuArrivee;
	}

	public LocalDateTime getDebut() {
		return debut;
	}

	public void setDebut(LocalDateTime debut) {
		this.debut = debut;
	}

	public LocalDateTime getFin() {
		return fin;
	}

	public void setFin(LocalDateTime fin) {
		this.fin = fin;
	}

	/**
	 * End time of the leg, declared after its accessors; both validation methods read it and need
	 * it non-null.
	 */
	private LocalDateTime fin;

	public LocalDateTime getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(LocalDateTime dateCreation) {
		this.dateCreation = dateCreation;
	}

	public String getLieuDepart() {
		return lieuDepart;
	}

	public void setLieuDepart(String lieuDepart) {
		this.lieuDepart = lieuDepart;
	}

	public LocalDateTime getDateModification() {
		return dateModification;
	}

	public void setDateModification(LocalDateTime dateModification) {
		this.dateModification = dateModification;
	}

	public Mission getMission() {
		return mission;
	}

	public void setMission(Mission mission) {
		this.mission = mission;
	}

	public Pays getPays() {
		return pays;
	}

	public void setPays(Pays pays) {
		this.pays = pays;
	}

	public MissionRemboursementZone getRembZone() {
		return rembZone;
	}

	public void setRembZone(MissionRemboursementZone rembZone) {
		this.rembZone = rembZone;
	}

	public TauxDeChange getTaux() {
		return taux;
	}

	public void setTaux(TauxDeChange taux) {
		this.taux = taux;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public String getMotif() {
		return motif;
	}

	public void setMotif(String motif) {
		this.motif = motif;
	}

	public boolean isValide() {
		return valide;
	}

	public void setValide(boolean valide) {
		this.valide = valide;
	}

	/**
	 * Exact-class comparison on id only; two legs whose ids are both null are equal, because
	 * Objects.equals treats two nulls as equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (object == null || getClass() != object.getClass()) return false;
		MissionTrajet that = (MissionTrajet) object;
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}


	/**
	 * Checks run in order and stop at the first failure: end before start, start before the
	 * mission start, end after the mission end, then the country's zone id against rembZone's id.
	 * Bounds are inclusive, since isBefore and isAfter are strict: a leg from 10:00 to 10:00 on
	 * the mission's first day passes. Returns this so the call can be chained.
	 */
	public MissionTrajet validationTrajet() {
		if (fin.isBefore(debut)) {
			throw new GfcException("missions.mission-trajet.fin-before-debut");
		}
		if (debut.isBefore(mission.getDateDebut())) {
throw new GfcException("missions.mission-trajet.debut-before-debut-mission");
		}
		if (fin.isAfter(mission.getDateFin())) {
throw new GfcException("missions.mission-trajet.fin-after-fin-mission");
		}
		// Uses equals on the country's zone id, so that id must not be null.
		if (!pays.getIdRembZone().equals(rembZone.getId())) {
throw new GfcException("missions.mission-trajet.pays-zone-remboursement-incoherent");
		}


		valide = true;
		return this;
	}

	/**
	 * Two legs count as apart only when one ends strictly before the other begins, so touching
	 * ends overlap. Legs from 08:00 to 12:00 and from 12:00 to 14:00 throw, because 12:00 is not
	 * before 12:00 and 14:00 is not before 08:00. Comparing a leg with itself throws unless its
	 * fin precedes its debut, so callers must skip that pair.
	 */
	public void validationChevauchementTrajet(MissionTrajet missionTrajet) {
		if (
				!(this.fin.isBefore(missionTrajet.getDebut()) || missionTrajet.getFin().isBefore(this.debut))
		) {
			throw new GfcException("chevauchement de trajet : trajet 1 " + this.libelle + " trajet 2 " + missionTrajet.libelle);
		}
	}
}
