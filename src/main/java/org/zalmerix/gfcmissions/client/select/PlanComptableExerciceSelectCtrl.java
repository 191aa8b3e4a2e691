/*
 * Supplies the accounting plan entries for one exercice to a generic selection controller.
 * rechercherListeElementsAffichable fills allElements first from the budget parameters for
 * idExercice; when those give nothing, it falls back to a REST search by year, then sorts the
 * result by level and number. idExercice is set in the constructor and can be changed with
 * setIdExercice before the next search.
 */
package org.zalmerix.gfcmissions.client.select;

import java.util.Collections;
import java.util.List;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;

import org.apache.commons.collections4.CollectionUtils;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExerciceCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExerciceCritereMission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExerciceSort;
import org.zalmerix.gfcmissions.client.gui.select.AbstractSelectCtrl;
import org.zalmerix.gfcmissions.client.rest.BudgetParametreHelper;
import org.zalmerix.gfcmissions.client.select.form.gfcapi.PlanComptableSelectView;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.client.support.rest.JavaObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlanComptableExerciceSelectCtrl extends AbstractSelectCtrl<PlanComptableExercice, PlanComptableSelectView.PlanComptableSelectBean> {
    private static final Logger LOGGER = LoggerFactory.getLogger(PlanComptableExerciceSelectCtrl.class);
    private GfcMissionsClientRest gfcMissionsClientRest;
    private Integer idExercice;

    public PlanComptableExerciceSelectCtrl(GfcMissionsClientRest gfcMissionsClientRest, Integer idExercice) {
        super(new PlanComptableSelectView(), true);
        this.gfcMissionsClientRest = gfcMissionsClientRest;
        this.idExercice = idExercice;
    }

    /**
     * Left empty: confirming a choice triggers no extra processing here.
     */
    @Override
    protected void executerTraitementValidation() {

    }

    /**
     * Left empty: cancelling triggers no extra processing here.
     */
    @Override
    protected void executerTraitementAnnulation() {

    }

    @Override
    protected void rechercherListeElementsAffichable() {
        allElements = BudgetParametreHelper.getInstance().rechercherPlanComptablesParametres(idExercice);
        // isEmpty is true for null as well as for an empty list, so either result triggers the
        // REST search.
        if (CollectionUtils.isEmpty(allElements)) {
            PlanComptableExerciceCritereMission critereRecherche = new PlanComptableExerciceCritereMission();
            critereRecherche.setAnnee(idExercice);
            allElements = rechercherPourCritere(gfcMissionsClientRest, critereRecherche);
        }
        // Sorts the list in place by level, then by number, both ascending.
        Collections.sort(allElements, PlanComptableExerciceSort.ORDERING_PAR_NIVEAU_ASC_PUIS_NUM_ASC);
    }

    /**
     * Serialises the criteria to JSON with the client's object mapper, POSTs them to
     * /gfc_api/plan_comptable_exercices asking for JSON, and reads the reply as a list of
     * PlanComptableExercice.
     */
    public List<PlanComptableExercice> rechercherPourCritere(GfcMissionsClientRest gfcMissionsClientRest, PlanComptableExerciceCritere criteres) {
        JavaObjectMapper mapper = gfcMissionsClientRest.getGfcMissionsObjectMapper();
        return gfcMissionsClientRest.getHttpClientHolder()
                .getWebTarget()
                .path("/gfc_api/plan_comptable_exercices")
                .request(MediaType.APPLICATION_JSON)
                .post(Entity.json(mapper.writeValueAsString(criteres)), gfcMissionsClientRest.getGenericListType(PlanComptableExercice.class));
    }

    /**
     * Only affects the next call to rechercherListeElementsAffichable; elements already loaded are
     * kept.
     */
    public void setIdExercice(Integer idExercice) {
        this.idExercice = idExercice;
    }
}
